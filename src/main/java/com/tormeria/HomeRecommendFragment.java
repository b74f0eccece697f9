/*
 * Hosts the home screen's three switchable lists: recommend (0), new user (1) and same city (2).
 * Each list is a child RecommendFragment tagged "ShouYeTuiJianFragment" plus its number, and only
 * one is visible at a time. onViewCreated binds the entry layouts; the first onResume after each
 * view creation runs init, which binds the rest, wires clicks, requests remote config and calls
 * setupTabs to add all three children hidden and show the configured default. switchTab and
 * swipeHandler move between tabs by hiding the current child and showing another, keeping
 * currentTab in step. Swipes past the end tab go to the outer PageListener, and gender 0 users get
 * a bottom task bar fed by event bus updates.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.love.ui.home.RoomUserScreenActivity;
import ai.whisper.love.ui.home.bean.HomeScreenBean;
import ai.whisper.love.ui.message.widget.SearchPopupView;
import ai.whisper.love.ui.room.games.box.RoomBoxDialog;
import ai.whisper.love.ui.widget.UserSignInDialog;
import ai.whisper.love.ui.widget.announcement.NoticeView;
import ai.whisper.love.ui.widget.announcement.SystemAnnouncementView;
import ai.whisper.love.view.StickyScrollView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.lychat.love.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HomeRecommendFragment extends BaseFragment
        implements HomeTabListener, RoomBoxDialog.RoomBoxDialogListener, BoxCreateDialog.BoxCreateCallback {
    /**
     * Tab numbers match the integers in the hall config's comma-separated "home" string and form
     * the suffix of each child fragment's tag.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_NEW_USER = 1;
    public static final int TAB_SAME_CITY = 2;
    /**
     * Order in which setupTabs adds and hides the three child fragments inside its single
     * transaction.
     */
    public static final int[] TAB_ORDER = new int[]{TAB_NEW_USER, TAB_RECOMMEND, TAB_SAME_CITY};

    public ConstraintLayout titleLayout;
    public TextView recommendTab;
    public TextView sameCityTab;
    public TextView newUserTab;
    public View recommendIndicator;
    public View sameCityIndicator;
    public View newUserIndicator;
    public SystemAnnouncementView systemAnnouncementView;
    public NoticeView noticeView;
    public ConstraintLayout vipLayout;
    public ConstraintLayout videoMatchLayout;
    public ConstraintLayout greetLayout;
    public ConstraintLayout homeLayout;
    public RelativeLayout rechargeLayout;
    public HomeScreenBean homeScreenBean;

    public ImageView searchButton;

    public Banner<RoomGameEntry, BannerImageAdapter<RoomGameEntry>> gamesBanner;
    public CircleIndicator bannerIndicator;

    public StickyScrollView scrollView;
    public LinearLayout bottomTaskLayout;
    public TextView bottomTaskText;
    public TextView bottomTaskOperate;

    /**
     * Tab shown after setupTabs; it stays TAB_RECOMMEND unless the config names an index.
     */
    public int defaultTab = TAB_RECOMMEND;
    /**
     * Tab whose child is currently shown. switchTab's early return compares against it, and
     * setupTabs overwrites it with defaultTab.
     */
    public int currentTab = TAB_NEW_USER;
    /**
     * Children by tab number. setupTabs fills it for all three tabs, and getOrCreateFragment
     * returns from it.
     */
    public final Map<Integer, RecommendFragment> tabFragments = new HashMap<>(4);

    /**
     * Outer receiver of swipes that go past the end tab in either direction; newInstance sets it.
     */
    public PageListener listener;
    /**
     * Wall-clock time of the last onPause; 0 means no return-to-top check is pending.
     */
    public long lastPauseTime;
    /**
     * Set on the first onResume of a view and cleared in onDestroyView, so init runs once per
     * view.
     */
    public boolean initialized = false;


    /**
     * Tab numbers parsed from the config in setupTabs; swipes only land on tabs in this set.
     */
    public final Set<Integer> enabledTabs = new HashSet<>();

    /**
     * Given to the scroll view and to each child fragment that has no listener yet. With all three
     * tabs enabled, swiping right goes 0 → 2 → 1 and swiping left goes 1 → 2 → 0; a swipe at
     * either end is forwarded to listener.
     */
    public final PageListener swipeHandler = new PageListener() {
        @Override
        public void onSwipeRight() {
            // End tab for right swipes: new user if enabled, otherwise same city, otherwise
            // recommend.
            int leftIndex = TAB_RECOMMEND;
            if (enabledTabs.contains(TAB_NEW_USER)) {
                leftIndex = TAB_NEW_USER;
            } else if (enabledTabs.contains(TAB_SAME_CITY)) {
                leftIndex = TAB_SAME_CITY;
            }

            // Already at that end, so the swipe leaves this screen through the outer listener, or
            // is dropped when none is set.
            if (currentTab == leftIndex) {
                if (listener != null) {
                    listener.onSwipeRight();
                }
            } else if (currentTab == TAB_RECOMMEND) {
                // From recommend the next tab is same city, falling back to new user when same
                // city is disabled; e.g. with {0,1} enabled, a right swipe moves 0 → 1.
                if (enabledTabs.contains(TAB_SAME_CITY)) {
                    switchTab(TAB_SAME_CITY);
                } else if (enabledTabs.contains(TAB_NEW_USER)) {
                    switchTab(TAB_NEW_USER);
                }
            } else if (currentTab == TAB_SAME_CITY) {
                if (enabledTabs.contains(TAB_NEW_USER)) {
                    switchTab(TAB_NEW_USER);
                }
            }
        }

        @Override
        public void onSwipeLeft() {
            // End tab for left swipes: recommend if enabled, otherwise same city, otherwise new
            // user.
            int rightIndex = TAB_NEW_USER;

            if (enabledTabs.contains(TAB_RECOMMEND)) {
                rightIndex = TAB_RECOMMEND;
            } else if (enabledTabs.contains(TAB_SAME_CITY)) {
                rightIndex = TAB_SAME_CITY;
            }

            // At the end tab the left swipe is handed to the outer listener instead of switching.
            if (currentTab == rightIndex) {
                if (listener != null) {
                    listener.onSwipeLeft();
                }
            } else if (currentTab == TAB_NEW_USER) {
                // From new user the next tab is same city, or recommend when same city is
                // disabled.
                if (enabledTabs.contains(TAB_SAME_CITY)) {
                    switchTab(TAB_SAME_CITY);
                } else if (enabledTabs.contains(TAB_RECOMMEND)) {
                    switchTab(TAB_RECOMMEND);
                }
            } else if (currentTab == TAB_SAME_CITY) {
                if (enabledTabs.contains(TAB_RECOMMEND)) {
                    switchTab(TAB_RECOMMEND);
                }
            }
        }
    };

    /**
     * Creates the fragment with the outer swipe listener already set, before any view exists.
     */
    public static HomeRecommendFragment newInstance(PageListener listener) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setListener(listener);
        return fragment;
    }


    /** The new-user tab click as NewUserTabClickListener hands it over. */
    public static void onNewUserTabClick(HomeRecommendFragment fragment, View view) {
        fragment.switchTab(TAB_NEW_USER);
    }

    private void switchTab(int index) {
        // Reselecting the shown tab does nothing, which also keeps one transaction from hiding and
        // showing the same child.
        if (currentTab == index) return;

        switch (index) {
            case TAB_RECOMMEND:
                // The chosen tab gets dark text at 18dp and a visible indicator; the other two get
                // translucent text at 16dp and invisible indicators.
                recommendTab.setTextColor(Color.parseColor("#222222"));
                recommendTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                recommendIndicator.setVisibility(View.VISIBLE);

                sameCityTab.setTextColor(0x99222222);
                sameCityTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                sameCityIndicator.setVisibility(View.INVISIBLE);

                newUserTab.setTextColor(0x99222222);
                newUserTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                newUserIndicator.setVisibility(View.INVISIBLE);

                break;
            case TAB_NEW_USER:
                recommendTab.setTextColor(0x99222222);
                recommendTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                recommendIndicator.setVisibility(View.INVISIBLE);

                sameCityTab.setTextColor(0x99222222);
                sameCityTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                sameCityIndicator.setVisibility(View.INVISIBLE);

                newUserTab.setTextColor(0xFF222222);
                newUserTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                newUserIndicator.setVisibility(View.VISIBLE);

                break;
            case TAB_SAME_CITY:
                recommendTab.setTextColor(0x99222222);
                recommendTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                recommendIndicator.setVisibility(View.INVISIBLE);
                sameCityTab.setTextColor(Color.parseColor("#222222"));
                sameCityTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                sameCityIndicator.setVisibility(View.VISIBLE);

                newUserTab.setTextColor(0x99222222);
                newUserTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                newUserIndicator.setVisibility(View.INVISIBLE);

                // The SelfUserManager bind runs only on the first switch to same city in this
                // fragment's lifetime.
                if (firstTabVisit) {
                    SelfUserManager.getInstance().bindActivity(requireActivity());
                    firstTabVisit = false;
                }
                break;
        }

        // The hide uses currentTab before it is reassigned below, so the old child is hidden and
        // the new one shown.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.hide(getOrCreateFragment(currentTab));
        transaction.show(getOrCreateFragment(index));
        // commitAllowingStateLoss lets the switch run even after the host's state is saved, at the
        // cost that it may be dropped on restore.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    public final RecommendFragment getOrCreateFragment(Integer key) {
        // A new child is created only when neither the map nor the child manager already holds one
        // for this key.
        if (tabFragments.get(key) == null && getChildFragmentManager().findFragmentByTag("ShouYeTuiJianFragment" + key) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            RecommendFragment fragment = RecommendFragment.newInstance(key);
            transaction.add(R.id.fl_fragment_content, fragment, "ShouYeTuiJianFragment" + key);
            tabFragments.put(key, fragment);
        }

        // The result comes from the map, so it is null for a key the map lacks. A child that has
        // no swipe listener yet is given swipeHandler here.
        RecommendFragment fragment = tabFragments.get(key);
        if (fragment != null && fragment.getListener() == null) {
            fragment.setListener(swipeHandler);
        }

        return fragment;
    }

    public final void activateTab(TextView tab) {
        // Same selected style that switchTab applies: dark text at 18dp. A null tab is skipped.
        if (tab != null) {
            tab.setTextColor(Color.parseColor("#222222"));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
    }

    private void init() {
        setImmersionEnabled(true);

        scrollView = (StickyScrollView) findView(R.id.ssl_scroll);
        titleLayout = (ConstraintLayout) findView(R.id.cl_title);
        recommendTab = (TextView) findView(R.id.tv_recommend);
        sameCityTab = (TextView) findView(R.id.tv_same_city);
        recommendIndicator = findView(R.id.vw_recommend);
        sameCityIndicator = findView(R.id.vw_same_city);

        newUserTab = (TextView) findView(R.id.tv_new_user);
        newUserIndicator = findView(R.id.vw_new_user);
        bottomTaskLayout = (LinearLayout) findView(R.id.ll_bottom_task);
        bottomTaskText = (TextView) findView(R.id.tv_bottom_task);
        bottomTaskOperate = (TextView) findView(R.id.tv_bottom_task_operate);
        ImageView bottomTaskClose = (ImageView) findView(R.id.iv_bottom_task_close);

        ImageButton rankButton = (ImageButton) findView(R.id.ibtn_rank);
        searchButton = (ImageView) findView(R.id.ibtn_search);
        systemAnnouncementView = (SystemAnnouncementView) findView(R.id.sacv_notice);
        noticeView = (NoticeView) findView(R.id.acv_notice);
        gamesBanner = (Banner) findView(R.id.bn_games);
        bannerIndicator = (CircleIndicator) findView(R.id.circle_indicator);

        // Each tracked image is registered with an exposure key and its drawable; the two bottom
        // task views are tracked as plain views.
        ExposureTracker.bindImage("ix_sppp", this, (ImageView) findView(R.id.iv_sppp), R.mipmap.home_video_call_table);
        ExposureTracker.bindImage("ix_gift_qcz", this, (ImageView) findView(R.id.gift_qcz), R.mipmap.ic_sy_liwu);
        ExposureTracker.bindImage("ix_rwzx", this, (ImageView) findView(R.id.ix_rwzx), R.mipmap.ic_doudou);
        ExposureTracker.bindImage("ix_search", this, searchButton, R.mipmap.ic_search);
        ExposureTracker.bindView("ix_bottom_task", findView(R.id.ll_bottom_task));
        ExposureTracker.bindView("tv_bottom_task_operate", findView(R.id.tv_bottom_task_operate));

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first keeps this to a single run, on the first layout pass after
                // init.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Heights are known only after layout. The sticky header starts at the title's
                // top, and the content frame is sized to the scroll view minus the title; e.g. a
                // 2000px scroll view with a 150px title gives a 1850px frame.
                scrollView.setHeaderHeight(titleLayout.getTop());

                ViewOffsets.setHeight(findView(R.id.fl_fragment_content), scrollView.getHeight() - titleLayout.getHeight());
            }
        });
        scrollView.setOnSwipeListener(swipeHandler);

        TUser self = SelfUserManager.getInstance().getSelfUser();
        // The recharge click is wired only when a self user exists, and it captures that user's id
        // at init time.
        if (self != null) {
            rechargeLayout.setOnClickListener(view -> AppRouter.getInstance().openRecharge(getActivity(), self.getUserId()));
        }

        homeScreenBean = new HomeScreenBean();
        // Screen filter level is 1 for gender 0 users and 0 for anyone else or when no self user
        // is loaded.
        homeScreenBean.setLevel(self == null || self.getGender() != 0 ? 0 : 1);

        rankButton.setOnClickListener(view -> AppRouter.getInstance().openRankList(requireActivity(), 0));

        searchButton.setOnClickListener(view -> {
            ListDialog.DialogBuilder dialogBuilder = new ListDialog.DialogBuilder(getContext());
            // Shows a SearchPopupView in a list dialog with a 200 ms animation and a shadow.
            dialogBuilder.setAnimation(PopupAnimationType.TranslateFromLeft).setDuration(200).setPosition(PopupSide.Right)
                    .setShadowEnabled(true).attachView(new SearchPopupView(requireContext())).show();
        });

        vipLayout.setOnClickListener(view -> AppRouter.getInstance().openVip(requireActivity()));

        videoMatchLayout.setOnClickListener(view -> AppRouter.getInstance().openVideoMatch(requireActivity(), true));

        // Only for gender 0 users: the auto-greet entry shows while beans are open and stays hidden
        // otherwise. The request is disposed at ON_DESTROY.
        if (self != null && self.getGender() == 0) {
            greetLayout.setVisibility(View.GONE);
            ApiManager.getInstance()
                    .isBeanOpen()
                    .subscribeOn(SchedulerProvider.mainThread())
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(isBeanOpen -> {
                        // Only an explicit FALSE hides the entry; null or TRUE shows it. Hiding
                        // also lifts the title by 99dp through its top margin, once for each FALSE
                        // emission.
                        if (Boolean.FALSE.equals(isBeanOpen)) {
                            greetLayout.setVisibility(View.GONE);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
                            layoutParams.topMargin -= PixelUtils.dpToPx(99.0F);
                            titleLayout.setLayoutParams(layoutParams);
                        } else {
                            greetLayout.setVisibility(View.VISIBLE);
                            try {
                                // Failures while building the greet dialog are swallowed, and the
                                // entry stays visible.
                                new GreetDialog(this, greetLayout);
                            } catch (Exception ignored) {
                            }
                        }
                    });
        }

        // setupTabs runs before the tab clicks are wired, since switching needs tabFragments
        // filled and currentTab set.
        setupTabs();
        recommendTab.setOnClickListener(view -> switchTab(TAB_RECOMMEND));
        sameCityTab.setOnClickListener(view -> switchTab(TAB_SAME_CITY));
        newUserTab.setOnClickListener(view -> switchTab(TAB_NEW_USER));

        ApiManager.getInstance()
                .getHallConfig()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // The games banner shows only when the hall config's smash flag is TRUE; a
                    // null bean or a null or false flag hides it.
                    if (bean != null && Boolean.TRUE.equals(bean.getSmash())) {
                        gamesBanner.setVisibility(View.VISIBLE);
                        gamesBanner.setAdapter(new GameBannerAdapter(this, RoomGameEntry.getDefaultGames()), true)
                                .addBannerLifecycleObserver(this)
                                .setOrientation(RecyclerView.HORIZONTAL)
                                .setIndicator(bannerIndicator, false)
                                .setIndicatorNormalColor(Color.parseColor("#80FFFFFF"))
                                .setIndicatorSelectedColor(Color.parseColor("#FFFFFFFF"))
                                .setIndicatorWidth(PixelUtils.dpToPx(4.0F), PixelUtils.dpToPx(4.0F));

                        // Position 0 opens the golden egg screen and position 1 opens the box
                        // dialog; any other position does nothing.
                        gamesBanner.setOnBannerListener((item, position) -> {
                            switch (position) {
                                case 0:
                                    AppRouter.getInstance().openGoldenEggDefault(requireActivity(), false);
                                    break;
                                case 1:
                                    showBoxDialog();
                                    break;
                            }
                        });
                    } else {
                        gamesBanner.setVisibility(View.GONE);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

        bottomTaskOperate.setOnClickListener(view -> AppRouter.getInstance().openTasks(requireActivity()));

        // The bottom task bar is for gender 0 users only. It is filled from the current snapshot
        // first, then kept current through onMoLiaoTaskListChanged once registered.
        if (self != null && self.getGender() == 0) {
            bottomTaskLayout.setVisibility(View.VISIBLE);
            bottomTaskClose.setOnClickListener(view -> hideBottomTask());
            updateBottomTask(ApiManager.getInstance().getTaskSnapshot());
            ApiManager.getInstance().getEventBus().register(this);
        } else {
            bottomTaskLayout.setVisibility(View.GONE);
        }
    }

    public final void hideBottomTask() {
        // Closing the bar also stops its event bus updates, so nothing shows it again until a new
        // view runs init.
        bottomTaskLayout.setVisibility(View.GONE);
        ApiManager.getInstance().getEventBus().unregister(this);
    }

    public final void updateBottomTask(TaskListState taskListState) {
        // Made visible first, so the branches below only need to hide it when nothing is left to
        // show.
        bottomTaskLayout.setVisibility(View.VISIBLE);
        // Pending one-time tasks take priority over the daily and weekly prompts.
        if (!taskListState.getOnceTasks().isEmpty()) {
            bottomTaskText.setText(R.string.app_home_bottom_task_content_once);
            bottomTaskOperate.setText(R.string.app_home_bottom_task_operate_receive);
        } else {
            boolean isDailyRewardCompleted = TaskRewardCalculator.isDailyCompleted(taskListState);
            boolean isWeeklyRewardCompleted = TaskRewardCalculator.isWeeklyCompleted(taskListState);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(AppConfigHolder.getInstance().getServerTime());
            // The weekday comes from server time, not the device clock.
            int weekOfDay = calendar.get(Calendar.DAY_OF_WEEK);
            // The daily prompt shows when the daily reward is open, except on weekends while the
            // weekly reward is also open. E.g. Tuesday with daily open gives daily; Saturday with
            // both open gives weekly; Saturday with weekly done and daily open gives daily.
            if (!isDailyRewardCompleted &&
                    ((weekOfDay != Calendar.SATURDAY && weekOfDay != Calendar.SUNDAY) || isWeeklyRewardCompleted)
            ) {
                // The first reward is shown as an integer and the second is formatted to two
                // decimals.
                Pair<Double, Double> rewards = TaskRewardCalculator.getDailyRewards(taskListState);
                bottomTaskText.setText(StringFormatter.format(
                        getString(R.string.app_home_bottom_task_content_daily),
                        rewards.first.intValue(),
                        NumberFormatter.format(rewards.second, 2)
                ));
                bottomTaskOperate.setText(R.string.app_home_bottom_task_operate_receive);
            } else if (!isWeeklyRewardCompleted) {
                double weeklyReward = TaskRewardCalculator.getWeeklyReward(taskListState);
                int completedCount = 0;
                int total = 0;
                // With several weekly tasks the count is by task; with one, it is that task's
                // progress toward its target. This branch needs at least one weekly task, since
                // get(0) is read when the size is 0 or 1.
                if (taskListState.getWeeklyTasks().size() > 1) {
                    total = taskListState.getWeeklyTasks().size();
                    for (TaskListState.TaskItem weeklyTask : taskListState.getWeeklyTasks()) {
                        // Counts every task whose status is anything other than 2.
                        if (weeklyTask.getStatus() != 2) {
                            completedCount++;
                        }
                    }
                } else {
                    // E.g. target 7 and progress 3 give 3 of 7; the int casts drop any fractional
                    // part.
                    TaskListState.TaskItem weeklyTask = taskListState.getWeeklyTasks().get(0);
                    total = (int) weeklyTask.getTarget();
                    completedCount = (int) weeklyTask.getProgress();
                }

                bottomTaskText.setText(StringFormatter.format(
                        getString(R.string.app_home_bottom_task_content_weekly),
                        (int) weeklyReward,
                        completedCount,
                        total
                ));
                bottomTaskOperate.setText(R.string.app_home_bottom_task_operate_detail);
            } else {
                // Both rewards are done, so the bar is removed.
                bottomTaskLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_shouye;
    }

    @Override
    public View getImmersionTargetView() {
        // View that receives the immersion handling enabled in init.
        return findView(R.id.vw_status);
    }

    public void onUnreadReset() {
        GlobalHolder.getInstance().open(null);
    }


    /**
     * Tags for dialogs shown through the activity's fragment manager. The class-name prefix keeps
     * them apart from other tags there, and each show method checks its tag so at most one of each
     * is open.
     */
    public static final String TAG_PREFIX = HomeRecommendFragment.class.getName() + "_";
    public static final String BOX_TAG = TAG_PREFIX + "box";
    public static final String BOX_CREATE_TAG = TAG_PREFIX + "box_create";
    public static final String BOX_RECORD_TAG = TAG_PREFIX + "box_record";

    public static final String BOX_NOTICE_TAG = TAG_PREFIX + "box_notice";
    /**
     * Request code whose OK result carries a new HomeScreenBean for the children.
     */
    public static final int REQUEST_FILTER = 100;

    /**
     * Cleared on the first switch to same city.
     */
    public boolean firstTabVisit = true;

    @Override
    public void onInsufficientCoins() {
        GlobalHolder.getInstance().open(null);
    }

    @Override
    public void onBoxCreated() {
        // Looks up the open box dialog in the activity's manager by BOX_TAG and reloads it;
        // nothing happens when it is not showing.
        RoomBoxDialog dialog = (RoomBoxDialog) requireActivity().getSupportFragmentManager()
                .findFragmentByTag(BOX_TAG);
        if (dialog != null) {
            dialog.resetAndLoad();
        }
    }

    private void showCreateDialog() {
        // showNow adds the dialog synchronously, so a repeat call right after finds the tag and
        // does not open a second copy.
        if (requireActivity().getSupportFragmentManager().findFragmentByTag(BOX_CREATE_TAG) == null) {
            BoxCreateDialog.newInstance(false).showNow(requireActivity().getSupportFragmentManager(), BOX_CREATE_TAG);
        }
    }

    private void showBoxDialog() {
        if (requireActivity().getSupportFragmentManager().findFragmentByTag(BOX_TAG) == null) {
            RoomBoxDialog.newInstance(false).showNow(requireActivity().getSupportFragmentManager(), BOX_TAG);
        }
    }

    private void showNoticeDialog() {
        if (requireActivity().getSupportFragmentManager().findFragmentByTag(BOX_NOTICE_TAG) == null) {
            BoxNoticeDialog.newInstance().showNow(requireActivity().getSupportFragmentManager(), BOX_NOTICE_TAG);
        }
    }

    private void showBoxRecordDialog(FileInfo fileInfo) {
        if (requireActivity().getSupportFragmentManager().findFragmentByTag(BOX_RECORD_TAG) == null) {
            TreasureBoxRecordDialog.newInstance(fileInfo).showNow(requireActivity().getSupportFragmentManager(), BOX_RECORD_TAG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_FILTER with data and a non-null bean is used.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILTER && data != null) {
            HomeScreenBean homeScreenBean = (HomeScreenBean) data.getParcelableExtra(RoomUserScreenActivity.EXTRA_SCREEN);
            if (homeScreenBean != null) {
                List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof RecommendFragment) {
                        // The new filter is stored only if at least one RecommendFragment child
                        // exists, and each such child is told about it.
                        this.homeScreenBean = homeScreenBean;
                        ((RecommendFragment) fragment).onHomeScreenChanged(homeScreenBean);
                    }
                }
            }
        }
    }


    public void refreshCurrentTab() {
        // Before init there are no bound views or children to scroll.
        if (!initialized) {
            return;
        }

        getOrCreateFragment(currentTab).scrollToTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in init. Clearing initialized makes the next view's first resume
        // run init again.
        ApiManager.getInstance().getEventBus().unregister(this);
        initialized = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoTaskListChanged(MoLiaoTaskListChangedEvent event) {
        // Delivered on the main thread, where the bar's views are updated.
        updateBottomTask(event.getTaskListState());
    }

    @Override
    public void onPanelOpened() {
        // Opening the panel shows the create dialog; closing it shows the notice dialog.
        showCreateDialog();
    }

    @Override
    public void onPanelClosed() {
        showNoticeDialog();
    }

    @Override
    public void trackExposure(View currentView) {
        ExposureHelper.track(this, currentView);
    }

    public void onNoticeDismissed() {
        showNoticeDialog();
    }



    @Override
    public void onShareSelected(FileInfo fileInfo) {
        showBoxRecordDialog(fileInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The announcement views stop here and restart in onResume.
        systemAnnouncementView.stop();
        noticeView.stop();
        // Read by onResume to decide whether to scroll back to the top.
        lastPauseTime = System.currentTimeMillis();

        // Walks the activity's fragment manager and forwards onPause to each RecommendFragment
        // found there.
        List<Fragment> fragmentList = requireActivity().getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof RecommendFragment) {
                fragment.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        // init runs on the first resume of each view. It needs the views that onViewCreated
        // already stored (rechargeLayout, vipLayout, videoMatchLayout, greetLayout). It must run
        // before the announcement views below are started, since init is what finds them.
        if (!initialized) {
            initialized = true;
            init();
        }

        // Exposure of the search button is tracked on every resume, not just the first.
        if (searchButton != null) {
            trackExposure(searchButton);
        }

        super.onResume();
        systemAnnouncementView.start();
        noticeView.start();

        // 离开超过 10 秒后回到顶部刷新当前页
        if (this.lastPauseTime > 0) {
            // Example: paused at 100,000 ms and resumed at 112,000 ms gives 12,000 > 10,000, so
            // the shown tab scrolls to the top; exactly 10,000 does not.
            long timePassed = System.currentTimeMillis() - lastPauseTime;
            if (timePassed > 10_000) {
                getOrCreateFragment(currentTab).scrollToTop();
                // Reset so one pause triggers at most one scroll. A resume under 10 s keeps the
                // time, and the next pause overwrites it.
                lastPauseTime = 0;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the layouts init needs later; this runs on every view creation.
        videoMatchLayout = (ConstraintLayout) findView(R.id.cl_video_matching);
        vipLayout = (ConstraintLayout) findView(R.id.cl_vip);
        greetLayout = (ConstraintLayout) findView(R.id.cl_greet);
        homeLayout = (ConstraintLayout) findView(R.id.home_pl);
        titleLayout = (ConstraintLayout) findView(R.id.cl_title);

        searchButton = (ImageView) findView(R.id.ibtn_search);
        ImageView gift_qcz = (ImageView) findView(R.id.gift_qcz);
        // The gift icon is loaded through Glide here and given to ExposureTracker again in init.
        Glide.with(this).load(R.mipmap.ic_sy_liwu).into(gift_qcz);

        findView(R.id.ll_renwuzhongxin).setOnClickListener(v -> AppRouter.getInstance().openTasks(requireActivity()));
        View ll_sppp = findView(R.id.ll_sppp);
        rechargeLayout = (RelativeLayout) findView(R.id.ll_quchongzhi);

        ll_sppp.setOnClickListener(v -> {
            // Opens the home screen on tab 2.
            AppRouter.getInstance().openHomeWithTab(getActivity(), 2);
        });

        TUser user = SelfUserManager.getInstance().getSelfUser();
        // Gender 0 users see none of greet, video match and VIP here; others see video match and
        // VIP. The greet entry starts hidden for everyone, and only init's bean check shows it.
        if (null != user && user.getGender() == 0) {
            greetLayout.setVisibility(View.GONE);
            videoMatchLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        } else {
            greetLayout.setVisibility(View.GONE);
            videoMatchLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
        }

        GifImageView gifImageView = (GifImageView) findView(R.id.giv_greet);
        // The greet GIF is stopped and parked on its first frame.
        if (gifImageView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) gifImageView.getDrawable()).stop();
            ((GifDrawable) gifImageView.getDrawable()).seekToFrame(0);
        }
        showWcnModeDialogOnce();
    }

    /**
     * WCN 模式对话框只弹一次
     */
    public final void showWcnModeDialogOnce() {
        // The flag is written false before the dialog is shown, so the dialog appears once for
        // these preferences even if showing fails.
        SharedPreferences sp = Utils.getApp().getSharedPreferences("FIRSIST_IN_DF", Context.MODE_PRIVATE);
        boolean show = sp.getBoolean("wcn", true);
        if (show) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("wcn", false);
            editor.apply();
            WcnModeDialog dialog = WcnModeDialog.newInstance();
            // onAttach is called by hand before showNow adds the dialog to the child manager.
            dialog.onAttach(this.requireContext());
            dialog.showNow(getChildFragmentManager(), "WcnModeDialog");
        }
    }

    public final void setupTabs() {
        // Reads the cached hall config; a missing or empty "home" value enables only recommend.
        ConfigBean configBean = ApiManager.getInstance().getCachedHallConfig();
        String homeIndex = configBean.getHome();
        if (homeIndex == null || homeIndex.isEmpty()) {
            homeIndex = "0";
        }

        // E.g. "1,0,2" enables all three tabs. "1,x" enables just 1 after printing the parse
        // error. "0, 2" enables just 0, since " 2" fails to parse.
        String[] keys = homeIndex.split(",");
        for (String key : keys) {
            if (!StringUtils.isNullOrEmpty(key)) {
                try {
                    enabledTabs.add(Integer.parseInt(key));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        boolean enableSameCity = enabledTabs.contains(TAB_SAME_CITY);
        boolean enableNewUser = enabledTabs.contains(TAB_NEW_USER);
        boolean enableRecommend = enabledTabs.contains(TAB_RECOMMEND);

        if (enableSameCity) {
            sameCityTab.setVisibility(View.VISIBLE);
        } else {
            sameCityTab.setVisibility(View.GONE);
        }
        // Same city's indicator starts invisible rather than gone, whether or not its tab shows.
        sameCityIndicator.setVisibility(View.INVISIBLE);

        if (enableNewUser) {
            newUserTab.setVisibility(View.VISIBLE);
            newUserIndicator.setVisibility(View.INVISIBLE);
        } else {
            newUserTab.setVisibility(View.GONE);
            newUserIndicator.setVisibility(View.GONE);
        }

        if (enableRecommend) {
            recommendTab.setVisibility(View.VISIBLE);
        } else {
            recommendTab.setVisibility(View.GONE);
            recommendIndicator.setVisibility(View.GONE);
        }

        // An enabled configured index becomes the default; otherwise the set's first element in
        // iteration order is used, which needs at least one parsed tab. A null index keeps the
        // field default.
        if (configBean.getHomeIndex() != null) {
            if (enabledTabs.contains(configBean.getHomeIndex())) {
                defaultTab = configBean.getHomeIndex();
            } else {
                ArrayList<Integer> enabledTabArray = new ArrayList<>(enabledTabs);
                defaultTab = enabledTabArray.get(0);
            }
        }

        // Only the default tab gets the selected style here; the others keep their layout styling.
        TextView targetTab = recommendTab;
        View targetIndicator = recommendIndicator;
        switch (defaultTab) {
            case TAB_SAME_CITY:
                targetTab = sameCityTab;
                targetIndicator = sameCityIndicator;
                break;
            case TAB_NEW_USER:
                targetTab = newUserTab;
                targetIndicator = newUserIndicator;
                break;
        }

        activateTab(targetTab);
        showView(targetIndicator);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // All three children are added, even for disabled tabs, reusing any already in the child
        // manager under their tag. Each starts hidden.
        for (Integer type : TAB_ORDER) {
            RecommendFragment fragment = (RecommendFragment) getChildFragmentManager().findFragmentByTag("ShouYeTuiJianFragment" + type);
            if (fragment == null) {
                fragment = RecommendFragment.newInstance(type);
                transaction.add(R.id.fl_fragment_content, fragment, "ShouYeTuiJianFragment" + type);
            }
            transaction.hide(fragment);
            tabFragments.put(type, fragment);
        }
        // By now the map holds the default's child, so getOrCreateFragment just returns it and
        // attaches swipeHandler.
        transaction.show(getOrCreateFragment(defaultTab));
        transaction.commit();

        // switchTab relies on this to hide the right child on the first switch.
        this.currentTab = defaultTab;
    }

    public final void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void showSignInDialog() {
        // Updates the API timestamp, then shows the sign-in dialog with an empty item listener.
        ApiManager.getInstance().updateTimestamp();
        UserSignInDialog dialog = new UserSignInDialog(getActivity());
        dialog.setListener(item -> {
        });
        dialog.setOnCancelListener(dialog1 -> dialog.cancel());
        dialog.show();
    }
}
