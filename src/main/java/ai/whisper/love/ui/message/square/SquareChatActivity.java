/*
 * Hosts a group chat screen for one square id, which is read from the launch extras or, after
 * recreation, from saved state. onViewCreated configures the chat kit's layout with a transparent
 * title bar and message area, swaps the built-in input menus for photo, camera, gift and emoji
 * entries, and registers this activity with ChatEventBus and a TUIKit IM listener; onDestroyView
 * removes both. Gift, rule and gift-detail dialogs are looked up by fragment tag before showing,
 * so each is on screen at most once. Most ChatEventBus callbacks forward to Navigator, and the
 * static accessors at the end let MessageItemListener reach the chat layout, the gift dialog and
 * the retry dialog.
 */
package ai.whisper.love.ui.message.square;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.SendGiftDialog;
import ai.whisper.love.ui.widget.announcement.ChatAnnouncementView;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.tormeria.ActivityNavigator;
import com.tormeria.AppSchedulers;
import com.tormeria.CameraMenuListener;
import com.tormeria.ChatEvent;
import com.tormeria.ChatEventBus;
import com.tormeria.ChatRuleDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.GiftDetailDialog;
import com.tormeria.GiftNumInputDialog;
import com.tormeria.GlobalHolder;
import com.tormeria.InputMenuBuilder;
import com.tormeria.InputMenuFactory;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.MoLiaoManager;
import com.tormeria.Navigator;
import com.tormeria.PhotoMenuListener;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.ScreenSize;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SquareChatActivityClickListener;
import com.tormeria.SquareIMEventListener;
import com.tormeria.TitleRightClickListener;
import com.tormeria.TransitionOptions;
import com.tormeria.UserDataManager;
import com.tormeria.UserRepository;
import com.tormeria.ViewOffsets;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SquareChatActivity extends BasicActivity
    implements SendGiftDialog.RoomGiftDialogListener, GiftNumInputDialog.GiftNumInputListener, ChatEventBus.ChatEventListener {

  /**
   * Built from the class name; the same key is used for the launch extras and for the saved-state
   * bundle.
   */
  public static final String EXTRA_SQUARE_ID = SquareChatActivity.class.getName() + ".square_id";
  public static final String CLASS_TAG = SquareChatActivity.class.getName();

  /**
   * Fragment tags. Each show method checks for an existing fragment under its tag first, so a
   * repeated trigger does not stack a second copy of the same dialog.
   */
  public static final String TAG_SQUARE_CHAT_RULE = "square_chat_rule";
  public static final String TAG_SEND_GIFT = "send_gift";
  public static final String TAG_SHOW_GIFT_DETAIL_DIALOG = "show_gift_detail_dialog";
  public static final String TAG_SEND_GIFT_NUM_INPUT = "send_gift_num_input";

  /**
   * Matched in onActivityResult; the returned user list is forwarded to the open gift dialog.
   */
  public static final int REQUEST_SELECT_USER = 1000;

  /**
   * Set in initBeforeView and used as the ChatInfo id, so the chat layout joins the conversation
   * identified by this value.
   */
  public String squareId;
  public ChatLayout chatLayout;
  public ImageView backgroundImage;
  public LinearLayout gamesLayout;
  /**
   * Created lazily on the first resend and reused afterwards; only its listener is replaced on
   * each use.
   */
  public CommonWhiteDialog retryDialog;

  /**
   * Pairs with initBeforeView, which reads the square id back under EXTRA_SQUARE_ID.
   */
  public static Bundle createArguments(String squareId) {
    Bundle args = new Bundle();
    args.putString(EXTRA_SQUARE_ID, squareId);
    return args;
  }

  @Override
  public void initBeforeView(@Nullable Bundle savedInstanceState) {
    super.initBeforeView(savedInstanceState);

    // On a first launch the intent must carry extras, because args is dereferenced directly. After
    // recreation the value comes from onSaveInstanceState instead.
    Bundle args = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
    squareId = args.getString(EXTRA_SQUARE_ID);
  }

  @Override
  public int getStatusBarId() {
    return R.id.vw_status;
  }

  @Override
  public int getLayoutId() {
    return R.layout.app_activity_square_chat;
  }

  @Override
  public void onViewCreated(@Nullable Bundle savedInstanceState) {
    super.onViewCreated(savedInstanceState);

    // Blankj's helper for layouts where adjustResize is ignored, so the input bar can stay above
    // the soft keyboard.
    KeyboardUtils.fixAndroidBug5497(this);
    chatLayout = findViewById(R.id.cl_chat);
    backgroundImage = findViewById(R.id.iv_message_bg);
    // The background is pinned to the full screen height rather than the layout height, so
    // resizing the content does not rescale it.
    ViewOffsets.setHeight(backgroundImage, ScreenSize.getHeight());
    gamesLayout = findViewById(R.id.ll_games);
    gamesLayout.setVisibility(View.GONE);

    // The chat kit identifies the conversation by squareId; the type value is passed through
    // unchanged.
    ChatInfo chatInfo = new ChatInfo();
    chatInfo.setId(squareId);
    chatInfo.setChatName(getString(R.string.app_activity_square_chat));
    chatInfo.setType(2);
    chatLayout.setChatInfo(chatInfo, this);

    chatLayout.initDefault();
    // 0x0 is a fully transparent color, so the background image shows through the message list,
    // divider and title bar.
    chatLayout.getMessageLayout().setBackgroundColor(0x0);
    chatLayout.getViewLine().setBackgroundColor(0x0);

    chatLayout.getTitleBar().getRightTitle().setText(getString(R.string.app_world_chat_rule));
    // 0xffffffff is opaque white, matching the white back icon set below.
    chatLayout.getTitleBar().getRightTitle().setTextColor(0xffffffff);
    chatLayout.getTitleBar().getRightIcon().setVisibility(View.GONE);
    chatLayout.getTitleBar().setLeftIcon(R.mipmap.app_icon_left_return_white);
    chatLayout.getTitleBar().getMiddleTitle().setTextColor(0xffffffff);
    chatLayout.getTitleBar().setOnRightClickListener(new TitleRightClickListener(this));
    chatLayout.getTitleBar().setBackgroundColor(0x0);
    // The kit's own more and emoji panels are turned off, and the four entries added next take
    // their place.
    chatLayout.getInputLayout().disableMoreInput(true);
    chatLayout.getInputLayout().disableEmojiInput(true);

    chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
        this, R.drawable.app_chat_input_zhaopian, new PhotoMenuListener(this)));
    chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
        this, R.mipmap.app_chat_input_camera, new CameraMenuListener(this)));
    // A null target opens the gift dialog with no preselected recipient; an avatar's gift action
    // passes a one-user list instead.
    chatLayout.getInputLayout().addInputMoreMenu(new InputMenuBuilder(this, v -> showGiftSender(null)).build());
    chatLayout.getInputLayout().addInputMoreMenu(InputMenuFactory.create(
        this, R.mipmap.app_chat_input_emoji, new SquareChatActivityClickListener(this)));

    chatLayout.getMessageLayout().setOnItemClickListener(new MessageItemListener(this));

    // The result is discarded through an empty consumer and only errors are handled. The
    // announcement below reads the cached config synchronously and does not wait for this request.
    MoLiaoManager.getInstance().fetchHallConfig()
        .observeOn(SchedulerProvider.mainThread())
        .as(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);

    ConfigBean configBean = MoLiaoManager.getInstance().getCachedHallConfig();
    ChatAnnouncementView announcementView = findViewById(R.id.cav_announcement);
    announcementView.setContent(configBean.getChatTips());

    // Both registrations are undone in onDestroyView; without that, events would keep reaching a
    // destroyed activity.
    ChatEventBus.getInstance().addListener(this);
    TUIKit.addIMEventListener(imEventListener);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ChatEventBus.getInstance().removeListener(this);
    TUIKit.removeIMEventListener(imEventListener);
  }

  @Override
  public void onPause() {
    super.onPause();
    // An ordinary pause, such as another screen opening on top or the app going to the background,
    // keeps the chat joined.
    if (!isFinishing() && !isDestroyed()) {
      return;
    }
    // leave the chat only when the activity is going away
    chatLayout.exitChat();
  }

  @Override
  public void onDialogDismissed() {
    // Closing the gift dialog's count control leads here, and the count entry dialog opens; the
    // tag check keeps it to one instance.
    showGiftNumberInput();
  }

  /**
   * Static entry points that lets listener objects drive the input layout without holding the
   * ChatLayout themselves.
   */
  public static void onSendPhotoClick(SquareChatActivity activity, View view) {
    activity.chatLayout.getInputLayout().startSendPhoto();
  }

  public static void onCaptureClick(SquareChatActivity activity, View view) {
    activity.chatLayout.getInputLayout().startCapture();
  }

  public static void onEmojiClick(SquareChatActivity activity, View view) {
    activity.chatLayout.getInputLayout().handleEmojiClicked();
  }

  public static void onRightClick(SquareChatActivity activity, View view) {
    activity.showChatRule();
  }

  @Override
  public void onGiftNumInput(GiftNumInputDialog dialog, int count) {
    // If the gift dialog was closed while the count was being entered, no dialog is found under
    // its tag and the count is dropped.
    SendGiftDialog giftDialog = (SendGiftDialog) getSupportFragmentManager().findFragmentByTag(TAG_SEND_GIFT);
    if (giftDialog != null) {
      giftDialog.applySendCount(count);
    }
  }

  @Override
  public void onPreviewStart() {
    Navigator.getInstance().openPreview(this);
  }

  @Override
  public void onSeekProgress(long position) {

  }

  @Override
  public void onFinished() {
    Navigator.getInstance().openFinished(this);
  }

  @Override
  public void onRefresh() {
    Navigator.getInstance().openRefresh(this);
  }

  @Override
  public void onNotice(String msg) {
    Navigator.getInstance().openNotice(this, msg);
  }

  @Override
  public void onProgressChanged(int seconds) {
    Navigator.getInstance().openProgress(this, seconds);
  }

  @Override
  public void onStatusChanged(long status) {

  }

  @Override
  public void onStartRequested() {
    Navigator.getInstance().openStartPage(this, false);
  }

  @Override
  public void onStopRequested() {
    Navigator.getInstance().openStopPage(this, false);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(EXTRA_SQUARE_ID, squareId);
  }

  @Override
  public void onInviteReceived(long roomId, String roomName) {

  }

  @Override
  public void onCallDeclined() {
    Navigator.getInstance().openCallDeclined(this);
  }

  @Override
  public void onCallCanceled() {
    TUser user = SelfUserManager.getInstance().getSelfUser();
    // Without a loaded self user there is no signature to edit, so nothing opens.
    if (user == null) {
      return;
    }
    // Opens the text editor with the signature title and the current signature as its initial
    // text, passing 1 as the second argument.
    Navigator.getInstance().openTextEditor(this, 1, Utils.getApp().getString(R.string.app_mine_modify_sign_title), user.getSign());
  }

  @Override
  public void onCallBusy() {

  }

  @Override
  public void onClear() {

  }

  @Override
  public void onCallAccepted() {
    Navigator.getInstance().openCallAccepted(this, 0);
  }

  @Override
  public void onCallConnected() {
    Navigator.getInstance().openCallConnected(this);
  }

  @Override
  public void onCallDurationChanged(long duration) {
    Navigator.getInstance().openSiLiao(this, duration, false);
  }

  @Override
  public void onCoinsInsufficient() {
    GlobalHolder.getInstance().open(null);
  }

  @Override
  public void onKickedOff() {
    Navigator.getInstance().openKickedOff(this);
  }

  @Override
  public void onMute(long otherId) {

  }

  @Override
  public void onRedial(long userId) {

  }

  @Override
  public void onCallback(long userId) {

  }

  @Override
  public void onSpeakerToggled() {
    Navigator.getInstance().openSpeakerSettings(this);
  }

  @Override
  public void onCameraToggled() {
    SelfInfo.SelfProfile selfProfile = SelfUserManager.getInstance().getSelfInfo();
    // getSelfInfo may return null, in which case nothing is opened.
    if (selfProfile != null) {
      Navigator.getInstance().openUserPage(this, selfProfile.getUserId());
    }
  }

  @Override
  public void onHeadsetChanged(long otherId) {

  }

  @Override
  public void onUserProfileUpdated(long userId) {
    Navigator.getInstance().openUserProfile(this, userId, false);
  }

  @Override
  public void onFriendAdded(long userId) {
    Navigator.getInstance().openUserPage(this, userId);
  }

  @Override
  public void onNameChanged(String userId, @Nullable String roomId) {
    Navigator.getInstance().openRename(this, userId, roomId);
  }

  @Override
  public void onRecharge(@Nullable Long userId) {
    Navigator.getInstance().openSession(this, userId);
  }

  @Override
  public void onPause2() {
    Navigator.getInstance().openTab(this, 0);
  }

  @Override
  public void onResume2() {
    Navigator.getInstance().openTab(this, 1);
  }

  @Override
  public void onSendGift() {
    Navigator.getInstance().openConnecting(this);
  }

  @Override
  public void onConnected() {

  }

  @Override
  public void onMission() {
    Navigator.getInstance().openDisconnected(this);
  }

  @Override
  public void onCertificationClick() {
    Navigator.getInstance().openReconnected(this);
  }

  @Override
  public void onUnreadChanged(long count) {
    Navigator.getInstance().openFriendRequest(this, count);
  }

  @Override
  public void onGiftSent(ChatEvent event) {

  }

  @Override
  public void onMediaListLoaded(List<HeartImageAndVideoBean> mediaList, long userId, int userPosition) {
    TUser selfUser = SelfUserManager.getInstance().getSelfUser();
    // Nothing opens without a self user or without media. For 3 items of another user, the preview
    // gets (userId, true, true): more than one item, and the viewed user is not the self user.
    if (selfUser != null && !mediaList.isEmpty()) {
      PhotoPreviewBuilder.from(this)
          .setPreviewActivity(CustomTuPianYuLanActivity.class, CustomTuPianYuLanActivity.createArguments(userId, mediaList.size() > 1, selfUser.getUserId() != userId))
          .setData(mediaList)
          .setUserFragment(PhotoPreviewFragment.class)
          .setCurrentIndex(userPosition)
          .setSingleFling(true)
          .setDrag(false)
          .setFullscreen(false)
          .start(TransitionOptions.create());
    }
  }

  @Override
  public void onGroupMembersChanged(long groupId, long ownerId, int memberCount, boolean isVip) {
    // groupId is used as the user id to load; the loaded user becomes the single preselected gift
    // target.
    UserDataManager.getInstance()
        .getUserWithFallback(groupId)
        .observeOn(SchedulerProvider.mainThread())
        .as(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(t -> {
          // A fragment transaction after onSaveInstanceState throws IllegalStateException, so a
          // result that arrives after state is saved is dropped instead of showing the dialog.
          if (getSupportFragmentManager().isStateSaved()) {
            return;
          }
          ArrayList<TUser> userList = new ArrayList<>(1);
          userList.add(t);
          showGiftSender(userList);
        }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
  }

  @Override
  public void onRoomStateChanged(long groupId, int giftCount, int memberCount,  boolean isVip) {
    // The lookup takes a list of ids, so groupId is wrapped in a singleton list and only the first
    // returned gift is used. memberCount fills the dialog's type parameter and isVip fills
    // containMe.
    UserRepository.getInstance()
        .getGiftsByIds(Collections.singletonList(groupId))
        .observeOn(SchedulerProvider.mainThread())
        .as(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(t -> showGiftDetail(giftCount, memberCount, t.get(0), isVip), ServiceLocator.getInstance(ErrorHandler.class)::handle);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes, cancelled results and missing data are ignored; the user list is read
    // from the "user_list_data" extra.
    if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_USER) {
      if (data != null) {
        ArrayList<TUser> userList = data.getParcelableArrayListExtra("user_list_data");
        SendGiftDialog giftDialog = (SendGiftDialog) getSupportFragmentManager().findFragmentByTag(TAG_SEND_GIFT);
        if (giftDialog != null) {
          giftDialog.showTargetUsers(userList);
        }
      }
    }
  }

  /**
   * showNow commits synchronously, so a second call right after the first already finds the
   * fragment by tag and returns.
   */
  public final void showChatRule() {
    if (getSupportFragmentManager().findFragmentByTag(TAG_SQUARE_CHAT_RULE) == null) {
      ChatRuleDialog.newInstance().showNow(getSupportFragmentManager(), TAG_SQUARE_CHAT_RULE);
    }
  }

  public final void showGiftSender(ArrayList<TUser> target) {
    if (getSupportFragmentManager().findFragmentByTag(TAG_SEND_GIFT) == null) {
      // The leading 1 and the two null arguments are passed as given; only the target list varies
      // between callers.
      SendGiftDialog.newInstance(1, null, null, target)
          .showNow(getSupportFragmentManager(), TAG_SEND_GIFT);
    }
  }

  private void showGiftDetail(int giftCount, int type, GiftShopItemBean gift, boolean containMe) {
    // Unlike the other show methods, this one also checks isStateSaved, because it runs from an
    // asynchronous callback that can arrive after state is saved.
    if (!getSupportFragmentManager().isStateSaved() && getSupportFragmentManager().findFragmentByTag(TAG_SHOW_GIFT_DETAIL_DIALOG) == null) {
      GiftDetailDialog.newInstance(giftCount, type, gift, 0L, containMe, true)
          .showNow(getSupportFragmentManager(), TAG_SHOW_GIFT_DETAIL_DIALOG);
    }
  }

  private void showGiftNumberInput() {
    if (getSupportFragmentManager().findFragmentByTag(TAG_SEND_GIFT_NUM_INPUT) == null) {
      GiftNumInputDialog.newInstance()
          .showNow(getSupportFragmentManager(), TAG_SEND_GIFT_NUM_INPUT);
    }
  }

  private void showRetryDialog(MessageInfo info) {
    // Title and message are set only when the dialog is created; the listener below is replaced
    // every time, so Confirm always resends the message of the latest call.
    if (retryDialog == null) {
      retryDialog = new CommonWhiteDialog(this);
      retryDialog.setTitleText(getString(R.string.app_common_dialog_title));
      retryDialog.setMessageText(getString(R.string.app_dialog_retry_send_message));
    }
    retryDialog.setListener(new CommonWhiteDialog.ActionListener() {
      @Override
      public void onConfirm(CommonWhiteDialog dialog) {
        dialog.dismiss();
        // The dialog is dismissed before the send, so a slow send does not leave the dialog on
        // screen.
        getChatLayout(SquareChatActivity.this).sendMessage(info, true);
      }

      @Override
      public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
      }
    });
    retryDialog.show();
  }

  /**
   * Static accessors used by MessageItemListener to reach the chat layout, open the gift dialog
   * with targets and start the retry flow.
   */
  public static ChatLayout getChatLayout(SquareChatActivity activity) {
    return activity.chatLayout;
  }

  public static void openGiftSenderWith(SquareChatActivity activity, ArrayList<TUser> target) {
    activity.showGiftSender(target);
  }

  public static void resendMessage(SquareChatActivity activity, MessageInfo info) {
    activity.showRetryDialog(info);
  }

  /**
   * Initialized when the activity object is constructed, before onViewCreated registers it with
   * TUIKit; the same instance is removed in onDestroyView.
   */
  public final IMEventListener imEventListener = new SquareIMEventListener(this, null);
}
