/*
 * Supplies a ViewPager2 with a fixed count of three pages, each of which is a PageFragment.
 */
package com.tormeria;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class MainPagerAdapter extends FragmentStateAdapter {

    public final int pageCount = 3;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page numbers are one-based: position 0 creates PageFragment 1, and position 2 creates
        // page 3.
        return PageFragment.newInstance(position + 1);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }
}
