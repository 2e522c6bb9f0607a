/*
 * Feeds MainActivity's tab bar through IFragmentsWrapper. TITLES and ICONS are parallel arrays
 * indexed by tab position, and getCount comes from TITLES alone, so the two arrays must grow
 * together.
 */
package com.cyteza.android.cyteza.ui.main;

import android.support.v4.app.Fragment;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.ui.mine.MineFragment;
import com.cyteza.android.cyteza.ui.mine.MySocietyFragment;
import com.cyteza.android.cyteza.ui.society.SocietyFragment;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.widget.IFragmentsWrapper;

/**
 * The two bottom tabs of MainActivity: the club list, and "mine" (the club home for a club
 * account, the member home otherwise).
 */
public class MainTabWrapper implements IFragmentsWrapper {
    private static final int[] TITLES = {R.string.tab_society, R.string.tab_mine};
    private static final int[] ICONS = {R.drawable.tab_society, R.drawable.tab_mine};

    @Override
    public String getTitle(int position) {
        return ContextUtil.getContext().getString(TITLES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getFragment(int i) {
        if (i == 0) {
            return SocietyFragment.getInstance();
        }
        // The account type is read from AppPreference on every call, so whichever account is
        // signed in at that moment picks the second tab's fragment.
        return AppPreference.getType() == AppConfig.TYPE_CLUB ? MySocietyFragment.getInstance() : MineFragment.getInstance();
    }

    @Override
    public int getTitleImg(int position) {
        return ICONS[position];
    }
}
