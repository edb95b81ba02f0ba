/*
 * Holds one education record as five public strings: degree, university, year, grade and notes.
 * toString builds a labelled string through the CvHelpers helpers, adding each field in turn.
 */
package app.model.cv;

import app.cv.util.CvHelpers;

public class EducationEntry {
    public String degree;
    public String university;
    public String year;
    public String grade;
    public String notes;

    public EducationEntry(String degree, String university, String year, String grade, String notes) {
        this.degree = degree;
        this.university = university;
        this.year = year;
        this.grade = grade;
        this.notes = notes;
    }

    @Override
    public String toString() {
        StringBuilder builder = CvHelpers.newBuilderOf("EducationModel{degree='");
        CvHelpers.appendWithChar(builder, this.degree, '\'', ", university='");
        CvHelpers.appendWithChar(builder, this.university, '\'', ", year='");
        CvHelpers.appendWithChar(builder, this.year, '\'', ", grade='");
        // The string ends at grade, so notes is held but not printed. The closing quote and brace
        // are appended by hand.
        builder.append(this.grade);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
