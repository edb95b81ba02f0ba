package app.ui.fragments;

import app.model.cv.Certification;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Its declared superclass carries List<Certification>, which erasure leaves readable.
 * CertificationFragment passes getType() of a new instance to gson.fromJson when reading stored
 * certifications.
 */
public class CertificationTypeToken extends TypeToken<List<Certification>> {
    public CertificationTypeToken(CertificationFragment certificationFragment) {
    }
}
