/*
 * Runs a three-page egg-smashing screen in which pager page 0, 1 or 2 picks the golden, silver or
 * copper hammer. onPageSelected keeps the three hammer buttons, the hammer icon and the view
 * model's current page in step. Smash clicks check the view model's hammer count and then either
 * call smashEggs or offer to buy hammers. The view model answers with animation states that play
 * the egg SVGA, jump to its end or reset it, and with crash results that open a dialog. Each
 * dialog opens only if no fragment with its tag already exists.
 */
package ai.whisper.love.ui.room.games.eggs;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleInfoBean;
import ai.whisper.center.repository.beans.VoiceRoomEggSmashBean;
import ai.whisper.love.ui.widget.announcement.NoticeView;
import ai.whisper.love.ui.widget.announcement.SystemAnnouncementView;
import ai.whisper.uisp.activity.ToastViewModelActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.ConfirmDialog;
import com.tormeria.CrashResultDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.ExplainDialog;
import com.tormeria.GoldenEggViewModel;
import com.tormeria.RewardRecordDialog;
import com.tormeria.RoomManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SvgaLoader;
import com.tormeria.TodayRankDialog;
import com.tormeria.Disposable3;
import com.tormeria.AutoDisposeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.SvgaCallback;
import com.tormeria.SchedulerProvider;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomGoldenEggActivity extends ToastViewModelActivity<GoldenEggViewModel>
        implements ConfirmDialog.Listener, RoomGoldenEggsBuyHammerDialog.HammerDialogListener {

    public static final String TAG = "ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity";

    private static final String CLASS_NAME = RoomGoldenEggActivity.class.getName();
    /**
     * The same keys are used for the launch extras and for saved state, so initBeforeView can read
     * either bundle the same way.
     */
    public static final String EXTRA_SHOW_NOTICE = CLASS_NAME + ".is_show_notice";
    public static final String EXTRA_HAMMER_TYPE = CLASS_NAME + ".hammer_type";

    /**
     * Every dialog tag starts with the class name and an underscore. Each show method looks up its
     * tag before showing, and onConfirm compares the tag to decide what follows.
     */
    public static final String KEY_PREFIX = RoomGoldenEggActivity.class.getName() + "_";
    public static final String TAG_CRASH_RESULT = KEY_PREFIX + "egg_today_crash_result";
    public static final String TAG_EGG_EXPLAIN = KEY_PREFIX + "egg_explain";
    public static final String TAG_REWARD_RECORD = KEY_PREFIX + "egg_reward_record";
    public static final String TAG_TODAY_RANK = KEY_PREFIX + "egg_today_rank";
    public static final String TAG_NOT_ENOUGH_HAMMER = KEY_PREFIX + "egg_not_enough_hammer";
    public static final String TAG_BUY_HAMMER = KEY_PREFIX + "egg_buy_hammer";

    public Button onceButton;
    public Button tenButton;
    public Button hundredButton;
    public Button skipButton;
    public Button todayRankButton;
    public Button rewardButton;
    public Button explainButton;
    public Button recordButton;
    public Button goldenHammerButton;
    public Button silverHammerButton;
    public Button copperHammerButton;
    public ImageView returnIcon;
    public TextView hammerNumText;
    public TextView balanceText;
    public ImageView hammerIcon;
    public LinearLayout addHammerLayout;
    public ImageView exchangeIcon;
    public ConstraintLayout crashEggLayout;
    public ViewPager2 eggPager;
    public SystemAnnouncementView systemNoticeView;
    public NoticeView noticeView;

    /**
     * Stays null until loadGiftSaleInfo delivers a result; until then the exchange icon's click
     * does nothing.
     */
    public GiftSaleInfoBean giftSaleInfo;
    /**
     * The reward icon's scale-in animator, or null when none is running. It is cleared on end and
     * in cancelCurrentAnimator, so at most one runs at a time.
     */
    public AnimatorSet currentAnimator;

    /**
     * Decides whether onResume and onPause start and stop the two notice views.
     */
    public boolean showNotice;
    /**
     * Hammer type to open on, used as a pager page (0 golden, 1 silver, 2 copper, matching
     * updateHammerSelection). It is saved with the instance state.
     */
    public int hammerType;
    public BaseQuickAdapter<String, BaseViewHolder> eggAdapter;
    /**
     * Set by stopEggAnimation and showRewardIcon so that an SVGA onFinished arriving after a stop
     * does not report the animation finished to the view model. It is reset just before a new
     * reveal starts.
     */
    public boolean animationStopped = false;

    /**
     * Builds the extras that initBeforeView reads back once the activity is launched with them.
     */
    public static Bundle createArguments(boolean isShowNotice, int hammerType) {
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_SHOW_NOTICE, isShowNotice);
        extras.putInt(EXTRA_HAMMER_TYPE, hammerType);
        return extras;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state takes priority over the launch intent, so after recreation the values
        // written in onSaveInstanceState win.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        showNotice = bundle.getBoolean(EXTRA_SHOW_NOTICE);
        hammerType = bundle.getInt(EXTRA_HAMMER_TYPE);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        returnIcon = findViewById(R.id.iv_return);
        hammerIcon = findViewById(R.id.iv_hammer_icon);
        hammerNumText = findViewById(R.id.tv_hammer_num);
        addHammerLayout = findViewById(R.id.ll_add_hammer);
        balanceText = findViewById(R.id.tv_balance);
        exchangeIcon = findViewById(R.id.iv_exchange);
        explainButton = findViewById(R.id.btn_eggs_explain);
        recordButton = findViewById(R.id.btn_eggs_record);
        todayRankButton = findViewById(R.id.btn_eggs_today_rank);
        rewardButton = findViewById(R.id.btn_eggs_reward);
        goldenHammerButton = findViewById(R.id.btn_golden_hammer);
        silverHammerButton = findViewById(R.id.btn_silver_hammer);
        copperHammerButton = findViewById(R.id.btn_copper_hammer);
        systemNoticeView = findViewById(R.id.sacv_notice);
        noticeView = findViewById(R.id.acv_notice);
        onceButton = findViewById(R.id.btn_once);
        tenButton = findViewById(R.id.btn_ten);
        hundredButton = findViewById(R.id.btn_hundred);
        skipButton = findViewById(R.id.btn_skip);
        crashEggLayout = findViewById(R.id.cl_crash_egg);
        eggPager = findViewById(R.id.vp_egg);
        returnIcon.setOnClickListener(v -> finish());
        addHammerLayout.setOnClickListener(v -> showBuyHammerDialog());
        explainButton.setOnClickListener(v -> showExplainDialog());
        rewardButton.setOnClickListener(v -> showCrashResultDialog(null));
        recordButton.setOnClickListener(v -> showRewardRecordDialog());
        todayRankButton.setOnClickListener(v -> showTodayRankDialog());
        // Gift-sale state 2 opens the gift exchange and state 1 opens the sale's web page. Any
        // other state does nothing, and loadGiftSaleInfo hides the icon for state 0.
        exchangeIcon.setOnClickListener(v -> {
            if (giftSaleInfo != null) {
                if (giftSaleInfo.getState() == 2) {
                    AppRouter.getInstance().openGiftExchange(this);
                } else if (giftSaleInfo.getState() == 1) {
                    AppRouter.getInstance().openWebPage(this, giftSaleInfo.getUrl());
                }
            }
        });
        // The three hammer buttons switch pages only while the view model allows user input. The
        // same LiveData turns pager swiping on and off in observeViewModel, so taps and swipes are
        // locked together; while locked, a toast is shown instead.
        goldenHammerButton.setOnClickListener(v -> {
            if (getViewModel().getUserInputEnabled().getValue()) {
                eggPager.setCurrentItem(0);
            } else {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_games_smash_switch);
            }
        });
        silverHammerButton.setOnClickListener(v -> {
            if (getViewModel().getUserInputEnabled().getValue()) {
                eggPager.setCurrentItem(1);
            } else {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_games_smash_switch);
            }
        });
        copperHammerButton.setOnClickListener(v -> {
            if (getViewModel().getUserInputEnabled().getValue()) {
                eggPager.setCurrentItem(2);
            } else {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_room_games_smash_switch);
            }
        });
        // Only tells the view model to skip; the view model reacts by posting animation states.
        skipButton.setOnClickListener(v -> getViewModel().setAnimationSkipped());
        onceButton.setOnClickListener(v -> tryHammerOnce());
        // Needs at least ten hammers: a count of 9 opens the not-enough dialog and a count of 10
        // calls smashEggs(10). The check reads the LiveData value at click time.
        tenButton.setOnClickListener(v -> {
            if (getViewModel().getHammerCount().getValue() < 10) {
                showNotEnoughHammerDialog();
            } else {
                getViewModel().smashEggs(10);
            }
        });
        // Same rule as the ten button with a threshold of 100.
        hundredButton.setOnClickListener(v -> {
            if (getViewModel().getHammerCount().getValue() < 100) {
                showNotEnoughHammerDialog();
            } else {
                getViewModel().smashEggs(100);
            }
        });

        // Each item is an SVGA asset path, and its list position is also the hammer type.
        eggAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.app_item_room_golden_egg) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                final SVGAImageView eggView = helper.getView(R.id.svga_iv_egg);
                // a recycled item may still be loading an earlier animation
                Disposable3 disposable = (Disposable3) eggView.getTag(R.id.app_tag_view_disposable);
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // Loads on the main thread and is tied to this activity's lifecycle. When the file
                // arrives, the SVGA is parked on frame 0 without playing, with a single loop so a
                // later startAnimation plays it once.
                disposable = SvgaLoader.load(item).observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(RoomGoldenEggActivity.this)))
                        .subscribe(svga -> {
                            eggView.setVideoItem(svga);
                            eggView.setLoops(1);
                            eggView.stepToFrame(0, false);
                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
                // Stored so that the next convert on this view can cancel this load.
                eggView.setTag(R.id.app_tag_view_disposable, disposable);
            }
        };

        eggPager.setAdapter(eggAdapter);
        eggPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 0 is ViewPager2's idle state. The smash buttons are disabled while the
                // pager is dragging or settling, so a smash never targets a page that is still
                // moving.
                if (state == 0) {
                    onceButton.setEnabled(true);
                    tenButton.setEnabled(true);
                    hundredButton.setEnabled(true);
                    return;
                }
                onceButton.setEnabled(false);
                tenButton.setEnabled(false);
                hundredButton.setEnabled(false);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only positions 0 to 2 exist. Each one selects its hammer button and records the
                // page in the view model, which later dialogs and the buy dialog read back.
                switch (position) {
                    case 0:
                        updateHammerSelection(0);
                        getViewModel().setCurrentPage(0);
                        break;
                    case 1:
                        updateHammerSelection(1);
                        getViewModel().setCurrentPage(1);
                        break;
                    case 2:
                        updateHammerSelection(2);
                        getViewModel().setCurrentPage(2);
                        break;
                }
            }
        });
        // A limit of 3 keeps every page of the three bound, so getViewByPosition can reach the
        // current page's views after a page change.
        eggPager.setOffscreenPageLimit(3);
        // The order of these paths fixes page order: index 0 is the golden egg, 1 silver and 2
        // copper.
        final List<String> pictures = new ArrayList<>();
        pictures.add("animations/room_svga_egg0.svga");
        pictures.add("animations/room_svga_egg1.svga");
        pictures.add("animations/room_svga_egg2.svga");
        eggAdapter.setList(pictures);

        loadGiftSaleInfo();
    }

    /**
     * Marks exactly one hammer button as selected and swaps the header hammer icon to match. Any
     * type outside 0 to 2 leaves both unchanged.
     */
    public final void updateHammerSelection(int type) {
        switch (type) {
            case 0: {
                goldenHammerButton.setSelected(true);
                silverHammerButton.setSelected(false);
                copperHammerButton.setSelected(false);
                ImageLoader.getInstance().loadResourceImage(this,
                        R.mipmap.app_room_games_egg_golden_buy_hammer, hammerIcon, null);
                break;
            }
            case 1: {
                goldenHammerButton.setSelected(false);
                silverHammerButton.setSelected(true);
                copperHammerButton.setSelected(false);
                ImageLoader.getInstance().loadResourceImage(this,
                        R.mipmap.app_room_games_egg_silver_buy_hammer, hammerIcon, null);
                break;
            }
            case 2: {
                goldenHammerButton.setSelected(false);
                silverHammerButton.setSelected(false);
                copperHammerButton.setSelected(true);
                ImageLoader.getInstance().loadResourceImage(this,
                        R.mipmap.app_room_games_egg_copper_buy_hammer, hammerIcon, null);
                break;
            }
        }
    }

    /**
     * Both view getters read from the pager's current page, so they follow whichever egg is
     * showing when they are called.
     */
    public final ImageView getRewardImageView() {
        return (ImageView) eggAdapter.getViewByPosition(eggPager.getCurrentItem(), R.id.iv_get_reward);
    }

    public final SVGAImageView getEggSvgaView() {
        return (SVGAImageView) eggAdapter.getViewByPosition(eggPager.getCurrentItem(), R.id.svga_iv_egg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_room_golden_egg;
    }

    @Override
    public void initData() {

    }

    @Override
    public Class<GoldenEggViewModel> getViewModelClass() {
        return GoldenEggViewModel.class;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();

        // Input locking comes only from the view model; the hammer button clicks read the same
        // value.
        getViewModel().getUserInputEnabled().observe(this, enabled -> {
            eggPager.setUserInputEnabled(enabled);
        });
        getViewModel().getCrashEggVisible().observe(this, visible -> {
            crashEggLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
        getViewModel().getSkipVisible().observe(this, visible -> {
            skipButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
        getViewModel().getHammerCount().observe(this, count -> {
            hammerNumText.setText(String.valueOf(count));
        });
        getViewModel().getBalance().observe(this, balance -> {
            balanceText.setText(String.valueOf(balance));
        });
        // Crash results from the view model open the result dialog with their gift list; the
        // reward button opens the same dialog with null.
        getViewModel().getCrashResults().observe(this, this::showCrashResultDialog);

        // Restores the view model's page without scrolling. The later setCurrentItem(hammerType)
        // runs after it, so the launch or saved hammer type decides the page shown.
        eggPager.setCurrentItem(getViewModel().getCurrentPage(), false);
        // Animation states are observed only after the pager's first global layout, because each
        // handler looks up views in the current page. The listener removes itself, so the observer
        // is registered once.
        eggPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewModel().getAnimationStates().observe(RoomGoldenEggActivity.this, value -> {
                    // State 0 resets the egg, state 1 jumps straight to the reward, and state 2
                    // plays the full reveal. Any other state throws an Error.
                    switch (value.getState()) {
                        case 0:
                            stopEggAnimation();
                            break;
                        case 1:
                            showRewardIcon(value.getGift());
                            break;
                        case 2:
                            playEggReveal(value.getGift());
                            break;
                        default:
                            throw new Error("Wrong AnimationState: " + value.getState());
                    }
                });
                eggPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        eggPager.setCurrentItem(hammerType, false);
    }

    /**
     * The request is disposed on ON_DESTROY. State 0 hides the exchange icon; any other state
     * shows it and enables the click handling set up in onViewCreated.
     */
    public final void loadGiftSaleInfo() {
        RoomManager.getInstance().getGiftSaleInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(t -> {
                    giftSaleInfo = t;
                    exchangeIcon.setVisibility(t.getState() == 0 ? View.GONE : View.VISIBLE);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the recharge screen.
        getViewModel().loadData();
        if (showNotice) {
            systemNoticeView.start();
            noticeView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showNotice) {
            systemNoticeView.stop();
            noticeView.stop();
        }
    }

    /**
     * Called from the buy-hammer dialog when the user cannot afford hammers; it opens recharge.
     */
    @Override
    public void onInsufficientBalance() {
        AppRouter.getInstance().openRecharge(this, null);
    }

    @Override
    public void onHammerBought() {
        // Refreshes the data after a purchase so the hammer count is updated.
        getViewModel().loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the egg and sets animationStopped, so an SVGA finish that arrives while stopped
        // is not reported.
        stopEggAnimation();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_SHOW_NOTICE, showNotice);
        outState.putInt(EXTRA_HAMMER_TYPE, hammerType);
    }

    public final void startScaleInAnimation(View view) {
        // Ending any earlier animator first keeps a single animator writing the reward's scale.
        cancelCurrentAnimator();

        currentAnimator = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        currentAnimator.playTogether(scaleXAnimator, scaleYAnimator);
        // elastic ease-out: overshoots and settles at full scale
        currentAnimator.setInterpolator((Interpolator) input -> {
            float a = 0;
            float c = 1 + a;
            double p = 0.15;
            return (float) (c + Math.pow(2, -10 * input) * Math.sin((input - p / 4) * (2 * Math.PI) / p));
        });
        currentAnimator.setDuration(3000);
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dropping the reference here means cancelCurrentAnimator will not end an animator
                // that has already finished.
                currentAnimator = null;
            }
        });
        currentAnimator.start();
    }

    public final void playEggReveal(@Nullable VoiceRoomEggSmashBean.EggBean.GiftBean bean) {
        // Stopping first resets the frame, ends any scale-in and hides the reward, so each reveal
        // starts from a clean egg.
        stopEggAnimation();
        final SVGAImageView svgaImageView = getEggSvgaView();
        final ImageView rewardImage = getRewardImageView();
        if (bean != null) {
            // The gift icon is loaded before playback so it is ready when frame 20 shows it. With
            // a null bean the image is cleared and stays hidden.
            ImageLoader.getInstance().loadImagePlaceholder(this, bean.getGift().getIcon(), rewardImage, 0, null);
        } else {
            ImageLoader.getInstance().clearImage(this, rewardImage);
        }
        // A one-element array lets the anonymous callback flip the flag. onStep fires for every
        // frame from 20 on, and the flag makes the scale-in start only once.
        final boolean[] rewardShown = {false};
        svgaImageView.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {
                // the reward pops out once the egg animation reaches frame 20
                if (i >= 20 && rewardShown[0] == false) {
                    rewardShown[0] = true;
                    if (bean != null) {
                        rewardImage.setVisibility(View.VISIBLE);
                        startScaleInAnimation(rewardImage);
                    }
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                // Skipped after stopEggAnimation or showRewardIcon, so only a reveal that runs to
                // completion advances the view model.
                if (!animationStopped) {
                    getViewModel().finishEggAnimation();
                }
            }
        });
        // Must come after stopEggAnimation, which sets the flag true, and before startAnimation,
        // or this reveal's onFinished would be ignored.
        animationStopped = false;
        svgaImageView.startAnimation();
    }

    public final void stopEggAnimation() {
        animationStopped = true;
        // Frame 0 shows the whole egg again; the reward is made INVISIBLE rather than GONE, so the
        // page layout does not shift.
        getEggSvgaView().stepToFrame(0, false);
        cancelCurrentAnimator();
        getRewardImageView().setVisibility(View.INVISIBLE);
    }

    /**
     * Used when the animation is skipped: the egg jumps to its last frame and the reward appears
     * at once, with no scale-in.
     */
    public final void showRewardIcon(@Nullable VoiceRoomEggSmashBean.EggBean.GiftBean bean) {
        animationStopped = true;
        getEggSvgaView().stepToPercentage(1d, false);
        cancelCurrentAnimator();
        final ImageView rewardImage = getRewardImageView();
        if (bean != null) {
            ImageLoader.getInstance().loadImagePlaceholder(this, bean.getGift().getIcon(), rewardImage, 0, null);
            getRewardImageView().setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().clearImage(this, rewardImage);
            getRewardImageView().setVisibility(View.INVISIBLE);
        }
    }

    /** The single-smash click as GoldenEggSmashOnceClickListener hands it over. */
    public static void onSmashOnceClick(RoomGoldenEggActivity activity, View view) {
        activity.tryHammerOnce();
    }

    private void tryHammerOnce() {
        // With no hammers left, the confirm dialog offers to buy more instead of smashing.
        if (getViewModel().getHammerCount().getValue() < 1) {
            showNotEnoughHammerDialog();
        } else {
            getViewModel().smashEggs(1);
        }
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // Only the not-enough-hammer dialog leads on to the buy dialog; every confirm dismisses
        // its dialog.
        if (dialog.getTag().equals(TAG_NOT_ENOUGH_HAMMER)) {
            showBuyHammerDialog();
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    public final void showBuyHammerDialog() {
        // showNow commits at once, so a quick second tap finds the tag and does not open a second
        // buy dialog.
        if (getSupportFragmentManager().findFragmentByTag(TAG_BUY_HAMMER) == null) {
            // The current page is passed on, so the dialog opens for the hammer type being shown.
            RoomGoldenEggsBuyHammerDialog.newInstance(getViewModel().getCurrentPage()).showNow(
                    getSupportFragmentManager(), TAG_BUY_HAMMER);
        }
    }

    public final void showNotEnoughHammerDialog() {
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_NOT_ENOUGH_HAMMER) == null) {
            ConfirmDialog.show(true, getString(R.string.app_dialog_common_buy_hammer),
                            getString(R.string.app_dialog_common_buy_hammer_context), null, null, null)
                    .showNow(getSupportFragmentManager(), TAG_NOT_ENOUGH_HAMMER);
        }
    }

    public final void showTodayRankDialog() {
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_TODAY_RANK) == null) {
            TodayRankDialog.show(getViewModel().getCurrentPage())
                    .showNow(getSupportFragmentManager(), TAG_TODAY_RANK);
        }
    }

    public final void showRewardRecordDialog() {
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_REWARD_RECORD) == null) {
            RewardRecordDialog.show(getViewModel().getCurrentPage())
                    .showNow(getSupportFragmentManager(), TAG_REWARD_RECORD);
        }
    }

    public final void showExplainDialog() {
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_EGG_EXPLAIN) == null) {
            ExplainDialog.newInstance().showNow(getSupportFragmentManager(), TAG_EGG_EXPLAIN);
        }
    }

    public final void showCrashResultDialog(@Nullable ArrayList<ConfigBean.GiftBean> result) {
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_CRASH_RESULT) == null) {
            // The result list is null when the dialog is opened from the reward button.
            CrashResultDialog.show(result, getViewModel().getCurrentPage())
                    .showNow(getSupportFragmentManager(), TAG_CRASH_RESULT);
        }
    }

    public final void cancelCurrentAnimator() {
        if (currentAnimator != null) {
            // end() jumps the reward to its final scale rather than leaving it part-way through,
            // and then the reference is dropped.
            currentAnimator.end();
            currentAnimator = null;
        }
    }

}
