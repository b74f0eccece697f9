/*
 * Shows one ranking category as three time-range pages (today, week, month) in a ViewPager2 taken
 * from the MyViewPager2 wrapper. newInstance stores a flag in the arguments. onViewCreated reads
 * it into rankType, installs a FragmentStateAdapter whose pages are RankFragment instances with
 * category-specific codes, and colours the tabs and indicator lines for that category. Tab clicks
 * only move the pager, and the page-change callback then sets the selected tab and visible
 * indicator, so the pager alone decides which tab is active. onPause forwards the pause to every
 * RankFragment page.
 */
package com.tormeria;

import ai.whisper.love.ui.party.view.MyViewPager2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;

import java.util.List;

public class RankListFragment extends BaseFragment {
    public TextView todayTab, weekTab, monthTab;
    public ImageView topBackground;

    /**
     * Each ColorStateList maps the selected state to an accent colour and the not-selected state
     * (the negated attribute) to black. The tab text colour therefore changes only through
     * setSelected in the page callback.
     */
    public final ColorStateList goldTextColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{
            Color.parseColor("#D0AC6C"), Color.BLACK});
    public final ColorStateList purpleTextColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{
            Color.parseColor("#C271FD"), Color.BLACK});
    public final ColorStateList pinkTextColor = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{
            Color.parseColor("#FD7192"), Color.BLACK});

    /**
     * Bundle key for the category flag. newInstance writes it and onViewCreated reads it into
     * rankType.
     */
    public static final String ARG_FLAG = "flag";
    /**
     * Values 0, 1, 2 and 3 each choose an adapter and page codes in onViewCreated. It stays 0 when
     * no arguments are set.
     */
    public int rankType;
    public ViewPager2 viewPager;

    public View todayIndicator;
    public View weekIndicator;
    public View monthIndicator;

    /**
     * Passing the flag through the arguments bundle, rather than a field, lets it survive when the
     * system re-creates the fragment.
     */
    public static RankListFragment newInstance(int flag) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_rank_list;
    }

    @Override
    public View getImmersionTargetView() {
        return findView(R.id.vw_status);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pager's adapter is built on this fragment, so its pages live in this fragment's
        // child manager. Each RankFragment found there gets onPause called directly.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RankFragment) {
                fragment.onPause();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, rankType keeps its default of 0, so the first category is shown.
        if (getArguments() != null) {
            rankType = getArguments().getInt(ARG_FLAG);
        }

        todayTab = (TextView) findView(R.id.tv_today);
        weekTab = (TextView) findView(R.id.tv_week);
        monthTab = (TextView) findView(R.id.tv_month);
        topBackground = (ImageView) findView(R.id.iv_rank_top_bg);
        // The pager comes from inside the MyViewPager2 wrapper, and every adapter, callback and
        // page-limit call below goes to that inner ViewPager2.
        viewPager = ((MyViewPager2) findView(R.id.vp_rank_time)).getmViewPager2();
        todayIndicator = findView(R.id.view_today);
        weekIndicator = findView(R.id.view_week);
        monthIndicator = findView(R.id.view_month);

        // Tabs jump straight to pages 0, 1 and 2 without smooth scrolling. The tab highlight is
        // updated by the page callback, not here.
        todayTab.setOnClickListener(v -> {
            viewPager.setCurrentItem(0, false);
        });
        weekTab.setOnClickListener(v -> {
            viewPager.setCurrentItem(1, false);
        });
        monthTab.setOnClickListener(v -> {
            viewPager.setCurrentItem(2, false);
        });

        // Each case pairs three RankFragment codes with a colour scheme; for example, rankType 1
        // gives pages 20, 21 and 22 with purple text and the charm indicator line. Case 3 sets
        // only the adapter, so its tabs and indicators keep what the layout defines.
        switch (rankType) {
            case 0:
                viewPager.setAdapter(new FragmentStateAdapter(this) {
                    @Override
                    public int getItemCount() {
                        return 3;
                    }

                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        // With getItemCount fixed at 3, only positions 0 to 2 are requested. The
                        // default branch returns a blank Fragment to keep the non-null return.
                        switch (position) {
                            case 0:
                                return RankFragment.newInstance(10);
                            case 1:
                                return RankFragment.newInstance(11);
                            case 2:
                                return RankFragment.newInstance(12);
                            default:
                                return new Fragment();
                        }
                    }
                });

                todayTab.setTextColor(goldTextColor);
                weekTab.setTextColor(goldTextColor);
                monthTab.setTextColor(goldTextColor);

                todayIndicator.setBackgroundResource(R.drawable.app_rankings_wealth_selection_line);
                weekIndicator.setBackgroundResource(R.drawable.app_rankings_wealth_selection_line);
                monthIndicator.setBackgroundResource(R.drawable.app_rankings_wealth_selection_line);
                break;
            case 1:
                viewPager.setAdapter(new FragmentStateAdapter(this) {
                    @Override
                    public int getItemCount() {
                        return 3;
                    }

                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        switch (position) {
                            case 0:
                                return RankFragment.newInstance(20);
                            case 1:
                                return RankFragment.newInstance(21);
                            case 2:
                                return RankFragment.newInstance(22);
                            default:
                                return new Fragment();
                        }
                    }
                });

                todayTab.setTextColor(purpleTextColor);
                weekTab.setTextColor(purpleTextColor);
                monthTab.setTextColor(purpleTextColor);

                todayIndicator.setBackgroundResource(R.drawable.app_rankings_charm_selection_line);
                weekIndicator.setBackgroundResource(R.drawable.app_rankings_charm_selection_line);
                monthIndicator.setBackgroundResource(R.drawable.app_rankings_charm_selection_line);
                break;
            case 2:
                viewPager.setAdapter(new FragmentStateAdapter(this) {
                    @Override
                    public int getItemCount() {
                        return 3;
                    }

                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        switch (position) {
                            case 0:
                                return RankFragment.newInstance(50);
                            case 1:
                                return RankFragment.newInstance(51);
                            case 2:
                                return RankFragment.newInstance(52);
                            default:
                                return new Fragment();
                        }
                    }
                });

                todayTab.setTextColor(pinkTextColor);
                weekTab.setTextColor(pinkTextColor);
                monthTab.setTextColor(pinkTextColor);

                // Pink text here is paired with the same wealth indicator line that case 0 uses.
                todayIndicator.setBackgroundResource(R.drawable.app_rankings_wealth_selection_line);
                weekIndicator.setBackgroundResource(R.drawable.app_rankings_wealth_selection_line);
                monthIndicator.setBackgroundResource(R.drawable.app_rankings_wealth_selection_line);
                break;
            case 3:
                viewPager.setAdapter(new FragmentStateAdapter(this) {
                    @Override
                    public int getItemCount() {
                        return 3;
                    }

                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        switch (position) {
                            case 0:
                                return RankFragment.newInstance(30);
                            case 1:
                                return RankFragment.newInstance(31);
                            case 2:
                                return RankFragment.newInstance(32);
                            default:
                                return new Fragment();
                        }
                    }
                });
                break;
        }

        // Registered after the adapter is set. Each selection marks exactly one tab selected and
        // one indicator visible. INVISIBLE keeps the hidden indicators' space, so the tab row does
        // not move.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        todayTab.setSelected(true);
                        weekTab.setSelected(false);
                        monthTab.setSelected(false);

                        todayIndicator.setVisibility(View.VISIBLE);
                        weekIndicator.setVisibility(View.INVISIBLE);
                        monthIndicator.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        todayTab.setSelected(false);
                        weekTab.setSelected(true);
                        monthTab.setSelected(false);

                        todayIndicator.setVisibility(View.INVISIBLE);
                        weekIndicator.setVisibility(View.VISIBLE);
                        monthIndicator.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        todayTab.setSelected(false);
                        weekTab.setSelected(false);
                        monthTab.setSelected(true);

                        todayIndicator.setVisibility(View.INVISIBLE);
                        weekIndicator.setVisibility(View.INVISIBLE);
                        monthIndicator.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // A limit of 3 is at least the page count, so all three pages stay created once loaded,
        // and onPause can reach the RankFragment for every range.
        viewPager.setOffscreenPageLimit(3);
    }
}
