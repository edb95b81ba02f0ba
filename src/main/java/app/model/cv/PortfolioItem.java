/*
 * Plain holder for a title, institution and year as public strings, with no formatting or checks.
 */
package app.model.cv;

public class PortfolioItem {
    public String title;
    public String institution;
    public String year;

    public PortfolioItem(String title, String institution, String year) {
        this.title = title;
        this.institution = institution;
        this.year = year;
    }
}
