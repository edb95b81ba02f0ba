package app.ui.intro;

import android.content.Context;

import com.cv.creator.R;

import d.m.d.c0;
import d.m.d.h0;

public class IntroPagerAdapter extends h0 {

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
    public IntroPagerAdapter(Context context, c0 fm) {
        super(fm);
        this.context=context;
    }
}
