/*
 * Runs a one-to-one video call screen. It reads the call parameters from saved state or intent
 * extras, picks one of three view models from the user type and from type, and binds that view
 * model's LiveData streams to the views that initView looks up. When the user leaves the screen,
 * it pushes the task to the back and shows a draggable floating window. Before doing so it clears
 * releaseOnDestroy so that destroying the view does not hang up, and the window's callbacks move
 * the video into it; tapping the window reopens the call room. Gift, treasure box, recharge and
 * hang-up dialogs are fragments keyed by tag, and each show method first checks whether its tag is
 * already present.
 */
package ai.whisper.love.ui.call.view;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.user.follow.beans.IsFocusBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.love.ui.call.model.CallDirectVideoRoomViewModel;
import ai.whisper.love.ui.call.model.CallMatchVideoRoomViewModel;
import ai.whisper.love.ui.call.model.CallRobotDirectVideoRoomViewModel;
import ai.whisper.love.ui.call.model.CallVideoRoomViewModel;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.widget.DiscountView;
import ai.whisper.love.ui.room.games.box.RoomBoxDialog;
import ai.whisper.love.ui.room.widget.RoomGiftShow;
import ai.whisper.love.ui.widget.announcement.ChatAnnouncementView;
import ai.whisper.love.ui.widget.SendGiftDialog2;
import ai.whisper.uisp.activity.LifecycleToastViewModelActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;
import com.tormeria.ActivityNavigator;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BoxCreateDialog;
import com.tormeria.BoxNoticeDialog;
import com.tormeria.CallCloseListener;
import com.tormeria.CallTimer;
import com.tormeria.ChatEvent;
import com.tormeria.CommonUtils;
import com.tormeria.ConfirmDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.FileInfo;
import com.tormeria.FloatAnimator;
import com.tormeria.FloatCallbacks;
import com.tormeria.FloatDragHelper;
import com.tormeria.FloatLayoutGravity;
import com.tormeria.FloatTimeType;
import com.tormeria.FloatWindow;
import com.tormeria.GiftDiscountHelper;
import com.tormeria.GiftEffectController;
import com.tormeria.GiftNumInputDialog;
import com.tormeria.GlobalHolder;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MoLiaoManager;
import com.tormeria.Navigator;
import com.tormeria.PixelUtils;
import com.tormeria.RoomGameEntry;
import com.tormeria.SchedulerProvider;
import com.tormeria.ScreenSize;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.TreasureBoxRecordDialog;
import com.tormeria.VoiceSdkAgora;
import com.tormeria.ViewOffsets;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The type parameter is the view model class that getViewModelClass returns. The listener
 * interfaces let the dialogs opened here call back into this activity, matching each callback by
 * its fragment tag.
 */
