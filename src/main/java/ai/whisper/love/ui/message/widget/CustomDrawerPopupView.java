/*
 * Popup with two pages, fans and follows, plus count labels and the user's nickname. The shared
 * field selectedTab records the page wanted. Clicks and swipes set it and post WHAT_SWITCH_TAB to
 * tabHandler, which on the main thread moves the pager there and recolours the two labels.
 * loadFollowCounts fetches both counts asynchronously and also installs the pager adapter and the
 * swipe callback, so it must run after fansViewPager is looked up. The constructor ends by posting
 * one switch message so the first highlight matches page 0.
 */
package ai.whisper.love.ui.message.widget;

import ai.whisper.center.db.entity.TUser;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BasePopupView;
import com.lychat.love.R;
import com.tormeria.ClickThrottle;
import com.tormeria.ErrorHandler;
import com.tormeria.FansFollowFragment;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.widget.textview.label.LabelTextView;

/**
 * 展示粉丝、关注列表
 */
public class CustomDrawerPopupView extends BasePopupView implements ThrottleClickListener4 {

    public RelativeLayout fansLayout;
    public LabelTextView fansLabel;
    public LabelTextView followLabel;
    public RelativeLayout followLayout;
    public TextView fansCountText;
    public View fansIndicator;
    public TextView followCountText;
    public View followIndicator;
    public ViewPager2 fansViewPager;
    /**
     * Page index wanted: 0 for fans, 1 for follows. tabHandler reads it each time it handles a
     * switch message, so the latest value wins.
     */
    public Integer selectedTab = 0;

    public TextView nameText;
    public RelativeLayout unusedLayout;
    public TextView unusedText;
    public View placeholderView;

    /**
     * Message code for a tab switch. tabHandler ignores any other code.
     */
    public static final int WHAT_SWITCH_TAB = 100108;

    // 切换到selectedTab对应的页面并刷新标签背景
    public final Handler tabHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Skips the switch while no pager has been found.
            if (msg.what == WHAT_SWITCH_TAB && fansViewPager != null) {
                fansViewPager.setCurrentItem(selectedTab);
                updateTabHighlight(selectedTab);
            }
        }
    };

    public CustomDrawerPopupView(@NonNull Context context) {
        super(context);
        fansLayout = findViewById(R.id.rl_fans);
        fansLabel = findViewById(R.id.tv_label_1);
        followLabel = findViewById(R.id.tv_label_2);

        // A label click sets the page directly and then posts the switch message, which sets the
        // same page again and recolours the labels.
        fansLabel.setOnClickListener(v -> {
            selectedTab = 0;
            fansViewPager.setCurrentItem(0);
            tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);
        });
        followLabel.setOnClickListener(v -> {
            selectedTab = 1;
            fansViewPager.setCurrentItem(1);
            tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);
        });

        followLayout = findViewById(R.id.rl_follow);
        fansCountText = findViewById(R.id.tv_fans);
        fansIndicator = findViewById(R.id.vw_fans);
        followCountText = findViewById(R.id.tv_follow);
        followIndicator = findViewById(R.id.vw_follow);
        fansViewPager = findViewById(R.id.vp_fans_follow);

        // Layout clicks go through onClick and the click throttle rather than straight to a
        // lambda.
        fansLayout.setOnClickListener(this);

        followLayout.setOnClickListener(this);

        nameText = findViewById(R.id.tv_name);

        // Must come after fansViewPager is found, because it sets the pager's adapter.
        loadFollowCounts();

        //获取name
        TUser tUser = SelfUserManager.getInstance().getSelfUser();
        if (tUser != null && tUser.getNickName() != null) {
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            nameText.setText(tUser.getNickName()); //设置数据
        }
        // The message is handled after the constructor returns, so the labels are coloured for the
        // initial tab 0 once setup is done.
        tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);
    }

    /**
     * Index 0 gives the fans label the highlight colour and the follow label the neutral one, and
     * 1 does the reverse. Any other index leaves both unchanged.
     */
    private void updateTabHighlight(int index) {
        if (index == 0) {
            fansLabel.setBackgroundColor(0xFFEF90C1);
            followLabel.setBackgroundColor(0xFFF3F4F6);
        } else if (index == 1) {
            fansLabel.setBackgroundColor(0xFFF3F4F6);
            followLabel.setBackgroundColor(0xFFEF90C1);
        }
    }

    private void loadFollowCounts() {
        // Counts arrive on the main thread, and the subscription is tied to this view's lifecycle.
        // Errors go to the shared ErrorHandler. Each label shows its string followed by the number
        // in brackets, so 12 fans gives the fans text followed by "(12)".
        SelfUserManager.getInstance().getFocusInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(
                        focusInfoBean -> {

                            fansCountText.setText(getContext().getString(R.string.app_fans_follow_fans) + "(" + focusInfoBean.getFansNum() + ")");
                            followCountText.setText(getContext().getString(R.string.app_fans_follow_follow) + "(" + focusInfoBean.getFocusNum() + ")");
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::onError
                );


        // The popup's activity is cast to FragmentActivity, so it must be one to host the pages.
        fansViewPager.setAdapter(new FragmentStateAdapter(((FragmentActivity) getActivity())) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return FansFollowFragment.newInstance(0);
                    case 1:
                        // Page 1 is built with argument 2, not 1.
                        return FansFollowFragment.newInstance(2);

                }
                // Reached only for positions other than 0 and 1, which an item count of 2 does not
                // produce.
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Keeps selectedTab and the label colours in step with swipes by posting the same switch
        // message as clicks.
        fansViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        selectedTab = 0;
                        tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);

                        break;
                    case 1:
                        selectedTab = 1;
                        tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);

                        break;
                }
            }
        });
        // selectedTab is still 0 at construction. The null guard falls back to 0 if the boxed
        // value is null.
        fansViewPager.setCurrentItem(selectedTab != null ? selectedTab : 0);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.fm_fensiguanzhu;
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View v) {
        // Passes the click and this listener to ClickThrottle.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public void onThrottleClick(View view) {
        // The fans branch leaves the page change to the handler, while the follow branch also sets
        // it directly, and both end on the same page. The label ids match here too, but the labels
        // are wired to their own listeners in the constructor.
        if (view.getId() == R.id.tv_label_1 || view.getId() == R.id.rl_fans) {
            selectedTab = 0;
            tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);

        } else if (view.getId() == R.id.tv_label_2 || view.getId() == R.id.rl_follow) {
            selectedTab = 1;
            fansViewPager.setCurrentItem(selectedTab);
            tabHandler.sendEmptyMessage(WHAT_SWITCH_TAB);
        }
    }
}
