package ai.whisper.love.ui.message;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.message.widget.HeartTitleHelper;
import ai.whisper.love.ui.message.widget.UserIntimacyInfoDialog;
import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.love.ui.widget.SendGiftDialog;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.lychat.love.R;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tormeria.ActivityClickListener;
import com.tormeria.AppRouter;
import com.tormeria.CallManager;
import com.tormeria.ChatEvent;
import com.tormeria.ChatEventBus;
import com.tormeria.ErrorHandler;
import com.tormeria.IdentifierUtil;
import com.tormeria.InputMenuFactory;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.MoLiaoChatTaskChangedEvent;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SiLiaoActClickListener;
import com.tormeria.SiLiaoActItemListener;
import com.tormeria.SiLiaoClickListener;
import com.tormeria.SiLiaoSendPhotoClickListener;
import com.tormeria.SiLiaoCaptureClickListener;
import com.tormeria.SiLiaoGiftClickListener;
import com.tormeria.SiLiaoFeedClickListener;
import com.tormeria.SiLiaoThrottleClickListener;
import com.tormeria.Subscribe;
import com.tormeria.TransitionOptions;
import com.tormeria.UserDataManager;
import com.tormeria.UserInfoMemoryCacheChangedEvent;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 1:1 chat with one user, built on the TUIKit ChatLayout. The title above the chat shows the
 * other user and the intimacy heart (HeartTitleHelper); the input offers photo, camera, gift,
 * emoji and call entries. Clicks arrive through the throttled SiLiao* listeners, which call the
 * static handlers below with this activity.
 */
