/*
 * Holds a skill's text and its progress, both as strings, and toString renders both into one
 * labelled string built with the CvHelpers builder helpers.
 */
package app.model;

import app.cv.util.CvHelpers;

public class Skill {
    public String skillText;
    public String skillProgress;

    public Skill(String skillText, String skillProgress) {
        this.skillText = skillText;
        this.skillProgress = skillProgress;
    }


    @Override
    public String toString() {
        // The last field, skillProgress, is appended directly, so its closing quote and the brace
        // are added by hand.
        StringBuilder builder = CvHelpers.newBuilderOf("SkillModel{skillText='");
        CvHelpers.appendWithChar(builder, this.skillText, '\'', ", skillProgress='");
        builder.append(this.skillProgress);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
