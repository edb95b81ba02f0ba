/*
 * Pairs an activity name with a boolean status, and toString renders both into one labelled string
 * through the CvHelpers helpers.
 */
package app.model.cv;

import app.cv.util.CvHelpers;

public class ActivityEntry {

    public String name;
    public boolean status;

    public ActivityEntry(String name, boolean status) {
        this.name = name;
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder builder = CvHelpers.newBuilderOf("ActivitiesModel{name='");
        CvHelpers.appendWithChar(builder, this.name, '\'', ", status=");
        // The boolean goes in without quotes, as true or false.
        builder.append(this.status);
        builder.append('}');
        return builder.toString();
    }
}
