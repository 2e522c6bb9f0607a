/*
 * Hosts the main screen, where a fixed tab bar switches between a society page (position 0) and a
 * personal page (position 1). The personal page is a club view or a member view depending on the
 * stored account type. Each fragment is added once under its class name as tag and is then only
 * hidden and shown. originFragment tracks the visible fragment, and currentTab skips transactions
 * that would change nothing. Position 1 is gated by LoginManager.loginIntercept; when it
 * intercepts, needJump makes onResume choose the tab again based on whether a token is stored. The
 * selected position is saved and replayed through showFragment on restore.
 */
package com.cyteza.android.cyteza.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.manager.LoginManager;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.MineFragment;
import com.cyteza.android.cyteza.ui.mine.MySocietyFragment;
import com.cyteza.android.cyteza.ui.society.SocietyFragment;
import com.cyteza.android.cyteza.utils.widget.TabAdapter;

public class MainActivity extends BaseActivity {

    private Fragment societyFragment;
    private Fragment mySocietyFragment;
    private Fragment myFragment;
    /**
     * The fragment now visible; jumpToFragment hides it before showing the next one.
     */
    private Fragment originFragment;
    @Bind(R.id.tabs)
    TabLayout tabs;
    /**
     * 0 until the first page opens, then 1 while the society page shows and 2 while either
     * personal page shows, so it is not a tab index.
     */
    int currentTab;
    private TabAdapter mPagerAdapter;
    /**
     * Set when login interception stopped position 1 from opening, and used up by the next
     * onResume.
     */
    boolean needJump;
    private static String POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a restart the fragment manager has brought the fragments back under their tags.
        societyFragment = getSupportFragmentManager().findFragmentByTag(SocietyFragment.class.getName());
        mySocietyFragment = getSupportFragmentManager().findFragmentByTag(MySocietyFragment.class.getName());
        myFragment = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        initView();
    }

    private void initView() {
        // TabAdapter supplies the tab count and the custom tab views from MainTabWrapper.
        mPagerAdapter = new TabAdapter(this, new MainTabWrapper());
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(mPagerAdapter.getTabView(i));
            tabs.addTab(tab);
        }
        // Only selection acts; the currentTab checks in the open methods keep a repeated selection
        // of the page already visible from adding another transaction.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // currentTab is still 0 here, so the society page is always committed: added on a fresh
        // start, or only shown when onCreate found it by tag.
        openSocietyFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after an intercepted position 1: a stored token opens the personal page,
        // otherwise the society page is shown and tab 0 is reselected so the bar matches; select()
        // fires onTabSelected again, which the currentTab check turns into a no-op.
        if (needJump) {
            needJump = false;
            if (!TextUtils.isEmpty(AppPreference.getToken())) {
                showFragment(1);
                tabs.getTabAt(1).select();
            } else {
                showFragment(0);
                tabs.getTabAt(0).select();
            }
        }
    }

    /**
     * 应用内跳转
     *
     * @param fragment 跳转目标fragment
     * @param isAdd    是否需要add
     */
    public void jumpToFragment(Fragment fragment, boolean isAdd) {
        // Hiding and then adding or showing in one transaction keeps every page alive in
        // R.id.container. The class-name tag is what onCreate looks up after a restart, so any
        // other tag would leave the field null and add a second copy.
        FragmentTransaction mFt = getSupportFragmentManager().beginTransaction();
        if (originFragment != null) {
            mFt.hide(originFragment);
        }
        // isAdd must be true only the first time, because adding a fragment that is already added
        // throws IllegalStateException.
        if (isAdd) {
            mFt.add(R.id.container, fragment, fragment.getClass().getName());
        } else {
            mFt.show(fragment);
        }

        mFt.commit();
        originFragment = fragment;
    }

    /**
     * Maps a tab position to a page: 0 is society and 1 is personal, and any other position does
     * nothing. For 1, a true result from loginIntercept stops here and arms needJump. Otherwise
     * AppConfig.TYPE_CLUB accounts get MySocietyFragment and all others get MineFragment.
     */
    public void showFragment(int position) {
        switch (position) {
            case 0:
                openSocietyFragment();
                break;
            case 1:
                if (LoginManager.loginIntercept(this)) {
                    needJump = true;
                    return;
                }
                if (AppPreference.getType() == AppConfig.TYPE_CLUB) {
                    openMySocietyFragment();
                } else {
                    openMineFragment();
                }
                break;
        }
    }

    /**
     * Creates the fragment lazily, so one found by tag in onCreate keeps isAdd false and is only
     * shown; the currentTab check skips the transaction when society is already visible.
     */
    public void openSocietyFragment() {
        boolean isAdd = false;
        if (societyFragment == null) {
            isAdd = true;
            societyFragment = SocietyFragment.getInstance();
        }
        if (currentTab != 1) {
            jumpToFragment(societyFragment, isAdd);
        }
        currentTab = 1;
    }

    /**
     * Same lazy pattern as openSocietyFragment, with currentTab set to 2.
     */
    private void openMySocietyFragment() {
        boolean isAdd = false;
//        isAdd为真则add新fragment，否则直接show新fragment
        if (mySocietyFragment == null) {
            isAdd = true;
            mySocietyFragment = MySocietyFragment.getInstance();
        }
        if (currentTab != 2) {
            jumpToFragment(mySocietyFragment, isAdd);
        }
        currentTab = 2;
    }

    /**
     * Uses the same currentTab value 2 as openMySocietyFragment; the account type in showFragment
     * decides which of the two is reached.
     */
    private void openMineFragment() {
        boolean isAdd = false;
        if (myFragment == null) {
            isAdd = true;
            myFragment = MineFragment.getInstance();
        }
        if (currentTab != 2) {
            jumpToFragment(myFragment, isAdd);
        }
        currentTab = 2;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab bar position (0 or 1) rather than currentTab, because showFragment takes
        // positions.
        outState.putInt(POSITION, tabs.getSelectedTabPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate has already shown society, so a saved 1 switches to the
        // personal page, again subject to the login check.
        showFragment(savedInstanceState.getInt(POSITION));
    }
}
