/*
 * Runs a one-to-one voice call screen. Launch extras or saved state supply the other user and two
 * type codes. The codes pick one of three view models, and the same mapping appears in
 * getViewModelClass and in the nested factory. Observers bind the view model's live data to the
 * avatar, name, timer and control views. When the call is left with overlay permission granted,
 * the activity moves its task back and shows a draggable floating window built from the avatar
 * bitmap and the static duration counter, and a tap on that window reopens the call room. Gift
 * sending, following, a games banner and several dialogs, each guarded by its fragment tag, report
 * back through the listener interfaces this class implements.
 */
package ai.whisper.love.ui.call.view;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.user.follow.beans.IsFocusBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.love.ui.call.model.CallDirectVoiceRoomViewModel;
import ai.whisper.love.ui.call.model.CallMatchVoiceRoomViewModel;
import ai.whisper.love.ui.call.model.CallRobotDirectVoiceRoomViewModel;
import ai.whisper.love.ui.call.model.CallVoiceRoomViewModel;
import ai.whisper.love.ui.message.widget.DiscountView;
import ai.whisper.love.ui.room.games.box.RoomBoxDialog;
import ai.whisper.love.ui.room.widget.RoomGiftShow;
import ai.whisper.love.ui.widget.announcement.ChatAnnouncementView;
import ai.whisper.love.ui.widget.SendGiftDialog2;
import ai.whisper.uisp.activity.LifecycleToastViewModelActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BoxCreateDialog;
import com.tormeria.BoxNoticeDialog;
import com.tormeria.CallRoomClickListener;
import com.tormeria.CallVoiceRoomClickListener;
import com.tormeria.ChatEvent;
import com.tormeria.ConfirmDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.FileInfo;
import com.tormeria.FloatAnimator;
import com.tormeria.FloatCallbacks;
import com.tormeria.FloatLayoutGravity;
import com.tormeria.FloatTimeType;
import com.tormeria.FloatWindowInfo;
import com.tormeria.FloatWindow;
import com.tormeria.GiftDiscountHelper;
import com.tormeria.GiftEffectController;
import com.tormeria.GiftNumInputDialog;
import com.tormeria.GlobalHolder;
import com.tormeria.HangupClickListener;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.RoomGameEntry;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SpeakerClickListener;
import com.tormeria.StringFormatter;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.TreasureBoxRecordDialog;
import com.tormeria.UserIdParams;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 通话房间
 */
