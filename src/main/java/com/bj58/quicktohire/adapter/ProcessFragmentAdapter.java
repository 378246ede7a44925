/*
 * Gives a FragmentPagerAdapter its pages from a fixed list. The page at each position is the
 * fragment at that index, and the page count is the list size.
 */
package com.bj58.quicktohire.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the job messages screen, in list order.
 */
public class ProcessFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ProcessFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when it has no fragment for that position
        // yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
