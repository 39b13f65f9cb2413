/*
 * Supplies the two pages of a ViewPager. Position 0 gets a PeopleListFragment and any other
 * position gets a MessageListfragment, a new instance each time the pager asks for a page.
 */
package com.raltelin.copyright.ui.communication;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the message screen: 0 the contact list, 1 the conversation list.
 */
public class ComViewPageAdapter extends FragmentPagerAdapter {

    public ComViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PeopleListFragment();
        }
        return new MessageListfragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