public final class CallVoiceRoomActivity<T extends CallVoiceRoomViewModel> extends LifecycleToastViewModelActivity<T> implements HasDefaultViewModelProviderFactory,
        RoomBoxDialog.RoomBoxDialogListener, BoxCreateDialog.BoxCreateCallback, ConfirmDialog.ConfirmDialogListener, SendGiftDialog2.RoomGiftDialogListener, GiftNumInputDialog.GiftNumInputListener, GiftEffectController.PositionProvider {

    /**
     * Prefixing the argument keys with the fully qualified class name keeps them apart from extras
     * that other screens put into the same bundle.
     */
    public static final String CLASS_NAME = CallVoiceRoomActivity.class.getName();
    /**
     * Two separate floating-window tags: FLOAT_TAG is used when the user minimizes with back,
     * FLOAT_TAG_EXTRA when the activity is stopped some other way, and onRestart and onResume
     * close both.
     */
    public static final String FLOAT_TAG = "CVRA-1";
    public static final String FLOAT_TAG_EXTRA = "CVRAX-2";

    public static final String ARG_USER = CLASS_NAME + ".arg_user";
    public static final String ARG_FROM_TYPE = CLASS_NAME + ".arg_from_type";
    public static final String ARG_USER_TYPE = CLASS_NAME + ".arg_user_type";
    public static final String ARG_IS_CALL_OTHER = CLASS_NAME + ".arg_is_call_other";

    /**
     * Writes the four values under the same keys that initBeforeView reads and onSaveInstanceState
     * rewrites, so launch extras and restored state share one format.
     */
    public static Bundle createArguments(@NonNull TUser user, int fromType, int userType, boolean isCallOther) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_USER, user);
        bundle.putInt(ARG_FROM_TYPE, fromType);
        bundle.putInt(ARG_USER_TYPE, userType);
        bundle.putBoolean(ARG_IS_CALL_OTHER, isCallOther);
        return bundle;
    }

    /**
     * Filled by initBeforeView and read by getViewModelClass and
     * getDefaultViewModelProviderFactory, so they must be set before the view model is requested.
     */
    public TUser user;
    public int fromType;
    public int userType;
    public boolean isCallOther;
    /**
     * Set in the window's onCreated callback, released in onHide, and released and cleared in
     * dismiss.
     */
    public FloatWindowInfo floatWindowInfo = null;

    public ImageView bgImage;
    public ImageView otherAvatar;

    /**
     * Touch bookkeeping for isTouchMoved: the last pointer position, the distance moved on each
     * axis since ACTION_DOWN, and the time of that down event.
     */
    public float touchX = 0;
    public float touchY = 0;
    public float moveX = 0;
    public float moveY = 0;
    public long touchDownTime = 0;

    /**
     * Tri-state flag: true after minimizeToFloat and null otherwise, reset by onResume and by the
     * Home key. onStop only requests a floating window while it is null, so a back-key minimize
     * does not also open the extra window; the shown code never sets it to false.
     */
    public Boolean leftByUser = null;
    /**
     * True from the end of observeViewModel until the finish event fires; onStop uses it so that
     * no floating window is opened for a call that is ending.
     */
    public boolean roomReady = false;

    @Override
    public Class<T> getViewModelClass() {
        // userType 0 with fromType 0 gives the match model, userType 0 with fromType 1 the direct
        // model, and userType 1 the robot model. The factory's create must keep this same mapping,
        // or its cast to the requested class fails.
        switch (userType) {
            case 0:
                switch (fromType) {
                    case 0:
                        return (Class<T>) CallMatchVoiceRoomViewModel.class;
                    case 1:
                        return (Class<T>) CallDirectVoiceRoomViewModel.class;
                    default:
                        // Unknown codes throw an Error rather than an Exception, so ordinary catch
                        // blocks for Exception do not swallow it.
                        throw new Error("Wrong from type: " + fromType);
                }
            case 1:
                return (Class<T>) CallRobotDirectVoiceRoomViewModel.class;
            default:
                throw new Error("Wrong user type: " + userType);
        }
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        CallVoiceRoomViewModel viewModel = getViewModel();
        // The finish event clears roomReady before calling finish, so the onStop that follows does
        // not open a floating window.
        viewModel.getFinishEvent().observe(this, unused -> {
            roomReady = false;
            finish();
        });
        // Marked ready only after the finish observer is registered, so a finish event can always
        // reset it.
        roomReady = true;
        viewModel.getPortrait().observe(this, url -> ImageLoader.getInstance().loadTransformedImageSimple(this, url, bgImage, 4, 8, null));
        // The same avatar URL fills both otherAvatar and avatarLeft; otherAvatar's drawable is
        // later read as a bitmap for the floating window.
        viewModel.getAvatar().observe(this, url -> {
            ImageLoader.getInstance().loadAvatarImage(this, url, otherAvatar, null);
            ImageLoader.getInstance().loadAvatarImage(this, url, avatarLeft, null);
        });
        viewModel.getShowName().observe(this, s -> {
            otherIdText.setText(s);
            nameText.setText(s);
        });
        // getMicOn controls whether the link-state text is visible, and getTips supplies its text.
        viewModel.getMicOn().observe(this, aBoolean -> linkStateText.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
        viewModel.getTips().observe(this, s -> linkStateText.setText(s));
        viewModel.getCameraOn().observe(this, aBoolean -> linkTimeText.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
        // Example: dur = 125000 ms gives duration 125 s, so min = 2 and sec = 125 - 120 = 5. A
        // null value zeroes both the display and the counter.
        viewModel.getDuration().observe(this, dur -> {
            int min, sec;
            if (null != dur) {
                // The static counter is updated before formatting because each FloatWindowInfo is
                // given this same AtomicLong.
                DURATION_MILLIS.set(dur);
                int duration = Long.valueOf(dur / 1000L).intValue();
                min = duration / 60;
                sec = duration - min * 60;
            } else {
                DURATION_MILLIS.set(0);
                min = 0;
                sec = 0;
            }
            linkTimeText.setText(StringFormatter.format(getString(R.string.app_match_time), min, sec));
        });
        // Once the room is joined, the mute icon and its label appear; they are hidden again if
        // joined turns false.
        viewModel.getJoinedRoom().observe(this, joined -> {
            if (joined) {
                muteIcon.setVisibility(View.VISIBLE);
                muteText.setVisibility(View.VISIBLE);
            } else {
                muteIcon.setVisibility(View.GONE);
                muteText.setVisibility(View.GONE);
            }
        });
        // This flag only swaps the mute icon image between its two resources;
        // getNotEnoughMoneySignal below swaps the speaker icon the same way.
        viewModel.getSpeakingA().observe(this, aBoolean -> {
            ImageLoader.getInstance().loadResourceImage(this, aBoolean ? R.mipmap.app_voice_chat_mute2 : R.mipmap.app_voice_chat_mute, muteIcon, null);
        });
        // getSpeakingB shows or hides the hang-up controls, and getCallEnded does the same for the
        // speaker controls.
        viewModel.getSpeakingB().observe(this, aBoolean -> {
            if (aBoolean) {
                hangupIcon.setVisibility(View.VISIBLE);
                hangupText.setVisibility(View.VISIBLE);
            } else {
                hangupIcon.setVisibility(View.GONE);
                hangupText.setVisibility(View.GONE);
            }
        });
        viewModel.getCallEnded().observe(this, aBoolean -> {
            if (aBoolean) {
                speakerIcon.setVisibility(View.VISIBLE);
                speakerText.setVisibility(View.VISIBLE);
            } else {
                speakerIcon.setVisibility(View.GONE);
                speakerText.setVisibility(View.GONE);
            }
        });
        viewModel.getNotEnoughMoneySignal().observe(this, aBoolean -> {
            ImageLoader.getInstance().loadResourceImage(this, aBoolean ? R.mipmap.app_voice_chat_on_speakerphone2 : R.mipmap.app_voice_chat_on_speakerphone, speakerIcon, null);
        });
        // Each emission asks for the not-enough-money dialog; showNotEnoughMoneyDialog skips it if
        // one is already attached.
        viewModel.getReady().observe(this, aVoid -> showNotEnoughMoneyDialog());
        // getRoomReadyState toggles the games row and getRingingState toggles the gift area.
        viewModel.getRoomReadyState().observe(this, aBoolean -> {
            if (aBoolean) {
                gamesLayout.setVisibility(View.VISIBLE);
            } else {
                gamesLayout.setVisibility(View.GONE);
            }
        });
        viewModel.getRingingState().observe(this, aBoolean -> {
            if (aBoolean) {
                giftLayout.setVisibility(View.VISIBLE);
            } else {
                giftLayout.setVisibility(View.GONE);
            }
        });
        // The activity is passed twice, once for each of the first two parameters of bind,
        // together with the view model's gift player.
        giftShow.bind(this, this, viewModel.getGiftPlayer());
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        Bundle bundle;
        if (null != savedInstanceState) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }
        user = bundle.getParcelable(ARG_USER);
        fromType = bundle.getInt(ARG_FROM_TYPE);
        userType = bundle.getInt(ARG_USER_TYPE);
        isCallOther = bundle.getBoolean(ARG_IS_CALL_OTHER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_voice_chat;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is visible during
        // the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //背景
        bgImage = findViewById(R.id.iv_bg);
        //对方头像
        otherAvatar = findViewById(R.id.iv_other_avatar);
        //左边头像
        avatarLeft = findViewById(R.id.iv_avatar_left);
        //显示关注icon
        avatarRight = findViewById(R.id.iv_avatar_right);

        //静音
        muteIcon = findViewById(R.id.iv_mute);
        //挂断
        hangupIcon = findViewById(R.id.iv_hangup);
        //免提声音
        speakerIcon = findViewById(R.id.iv_speaker);

        //返回
        backButton = findViewById(R.id.iv_back);
        // The back button gets a listener built with this activity; onBackClick further down is
        // the static entry that minimizes to the floating window.
        backButton.setOnClickListener(new CallVoiceRoomClickListener(this));

        //对方id
        otherIdText = findViewById(R.id.tv_other_id);
        //通话等待状态
        linkStateText = findViewById(R.id.tv_link_state);
        //通话时长
        linkTimeText = findViewById(R.id.tv_link_time);
        //名字
        nameText = findViewById(R.id.tv_u_name);
        //关注状态
        focusInfoText = findViewById(R.id.tv_focus_info);
        //静音文字
        muteText = findViewById(R.id.tv_mute);
        //挂断文字
        hangupText = findViewById(R.id.tv_hangup);
        //免提文字
        speakerText = findViewById(R.id.tv_speaker);

        //游戏
        gamesLayout = findViewById(R.id.ll_games);
        //充值
        rechargeLayout = findViewById(R.id.to_cz_ll);
        // The throttled listener opens recharge for the other user's id and does nothing when no
        // user was passed in.
        rechargeLayout.setOnClickListener(new ThrottleClickListener4() {
            @Override
            public void onThrottleClick(@NonNull View v) {
                if (null != user) {
                    AppRouter.getInstance().openRecharge(CallVoiceRoomActivity.this, user.getUserId());
                }
            }
        });

        //礼物区域
        giftLayout = findViewById(R.id.cl_gift);
        //礼物
        sendGiftButton = findViewById(R.id.ibtn_send_gift);
        //礼物折扣
        discountView = findViewById(R.id.dv_gift_discount);
        //new tip
        giftNewIcon = findViewById(R.id.iv_gift_new);
        //礼物展示
        giftShow = findViewById(R.id.rgs_gift);

        //游戏轮播
        gamesBanner = findViewById(R.id.bn_games);
        //轮播指示器
        gamesIndicator = findViewById(R.id.circle_indicator);

        //点击区域
        muteIcon.setOnClickListener(new CallRoomClickListener(this));
        hangupIcon.setOnClickListener(new HangupClickListener(this));
        speakerIcon.setOnClickListener(new SpeakerClickListener(this));

        // The config is fetched on the io scheduler and the subscription is disposed at
        // ON_DESTROY, so callbacks stop once the activity is destroyed.
        MoLiaoManager.getInstance().getHallConfig()
                .subscribeOn(SchedulerProvider.io())
                .autoDispose(AutoDisposeHelper.transformer(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(configBean -> {
                    // Boolean.TRUE.equals treats a null smash flag the same as false, which hides
                    // the banner.
                    if (configBean != null && Boolean.TRUE.equals(configBean.getSmash())) {
                        gamesBanner.setVisibility(View.VISIBLE);
                        // 设置Banner
                        gamesBanner.setAdapter(new CallVoiceBannerAdapter(this, RoomGameEntry.getDefaultGames()), true)
                                .addBannerLifecycleObserver(this)//添加生命周期观察者
                                .setOrientation(Banner.HORIZONTAL)
                                .setIndicator(gamesIndicator, false)
                                .setIndicatorNormalColor(Color.parseColor("#80FFFFFF"))
                                .setIndicatorSelectedColor(Color.parseColor("#FFFFFFFF"))
                                .setIndicatorWidth(PixelUtils.dpToPx(4), PixelUtils.dpToPx(4));
                        // Banner position 0 opens the golden egg screen and position 1 opens the
                        // box dialog; any other position is ignored.
                        gamesBanner.setOnBannerListener((OnBannerListener<RoomGameEntry>) (data, position) -> {
                            switch (position) {
                                case 0:
                                    AppRouter.getInstance().openGoldenEggDefault(this, false);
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

        // The helper receives the send button, the discount view and the new-gift icon, along with
        // a click action that opens the gift dialog.
        new GiftDiscountHelper(this, sendGiftButton, discountView, giftNewIcon, v -> showGiftDialog());

        //关注
        avatarRight.setOnClickListener(new ThrottleClickListener4() {
            @Override
            public void onThrottleClick(@NonNull View v) {
                if (null != user) {
                    followUser(user.getUserId());
                }
            }
        });

        // The follow state is only queried when a user is known; otherwise both the follow icon
        // and the focus text keep their layout defaults.
        if (null != user) {
            SelfUserManager.getInstance().queryFocusState(UserIdParams.build(user.getUserId()))
                    .subscribeOn(SchedulerProvider.io())
                    .autoDispose(AutoDisposeHelper.transformer(LifecycleProvider.bindLifecycle(this)))
                    .subscribeWithErrors(isFocusBean -> {
                        // Reset before scanning so a later response that holds no positive entry
                        // clears any earlier true value. Any single bean with isFocus set marks
                        // the user as followed; a null or empty array leaves it false.
                        focused = false;
                        if (null != isFocusBean.getFocuses() && isFocusBean.getFocuses().length > 0) {
                            for (IsFocusBean.FocusBean focusBean : isFocusBean.getFocuses()) {
                                if (null != focusBean && focusBean.getIsFocus()) {
                                    focused = true;
                                    break;
                                }
                            }
                        }
                        if (focused) {
                            focusInfoText.setText(R.string.focused);
                            focusInfoText.setVisibility(View.VISIBLE);
                            avatarRight.setVisibility(View.GONE);
                        } else {
                            focusInfoText.setVisibility(View.GONE);
                            avatarRight.setVisibility(View.VISIBLE);
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        }

        // Reads the cached hall config synchronously and expects it to be present; the chat tips
        // it holds become the announcement text.
        ConfigBean configuration = MoLiaoManager.getInstance().getCachedHallConfig();
        ChatAnnouncementView chatAnnouncementView = findViewById(R.id.cav_announcement);
        chatAnnouncementView.setContent(configuration.getChatTips());
    }

    /**
     * Shared by the focus query and followUser, so a user already known to be followed never
     * triggers a second changeFocus request.
     */
    public boolean focused = false;

    /**
     * When already followed, it only redraws the followed state. Otherwise it calls changeFocus
     * and updates the flag and the views only after that call succeeds, so on failure the error
     * goes to ErrorHandler and the follow icon stays.
     */
    public final void followUser(long userId) {
        if (focused) {
            focusInfoText.setText(R.string.focused);
            avatarRight.setVisibility(View.GONE);
            focusInfoText.setVisibility(View.VISIBLE);
        } else {
            SelfUserManager.getInstance().changeFocus(userId, 0)
                    .subscribeOn(SchedulerProvider.io())
                    .autoDispose(AutoDisposeHelper.transformer(LifecycleProvider.bindLifecycle(this)))
                    .subscribeWithErrors(b -> {
                        focused = true;
                        focusInfoText.setText(R.string.focused);
                        avatarRight.setVisibility(View.GONE);
                        focusInfoText.setVisibility(View.VISIBLE);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        }
    }

    private void showGiftDialog() {
        // The tag check plus showNow, which commits the fragment at once, stop rapid repeat taps
        // from stacking gift dialogs.
        if (getSupportFragmentManager().findFragmentByTag(ROOM_GIFT_TAG) == null) {
            SendGiftDialog2.newInstance(4, null, null).showNow(getSupportFragmentManager(), ROOM_GIFT_TAG);
        }
    }

    /**
     * Not calling super keeps the default back handling from finishing the call screen; back
     * presses reach onKeyDown, which may minimize.
     */
    @Override
    public void onBackPressed() {
        //拦截
    }

    /**
     * After the base setup, FLAG_SECURE is set on the window so the system treats its content as
     * secure, which blocks screenshots and screen recording of the call screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set secure
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (canDrawOverlays()) {
                minimizeToFloat();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            leftByUser = null;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_USER, user);
        outState.putInt(ARG_FROM_TYPE, fromType);
        outState.putInt(ARG_USER_TYPE, userType);
        outState.putBoolean(ARG_IS_CALL_OTHER, isCallOther);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (FloatWindow.isShowing(FLOAT_TAG_EXTRA)) {
            FloatWindow.close(FLOAT_TAG_EXTRA);
        }
        if (FloatWindow.isShowing(FLOAT_TAG)) {
            FloatWindow.close(FLOAT_TAG);
        }
    }

    @Override
    public void onResume() {
        // leftByUser is reset before super.onResume, so the next stop counts as leaving without a
        // user minimize. Both floating windows are closed again here because onResume also runs
        // without a restart.
        leftByUser = null;
        if (FloatWindow.isShowing(FLOAT_TAG)) {
            FloatWindow.close(FLOAT_TAG);
        }
        if (FloatWindow.isShowing(FLOAT_TAG_EXTRA)) {
            FloatWindow.close(FLOAT_TAG_EXTRA);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // The extra window appears only while the room is ready, the user did not minimize with
        // back, and overlays are allowed; the call is made before super.onStop.
        if (roomReady && leftByUser == null && canDrawOverlays()) {
            requestFloatWindow();
        }
        super.onStop();
    }

    /**
     * Before Android M, overlay permission is granted at install time, so only newer versions ask
     * Settings.canDrawOverlays.
     */
    private boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this.getApplicationContext());
        } else {
            return true;
        }
    }

    /**
     * Sets leftByUser before opening the window so the onStop that follows skips
     * requestFloatWindow. Once the window is created, the home screen is opened.
     */
    private void minimizeToFloat() {
        leftByUser = true;
        showFloatWindow(FLOAT_TAG, () -> AppRouter.getInstance().openHomeDefault(this));
    }

    /**
     * After the extra window is created, FLOAT_TAG is marked as shown unless a window with that
     * tag is already showing.
     */
    private void requestFloatWindow() {
        showFloatWindow(FLOAT_TAG_EXTRA, () -> {
            if (!FloatWindow.isShowing(FLOAT_TAG)) {
                FloatWindow.markShown(FLOAT_TAG);
            }
        });
    }

    /**
     * Returns early if a window with this tag is already showing, so repeated stops or back
     * presses create no duplicates.
     */
    private void showFloatWindow(String tag, Runnable runnable) {
        if (FloatWindow.isShowing(tag)) {
            return;
        }
        createFloatWindow(runnable, tag);
        // Passing isTaskRoot() as nonRoot means the task is only moved back when this activity is
        // its root; otherwise the call does nothing.
        moveTaskToBack(isTaskRoot());
    }

    /**
     * Builds a draggable overlay from the float layout at offset (10, 200) with END gravity,
     * limited to this activity class by setFilter. The callbacks tie the window's life to
     * floatWindowInfo, and the runnable runs only when creation reports show as true.
     */
    private void createFloatWindow(Runnable runnable, String tag) {
        FloatWindow.with(CallVoiceRoomActivity.this)
                .setLayout(R.layout.app_fragment_float_window)
                .setShowPattern(FloatTimeType.ALL_TIME)
                .setSidePattern(FloatLayoutGravity.RESULT_HORIZONTAL)
                .setTag(tag)
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(10, 200)
                .setGravity(Gravity.END)
                .setMatchParent(false, false)
                .setAnimator(new FloatAnimator())
                .setFilter(CallVoiceRoomActivity.class)
                .registerCallbacks(new FloatCallbacks() {

                    @Override
                    public void onDrag(@NonNull View view, @NonNull MotionEvent motionEvent) {
                        motionEvent.getAction();
                    }

                    @Override
                    public void onDragEnd(@NonNull View view) {

                    }

                    // Hiding releases the info but keeps the reference, so show can run it again;
                    // only dismiss clears it.
                    @Override
                    public void onHide(@NonNull View view) {
                        if (null != floatWindowInfo) {
                            floatWindowInfo.release();
                        }
                    }

                    @Override
                    public void onCreated(boolean show, @Nullable String tag, @Nullable View view) {
                        if (show) {
                            Drawable drawable = otherAvatar.getDrawable();
                            // Assumes the avatar holds a BitmapDrawable when it has one; an empty
                            // avatar gives a null bitmap.
                            Bitmap bitmap = null != drawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                            // The info always gets FLOAT_TAG, whichever tag this window was
                            // created with, together with the static duration counter.
                            floatWindowInfo = new FloatWindowInfo(view, bitmap, DURATION_MILLIS, FLOAT_TAG);
                            if (null != runnable) {
                                runnable.run();
                            }
                        }
                    }

                    @Override
                    public void dismiss() {
                        if (null != floatWindowInfo) {
                            floatWindowInfo.release();
                            floatWindowInfo = null;
                        }
                        // tag here is createFloatWindow's parameter, captured by this anonymous
                        // class, so dismiss closes the window it created.
                        if (FloatWindow.isShowing(tag)) {
                            FloatWindow.dismiss(tag, true);
                        }
                    }

                    @Override
                    public void onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
                        // Only a tap opens the call: on ACTION_UP without movement, the app's
                        // launch intent is started first and then the call room is reopened from
                        // the top activity with the same arguments.
                        if (!isTouchMoved(motionEvent)) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                Intent inten = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                if (inten != null) {
                                    startActivity(inten);
                                }
                                AppRouter.getInstance().openVoiceCallRoom(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), user, fromType, userType, isCallOther);
                            }
                        }
                    }

                    // Each time the window is shown, the current info, if any, is run again.
                    @Override
                    public void show(@NonNull View view) {
                        if (null != floatWindowInfo) {
                            floatWindowInfo.run();
                        }
                    }
                }).show();
    }

    /**
     * Tells a drag from a tap. ACTION_MOVE adds the absolute step on each axis to moveX and moveY;
     * ACTION_UP reports movement only if the press lasted more than 200 ms and either total is
     * over 20. Example: moves of 15 and then 15 px on x give moveX = 30, so a 300 ms press counts
     * as a drag, while the same press released within 200 ms counts as a tap.
     */
    private boolean isTouchMoved(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                moveX = 0;
                moveY = 0;
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX += Math.abs(event.getX() - touchX);
                moveY += Math.abs(event.getY() - touchY);
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                final long curr = System.currentTimeMillis();
                if (curr - touchDownTime > 200) {
                    return (moveX > 20 || moveY > 20);
                }
                break;
        }
        return false;
    }

    /**
     * Both low-balance callbacks, like onRoomGiftDismissed, call GlobalHolder.open with null.
     */
    @Override
    public void onInsufficientBalance() {
        GlobalHolder.getInstance().open(null);
    }

    public void onNoticeRequested() {
        showBoxNoticeDialog();
    }

    /**
     * Box and gift callbacks are routed to the matching dialog opener; each opener is guarded by
     * its own fragment tag.
     */
    @Override
    public void onRechargeRequested() {
        showGiftNumInputDialog();
    }

    @Override
    public void onPanelOpened() {
        showBoxCreateDialog();
    }

    @Override
    public void onPanelClosed() {
        showBoxNoticeDialog();
    }

    @Override
    public void onShareSelected(@NonNull FileInfo fileInfo) {
        showBoxRecordDialog(fileInfo);
    }

    /**
     * After a box is created, the open box dialog found by BOX_TAG is reset and reloaded; if no
     * box dialog is attached, nothing happens.
     */
    @Override
    public void onBoxCreated() {
        RoomBoxDialog fragment = (RoomBoxDialog) getSupportFragmentManager().findFragmentByTag(BOX_TAG);
        if (null != fragment) {
            fragment.resetAndLoad();
        }
    }

    /**
     * The confirm listener is shared by the dialogs, so the tag decides the action: only the
     * not-enough-money dialog leads to recharge for the other user.
     */
    @Override
    public void onRechargeConfirm(@NonNull ConfirmDialog dialog) {
        if (dialog.getTag().equals(NOT_ENOUGH_MONEY_TAG)) {
            AppRouter.getInstance().openRecharge(this, user.getUserId());
        }
    }

    @Override
    public void onInsufficientCoins() {
        GlobalHolder.getInstance().open(null);
    }

    public void onRoomGiftDismissed() {
        GlobalHolder.getInstance().open(null);
    }

    @Override
    public void onConfirmHangup(@NonNull ConfirmDialog dialog) {
        // On hang-up confirmation, a loading dialog is shown while observeRoomReady runs on io.
        // doFinally dismisses the loading dialog on success, error or disposal, and the
        // subscription ends at ON_DESTROY.
        if (dialog.getTag().equals(CONFIRM_HANGUP_TAG)) {
            ServiceLocator.getInstance(LoadingDialog.class).show();
            getViewModel().observeRoomReady()
                    .subscribeOn(SchedulerProvider.io())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .autoDispose(AutoDisposeHelper.transformer(LifecycleProvider.bindUntilEvent(CallVoiceRoomActivity.this, Lifecycle.Event.ON_DESTROY)))
                    .subscribeWithErrors(AppSchedulers.noop(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
        }
    }

    @Override
    public void onGiftNumInput(@NonNull GiftNumInputDialog dialog, int num) {
        // The entered number is pushed into the open gift dialog; if none is attached, the input
        // is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ROOM_GIFT_TAG);
        if (null != fragment) {
            ((SendGiftDialog2) fragment).updateGiftCount(num);
        }
    }

    @Nullable
    @Override
    public int[] getPositionByUserId(long userId) {
        return null;
    }

    /**
     * Static, so one value is shared by every instance of this activity and every floating window
     * built from it; observeViewModel writes it and resets it to 0 when the duration is null.
     */
    public static final AtomicLong DURATION_MILLIS = new AtomicLong();

    public ImageView muteIcon;
    public ImageView hangupIcon;
    public ImageView speakerIcon;
    public ImageView avatarLeft;
    public ImageView avatarRight;
    public ImageView giftNewIcon;
    public TextView otherIdText;
    public TextView linkStateText;
    public TextView linkTimeText;
    public TextView muteText;
    public TextView hangupText;
    public TextView speakerText;
    public TextView nameText;
    public TextView focusInfoText;
    public LinearLayout gamesLayout;
    public ConstraintLayout giftLayout;
    public LinearLayout rechargeLayout;
    public DiscountView discountView;
    public ImageButton sendGiftButton;
    public ImageButton backButton;
    public RoomGiftShow giftShow;
    public CircleIndicator gamesIndicator;
    public Banner<RoomGameEntry, BannerImageAdapter<RoomGameEntry>> gamesBanner;

    /**
     * Static entry points take the activity explicitly and forward to its private helpers or to
     * its view model.
     */
    public static void onHangupClick(CallVoiceRoomActivity host, View v) {
        host.showConfirmHangupDialog();
    }

    public static void onMicClick(CallVoiceRoomActivity host, View v) {
        ((CallVoiceRoomViewModel) host.getViewModel()).switchMicState();
    }

    public static void onCameraClick(CallVoiceRoomActivity host, View v) {
        ((CallVoiceRoomViewModel) host.getViewModel()).switchCameraState();
    }

    /**
     * Without overlay permission the back click does nothing, since onBackPressed is also blocked.
     */
    public static void onBackClick(CallVoiceRoomActivity host, View v) {
        if (host.canDrawOverlays()) {
            host.minimizeToFloat();
        }
    }

    /**
     * Fragment tags use the class name as prefix, and every show helper checks its tag first to
     * avoid duplicate dialogs.
     */
    public static final String TAG_PREFIX = CallVoiceRoomActivity.class.getName() + "_";

    public static final String BOX_TAG = TAG_PREFIX + "box";
    public static final String BOX_CREATE_TAG = TAG_PREFIX + "box_create";
    public static final String BOX_RECORD_TAG = TAG_PREFIX + "box_record";
    public static final String BOX_NOTICE_TAG = TAG_PREFIX + "box_notice";
    public static final String ROOM_GIFT_TAG = TAG_PREFIX + "room_gift";
    public static final String GIFT_NUM_INPUT_TAG = TAG_PREFIX + "send_gift_num_input";
    public static final String NOT_ENOUGH_MONEY_TAG = TAG_PREFIX + "not_enough_money";
    public static final String CONFIRM_HANGUP_TAG = TAG_PREFIX + "confirm_hangup";

    private void showBoxDialog() {
        if (getSupportFragmentManager().findFragmentByTag(BOX_TAG) == null) {
            RoomBoxDialog.newInstance(true).showNow(getSupportFragmentManager(), BOX_TAG);
        }
    }

    private void showBoxCreateDialog() {
        if (getSupportFragmentManager().findFragmentByTag(BOX_CREATE_TAG) == null) {
            BoxCreateDialog.newInstance(true).showNow(getSupportFragmentManager(), BOX_CREATE_TAG);
        }
    }

    private void showBoxRecordDialog(@NonNull FileInfo fileInfo) {
        if (getSupportFragmentManager().findFragmentByTag(BOX_RECORD_TAG) == null) {
            TreasureBoxRecordDialog.newInstance(fileInfo).showNow(getSupportFragmentManager(), BOX_RECORD_TAG);
        }
    }

    private void showBoxNoticeDialog() {
        if (getSupportFragmentManager().findFragmentByTag(BOX_NOTICE_TAG) == null) {
            BoxNoticeDialog.newInstance().showNow(getSupportFragmentManager(), BOX_NOTICE_TAG);
        }
    }

    /**
     * Offers recharge; the confirm action is handled in onRechargeConfirm by matching
     * NOT_ENOUGH_MONEY_TAG.
     */
    private void showNotEnoughMoneyDialog() {
        if (getSupportFragmentManager().findFragmentByTag(NOT_ENOUGH_MONEY_TAG) == null) {
            ConfirmDialog.newInstance(true, getString(R.string.app_room_please_recharge),
                    getString(R.string.app_call_room_dialog_not_enough_money),
                    getString(R.string.app_call_room_dialog_not_enough_money_confirm),
                    null, null).showNow(getSupportFragmentManager(), NOT_ENOUGH_MONEY_TAG);
        }
    }

    /**
     * Reuses the recharge title string with hang-up content, confirm and cancel labels; confirming
     * goes to onConfirmHangup through CONFIRM_HANGUP_TAG.
     */
    private void showConfirmHangupDialog() {
        if (getSupportFragmentManager().findFragmentByTag(CONFIRM_HANGUP_TAG) == null) {
            ConfirmDialog.newInstance(true, getString(R.string.app_room_please_recharge),
                    getString(R.string.app_call_room_dialog_hangup_content),
                    getString(R.string.app_call_room_dialog_hangup_confirm),
                    getString(R.string.app_call_room_dialog_hangup_cancel),
                    null).showNow(getSupportFragmentManager(), CONFIRM_HANGUP_TAG);
        }
    }

    private void showGiftNumInputDialog() {
        if (getSupportFragmentManager().findFragmentByTag(GIFT_NUM_INPUT_TAG) == null) {
            GiftNumInputDialog.newInstance().showNow(getSupportFragmentManager(), GIFT_NUM_INPUT_TAG);
        }
    }

    /**
     * The factory copies the four launch fields at call time, so it must be requested after
     * initBeforeView has filled them.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new CallVoiceRoomViewModelFactory(user, fromType, userType, isCallOther);
    }

    @Override
    public void onGiftSent(@NonNull ChatEvent event) {

    }

    /**
     * Captures the launch values once and builds the view model that matches them; create ignores
     * the requested class except when casting the result.
     */
    public static class CallVoiceRoomViewModelFactory implements ViewModelProvider.Factory {

        public final TUser user;
        public final int fromType;
        public final int userType;
        public final boolean isCallOther;

        public CallVoiceRoomViewModelFactory(TUser user, int fromType, int userType, boolean isCallOther) {
            this.user = user;
            this.fromType = fromType;
            this.userType = userType;
            this.isCallOther = isCallOther;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Must mirror getViewModelClass: user 0 with from 0 gives the match model, user 0 with
            // from 1 the direct model (the only one given isCallOther), user 1 the robot model,
            // and anything else throws Error.
            switch (userType) {
                case 0:
                    switch (fromType) {
                        case 0:
                            return modelClass.cast(new CallMatchVoiceRoomViewModel(user));
                        case 1:
                            return modelClass.cast(new CallDirectVoiceRoomViewModel(user, isCallOther));
                        default:
                            throw new Error("Wrong from type: " + fromType);
                    }
                case 1:
                    return modelClass.cast(new CallRobotDirectVoiceRoomViewModel(user));
                default:
                    throw new Error("Wrong user type: " + userType);
            }
        }
    }
}
