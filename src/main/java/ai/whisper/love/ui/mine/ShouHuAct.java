/*
 * Shows two guardian lists in a ViewPager2, switched by tapping the two tab headers or by swiping.
 * Position 0 is the my-guard tab and position 1 the guard-me tab; both the tab clicks and the
 * page-change callback call updateTabStyle, so the header styling follows the current page. The
 * activity is its own throttled click listener: onClick passes views to ClickThrottle, and
 * onThrottleClick dispatches by view id to switch pages or show the explanation popup.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.mine.widget.MyVipPrivilegeDescPopupWindow;
import ai.whisper.uisp.activity.BasicActivity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;
import com.tormeria.ClickThrottle;
import com.tormeria.GuardianFragment;
import com.tormeria.PixelUtils;
import com.tormeria.ThrottleClickListener4;

import razerdp.basepopup.BasePopupWindow;

/**
 * 守护
 */
public class ShouHuAct extends BasicActivity implements ThrottleClickListener4 {

    public RelativeLayout myGuardLayout;
    public RelativeLayout guardMeLayout;
    public TextView myGuardText;
    public TextView guardMeText;
    public TextView nameText;
    public View myGuardIndicator;
    public View guardMeIndicator;
    public ViewPager2 guardPager;
    public ImageView backView;
    public ImageView explainView;

    @Override
    public int getLayoutId() {
        return R.layout.act_shouhu;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        myGuardLayout = findViewById(R.id.rl_my_guard);
        guardMeLayout = findViewById(R.id.rl_guard_me);
        myGuardText = findViewById(R.id.tv_my_guard);
        myGuardIndicator = findViewById(R.id.vw_fans);
        guardMeText = findViewById(R.id.tv_guard_me);
        guardMeIndicator = findViewById(R.id.vw_follow);
        guardPager = findViewById(R.id.vp_guardian);
        backView = findViewById(R.id.iv_return);
        explainView = findViewById(R.id.iv_explain);
        nameText = findViewById(R.id.tv_name);

        // Back uses a plain listener, so it is not throttled like the other clicks.
        backView.setOnClickListener(v -> finish());
        myGuardLayout.setOnClickListener(this);
        guardMeLayout.setOnClickListener(this);
        explainView.setOnClickListener(this);

        nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Styling for position 0 is set before the pager gets its adapter, so the first tab
        // appears selected from the start.
        updateTabStyle(0);
        setupPager();
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public void onThrottleClick(View v) {
        // A tab tap sets the page and styles the tabs directly; when the page changes,
        // onPageSelected styles them again with the same position, which gives the same result.
        if (v.getId() == R.id.rl_my_guard) {
            guardPager.setCurrentItem(0);
            updateTabStyle(0);
        } else if (v.getId() == R.id.rl_guard_me) {
            guardPager.setCurrentItem(1);
            updateTabStyle(1);
        } else if (v.getId() == R.id.iv_explain) {
            // The explanation popup uses the guardian explain text and is anchored to explainView
            // at its end and bottom, shifted 2dp left and 8dp up by the negative offsets.
            new MyVipPrivilegeDescPopupWindow(ShouHuAct.this)
                    .setContent(getString(R.string.app_activity_guardian_explain))
                    .setTitle(getResources().getString(R.string.app_mine_edit_info_deepen_info))
                    .setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                    .setPopupGravity(Gravity.END | Gravity.BOTTOM)
                    .setOffsetX(-PixelUtils.dpToPx(ShouHuAct.this, 2))
                    .setOffsetY(-PixelUtils.dpToPx(ShouHuAct.this, 8))
                    .showPopupWindow(explainView);
        }
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    private void setupPager() {
        // Pages come from GuardianFragment.newInstance with the page position, so page index and
        // fragment argument match, and this activity hosts the fragments.
        guardPager.setAdapter(new FragmentStateAdapter(ShouHuAct.this) {

            @Override
            public int getItemCount() {
                // Fixed at two pages, matching the two tabs and the two cases in the page
                // callback.
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return GuardianFragment.newInstance(position);
            }
        });

        // Keeps the header in step with swipes, which do not pass through onThrottleClick; a
        // position other than 0 or 1 matches no case and changes nothing.
        guardPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                switch (position) {
                    case 0: {
                        updateTabStyle(0);
                        break;
                    }
                    case 1: {
                        updateTabStyle(1);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Any position other than 0 takes the guard-me styling. Each branch sets both tabs, so no style
     * from the previous selection is left behind.
     */
    private void updateTabStyle(int position) {
        if (position != 0) {
            myGuardText.setTextColor(getResources().getColor(R.color.app_min_my_hot));
            myGuardText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myGuardIndicator.setVisibility(View.INVISIBLE);

            guardMeText.setTextColor(Color.BLACK);
            guardMeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            guardMeIndicator.setVisibility(View.VISIBLE);

        } else {
            myGuardText.setTextColor(Color.BLACK);
            myGuardText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myGuardIndicator.setVisibility(View.VISIBLE);

            guardMeText.setTextColor(getResources().getColor(R.color.app_min_my_hot));
            guardMeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            guardMeIndicator.setVisibility(View.INVISIBLE);
        }
    }

}
