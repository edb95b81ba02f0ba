/*
 * Plain holder for two public strings, first and second, set by the constructor.
 */
package app.model.cv;

public class Accomplishment {
    public String first;
    public String second;

    public Accomplishment(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
