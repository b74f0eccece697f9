/*
 * Hosts three greeting-setting pages (text, audio and image) in a ViewPager2, with swiping turned
 * off so that only the three tab labels change pages. Each page reports its item count back
 * through its Listener callback, and the activity keeps the latest count per page. The selected
 * tab shows a "count of max" tip built from that count and the matching limit. selectTab and the
 * count callbacks both go through updateTipText, which repaints every tab and gives only the
 * selected one its label.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.mine.widget.MyVipPrivilegeDescPopupWindow;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;
import com.tormeria.PixelUtils;
import com.tormeria.StringFormatter;
import com.xuexiang.xui.widget.textview.label.LabelTextView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 招呼设置
 */
public class ZhaoHuSettingAct extends BasicActivity implements GreetSettingTextFragment.Listener,
        GreetSettingAudioFragment.Listener,
        GreetSettingImageFragment.Listener {
    /**
     * These limits are only used to format the tip text here; the image page checks its own limit
     * of five when adding.
     */
    public static final int MAX_TEXT_COUNT = 10;
    public static final int MAX_IMAGE_COUNT = 5;
    public static final int MAX_VIDEO_COUNT = 5;

    public CustomActionBar actionBar;
    public ViewPager2 viewPager;
    public LabelTextView textTab;
    public LabelTextView videoTab;
    public LabelTextView imageTab;
    /**
     * Holds the tabs in page order (text, the audio page's tab, image), which updateTipText walks
     * to repaint them.
     */
    public List<LabelTextView> tabViews = new ArrayList<>();
    public LabelTextView selectedTabView;

    /**
     * Starts at -1 so that the first selectTab(0) is not skipped by the same-index check.
     */
    public int selectedTab = -1;

    /**
     * Counts stay 0 until each page reports, and they are kept even when the matching tab is not
     * shown, so selecting it later shows the stored value.
     */
    public int textCount;
    public int videoCount;
    public int imageCount;

    @Override
    public int getLayoutId() {
        return R.layout.act_dashan_setting;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);

        textTab = findViewById(R.id.tv_label_1);
        // Tab indexes match adapter positions: 0 is text, 1 opens the audio page, and 2 is image.
        textTab.setOnClickListener(v -> selectTab(0));
        videoTab = findViewById(R.id.tv_label_2);
        videoTab.setOnClickListener(v -> selectTab(1));
        imageTab = findViewById(R.id.tv_label_3);
        imageTab.setOnClickListener(v -> selectTab(2));
        tabViews.add(textTab);
        tabViews.add(videoTab);
        tabViews.add(imageTab);
        viewPager = findViewById(R.id.vp_content);

        actionBar.setStyle(getString(R.string.app_greet_setting));

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each call creates a new page fragment; only positions 0 to 2 are reached because
                // getItemCount returns 3.
                switch (position) {
                    case 0:
                        return GreetSettingTextFragment.newInstance();
                    case 1:
                        return GreetSettingAudioFragment.newInstance();
                    case 2:
                        return GreetSettingImageFragment.newInstance();
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Keeps one neighbouring page alive, so a page can report its count while it is not the
        // one shown.
        viewPager.setOffscreenPageLimit(1);
        // Swiping is off; pages change only through selectTab.
        viewPager.setUserInputEnabled(false);

        // 让选择监听在 viewpager 设置完毕之后

        selectTab(0);
    }

    /**
     * Ignores a repeat of the current index; otherwise it colours the chosen tab white and the
     * others grey, builds its tip, and jumps to the page without animation. For example, image
     * with 3 items gives the tip format filled with 3 and 5.
     */
    public final void selectTab(int index) {
        if (selectedTab == index) {
            return;
        }
        selectedTab = index;
        String tipText = "";
        switch (index) {
            case 0:
                textTab.setTextColor(0xFFFFFFFF);
                videoTab.setTextColor(0xFF727272);
                imageTab.setTextColor(0xFF727272);
                selectedTabView = textTab;
                tipText = StringFormatter.format(getString(R.string.greet_setting_tip_format), textCount, MAX_TEXT_COUNT);
                viewPager.setCurrentItem(0, false);
                break;
            case 1:
                textTab.setTextColor(0xFF727272);
                videoTab.setTextColor(0xFFFFFFFF);
                imageTab.setTextColor(0xFF727272);
                selectedTabView = videoTab;
                tipText = StringFormatter.format(getString(R.string.greet_setting_tip_format), videoCount, MAX_VIDEO_COUNT);
                viewPager.setCurrentItem(1, false);
                break;
            case 2:
                textTab.setTextColor(0xFF727272);
                videoTab.setTextColor(0xFF727272);
                imageTab.setTextColor(0xFFFFFFFF);
                selectedTabView = imageTab;
                tipText = StringFormatter.format(getString(R.string.greet_setting_tip_format), imageCount, MAX_IMAGE_COUNT);
                viewPager.setCurrentItem(2, false);
                break;
            default:
                // For an unknown index the tip stays empty and no tab is selected, so
                // updateTipText gives every tab the normal background.
                selectedTabView = null;
        }
        updateTipText(tipText);
    }

    @Override
    public void onCountChanged(GreetSettingTextFragment fragment, int count) {
        // The count is always stored, but the tip is repainted only when the text tab is the one
        // shown.
        textCount = count;
        if (selectedTab == 0) {
            updateTipText(StringFormatter.format(getString(R.string.greet_setting_tip_format), textCount, MAX_TEXT_COUNT));
        }
    }

    @Override
    public void onCountChanged(GreetSettingImageFragment fragment, int count) {
        imageCount = count;
        // Same as the text callback, but for tab 2; it also requires a selected tab view.
        if (selectedTab == 2 && selectedTabView != null) {
            updateTipText(StringFormatter.format(getString(R.string.greet_setting_tip_format), imageCount, MAX_IMAGE_COUNT));
        }
    }

    // 语音
    @Override
    public void onAudioCountChanged(GreetSettingAudioFragment fragment, int count) {
        // The audio page's count is kept in videoCount and shown on tab 1.
        videoCount = count;
        if (selectedTab == 1 && selectedTabView != null) {
            updateTipText(StringFormatter.format(getString(R.string.greet_setting_tip_format), videoCount, MAX_VIDEO_COUNT));
        }
    }

    /**
     * Only the selected tab gets the solid pink background and the new label text; the others get
     * the selector background, and their label text is not changed here.
     */
    public final void updateTipText(String text) {
        for (LabelTextView view : tabViews) {
            if (view == selectedTabView) {
                view.setBackgroundColor(Color.parseColor("#EF91C1"));
                view.setLabelText(text);
            } else {
                view.setBackgroundResource(R.drawable.app_greet_setting_tab_selector_left);
            }
        }
    }

    /**
     * Shows the greeting-setting intro popup anchored to the action bar at its bottom end, moved
     * by -4dp horizontally and -16dp vertically.
     */
    public final void showIntroPopup() {
        new MyVipPrivilegeDescPopupWindow(this)
                .setTitleTextSize(16.0F)
                .setContentTextSize(14.0F)
                .setContent(getString(R.string.app_dialog_greet_setting_intro_content))
                .setTitle(getResources().getString(R.string.app_dialog_greet_setting_intro_title))
                .setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                .setPopupGravity(Gravity.END | Gravity.BOTTOM)
                .setOffsetX(-PixelUtils.dpToPx(this, 4.0F))
                .setOffsetY(-PixelUtils.dpToPx(this, 16.0F))
                .showPopupWindow(actionBar);
    }

}
