/*
 * Holds a reference entry as five public strings: person name, position, company, person text and
 * end text. toString joins them into one labelled string, using the CvHelpers helpers for every
 * field but the last.
 */
package app.model.cv;

import app.cv.util.CvHelpers;

public class Reference {
    public String personName;
    public String positionTitle;
    public String companyTitle;
    public String personText;
    public String endText;

    /**
     * All five parameters are strings, so the compiler won't catch swapped arguments; callers must
     * keep this order.
     */
    public Reference(String personName, String positionTitle, String companyTitle, String personText, String endText) {
        this.personName = personName;
        this.positionTitle = positionTitle;
        this.companyTitle = companyTitle;
        this.personText = personText;
        this.endText = endText;
    }

    @Override
    public String toString() {
        StringBuilder builder = CvHelpers.newBuilderOf("ReferncesModel{personName='");
        CvHelpers.appendWithChar(builder, this.personName, '\'', ", positionTitle='");
        CvHelpers.appendWithChar(builder, this.positionTitle, '\'', ", companyTitle='");
        // personText prints under the label ptxt and endText under etxt, so these labels differ
        // from the field names.
        CvHelpers.appendWithChar(builder, this.companyTitle, '\'', ", ptxt='");
        CvHelpers.appendWithChar(builder, this.personText, '\'', ", etxt='");
        builder.append(this.endText);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
