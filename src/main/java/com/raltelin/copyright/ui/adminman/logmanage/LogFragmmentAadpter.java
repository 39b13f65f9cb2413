/*
 * Supplies the two pages of a ViewPager. Position 0 gets a LogRuningFrament and any other position
 * gets a LogCompleteFragmeng, each newly created when the pager asks for that page.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the work-log screen: 0 logs in progress, 1 completed logs.
 */
public class LogFragmmentAadpter extends FragmentPagerAdapter {

    public LogFragmmentAadpter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new LogRuningFrament();
        }
        return new LogCompleteFragmeng();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
