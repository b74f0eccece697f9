/*
 * Shows two rank list pages, one per title string, in a ViewPager2 with a tab strip above it. The
 * starting tab index comes from EXTRA_TYPE in the launch intent or in saved state. initBeforeView
 * reads it, and onSaveInstanceState writes it back so that recreation returns to the same tab.
 * onViewCreated finds the views, installs the page adapter and jumps to that tab, then
 * initNavigator builds the tab strip and binds it to the pager. The explain button opens the rules
 * screen for whichever page is current.
 */
package ai.whisper.love.ui.home.rankList;

import ai.whisper.love.magicindicator.CommonNavigator;
import ai.whisper.love.magicindicator.LinePagerIndicator;
import ai.whisper.love.magicindicator.MagicIndicator;
import ai.whisper.love.magicindicator.title.SimplePagerTitleView;
import ai.whisper.uisp.activity.BasicActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.PagerIndicatorBinder;
import com.tormeria.PixelUtils;
import com.tormeria.RankListFragment;
import com.tormeria.TitleNavigatorAdapter;

import java.util.Arrays;

public class RankListActivity extends BasicActivity {
    public static final String CLASS_NAME = "ai.whisper.love.ui.home.rankList.RankListActivity";
    /**
     * The key is the class's fully qualified name plus ".type"; it is used both in launch extras
     * and in saved state.
     */
    public static final String EXTRA_TYPE = RankListActivity.class.getName() + ".type";

    /**
     * Resolved once per activity from the application context. Its length sets both the page count
     * and the offscreen limit, and each index is also the page position passed to the fragment.
     */
    public final String[] titles = new String[] {
            Utils.getApp().getString(R.string.app_home_rank_list_title_wealth),
            Utils.getApp().getString(R.string.app_home_rank_list_title_charm),
    };

    /**
     * Index of the page to show: 0 for the first title and 1 for the second.
     */
    public int type;

    public ImageView backButton;
    public ViewPager2 viewPager;
    public MagicIndicator magicIndicator;
    public ImageView explainButton;
    public TitleNavigatorAdapter<String> titleNavigator;

    /**
     * Builds the launch extras. type should be a valid page index, because onViewCreated passes it
     * straight to setCurrentItem.
     */
    public static Bundle createArguments(int type) {
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_TYPE, type);
        return arg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_rank_list;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable final Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // A fresh launch reads the intent extras and a recreated activity reads its saved bundle.
        // If the key is absent, getInt yields 0 and the first page shows. Launch with
        // createArguments so the extras exist.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras()
                : savedInstanceState;
        type = bundle.getInt(EXTRA_TYPE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, type);
    }

    @Override
    public void onViewCreated(@Nullable final Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        backButton = findViewById(R.id.iv_return);
        viewPager = findViewById(R.id.vp_rank_type);
        magicIndicator = findViewById(R.id.md_title);
        explainButton = findViewById(R.id.iv_explain);

        backButton.setOnClickListener(v -> finish());
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(final int position) {
                // Each page is a fragment keyed only by its position, so page 0 pairs with
                // titles[0] and page 1 with titles[1].
                return RankListFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return getTitles().length;
            }
        });

        // This comes after setAdapter so the pager has items to move to; false skips the slide
        // animation on open.
        viewPager.setCurrentItem(type, false);
        // A limit equal to the title count keeps every page alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(titles.length);

        explainButton.setOnClickListener(v -> {
            // Passes the current page index, so the rules screen receives the tab the user is
            // viewing rather than the one opened with.
            AppRouter.getInstance().openRankListRules(RankListActivity.this, viewPager.getCurrentItem());
        });
        initNavigator();
    }

    public final void initNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);

        titleNavigator = new TitleNavigatorAdapter<String>() {

            @Override
            public void onBindIndicator(final LinePagerIndicator linePagerIndicator) {
                // Sizes are given in dp and converted to pixels, so the underline keeps its
                // proportions across screen densities.
                linePagerIndicator.setLineHeight(PixelUtils.dpToPx(2.67f));
                linePagerIndicator.setLineWidth(PixelUtils.dpToPx(16.67f));
                linePagerIndicator.setRoundRadius(PixelUtils.dpToPx(1.33f));
                linePagerIndicator.setColors(Color.parseColor("#1A1A1A"));
            }

            @Override
            public void onBindTitleView(final SimplePagerTitleView simplePagerTitleView, final String s) {
                simplePagerTitleView.setText(s);
                simplePagerTitleView.setNormalColor(Color.parseColor("#1A1A1A"));
                simplePagerTitleView.setmNormalSize(15);
                simplePagerTitleView.setmSelectedSize(17);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF1A1A1A"));
                simplePagerTitleView.setPadding(PixelUtils.dpToPx(40f), 0, PixelUtils.dpToPx(40f), 0);
            }
        };

        // A title tap jumps the pager without animation. It then tells the indicator directly
        // about the selection and a zero-offset scroll, so the underline and title styling snap to
        // the tapped tab at once.
        titleNavigator.setOnItemClickListener((view, i) -> {
            viewPager.setCurrentItem(i, false);
            magicIndicator.dispatchPageSelected(i);
            magicIndicator.dispatchPageScrolled(i, 0, 0);
        });

        navigator.setAdapter(titleNavigator);
        magicIndicator.setNavigator(navigator);
        // The binder keeps the indicator in step with swipes. setItems runs last, after the
        // adapter is attached, so the titles fill the navigator that is already in place.
        PagerIndicatorBinder.bind(magicIndicator, viewPager);
        titleNavigator.setItems(Arrays.asList(titles));
    }

    private String[] getTitles() {
        return titles;
    }
}
