package app.ui.fragments;

import app.model.cv.EducationEntry;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Its getType() is passed to Gson as the type to read: List<EducationEntry>.
 */
public class EducationListType extends TypeToken<List<EducationEntry>> {
    public EducationListType(EducationFragment fragment) {
    }
}
