package app.ui.fragments;

import app.model.cv.WorkExperience;
import b.f.e.d0.a;

import java.util.List;

public class WorkExperienceTypeToken extends a<List<WorkExperience>> {
    public WorkExperienceTypeToken(WorkExperienceFragment workExperienceFragment) {
    }
}
