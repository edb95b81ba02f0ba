package app.ui.fragments;

import app.model.cv.Certification;
import b.f.e.d0.a;

import java.util.List;

/**
 * Its declared superclass carries List<Certification>, which erasure leaves readable.
 * CertificationFragment passes b_4 from a new instance to gson.b when reading stored
 * certifications.
 */
public class CertificationTypeToken extends a<List<Certification>> {
    public CertificationTypeToken(CertificationFragment certificationFragment) {
    }
}
