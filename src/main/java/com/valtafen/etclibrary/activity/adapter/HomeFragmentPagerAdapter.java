/*
 * Feeds a ViewPager2 from a list the caller builds, so the pages, their order and their count are
 * whatever that list holds.
 */
package com.valtafen.etclibrary.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 adapter over a fixed list of fragments: page i shows fragments.get(i).
 */
public class HomeFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * The caller's list itself, not a copy; the page count and contents follow it.
     */
    private final ArrayList<Fragment> fragments;

    public HomeFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
