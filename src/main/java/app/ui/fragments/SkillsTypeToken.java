package app.ui.fragments;

import app.model.Skill;
import b.f.e.d0.a;

import java.util.List;

/**
 * Its declared superclass carries List<Skill>, which erasure leaves readable. SkillsFragment
 * passes b_4 from a new instance to gson.b when reading stored skills.
 */
public class SkillsTypeToken extends a<List<Skill>> {
    public SkillsTypeToken(SkillsFragment skillsFragment) {
    }
}
