package app.ui.fragments;

import app.model.Skill;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Its declared superclass carries List<Skill>, which erasure leaves readable. SkillsFragment
 * passes getType() of a new instance to gson.fromJson when reading stored skills.
 */
public class SkillsTypeToken extends TypeToken<List<Skill>> {
    public SkillsTypeToken(SkillsFragment skillsFragment) {
    }
}