public class SiLiaoAct extends BasicActivity
        implements SendGiftDialog.RoomGiftDialogListener, ChatEventBus.ChatEventListener, HeartTitleHelper.LevelListener {

    /**
     * Launch extras and saved state share the keys, so a recreated chat opens the same user.
     */
    public static final String EXTRA_USER_ID = SiLiaoAct.class.getName() + ".user_id";
    public static final String EXTRA_NOTIFY_SERVER = SiLiaoAct.class.getName() + ".notify_server";

    public static final String TAG_SEND_GIFT = "send_gift";

    public long userId;
    public boolean notifyServer;
    public ChatLayout chatLayout;
    public HeartTitleHelper titleHelper;
    /**
     * Set once the call preconditions were met; null until the first call tap.
     */
    @Nullable
    public CallManager callManager;

    /**
     * Hooks the chat list calls around a history load.
     */
    public interface LoadCallback {
    }

    public static Bundle createArguments(long userId, boolean notifyServer) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_USER_ID, userId);
        args.putBoolean(EXTRA_NOTIFY_SERVER, notifyServer);
        return args;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        Bundle args = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        userId = args.getLong(EXTRA_USER_ID);
        notifyServer = args.getBoolean(EXTRA_NOTIFY_SERVER);
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_private_chat;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        chatLayout = findViewById(R.id.cl_chat);

        // The chat's own title bar gives way to the heart title inflated into title_container.
        ViewGroup titleContainer = findViewById(R.id.title_container);
        titleHelper = new HeartTitleHelper(this, userId, titleContainer, this);
        // The title's views exist once the helper has seen ON_CREATE, which the lifecycle sends
        // after onCreate returns; this observer, added after the helper's, runs after it.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                bindTitle();
            }
        });
        chatLayout.getTitleBar().setVisibility(View.GONE);

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(IdentifierUtil.userImId(userId));
        TUser other = UserDataManager.getInstance().getCachedUsers(Collections.singletonList(userId)).get(0);
        chatInfo.setChatName(other == null ? String.valueOf(userId) : other.getNickName());
        chatInfo.setType(1);
        chatLayout.setChatInfo(chatInfo, this);
        chatLayout.initDefault();

        chatLayout.getInputLayout().disableMoreInput(true);
        chatLayout.getInputLayout().disableEmojiInput(true);
        chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
                this, R.drawable.app_chat_input_zhaopian, new SiLiaoSendPhotoClickListener(this)));
        chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
                this, R.mipmap.app_chat_input_camera, new SiLiaoCaptureClickListener(this)));
        chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
                this, R.drawable.app_chat_input_gift, new SiLiaoGiftClickListener(this)));
        chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
                this, R.mipmap.app_chat_input_emoji, new ActivityClickListener(this)));
        chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
                this, R.mipmap.home_video_call_table, new ThrottleClickListener(this)));


        ChatEventBus.getInstance().addListener(this);
        UserDataManager.getInstance().getEventBus().register(this);
    }

    private void bindTitle() {
        titleHelper.leftAvatar.setOnClickListener(new SiLiaoActClickListener(this));
        titleHelper.heartText.setOnLongClickListener(v -> {
            new SiLiaoFeedClickListener(this).onClick(v);
            return true;
        });
        titleHelper.titleText.setOnClickListener(new SiLiaoActItemListener(this));
        titleHelper.normalLayout.setOnClickListener(new SiLiaoThrottleClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatEventBus.getInstance().removeListener(this);
        UserDataManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leave the chat only when the activity goes away, not when a picker covers it.
        if (isFinishing() || isDestroyed()) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_USER_ID, userId);
        outState.putBoolean(EXTRA_NOTIFY_SERVER, notifyServer);
    }

    // ---- static handlers the throttled listeners call

    /** The heart area: shows the intimacy with this user. */
    public static void onLayoutClick(SiLiaoAct activity, LinearLayout layout, View view) {
        new UserIntimacyInfoDialog(activity, activity.userId).show();
    }

    /** The other user's avatar: opens the user's home page. */
    public static void onHeaderClick(SiLiaoAct activity, View view) {
        AppRouter.getInstance().openUserHomeIfNotBanned(activity, activity.userId);
    }

    /** The plain title: reports this user. */
    public static void onItemClick(SiLiaoAct activity, View view) {
        AppRouter.getInstance().openReportDefault(activity, activity.userId);
    }

    /** Opens the other user's moments. */
    public static void handleFeedClick(SiLiaoAct activity, View view) {
        AppRouter.getInstance().openUserDynamic(activity, activity.userId);
    }

    public static void onViewClicked(SiLiaoAct activity, View view) {
        activity.chatLayout.getInputLayout().startSendPhoto();
    }

    public static void onViewClick(SiLiaoAct activity, View view) {
        activity.chatLayout.getInputLayout().startCapture();
    }

    public static void handleViewClick(SiLiaoAct activity, View view) {
        activity.showGiftSender();
    }

    public static void handleClick(SiLiaoAct activity, View view) {
        activity.chatLayout.getInputLayout().handleEmojiClicked();
    }

    /** The title row outside the heart: opens the other user's profile. */
    public static void handleThrottleClick(SiLiaoAct activity, View view) {
        AppRouter.getInstance().openUserPage(activity, activity.userId);
    }

    @Nullable
    public static CallManager getCallManager(SiLiaoAct activity) {
        return activity.callManager;
    }

    /**
     * Checks that a call may start (permissions, state) and then keeps the call manager and runs
     * onReady; a failed check goes to the shared ErrorHandler.
     */
    public static void initCallManager(SiLiaoAct activity, Runnable onReady) {
        CallManager manager = CallManager.getInstance();
        manager.checkCallPreconditions()
                .observeOn(SchedulerProvider.mainThread())
                .as(LifecycleTransformer.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ok -> {
                    if (ok) {
                        activity.callManager = manager;
                        onReady.run();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /** Places a video call to the other user and, once the server has taken it, opens the call room as the calling side. */
    public static void startCall(SiLiaoAct activity) {
        UserDataManager.getInstance().getUserWithFallback(activity.userId)
                .flatMap(user -> activity.callManager.startCallToUser(activity.userId).map(ok -> user))
                .observeOn(SchedulerProvider.mainThread())
                .as(LifecycleTransformer.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(user -> AppRouter.getInstance().openVideoCallRoom(activity, user, 1, 0, true),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void showGiftSender() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_SEND_GIFT) == null) {
            SendGiftDialog.newInstance(0, userId, null, null)
                    .showNow(getSupportFragmentManager(), TAG_SEND_GIFT);
        }
    }

    // ---- events

    /** The other user's name or portrait changed: the chat name follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        for (TUser user : event.getUsers()) {
            if (user.getUserId() == userId) {
                titleHelper.titleText.setText(user.getNickName());
            }
        }
    }

    /** Task items in the chat show the task state, so they are bound again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoChatTaskChanged(MoLiaoChatTaskChangedEvent event) {
        if (chatLayout.getMessageLayout().getAdapter() != null) {
            chatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onLevelChanged(HeartTitleHelper helper, double intimacy) {
        // The heart opens the intimacy details once the two users have any intimacy.
        helper.heartContainer.setOnClickListener(intimacy > 0 ? new SiLiaoClickListener(this, helper.heartContainer) : null);
    }

    // ---- SendGiftDialog.RoomGiftDialogListener

    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onGiftSent(ChatEvent event) {
    }

    @Override
    public void onCoinsInsufficient() {
        AppRouter.getInstance().openRecharge(this, userId);
    }

    // ---- ChatEventBus.ChatEventListener: what the chat items ask for

    @Override
    public void onSendGift() {
        showGiftSender();
    }

    @Override
    public void onRecharge(@Nullable Long id) {
        AppRouter.getInstance().openRecharge(this, id);
    }

    @Override
    public void onMission() {
        AppRouter.getInstance().openTasks(this);
    }

    @Override
    public void onRedial(long id) {
        new ThrottleClickListener(this).onThrottleClick(chatLayout);
    }

    @Override
    public void onCallback(long id) {
        new ThrottleClickListener(this).onThrottleClick(chatLayout);
    }

    @Override
    public void onUserProfileUpdated(long id) {
        AppRouter.getInstance().openUserHomeIfNotBanned(this, id);
    }

    @Override
    public void onFriendAdded(long id) {
        AppRouter.getInstance().openUserHomeIfNotBanned(this, id);
    }

    @Override
    public void onMediaListLoaded(List<HeartImageAndVideoBean> mediaList, long otherId, int position) {
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser != null && !mediaList.isEmpty()) {
            PhotoPreviewBuilder.from(this)
                    .setPreviewActivity(CustomTuPianYuLanActivity.class, CustomTuPianYuLanActivity.createArguments(otherId, mediaList.size() > 1, selfUser.getUserId() != otherId))
                    .setData(mediaList)
                    .setUserFragment(PhotoPreviewFragment.class)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setFullscreen(false)
                    .start(TransitionOptions.create());
        }
    }

    @Override
    public void onCertificationClick() {
        AppRouter.getInstance().openAuth(this);
    }

    @Override
    public void onConnected() {
        AppRouter.getInstance().openIncome(this);
    }

    @Override
    public void onUnreadChanged(long count) {
    }

    @Override
    public void onPreviewStart() {
    }

    @Override
    public void onCallDurationChanged(long duration) {
    }

    @Override
    public void onCallConnected() {
    }

    @Override
    public void onCallDeclined() {
    }

    @Override
    public void onCallCanceled() {
    }

    @Override
    public void onCallBusy() {
    }

    @Override
    public void onCallAccepted() {
    }

    @Override
    public void onGroupMembersChanged(long groupId, long id, int role, boolean isJoined) {
    }

    @Override
    public void onRoomStateChanged(long roomId, int state, int type, boolean isPremium) {
    }

    @Override
    public void onKickedOff() {
        finish();
    }

    @Override
    public void onNotice(String text) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onSeekProgress(long timeInMilliseconds) {
    }

    @Override
    public void onNameChanged(String id, @Nullable String nickname) {
    }

    @Override
    public void onResume2() {
    }

    @Override
    public void onStatusChanged(long remoteUserId) {
    }

    @Override
    public void onStartRequested() {
    }

    @Override
    public void onStopRequested() {
    }

    @Override
    public void onInviteReceived(long fromUserId, String channelName) {
    }

    @Override
    public void onMute(long id) {
    }

    @Override
    public void onSpeakerToggled() {
    }

    @Override
    public void onCameraToggled() {
    }

    @Override
    public void onHeadsetChanged(long id) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onProgressChanged(int albumId) {
    }
}
