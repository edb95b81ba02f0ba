package app.ui.intro;

import android.content.Context;

import com.cv.creator.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    /**
     * One title per intro page, in page order from intro to finish. There are 12 entries, so
     * positions run 0 to 11.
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



    /**
     * The context is kept for the adapter's lifetime.
     */
    public IntroPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }
    @Override public androidx.fragment.app.Fragment getItem(int position) {
        switch (position) {
            case 0: return new app.ui.fragments.IntroFragment();
            case 1: return new app.ui.fragments.ContactFragment();
            case 2: return new app.ui.fragments.AboutFragment();
            case 3: return new app.ui.fragments.SkillsFragment();
            case 4: return new app.ui.fragments.EducationFragment();
            case 5: return new app.ui.fragments.WorkExperienceFragment();
            case 6: return new app.ui.fragments.PortfolioFragment();
            case 7: return new app.ui.fragments.ReferencesFragment();
            case 8: return new app.ui.fragments.CertificationFragment();
            case 9: return new app.ui.fragments.AccomplishmentFragment();
            case 10: return new app.ui.fragments.ActivitiesFragment();
            default: return new app.ui.fragments.FinishFragment();
        }
    }
    @Override public int getCount() { return titleResIds.length; }   // 12
    @Override public CharSequence getPageTitle(int position) { return context.getString(titleResIds[position]); }
}