public class CallVideoRoomActivity<T extends CallVideoRoomViewModel> extends LifecycleToastViewModelActivity<T> implements
        HasDefaultViewModelProviderFactory,
        RoomBoxDialog.RoomBoxDialogListener,
        BoxCreateDialog.BoxCreateCallback,
        ConfirmDialog.ConfirmDialogListener,
        SendGiftDialog2.RoomGiftDialogListener,
        GiftNumInputDialog.GiftNumInputListener,
        GiftEffectController.PositionProvider {
    /**
     * There are two floating-window tags. backToApp uses this one and the onStop path uses the X
     * variant. onRestart and onResume close both, so only one floating window can be left over
     * from each path.
     */
    public static final String TAG_FLOAT_WINDOW = "CVIRA-1";
    public static final String TAG_FLOAT_WINDOW_X = "CVIRAX-2";
    public static final String CLASS_NAME = "ai.whisper.love.ui.call.view.CallVideoRoomActivity";
    /**
     * The argument keys are written by createArguments and onSaveInstanceState and read back by
     * initBeforeView. All three must use the same keys.
     */
    public static final String ARG_USER_KEY = CallVideoRoomActivity.class.getName() + ".arg_user";
    public static final String ARG_FROM_TYPE_KEY = CallVideoRoomActivity.class.getName() + ".arg_from_type";
    public static final String ARG_USER_TYPE_KEY = CallVideoRoomActivity.class.getName() + ".arg_user_type";
    public static final String ARG_IS_CALL_OTHER_KEY = CallVideoRoomActivity.class.getName() + ".arg_is_call_other";
    /**
     * Each dialog tag below names one fragment. The show methods look a tag up first, so a second
     * tap cannot stack a duplicate dialog.
     */
    public static final String KEY_PREFIX = CallVideoRoomActivity.class.getName() + "_";
    public static final String TAG_BOX = KEY_PREFIX + "box";
    public static final String TAG_BOX_CREATE = KEY_PREFIX + "box_create";
    public static final String TAG_BOX_RECORD = KEY_PREFIX + "box_record";
    public static final String TAG_BOX_NOTICE = KEY_PREFIX + "box_notice";
    public static final String TAG_ROOM_GIFT = KEY_PREFIX + "room_gift";
    public static final String TAG_SEND_GIFT_NUM_INPUT = KEY_PREFIX + "send_gift_num_input";
    public static final String TAG_NOT_ENOUGH_MONEY = KEY_PREFIX + "not_enough_money";
    public static final String TAG_CONFIRM_HANGUP = KEY_PREFIX + "confirm_hangup";
    /**
     * Holds the call duration in milliseconds from the getDuration observer and is handed to the
     * floating window's CallTimer. The field is static, so every instance of this activity shares
     * the value.
     */
    public static final AtomicLong ID_COUNTER = new AtomicLong();
    public TUser user;
    public int fromType;
    public int userType;
    public boolean isCallOther;
    public Boolean focusFlag = Boolean.FALSE;
    public FrameLayout videoContainer;
    public ViewGroup floatingContainer;
    public ViewGroup fullContainer;
    public ImageButton backButton;
    public RoundRectView avatarView;
    public ImageButton sendGiftButton;
    /**
     * Created lazily by getOutlineProvider. The same instance is passed to every initRenderer
     * call.
     */
    public RoundOutlineProvider outlineProvider = null;
    public ImageView floatingBgView;
    public ImageView fullBgView;
    public ImageView otherAvatarView;
    public ImageView leftAvatarView;
    public ImageView rightAvatarView;
    public ImageView muteView;
    public ImageView hangupView;
    public ImageView cameraView;
    public ImageView switchRemoteView;
    public ImageView giftNewView;
    public TextView otherIdText;
    public TextView userNameText;
    public TextView focusInfoText;
    public TextView otherStateText;
    public TextView linkTimeText;
    public TextView muteText;
    public TextView hangupText;
    public TextView cameraText;
    /**
     * Set from the follow-state query in bindViewModel and by a successful focusUser. When it is
     * true, focusUser only updates the views and sends no request.
     */
    public boolean focused = false;
    public LinearLayout gamesLayout;
    public LinearLayout rechargeLayout;
    public ConstraintLayout giftLayout;
    public DiscountView giftDiscountView;
    public RoomGiftShow roomGiftShow;
    public Banner<RoomGameEntry, BannerImageAdapter<RoomGameEntry>> gamesBanner;
    public CircleIndicator pageIndicator;
    /**
     * Created in the floating window's onCreated, run on show, has its tasks cancelled on hide,
     * and is cleared on dismiss.
     */
    public CallTimer floatWindow;
    public FloatDragHelper floatDragHelper;
    /**
     * Null means no explicit floating request. backToApp sets it to true, and onResume and the
     * home key reset it to null. onStop opens the automatic floating window only while it is null.
     */
    public Boolean toFloatRequested = null;
    /**
     * Becomes true at the end of bindViewModel and false when the view model's finish event fires.
     * onStop requires it, so a finishing call never opens a floating window.
     */
    public boolean viewModelBound = false;
    /**
     * moveToFloating clears this flag so onDestroyView skips the hang-up while the call lives on
     * in the floating window. The window's dismiss callback sets it back to true.
     */
    public boolean releaseOnDestroy = true;
    public String targetPackage = "";
    public CallVideoRoomViewModel viewModel = null;
    /**
     * The following fields are state for onFloatingTouch. The start point is updated on every
     * move, and the move totals add up the distance travelled on each axis.
     */
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    public float touchMoveX = 0.0F;
    public float touchMoveY = 0.0F;
    public long touchDownTime = 0L;

    /**
     * Must choose the same class that CallViewModelFactory.create builds for the same fields. For
     * example, userType 0 with fromType 2 gives the direct model, userType 1 gives the robot model
     * whatever fromType is, and any other combination throws an Error. The double cast is needed
     * because the literal classes are not typed as T.
     */
    @Override
    public Class<T> getViewModelClass() {
        if (userType == 0) {
            if (fromType == 0) {
                return (Class<T>) (Class) CallMatchVideoRoomViewModel.class;
            } else if (fromType == 1 || fromType == 2) {
                return (Class<T>) (Class) CallDirectVideoRoomViewModel.class;
            } else {
                throw new Error("Wrong from type: " + fromType);
            }
        } else if (userType == 1) {
            return (Class<T>) (Class) CallRobotDirectVideoRoomViewModel.class;
        } else {
            throw new Error("Wrong user type: " + userType);
        }
    }

    @Override
    public void bindViewModel() {
        // Besides follow state, this method touches many views found in initView, so it needs
        // initView to have run first.
        super.bindViewModel();
        if (null != user) {
            // Asks for the follow state of the single call partner. The result arrives on the main
            // thread and is disposed with this activity's lifecycle.
            SelfUserManager.getInstance()
                    .queryFocusState(Arrays.asList(user.getUserId()))
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.of(this)))
                    .subscribe(response -> {
                                // Reset before scanning, so a null or empty focus array leaves the
                                // partner shown as not followed. One entry with isFocus set is
                                // enough to mark the partner followed.
                                focused = false;
                                if (null != response.getFocuses() && response.getFocuses().length > 0) {
                                    for (IsFocusBean.FocusBean bean : response.getFocuses()) {
                                        if (null != bean && bean.getIsFocus()) {
                                            focused = true;
                                            break;
                                        }
                                    }
                                }
                                // When followed, the text label replaces the right avatar that
                                // onOtherUserClick listens on, which removes the follow tap
                                // target.
                                if (focused) {
                                    focusInfoText.setText(R.string.focused);
                                    focusInfoText.setVisibility(View.VISIBLE);
                                    rightAvatarView.setVisibility(View.GONE);
                                } else {
                                    focusInfoText.setVisibility(View.GONE);
                                    rightAvatarView.setVisibility(View.VISIBLE);
                                }
                            }, ServiceLocator.getInstance(ErrorHandler.class)::onError
                    );
        }
        // Stored in the field so the floating window callbacks and onFloatingVideoClick can reach
        // the view model without getViewModel.
        viewModel = getViewModel();
        // Hands both video containers and the rounded outline to the view model, which renders the
        // video into them.
        viewModel.initRenderer(this, floatingContainer, fullContainer, getOutlineProvider());
        // Clears viewModelBound before finishing, so the onStop that follows does not open a
        // floating window for a call that has ended.
        viewModel.getFinishEvent().observe(this, unused -> {
            viewModelBound = false;
            finish();
        });
        viewModelBound = true;
        // One portrait URL feeds two avatar views and both background images.
        viewModel.getPortrait().observe(this, url -> {
            ImageLoader.getInstance()
                    .loadAvatarImage(this, url, otherAvatarView, null);
            ImageLoader.getInstance()
                    .loadAvatarImage(this, url, leftAvatarView, null);
            ImageLoader.getInstance()
                    .loadSmallImage(this, url, fullBgView, null);
            ImageLoader.getInstance()
                    .loadSmallImage(this, url, floatingBgView, null);
        });
        viewModel.getVideoOpen().observe(this, visibility -> {
            otherIdText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        });
        viewModel.getShowName().observe(this, text -> {
            otherIdText.setText(text);
            userNameText.setText(text);
        });
        viewModel.getMicOn().observe(this, visibility -> {
            otherStateText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        });
        viewModel.getTips().observe(this, text -> {
            otherStateText.setText(text);
        });
        viewModel.getCameraOn().observe(this, visibility -> {
            linkTimeText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        });
        // The count is in milliseconds. For example, 125000 gives tmp 125, min 2 and second 5 for
        // the format string. A null count resets both the shared counter and the text to zero.
        viewModel.getDuration().observe(this, count -> {
            int min;
            int second;
            if (null != count) {
                ID_COUNTER.set(count);
                int tmp = (int) (count / 1000);
                min = tmp / 60;
                second = tmp - min * 60;
            } else {
                ID_COUNTER.set(0);
                min = 0;
                second = 0;
            }
            linkTimeText.setText(StringFormatter.format(
                    getString(R.string.app_match_time),
                    min,
                    second));
        });
        viewModel.getJoinedRoom().observe(this, enable -> {
            if (enable) {
                muteView.setVisibility(View.VISIBLE);
                muteText.setVisibility(View.VISIBLE);
            } else {
                muteView.setVisibility(View.GONE);
                muteText.setVisibility(View.GONE);
            }
        });
        // A true value shows the second mute icon and false shows the first.
        viewModel.getRemoteVideoReady().observe(this, mute -> {
            ImageLoader.getInstance()
                    .loadResourceImage(this, mute ? R.mipmap.app_voice_chat_mute2 : R.mipmap.app_voice_chat_mute,
                            muteView, null);
        });
        viewModel.getOtherJoined().observe(this, enable -> {
            if (enable) {
                hangupView.setVisibility(View.VISIBLE);
                hangupText.setVisibility(View.VISIBLE);
            } else {
                hangupView.setVisibility(View.GONE);
                hangupText.setVisibility(View.GONE);
            }
        });
        viewModel.getCallEnded().observe(this, enable -> {
            if (enable) {
                cameraView.setVisibility(View.VISIBLE);
                cameraText.setVisibility(View.VISIBLE);
            } else {
                cameraView.setVisibility(View.GONE);
                cameraText.setVisibility(View.GONE);
            }
        });
        viewModel.getNotEnoughMoneySignal().observe(this, __ -> {
            showNotEnoughMoneyDialog();
        });
        viewModel.getRoomReadyState().observe(this, enable -> {
            if (enable) {
                gamesLayout.setVisibility(View.VISIBLE);
            } else {
                gamesLayout.setVisibility(View.GONE);
            }
        });
        viewModel.getRingingState().observe(this, enable -> {
            if (enable) {
                giftLayout.setVisibility(View.VISIBLE);
            } else {
                giftLayout.setVisibility(View.GONE);
            }
        });
        // While ready, the floating video container replaces the avatar and becomes draggable.
        // Otherwise dragging is turned off and the avatar shows.
        viewModel.getReady().observe(this, enable -> {
            if (enable) {
                floatDragHelper.enable();
                avatarView.setVisibility(View.GONE);
                floatingContainer.setVisibility(View.VISIBLE);
            } else {
                floatDragHelper.disable();
                avatarView.setVisibility(View.VISIBLE);
                floatingContainer.setVisibility(View.GONE);
            }
        });
        // The value picks the floating container width: 0 gives 84 dp and 1 gives 108 dp. Any
        // other value is only logged, and the width keeps its previous size.
        viewModel.getPrice2().observe(this, shape -> {
            switch (shape) {
                case 0:
                    ViewOffsets.setWidth(floatingContainer, PixelUtils.dpToPx(84.0F));
                    break;
                case 1:
                    ViewOffsets.setWidth(floatingContainer, PixelUtils.dpToPx(108.0F));
                    break;
                default:
                    CommonUtils.logMessage("Wrong shape: " + shape);
                    break;
            }
        });
        viewModel.getEnabled().observe(this, selected -> {
            switchRemoteView.setSelected(selected);
        });
        viewModel.getConnected().observe(this, show -> {
            switchRemoteView.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        viewModel.getOtherOn().observe(this, show -> {
            fullBgView.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        viewModel.getSpeaking().observe(this, show -> {
            floatingBgView.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        // Passes this activity as the position provider, whose getPositionByUserId answers null
        // for every user.
        roomGiftShow.bind(this, this, viewModel.getGiftPlayer());
        // Replaces the onVideoClick listener set in initView with a lambda that calls the same
        // refreshOnUpdate through the stored field.
        if (null != videoContainer) {
            videoContainer.setOnClickListener(view -> viewModel.refreshOnUpdate());
        }
    }

    /**
     * Always returns null, whatever the user id.
     */
    @Nullable
    @Override
    public int[] getPositionByUserId(long userId) {
        return null;
    }

    @Override
    public void onGiftSent(ChatEvent event) {
    }

    /**
     * Builds the extras that initBeforeView reads. The keys match those that onSaveInstanceState
     * writes.
     */
    public static Bundle createArguments(TUser user, int fromType, int userType, boolean isCallOther) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_KEY, user);
        args.putInt(ARG_FROM_TYPE_KEY, fromType);
        args.putInt(ARG_USER_TYPE_KEY, userType);
        args.putBoolean(ARG_IS_CALL_OTHER_KEY, isCallOther);
        return args;
    }

    /**
     * Captures the current field values, so it gives the right factory only after initBeforeView
     * has filled them in.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new CallViewModelFactory(user, fromType, userType, isCallOther);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_chat_view;
    }

    @Override
    public int getBackgroundDrawableResource() {
        return android.R.color.black;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state takes priority over intent extras. The code expects one of the two to be
        // present, and both hold the same four keys.
        Bundle bundle = savedInstanceState;
        if (null == bundle) {
            bundle = getIntent().getExtras();
        }
        user = bundle.getParcelable(ARG_USER_KEY);
        fromType = bundle.getInt(ARG_FROM_TYPE_KEY);
        userType = bundle.getInt(ARG_USER_TYPE_KEY);
        isCallOther = bundle.getBoolean(ARG_IS_CALL_OTHER_KEY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hangs up on view destruction unless moveToFloating has handed the call to a floating
        // window.
        if (releaseOnDestroy) {
            ((CallVideoRoomViewModel) getViewModel()).hangUp();
        }
    }

    private void onMuteClick(View v) {
        ((CallVideoRoomViewModel) getViewModel()).toggleEnabled();
    }

    /** The hang-up click as CallVideoRoomClickListener hands it over. */
    public static void onHangupClick(CallVideoRoomActivity<?> activity, View v) {
        activity.onHangupClick(v);
    }

    private void onHangupClick(View v) {
        showHangupDialog();
    }

    private void onCameraClick(View v) {
        ((CallVideoRoomViewModel) getViewModel()).switchCamera();
    }

    private void onSwitchRemoteClick(View v) {
        ((CallVideoRoomViewModel) getViewModel()).refreshCallState();
    }

    /**
     * Without overlay permission the tap does nothing and the user stays on the call screen.
     */
    private void onBackToAppClick(View v) {
        if (hasOverlayPermission()) {
            backToApp();
        }
    }

    /**
     * Uses the stored field instead of getViewModel. reattachFloating installs this listener after
     * the field has been set.
     */
    private void onFloatingVideoClick(View v) {
        viewModel.refreshOnUpdate();
    }

    private void onVideoClick(View v) {
        ((CallVideoRoomViewModel) getViewModel()).refreshOnUpdate();
    }

    /**
     * Only acts when the call has a partner user.
     */
    private void onOtherUserClick(View view) {
        if (null != user) {
            focusUser(user.getUserId());
        }
    }

    @Override
    public void onHangupConfirm(ConfirmDialog dialog) {
        // Only the hang-up confirmation is handled here. The loading indicator stays up until the
        // observeRoomReady stream ends, with success or error, because doFinally hides it. The
        // values it emits are ignored.
        if (dialog.getTag().equals(TAG_CONFIRM_HANGUP)) {
            ServiceLocator.getInstance(LoadingDialog.class).showLoading();
            ((CallVideoRoomViewModel) getViewModel()).observeRoomReady()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hideLoading())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Keeps the display on for the whole call, with no need for touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Initialize views
        initView();
    }

    @Override
    public void onInsufficientCoins() {
        // Opens the global holder with no user id. The balance callback below passes the partner's
        // id instead and so needs user to be non-null.
        GlobalHolder.getInstance().open(null);
    }

    @Override
    public void onInsufficientBalance() {
        GlobalHolder.getInstance().open(user.getUserId());
    }

    @Override
    public void onBoxCreated() {
        // Reloads the treasure box dialog if it is open, so a box created in the create dialog
        // shows up at once.
        RoomBoxDialog dialog = (RoomBoxDialog) getSupportFragmentManager().findFragmentByTag(TAG_BOX);
        if (null != dialog) {
            dialog.resetAndLoad();
        }
    }

    @Override
    public void onPanelOpened() {
        showBoxCreateDialog();
    }

    @Override
    public void onPanelClosed() {
        showBoxNoticeDialog();
    }

    public void onBoxNoticeDismiss() {
        showBoxNoticeDialog();
    }

    @Override
    public void onShareSelected(FileInfo info) {
        showBoxRecordDialog(info);
    }

    @Override
    public void onRechargeDialogConfirm(ConfirmDialog dialog) {
        // Only the not-enough-money dialog leads to the recharge screen for the partner's id.
        if (dialog.getTag().equals(TAG_NOT_ENOUGH_MONEY)) {
            Navigator.getInstance().openRecharge(this, user.getUserId());
        }
    }

    @Override
    public void onRechargeRequested() {
        // Opens the gift number input dialog rather than a recharge screen.
        showSendGiftDialog();
    }

    @Override
    public void onGiftNumInput(GiftNumInputDialog dialog, int num) {
        // Forwards the typed count to the gift dialog if it is still open. Otherwise the number is
        // dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_ROOM_GIFT);
        if (null != fragment) {
            ((SendGiftDialog2) fragment).updateGiftCount(num);
        }
    }

    public void onCallDismissed() {
        // Same effect as onInsufficientCoins.
        GlobalHolder.getInstance().open(null);
    }

    /**
     * Left empty, so the back key never finishes the call screen. onKeyDown returns false, and the
     * default handling then reaches this method.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the call window from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press of a held key. Without overlay
        // permission, pressing back does nothing at all.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (hasOverlayPermission()) {
                backToApp();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_HOME
                && event.getRepeatCount() == 0) {
            // Clearing the request lets the onStop that follows open the automatic floating
            // window.
            toFloatRequested = null;
        }
        // Always false, so the framework goes on with its default key handling.
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same four values that initBeforeView reads, so a recreated activity rebuilds
        // the same view model type.
        outState.putParcelable(ARG_USER_KEY, user);
        outState.putInt(ARG_FROM_TYPE_KEY, fromType);
        outState.putInt(ARG_USER_TYPE_KEY, userType);
        outState.putBoolean(ARG_IS_CALL_OTHER_KEY, isCallOther);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to the screen closes either floating window, since the video is shown in the
        // activity again.
        if (FloatWindow.isShowing(TAG_FLOAT_WINDOW_X)) {
            FloatWindow.close(TAG_FLOAT_WINDOW_X);
        }
        if (FloatWindow.isShowing(TAG_FLOAT_WINDOW)) {
            FloatWindow.close(TAG_FLOAT_WINDOW);
        }
    }

    @Override
    public void onResume() {
        // Reset before super so that the next onStop can open the automatic floating window. Both
        // floating windows are closed, whichever path opened them.
        toFloatRequested = null;
        if (FloatWindow.isShowing(TAG_FLOAT_WINDOW)) {
            FloatWindow.close(TAG_FLOAT_WINDOW);
        }
        if (FloatWindow.isShowing(TAG_FLOAT_WINDOW_X)) {
            FloatWindow.close(TAG_FLOAT_WINDOW_X);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Example: after backToApp, toFloatRequested is true and this is skipped, so the second
        // floating window is not opened. After a plain press of home it is null, and the X window
        // opens if permission allows.
        if (viewModelBound && null == toFloatRequested && hasOverlayPermission()) {
            requestFloatingWindow();
        }
        super.onStop();
    }

    /**
     * Looks up every view field that bindViewModel later uses, then wires the click listeners, the
     * games banner and the gift entry.
     */
    private void initView() {
        // Find views
        videoContainer = findViewById(R.id.fl_video);
        floatingContainer = findViewById(R.id.fl_floating);
        floatingBgView = findViewById(R.id.iv_floating_bg);
        fullContainer = findViewById(R.id.fl_full);
        fullBgView = findViewById(R.id.iv_full_bg);
        avatarView = findViewById(R.id.rrv_avatar);
        otherAvatarView = findViewById(R.id.iv_other_avatar);
        leftAvatarView = findViewById(R.id.iv_avatar_left);
        rightAvatarView = findViewById(R.id.iv_avatar_right);
        muteView = findViewById(R.id.iv_mute);
        hangupView = findViewById(R.id.iv_hangup);
        cameraView = findViewById(R.id.iv_camera);
        switchRemoteView = findViewById(R.id.iv_switch_remote_video);
        otherIdText = findViewById(R.id.tv_other_id);
        userNameText = findViewById(R.id.tv_u_name);
        focusInfoText = findViewById(R.id.tv_focus_info);
        otherStateText = findViewById(R.id.tv_other_state);
        linkTimeText = findViewById(R.id.tv_link_time);
        muteText = findViewById(R.id.tv_mute);
        hangupText = findViewById(R.id.tv_hangup);
        cameraText = findViewById(R.id.tv_camera);

        gamesLayout = findViewById(R.id.ll_games);
        rechargeLayout = findViewById(R.id.to_cz_ll);
        // The throttled listener ignores rapid repeat taps. Nothing opens if the call has no
        // partner user.
        rechargeLayout.setOnClickListener(new ThrottleClickListener4() {
            @Override
            public void onThrottleClick(View v) {
                if (null != user) {
                    Navigator.getInstance().openRecharge(CallVideoRoomActivity.this, user.getUserId());
                }
            }
        });
        giftLayout = findViewById(R.id.cl_gift);
        sendGiftButton = findViewById(R.id.ibtn_send_gift);
        giftDiscountView = findViewById(R.id.dv_gift_discount);
        giftNewView = findViewById(R.id.iv_gift_new);
        roomGiftShow = findViewById(R.id.rgs_gift);
        gamesBanner = findViewById(R.id.bn_games);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this::onBackToAppClick);
        pageIndicator = findViewById(R.id.circle_indicator);
        // The drag area runs from below the status bar to the full screen size, so the floating
        // video cannot be dragged under the status bar.
        floatDragHelper = new FloatDragHelper(videoContainer,
                new RectF(0, ImmersionBar.getStatusBarHeight(this), ScreenSize.getWidth(), ScreenSize.getHeight()));

        // Set click listeners
        videoContainer.setOnClickListener(this::onVideoClick);

        muteView.setOnClickListener(this::onMuteClick);
        hangupView.setOnClickListener(this::onHangupClick);
        cameraView.setOnClickListener(this::onCameraClick);
        switchRemoteView.setOnClickListener(this::onSwitchRemoteClick);
        rightAvatarView.setOnClickListener(this::onOtherUserClick);
        // The games banner appears only when the hall config has smash set to true. A null
        // response or any other value hides it.
        MoLiaoManager.getInstance()
                .getHallConfig()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    if (null != response && Boolean.TRUE.equals(response.getSmash())) {
                        gamesBanner.setVisibility(View.VISIBLE);
                        gamesBanner.setAdapter(new CallVideoBannerAdapter(this, RoomGameEntry.getDefaultGames()), true)
                                .addBannerLifecycleObserver(this)
                                .setOrientation(Banner.HORIZONTAL)
                                .setIndicator(pageIndicator, false)
                                .setIndicatorNormalColor(Color.parseColor("#80FFFFFF"))
                                .setIndicatorSelectedColor(Color.parseColor("#FFFFFFFF"))
                                .setIndicatorWidth(PixelUtils.dpToPx(4.0F), PixelUtils.dpToPx(4.0F));
                        gamesBanner.setOnBannerListener((data, position) -> {
                            // Position 0 opens the golden egg game and position 1 opens the
                            // treasure box dialog. Taps on any other position are ignored.
                            switch (position) {
                                case 0:
                                    Navigator.getInstance().openGoldenEggDefault(this, false);
                                    break;
                                case 1:
                                    showBoxDialog();
                                    break;
                            }
                        });
                    } else {
                        gamesBanner.setVisibility(View.GONE);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError
                );
        // Initialize gift entry
        new GiftDiscountHelper(this, sendGiftButton, giftDiscountView, giftNewView, view -> showRoomGiftDialog());

        // Set announcement text
        ConfigBean config = MoLiaoManager.getInstance().getCachedHallConfig();
        ((ChatAnnouncementView) findViewById(R.id.cav_announcement)).setContent(config.getChatTips());

        setupDefaults();
    }

    /**
     * Returns true when the touch ended a drag that lasted longer than 200 ms and moved more than 20 px.
     */
    public final boolean onFloatingTouch(MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                touchMoveX = 0;
                touchMoveY = 0;
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX += Math.abs(event.getX() - touchStartX);
                touchMoveY += Math.abs(event.getY() - touchStartY);
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;
            // When there is no drag, this last case falls through the end of the switch and result
            // stays false.
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis() - touchDownTime;
                if (time > 200 && (touchMoveX > 20 || touchMoveY > 20)) {
                    result = true;
                    break;
                }
        }
        return result;
    }

    public final void showSendGiftDialog() {
        // The tag guard keeps a second tap from opening a second number input dialog.
        if (getSupportFragmentManager().findFragmentByTag(TAG_SEND_GIFT_NUM_INPUT) == null) {
            GiftNumInputDialog.newInstance()
                    .showNow(getSupportFragmentManager(), TAG_SEND_GIFT_NUM_INPUT);
        }
    }

    private void showBoxNoticeDialog() {
        if (null == getSupportFragmentManager().findFragmentByTag(TAG_BOX_NOTICE)) {
            BoxNoticeDialog.newInstance().showNow(getSupportFragmentManager(), TAG_BOX_NOTICE);
        }
    }

    private void showBoxDialog() {
        if (null == getSupportFragmentManager().findFragmentByTag(TAG_BOX)) {
            RoomBoxDialog.newInstance(true).showNow(getSupportFragmentManager(), TAG_BOX);
        }
    }

    /**
     * SendGiftDialog2 is shown under TAG_ROOM_GIFT, the tag that onGiftNumInput looks up to pass
     * the chosen count.
     */
    private void showRoomGiftDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_ROOM_GIFT);
        if (null == fragment) {
            SendGiftDialog2.newInstance(4, null, null).showNow(getSupportFragmentManager(), TAG_ROOM_GIFT);
        }
    }

    private void showBoxCreateDialog() {
        if (null == getSupportFragmentManager().findFragmentByTag(TAG_BOX_CREATE)) {
            BoxCreateDialog.newInstance(true).showNow(getSupportFragmentManager(), TAG_BOX_CREATE);
        }
    }

    private void showBoxRecordDialog(FileInfo info) {
        if (null == getSupportFragmentManager().findFragmentByTag(TAG_BOX_RECORD)) {
            TreasureBoxRecordDialog.newInstance(info)
                    .showNow(getSupportFragmentManager(), TAG_BOX_RECORD);
        }
    }

    public final void setupDefaults() {
    }

    /**
     * Confirming the dialog arrives in onHangupConfirm, which recognises it by TAG_CONFIRM_HANGUP.
     */
    public final void showHangupDialog() {
        if (null == getSupportFragmentManager().findFragmentByTag(TAG_CONFIRM_HANGUP)) {
            ConfirmDialog.newInstance(true,
                    getString(R.string.app_room_please_recharge),
                    getString(R.string.app_call_room_dialog_hangup_content),
                    getString(R.string.app_call_room_dialog_hangup_confirm),
                    getString(R.string.app_call_room_dialog_hangup_cancel),
                    null)
                    .showNow(getSupportFragmentManager(), TAG_CONFIRM_HANGUP);
        }
    }

    /**
     * Passing null for the cancel text makes it a one-button dialog, and confirming it reaches
     * onRechargeDialogConfirm.
     */
    public final void showNotEnoughMoneyDialog() {
        if (null == getSupportFragmentManager().findFragmentByTag(TAG_NOT_ENOUGH_MONEY)) {
            ConfirmDialog.newInstance(true,
                    getString(R.string.app_room_please_recharge),
                    getString(R.string.app_call_room_dialog_not_enough_money),
                    getString(R.string.app_call_room_dialog_not_enough_money_confirm),
                    null,
                    null)
                    .showNow(getSupportFragmentManager(), TAG_NOT_ENOUGH_MONEY);
        }
    }

    /**
     * Marks the floating request as explicit first, so the onStop caused by moving the task back
     * does not open the X window as well. AppActivity starts in a new task only after the floating
     * window reports that it was created.
     */
    public final void backToApp() {
        toFloatRequested = true;
        moveToFloating(TAG_FLOAT_WINDOW, () -> {
            Intent intent = new Intent(CallVideoRoomActivity.this, AppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(AppActivity.createArguments(true, 2, -1));
            ActivityNavigator.getInstance().startActivity(this, intent);
        });
    }

    /**
     * Re-checks showing inside the callback because the window is only shown once creation has
     * succeeded.
     */
    public final void requestFloatingWindow() {
        moveToFloating(TAG_FLOAT_WINDOW_X, () -> {
            if (!FloatWindow.isShowing(TAG_FLOAT_WINDOW_X)) {
                FloatWindow.show(TAG_FLOAT_WINDOW_X);
            }
        });
    }

    public final void moveToFloating(String tag, Runnable runnable) {
        // Returns early when the window with this tag is already up, so a second request neither
        // rebuilds it nor moves the task.
        if (FloatWindow.isShowing(tag)) {
            return;
        }
        // Must be cleared before the task leaves the screen, so that destroying the view meanwhile
        // does not hang up the call.
        releaseOnDestroy = false;
        targetPackage = getPackageName();
        showFloatingWindow(runnable, tag);
        // Passes isTaskRoot() as nonRoot. As task root it passes true and the task moves back.
        // Otherwise it passes false, and the framework then leaves the task in place.
        moveTaskToBack(isTaskRoot());
    }

    public final boolean hasOverlayPermission() {
        // Overlay permission only exists from API 23. Older versions are treated as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(getApplicationContext());
        }
        return true;
    }

    public final void showFloatingWindow(Runnable runnable, final String tag) {
        // The window is built with drag on, no text input, a start offset of 10 by 200 and end
        // gravity. Its lifecycle is handled by the callbacks registered below.
        FloatWindow.with(CallVideoRoomActivity.this)
                .setLayout(R.layout.app_fragment_float_video_window)
                .setShowPattern(FloatTimeType.ALL_TIME)
                .setSidePattern(FloatLayoutGravity.RESULT_HORIZONTAL)
                .setTag(tag)
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(10, 200)
                .setGravity(Gravity.END)
                .setMatchParent(false, false)
                .setAnimator(new FloatAnimator())
                .setFilter(this.getClass())
                .registerCallbacks(new FloatCallbacks() {
                    @Override
                    public void onCreated(boolean success, @Nullable String message, @Nullable View view) {
                        // The CallTimer gets the shared ID_COUNTER so it can pick up the call
                        // duration from the activity. The runnable only runs if creation
                        // succeeded.
                        if (success) {
                            if (null == viewModel) {
                                viewModel = getViewModel();
                            }
                            floatWindow = new CallTimer(view, new CallCloseListener() {
                                @Override
                                public void onClose() {
                                }
                            }, ID_COUNTER, TAG_FLOAT_WINDOW);
                            if (null != runnable) {
                                runnable.run();
                            }
                        }
                    }

                    @Override
                    public void show(@NonNull View view) {
                        // The view model may not be stored yet if this comes before bindViewModel,
                        // so it is fetched here.
                        if (null == viewModel) {
                            viewModel = getViewModel();
                        }
                        onFloatingShow(view);
                        if (floatWindow != null) {
                            floatWindow.run();
                        }
                    }

                    @Override
                    public void onDragEnd(@NonNull View view) {

                    }

                    @Override
                    public void onDrag(@NonNull View view, @NonNull MotionEvent event) {
                    }

                    @Override
                    public void onTouch(@NonNull View view, @NonNull MotionEvent event) {
                        // A drag ends here, so moving the window does not also reopen the call
                        // room.
                        if (onFloatingTouch(event)) {
                            return;
                        }
                        // A tap brings the app's launch activity forward and then opens the call
                        // room with the same four call parameters.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            targetPackage = getPackageName();
                            PackageManager m = getPackageManager();
                            Intent intent = m.getLaunchIntentForPackage(targetPackage);
                            if (null != intent) {
                                startActivity(intent);
                            }
                            Navigator.getInstance().openVideoCallRoom(CallVideoRoomActivity.this, user,
                                    fromType, userType, isCallOther);
                        }
                    }

                    @Override
                    public void onHide(@NonNull View view) {
                        // Hiding pauses the timer's tasks but keeps the timer, so a later show can
                        // run it again.
                        if (floatWindow != null) {
                            floatWindow.cancelTasks();
                        }
                    }

                    @Override
                    public void dismiss() {
                        // Moves the video back into the activity's containers before the window
                        // goes away.
                        if (null != viewModel) {
                            reattachFloating();
                        }
                        if (FloatWindow.isShowing(tag)) {
                            FloatWindow.dismiss(tag, true);
                        }
                        if (floatWindow != null) {
                            floatWindow.cancelTasks();
                            floatWindow = null;
                        }
                        // With the floating window gone, destroying the view hangs up the call
                        // again.
                        releaseOnDestroy = true;
                    }
                })
                .show();
    }

    /**
     * Calls only the superclass binding, so the observers this class registers in bindViewModel
     * are not added a second time.
     */
    public final void reattachFloating() {
        super.bindViewModel();
        floatingContainer = findViewById(R.id.fl_floating);
        if ((fullContainer = findViewById(R.id.fl_full)) != null && floatingContainer != null) {
            floatingContainer.getId();
            fullContainer.getId();
            // If the SDK's remote container already is the full container, only the preview is
            // restarted. Otherwise the old preview is released and the view model renders into the
            // activity's containers again.
            VoiceSdkAgora.VideoViewState target = VoiceSdkAgora.getInstance().getViewStateInstance();
            if (target != null && target.getRemoteContainer() != null
                    && fullContainer.getId() == target.getRemoteContainer().getId()) {
                VoiceSdkAgora.getInstance().showPreview().subscribe(AppSchedulers.emptyConsumer(), error -> {});
            } else {
                VoiceSdkAgora.getInstance().releasePreview();
                viewModel.initRenderer(this, floatingContainer, fullContainer, getOutlineProvider());
            }
            // Swaps in the listener that uses the stored viewModel field.
            if (null != videoContainer) {
                videoContainer.setOnClickListener(this::onFloatingVideoClick);
            }
        }
    }

    /**
     * In the floating window only the full container shows video, and the small floating one is
     * hidden. The choice between restarting the preview and rendering again works as in
     * reattachFloating, but uses the window's containers.
     */
    public final void onFloatingShow(View view) {
        ViewGroup floating = view.findViewById(R.id.fl_floating1);
        ViewGroup full = view.findViewById(R.id.fl_full1);
        floating.setVisibility(View.GONE);
        VoiceSdkAgora.getInstance().releasePreview();
        VoiceSdkAgora.VideoViewState target = VoiceSdkAgora.getInstance().getViewStateInstance();
        if (target != null && target.getRemoteContainer() != null && full.getId() == target.getRemoteContainer().getId()) {
            VoiceSdkAgora.getInstance().showPreview().subscribe(AppSchedulers.emptyConsumer(), error -> {});
            return;
        }
        VoiceSdkAgora.getInstance().releasePreview();
        viewModel.initRenderer(this, floating, full, getOutlineProvider());
    }

    public final void focusUser(long userId) {
        // Already followed: the views are brought up to date and no request is sent.
        if (focused) {
            focusInfoText.setText(R.string.focused);
            rightAvatarView.setVisibility(View.GONE);
            focusInfoText.setVisibility(View.VISIBLE);
            return;
        }
        SelfUserManager.getInstance().changeFocus(userId, 0)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.of(this)))
                .subscribe(response -> {
                    // Only a successful change sets focused and swaps the avatar for the followed
                    // label. Errors go to the shared error handler.
                    focused = true;
                    focusInfoText.setText(R.string.focused);
                    rightAvatarView.setVisibility(View.GONE);
                    focusInfoText.setVisibility(View.VISIBLE);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Built once with a 6 dp radius and then reused by every renderer setup.
     */
    public final ViewOutlineProvider getOutlineProvider() {
        if (outlineProvider == null) {
            outlineProvider = new RoundOutlineProvider(PixelUtils.dpToPx(6.0F));
        }
        return outlineProvider;
    }

    /**
     * Builds the view model chosen by the same rules as getViewModelClass. The cast throws if the
     * requested class differs from the one built.
     */
    public static class CallViewModelFactory implements ViewModelProvider.Factory {
        public final TUser user;
        public final int fromType;
        public final int userType;
        public final boolean isCallOther;

        public CallViewModelFactory(TUser user, int fromType, int userType, boolean isCallOther) {
            this.user = user;
            this.fromType = fromType;
            this.userType = userType;
            this.isCallOther = isCallOther;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Only the direct model receives isCallOther and fromType. The match and robot models
            // get only the user.
            if (this.userType == 0) {
                if (fromType == 0) {
                    return modelClass.cast(new CallMatchVideoRoomViewModel(user));
                } else if (fromType == 1 || fromType == 2) {
                    return modelClass.cast(new CallDirectVideoRoomViewModel(user, isCallOther, fromType));
                } else {
                    throw new Error("Wrong from type: " + fromType);
                }
            } else if (this.userType == 1) {
                return modelClass.cast(new CallRobotDirectVideoRoomViewModel(user));
            } else {
                throw new Error("Wrong user type: " + userType);
            }
        }
    }

    /**
     * Gives views rounded corners of a fixed radius in pixels.
     */
    public static class RoundOutlineProvider extends ViewOutlineProvider {
        public final float radius;

        public RoundOutlineProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the view's visible size on screen with its origin moved to 0,0. For example, a
            // visible rect from 10,200 to 310,600 becomes a 300 by 400 rounded rectangle. A partly
            // hidden view therefore gets an outline only as large as its visible part.
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            Rect self = new Rect(0, 0,
                    rect.right - rect.left,
                    rect.bottom - rect.top);
            outline.setRoundRect(self, radius);
        }
    }
}
