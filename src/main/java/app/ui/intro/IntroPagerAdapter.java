/*
 * Supplies the twelve pages of the intro flow to a pager. getItem builds a new fragment for each
 * position, and getPageTitle looks up its title in titleResIds. getCount is the array length, so
 * the array and the switch must list pages in the same order. Position 11 falls to the default
 * case and gets FinishFragment.
 */
package app.ui.intro;

import android.content.Context;

import com.cv.creator.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.AboutFragment;
import app.ui.fragments.AccomplishmentFragment;
import app.ui.fragments.ActivitiesFragment;
import app.ui.fragments.CertificationFragment;
import app.ui.fragments.ContactFragment;
import app.ui.fragments.EducationFragment;
import app.ui.fragments.FinishFragment;
import app.ui.fragments.IntroFragment;
import app.ui.fragments.PortfolioFragment;
import app.ui.fragments.ReferencesFragment;
import app.ui.fragments.SkillsFragment;
import app.ui.fragments.WorkExperienceFragment;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve the title strings.
     */
    public final Context context;

    /**
     * Index i is the title of the page getItem(i) builds. A new page needs both an entry here and
     * a case in getItem.
     */
    public static final int[] titleResIds =
            new int[]{
                    R.string.intro,
                    R.string.contact,
                    R.string.about,
                    R.string.skills,
                    R.string.edu,
                    R.string.work_exp,
                    R.string.protfolio,
                    R.string.references,
                    R.string.certification,
                    R.string.accomplishment,
                    R.string.activities,
                    R.string.finish

            };



    public IntroPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new IntroFragment();
            case 1: return new ContactFragment();
            case 2: return new AboutFragment();
            case 3: return new SkillsFragment();
            case 4: return new EducationFragment();
            case 5: return new WorkExperienceFragment();
            case 6: return new PortfolioFragment();
            case 7: return new ReferencesFragment();
            case 8: return new CertificationFragment();
            case 9: return new AccomplishmentFragment();
            case 10: return new ActivitiesFragment();
            // The default case covers the last page, index 11, with no explicit case.
            default: return new FinishFragment();
        }
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return context.getString(titleResIds[position]);
    }
}
