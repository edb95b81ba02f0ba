/*
 * Holds one job as five public strings: company, job title, join date, end date and achievement
 * title. toString renders them into a labelled string through the CvHelpers helpers, in an order
 * that differs from the constructor's.
 */
package app.model.cv;

import app.cv.util.CvHelpers;

public class WorkExperience {
    public String companyName;
    public String jobTitle;
    public String joinDate;
    public String endDate;
    public String achievementTitle;

    /**
     * The argument order is company, title, join date, end date, achievement. All are strings, so
     * swapped arguments go unnoticed.
     */
    public WorkExperience(String companyName, String jobTitle, String joinDate, String endDate, String achievementTitle) {
        this.companyName = companyName;
        this.jobTitle = jobTitle;
        this.joinDate = joinDate;
        this.endDate = endDate;
        this.achievementTitle = achievementTitle;
    }


    @Override
    public String toString() {
        StringBuilder builder = CvHelpers.newBuilderOf("WorkExpModel{companyName='");
        // The printed order is companyName, joinDate, endDate, jobTitle, achievementTitle, not the
        // order of the fields.
        CvHelpers.appendWithChar(builder, this.companyName, '\'', ", joinDate='");
        CvHelpers.appendWithChar(builder, this.joinDate, '\'', ", endDate='");
        CvHelpers.appendWithChar(builder, this.endDate, '\'', ", jobTitle='");
        CvHelpers.appendWithChar(builder, this.jobTitle, '\'', ", achievementTitle='");
        builder.append(this.achievementTitle);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
