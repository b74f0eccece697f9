/*
 * Handles touches on message rows in the square chat. A long press on a message opens the chat
 * layout's own item menu. A tap or long press on a sender's avatar opens a bottom popup with gift,
 * home page, private chat and @ entries. A tap on a failed message's state view hands the message
 * to the activity's retry flow. The static helpers turn the sender's IM id into a numeric user id;
 * the two that need the user record load it asynchronously, receive it on the main thread and bind
 * the subscription to the activity's ON_DESTROY event.
 */
package ai.whisper.love.ui.message.square;

import ai.whisper.center.db.entity.TUser;

import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AtPopupListener;
import com.tormeria.ChatPopupListener;
import com.tormeria.ErrorHandler;
import com.tormeria.IdentifierUtil;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.Navigator;
import com.tormeria.PopupBuilder;
import com.tormeria.SchedulerProvider;
import com.tormeria.SendGiftPopupListener;
import com.tormeria.ServiceLocator;
import com.tormeria.UserDataManager;
import com.tormeria.UserHomePopupListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;

import razerdp.basepopup.QuickPopupConfig;

public class MessageItemListener implements MessageLayout.OnItemLongClickListener {

    /**
     * Activity that owns the ChatLayout; the static helpers reach it through the listener instance
     * passed to them.
     */
    public final SquareChatActivity activity;

    public MessageItemListener(SquareChatActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
      // Delegates to the message layout's built-in item menu for the pressed row, so the menu
      // entries come from the chat UI kit.
      SquareChatActivity.getChatLayout(activity).getMessageLayout().showItemPopMenu(position, messageInfo, view);
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
      // Each popup entry gets its own listener built from this object and the tapped message, so
      // every action has both the activity and the sender whose avatar was tapped.
      PopupBuilder.with(activity)
              .contentView(R.layout.app_popup_group_chat_user_menu)
              .config(new QuickPopupConfig()
                      .gravity(Gravity.BOTTOM)
                      .withClick(R.id.tv_send_gift, new SendGiftPopupListener(this, messageInfo), true)
                      .withClick(R.id.tv_user_home, new UserHomePopupListener(this, messageInfo), true)
                      .withClick(R.id.tv_chat, new ChatPopupListener(this, messageInfo), true)
                      .withClick(R.id.tv_at, new AtPopupListener(this, messageInfo), true))
              .show(view);
    }

    @Override
    public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
      // A long press on the avatar behaves like a tap and shows the same popup.
      onUserIconClick(view, position, messageInfo);
    }

    public static void openUserProfile(MessageItemListener listener, MessageInfo messageInfo, View view) {
      // Converts the sender's IM id to a numeric user id and hands it to Navigator.openSiLiao,
      // with false as the last argument.
      Navigator.getInstance().openSiLiao(listener.activity, IdentifierUtil.parseIdFromImId(messageInfo.getFromUser()), false);
    }

    public static void sendFriendRequest(MessageItemListener listener, MessageInfo messageInfo, View view) {
      String imId = messageInfo.getFromUser();
      // The message's sender, not the current user, becomes the target of the friend request.
      long userId = IdentifierUtil.parseIdFromImId(imId);
      Navigator.getInstance().openFriendRequest(listener.activity, userId);
    }

    public static void sendGiftToUser(MessageItemListener listener, MessageInfo messageInfo, View view) {
      String imId = messageInfo.getFromUser();
      long userId = IdentifierUtil.parseIdFromImId(imId);
      // Errors from the lookup go to the shared ErrorHandler, so a failed fetch opens no gift
      // dialog.
      UserDataManager.getInstance()
              .getUserWithFallback(userId)
              .observeOn(SchedulerProvider.mainThread())
              .as(LifecycleTransformer.bind(LifecycleProvider.from(listener.activity, Lifecycle.Event.ON_DESTROY)))
              .subscribe(t -> {
                // The gift opener takes a list of targets, so the one loaded user is wrapped in a
                // list sized for exactly one element.
                ArrayList<TUser> userList = new ArrayList<>(1);
                userList.add(t);
                SquareChatActivity.openGiftSenderWith(listener.activity, userList);
              }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public static void insertAtUserInput(MessageItemListener listener, MessageInfo messageInfo, View view) {
      String imId = messageInfo.getFromUser();
      long userId = IdentifierUtil.parseIdFromImId(imId);
      // The user record is loaded only for its nickname; the input layout receives that nickname
      // together with the sender's raw IM id.
      UserDataManager.getInstance()
              .getUserWithFallback(userId)
              .observeOn(SchedulerProvider.mainThread())
              .as(LifecycleTransformer.bind(LifecycleProvider.from(listener.activity, Lifecycle.Event.ON_DESTROY)))
              .subscribe(t -> SquareChatActivity.getChatLayout(listener.activity).getInputLayout()
                              .updateInputText(t.getNickName(), messageInfo.getFromUser()),
                      ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    @Override
    public void onFailedStateViewClick(View view, int position, MessageInfo messageInfo) {
      // A failed message is not resent here; the activity first shows a confirmation dialog.
      SquareChatActivity.resendMessage(activity, messageInfo);
    }
}
