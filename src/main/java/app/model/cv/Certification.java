/*
 * Plain holder for a title, role and link, all public mutable strings set by the constructor.
 */
package app.model.cv;

public class Certification {
    public String title;
    public String role;
    public String link;

    public Certification(String title, String role, String link) {
        this.title = title;
        this.role = role;
        this.link = link;
    }
}
