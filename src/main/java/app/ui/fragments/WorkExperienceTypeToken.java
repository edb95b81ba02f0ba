/*
 * Gson type token keeping List<WorkExperience> readable at runtime for WorkExperienceFragment's
 * stored-list parsing.
 */
package app.ui.fragments;

import app.model.cv.WorkExperience;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkExperienceTypeToken extends TypeToken<List<WorkExperience>> {
    public WorkExperienceTypeToken(WorkExperienceFragment workExperienceFragment) {
    }
}
