package app.ui.fragments;

import app.model.cv.EducationEntry;

import b.f.e.d0.a;

import java.util.List;

/**
 * Its b_4 is passed to Gson as the type to read: List<EducationEntry>.
 */
public class EducationListType extends a<List<EducationEntry>> {
    public EducationListType(EducationFragment fragment) {
    }
}
