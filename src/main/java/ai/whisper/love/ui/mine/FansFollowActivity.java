/*
 * Shows two pages in a ViewPager2, follow at position 0 and fans at position 1, under tab headers
 * whose labels include counts from SelfUserManager's focus info. The starting page comes from
 * saved state or from the EXTRA_TYPE extra that buildArguments puts in a Bundle. Header clicks and
 * swipes both set currentPage and post WHAT_SWITCH_PAGE to a main-thread handler, which moves the
 * pager and restyles the tabs. currentPage is written back into the saved state so the same tab
 * returns after recreation.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.LifecycleProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.FansFollowFragment;
import com.tormeria.SchedulerProvider;

public class FansFollowActivity extends BasicActivity implements ThrottleClickListener4 {


    public static final String CLASS_NAME = FansFollowActivity.class.getName();
    /**
     * Key for the starting page index in both the launch extras and the saved state.
     */
    public static final String EXTRA_TYPE = CLASS_NAME + ".Type";
    public static final String EXTRA_NAME = CLASS_NAME + ".Name";
    /**
     * Message code the handler reacts to; other codes are ignored.
     */
    public static final int WHAT_SWITCH_PAGE = 10000;
    public TextView tabText;
    public TextView nameText;
    public ImageView returnButton;
    public TextView fansText;
    public TextView followText;
    public ViewPager2 viewPager;
    public View tabIndicator;
    public View fansIndicator;
    public RelativeLayout fansLayout;
    public RelativeLayout followLayout;
    public View followIndicator;
    public RelativeLayout headerLayout;

    /**
     * Index of the selected page: 0 for follow, 1 for fans.
     */
    public Integer currentPage = 0;
    /**
     * Reads currentPage when the message is handled rather than when it is sent, so the latest
     * assignment wins if several messages queue up.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWITCH_PAGE:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(currentPage);
                        updateTabStyle(currentPage);
                    }
                    break;
            }
        }
    };

    /**
     * Builds extras that select the starting page, for example buildArguments(1) to open on the
     * fans tab.
     */
    public static Bundle buildArguments(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        return bundle;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state takes priority over the launch extras; getInt yields 0 when the key is
        // absent.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(EXTRA_TYPE);
        }
    }


    @Override
    public void onClick(View view) {
        // Hands the click to the interface's default onClick; the page switch itself happens in
        // onThrottleClick.
        ThrottleClickListener4.super.onClick(view);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the selected tab across recreation; initBeforeView reads it back.
        outState.putInt(EXTRA_TYPE, currentPage);
    }

    @Override
    public void onThrottleClick(View v) {
        // Tapping follow selects page 0 and tapping fans selects page 1, matching the pager
        // positions.
        if (v.getId() == R.id.rl_follow) {
            currentPage = 0;
            handler.sendEmptyMessage(WHAT_SWITCH_PAGE);
        } else if (v.getId() == R.id.rl_fans) {
            currentPage = 1;
            viewPager.setCurrentItem(currentPage);
            handler.sendEmptyMessage(WHAT_SWITCH_PAGE);
        }
    }

    /**
     * 0 highlights the follow header, 1 highlights fans; highlighting means a dark bold label and
     * a visible indicator.
     */
    public final void updateTabStyle(int tab) {
        if (tab == 0) {
            fansIndicator.setVisibility(View.INVISIBLE);
            fansText.setTextColor(0xffb1b7c8);
            fansText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            followIndicator.setVisibility(View.VISIBLE);
            followText.setTextColor(0xff242a38);
            followText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (tab == 1) {
            fansIndicator.setVisibility(View.VISIBLE);
            fansText.setTextColor(0xff242a38);
            fansText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            followIndicator.setVisibility(View.INVISIBLE);
            followText.setTextColor(0xffb1b7c8);
            followText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else {
            // Any other value is styled the same as the fans tab.
            fansText.setTextColor(0xff242a38);
            fansText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            fansIndicator.setVisibility(View.VISIBLE);
            followText.setTextColor(0xffb1b7c8);
            followText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            followIndicator.setVisibility(View.INVISIBLE);
        }
    }


    @SuppressLint("SetTextI18n")
    public final void initPager() {
        // Counts are fetched asynchronously and applied on the main thread, and the subscription
        // is bound to this activity's lifecycle.
        SelfUserManager.getInstance().getFocusInfo().observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this))).subscribe(focusInfoBean -> {
            fansText.setText(FansFollowActivity.this.getString(R.string.app_fans_follow_fans) + "(" + focusInfoBean.getFansNum() + ")");
            followText.setText(FansFollowActivity.this.getString(R.string.app_fans_follow_follow) + "(" + focusInfoBean.getFocusNum() + ")");
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 1 builds its fragment with argument 2, not 1; positions beyond
                // getItemCount fall back to an empty Fragment.
                switch (position) {
                    case 0:
                        return FansFollowFragment.newInstance(0);
                    case 1:
                        return FansFollowFragment.newInstance(2);
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes route through the same message as header clicks so the tab styling stays
                // in step with the page.
                switch (position) {
                    case 0:
                        currentPage = 0;
                        handler.sendEmptyMessage(WHAT_SWITCH_PAGE);
                        break;
                    case 1:
                        currentPage = 1;
                        handler.sendEmptyMessage(WHAT_SWITCH_PAGE);
                        break;
                }
            }
        });
        // currentPage is a boxed Integer, so it is null-checked before unboxing.
        viewPager.setCurrentItem(currentPage != null ? currentPage : 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_fans_follow;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Views must be looked up before initPager, which writes to fansText and followText.
        fansLayout = findViewById(R.id.rl_fans);
        followLayout = findViewById(R.id.rl_follow);
        fansText = findViewById(R.id.tv_fans);
        fansIndicator = findViewById(R.id.vw_fans);
        followText = findViewById(R.id.tv_follow);
        followIndicator = findViewById(R.id.vw_follow);
        viewPager = findViewById(R.id.vp_fans_follow);
        returnButton = findViewById(R.id.iv_return);

        returnButton.setOnClickListener(v -> finish());
        fansLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);

        nameText = findViewById(R.id.tv_name);

        initPager();
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser != null && selfUser.getNickName() != null) {
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            nameText.setText(selfUser.getNickName());
        }

        // A final message applies the page and tab styling for the currentPage read in
        // initBeforeView.
        handler.sendEmptyMessage(WHAT_SWITCH_PAGE);
    }

}
