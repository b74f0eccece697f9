/*
 * Bridges the Tencent IM SDK and TUIKit to the app. A lazily created singleton registers one
 * TUIKit event listener that forwards group, message, read and conversation events to notify
 * methods inherited from ImSdkHelper. It implements TUIKit.TUIKitHelper by delegating storage,
 * read-marking, sending and level-icon calls to TUIKit, V2TIMManager and app managers. Most of the
 * code turns a V2TIMMessage into text: getMessageBrief feeds generateOfflinePushInfo, and
 * getMessageSummary builds the conversation-list line. Both read a custom payload as UTF-8 JSON
 * whose integer "type" field picks the branch, while isNotCareMessage, isIllegalMessage and
 * isWorldChatRoom decide what is hidden, masked or left unpushed.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.MoLiaoIMCallCanceledNotify;
import ai.whisper.center.notify.MoLiaoIMCallFinishedNotify;
import ai.whisper.center.notify.MoLiaoIMCallRefusedNotify;
import ai.whisper.center.notify.MoLiaoIMCallTimeoutNotify;
import ai.whisper.center.notify.MoLiaoIMGiftSentNotify;
import ai.whisper.center.notify.MoLiaoIMGreetingTextNotify;
import ai.whisper.center.notify.MoLiaoIMGroupGiftSentNotify;
import ai.whisper.center.notify.MoLiaoIMGroupMuteNotify;
import ai.whisper.center.notify.MoLiaoIMHeartbeatGiftPreSentNotify;
import ai.whisper.center.notify.MoLiaoIMHeartbeatNotify;
import ai.whisper.center.notify.MoLiaoIMStickerNotify;
import ai.whisper.center.notify.MoLiaoIMSystemTipRichTextNotify;
import ai.whisper.center.notify.MoLiaoTextNotify;
import ai.whisper.center.notify.PersonalSendGiftNotify;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.love.manager.world.message.WorldMessageManager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IMManager extends ImSdkHelper implements TUIKit.TUIKitHelper {

    /**
     * Written once by getInstance under the class lock. Being volatile lets threads that read it
     * outside the lock see the fully built instance.
     */
    public static volatile IMManager instance;

    /**
     * Each construction adds a fresh listener to TUIKit, so every IMManager built registers its
     * own forwarding. Going through getInstance builds at most one.
     */
    public IMManager() {
        // Every override first calls the IMEventListener default and then passes the same
        // arguments to an inherited notify method. The pairings are fixed here; for example, a
        // join application is forwarded as notifyGroupMemberKicked.
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onReceiveGroupJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                super.onReceiveGroupJoinApplication(groupID, member, opReason);
                IMManager.this.notifyGroupMemberKicked(groupID, member, opReason);
            }

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                IMManager.this.notifyGroupMembersChanged(groupID, memberList);
            }

            @Override
            public void onKickOffFromGroup(String groupID) {
                super.onKickOffFromGroup(groupID);
                // If the chat bound to GroupChatManagerKit is this group, the user is sent to the
                // default home page from the top activity before the notify call. A null chat info
                // means no group chat is open, so navigation is skipped.
                ChatInfo currentChatInfo = GroupChatManagerKit.getInstance().getCurrentChatInfo();
                if (currentChatInfo != null && currentChatInfo.getId().equals(groupID)) {
                    Navigator.getInstance().openHomeDefault(ActivityUtils.getTopActivity());
                }
                IMManager.this.notifyGroupRevoked(groupID);
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                // Uses the same open-chat check as a kick: it leaves the group screen first and
                // then forwards the operator through notifyGroupMemberChanged.
                ChatInfo currentChatInfo = GroupChatManagerKit.getInstance().getCurrentChatInfo();
                if (currentChatInfo != null && currentChatInfo.getId().equals(groupID)) {
                    Navigator.getInstance().openHomeDefault(ActivityUtils.getTopActivity());
                }
                IMManager.this.notifyGroupMemberChanged(groupID, opUser);
            }
            @Override
            public void onMessageReceived(V2TIMMessage msg) {
                super.onMessageReceived(msg);
                IMManager.this.notifyMessageReceived(msg);
            }
            @Override
            public void onMessageInserted(V2TIMMessage msg) {
                super.onMessageInserted(msg);
                IMManager.this.notifyMessageRevoked(msg);
            }

            @Override
            public void onMessageSend(V2TIMMessage msg, boolean isSelf, String type) {
                super.onMessageSend(msg, isSelf, type);
                IMManager.this.notifyMessageResent(msg, isSelf,type);
            }

            @Override
            public void onC2CMessageReaded(String userID) {
                super.onC2CMessageReaded(userID);
                IMManager.this.notifyFriendRemoved(userID);
            }
            @Override
            public void onGroupMessageReaded(String userID) {
                super.onGroupMessageReaded(userID);
                IMManager.this.notifyGroupDismissed(userID);
            }
            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                IMManager.this.notifyConversationsChanged(conversations);
            }
        });
    }

    /**
     * Double-checked locking. The unlocked null test keeps the common path free of the lock. The
     * second test inside synchronized stops two threads that both saw null from each creating an
     * instance and each registering a listener.
     */
    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void deliverMessage(V2TIMMessage message, @Nullable V2TIMCallback v2TIMCallback) {
        // Forwards to TUIKit.deleteMessageFromLocalStorage. The callback may be null, and the
        // outcome is reported only through it.
        TUIKit.deleteMessageFromLocalStorage(message,v2TIMCallback);
    }

    @Override
    public String sendMessageToUser(V2TIMMessage message, String userID, String groupID, @Nullable V2TIMValueCallback<V2TIMMessage> v2TIMMessageCallback) {
        // Returns the string from TUIKit.insertC2CMessageToLocalStorage unchanged, with userID and
        // groupID forwarded as given.
        return TUIKit.insertC2CMessageToLocalStorage(message,userID,groupID,v2TIMMessageCallback);
    }
    @Override
    public String sendMessageToGroup(V2TIMMessage message, String userID, String groupID, @Nullable V2TIMValueCallback<V2TIMMessage> v2TIMMessageCallback) {
        // Mirrors the C2C variant but uses TUIKit.insertGroupMessageToLocalStorage, passing back
        // its returned string.
        return TUIKit.insertGroupMessageToLocalStorage(message, userID, groupID, v2TIMMessageCallback);
    }

    @Override
    public void clearConversation(String conversationID, @Nullable V2TIMCallback v2TIMCallback) {
        // Delegates only to TUIKit.markC2CMessageAsRead with the conversation id; nothing else is
        // touched here.
        TUIKit.markC2CMessageAsRead(conversationID,v2TIMCallback);
    }

    @Override
    public void deleteConversation(String conversationID, @Nullable V2TIMCallback v2TIMCallback) {
        // Delegates only to TUIKit.markGroupMessageAsRead with the conversation id.
        TUIKit.markGroupMessageAsRead(conversationID,v2TIMCallback);
    }

    @Override
    public void refreshUserInfo(String userID, V2TIMCallback v2TIMCallback) {
        // Queries the receive-message option for this single user and discards the resulting list,
        // so success only means the SDK call succeeded. The callback is invoked without a null
        // check, so callers must pass one.
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(Collections.singletonList(userID),
                new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMReceiveMessageOptInfo> result) {
                        v2TIMCallback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        v2TIMCallback.onError(code, desc);
                    }
                });
    }

    @Override
    public void refreshGroupInfo(String groupID, V2TIMCallback v2TIMCallback) {
        // Follows the same pattern for groups: a one-element getGroupsInfo lookup whose results
        // are dropped, with success and error relayed to the callback, which must be non-null.
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupID),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> result) {
                        v2TIMCallback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        v2TIMCallback.onError(code, desc);
                    }
                });
    }

    @Override
    public V2TIMOfflinePushInfo generateOfflinePushInfo(String conversationID, boolean isGroup, V2TIMMessage v2TIMMessage, @Nullable String groupName) {
        // Builds push settings in order. Messages in the world chat room and messages with no
        // brief get push disabled and return early. Otherwise the OPPO channel is set, and the
        // title and text depend on whether the chat is a group or one-to-one.
        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        if (this.isWorldChatRoom(conversationID)) {
            offlinePushInfo.disablePush(true);
            return offlinePushInfo;
        }
        // A null brief covers element types getMessageBrief does not describe and custom messages
        // without a readable or listed type, so those never raise a push.
        String messageBrief = this.getMessageBrief(v2TIMMessage);
        if (messageBrief == null) {
            offlinePushInfo.disablePush(true);
            return offlinePushInfo;
        }
        // OPPO devices receive this push on the channel id "message".
        offlinePushInfo.setAndroidOPPOChannelID("message");
        // The nickname comes from the self user cached by SelfUserManager; null means no profile
        // is cached.
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (isGroup) {
            offlinePushInfo.setTitle(groupName);
            if (selfUser == null) {
                offlinePushInfo.setDesc(messageBrief);
            } else {
                // Group text is prefixed with the self nickname and a full-width colon; for
                // example, nickname "A" and brief "hi" give "A：hi". Without a cached user, only
                // the brief is shown.
                offlinePushInfo.setDesc(
                        selfUser.getNickName() + "：" + messageBrief
                );
            }
        } else {
            // For one-to-one messages the title is the self nickname when known and is left unset
            // otherwise. The text is the bare brief.
            if (selfUser != null) {
                offlinePushInfo.setTitle(selfUser.getNickName());
            }
            offlinePushInfo.setDesc(messageBrief);
        }
        return offlinePushInfo;
    }

    @Override
    public int getCharmLevelIcon(int charmLevel) {
        // Maps a charm level to a drawable resource id through the shared LevelIconProvider;
        // getLevelIcon below does the same for the plain level.
        return LevelIconProvider.getInstance().getCharmLevelIcon(charmLevel);
    }

    @Override
    public int getLevelIcon(int level) {
        return LevelIconProvider.getInstance().getLevelIcon(level);
    }

    @Nullable
    public final String getMessageBrief(V2TIMMessage message) {
        // Returns a short push-style text or null. Text messages give their raw text. Sound, image
        // and video messages give fixed resource strings. Any other element type gives null.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                // A custom payload needs a parsable integer type; otherwise null is returned
                // before the inner switch.
                Integer resolve = this.resolveMessageCustomType(message);
                if (resolve == null) {
                    return null;
                }
                switch (resolve) {
                    // Only four custom types get a brief. Each branch returns, so an unmatched
                    // type reaches the return null after the switch instead of falling into the
                    // sound case.
                    case 1000027:
                        return Utils.getApp().getString(R.string.picture_extra);
                    case 1000026:
                        return Utils.getApp().getString(R.string.audio_extra);
                    case 1000025:
                        // This branch and the sticker branch decode the payload with Gson and read
                        // its nested data. A malformed payload throws JsonSyntaxException out of
                        // this method, because nothing here catches it.
                        return new Gson().fromJson(
                                new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                                MoLiaoIMGreetingTextNotify.class).getData().getContent();
                    case 1000020:
                        // StringFormatter fills the sticker template with the sticker name taken
                        // from the payload.
                        return StringFormatter.format(
                                Utils.getApp().getString(R.string.app_im_message_brief_sticker),
                                (new Gson().fromJson(
                                        new String(message.getCustomElem().getData(),
                                                StandardCharsets.UTF_8),
                                        MoLiaoIMStickerNotify.class)
                                ).getData().getName());
                }
                return null;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return Utils.getApp().getString(R.string.audio_extra);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return Utils.getApp().getString(R.string.picture_extra);
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return Utils.getApp().getString(R.string.video_extra);
            default:
                return null;
        }
    }

    @Override
    public Single2<List<V2TIMMessage>> getWorldChatRoomHistoryMessageList(int loadCount, @Nullable V2TIMMessage message) {
        // Delegates paging to WorldMessageManager, whose argument order is the anchor message
        // first and then the count. A null anchor is passed through as is.
        return WorldMessageManager.getInstance().loadHistory(message, loadCount);
    }

    @Override
    public boolean isIllegalMessage(V2TIMMessage message) {
        // A message counts as illegal only when its cloud custom data is non-empty JSON whose
        // "illegal" field reads as true. Non-JSON text or a missing field throws JSONException,
        // which is swallowed. For example, {"illegal":false} and {} both return false.
        String cloudCustomData = message.getCloudCustomData();
        if (!TextUtils.isEmpty(cloudCustomData)) {
            try {
                JSONObject cloudCustomJson = new JSONObject(cloudCustomData);
                boolean illegal = cloudCustomJson.getBoolean("illegal");
                if (illegal) {
                    return true;
                }
            } catch (JSONException ignore) {}
        }
        return false;
    }

    @Override
    public boolean isNotCareMessage(V2TIMMessage message) {
        // Group tips are always hidden. Beyond those, only custom messages with a readable type
        // can be hidden; every other message returns false at the end.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            return true;
        }
        Integer type = this.resolveMessageCustomType(message);
        if (type != null) {
            switch (type) {
                // This type is hidden for messages from others and kept on the sender's own copy.
                case 1000019:
                    return !message.isSelf();
                case 3024:
                case 3026:
                case 3027:
                case 3028:
                case 3029:
                case 3030:
                case 3031:
                case 3032:
                case 3033:
                case 1000002:
                case 1000003:
                case 1000004:
                case 1000005:
                case 1000024:
                    // The listed types follow the reverse rule: hidden on the sender's own copy
                    // and kept when received. The break leads to the final false.
                    if (message.isSelf()) {
                        return true;
                    }
                    break;
                case 1000023:
                    // The mute payload is decoded with Gson. A malformed payload throws
                    // JsonSyntaxException out of this method.
                    MoLiaoIMGroupMuteNotify muteNotify = new Gson().fromJson(
                            new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                            MoLiaoIMGroupMuteNotify.class
                    );
                    // With no cached self profile the notice is kept (false). Otherwise it is
                    // hidden unless the self user id equals the payload's user.
                    SelfInfo.SelfProfile selfInfo = SelfUserManager.getInstance().getSelfInfo();
                    //禁言通知只有被操作的用户本人关心
                    return selfInfo != null && selfInfo.getUserId() != muteNotify.getData().getUser();
            }
        }
        return false;
    }

    @Override
    public boolean isWorldChatRoom(String conversationID) {
        // Compares with Objects.equals. A null id therefore matches when the cached world chat
        // room is also null, and a non-null id must equal it exactly.
        return Objects.equals(ApiManager.getInstance().getCachedHallConfig().getWorldChatRoom(), conversationID);
    }

    @Nullable
    @Override
    public Integer resolveMessageCustomType(V2TIMMessage message) {
        // Only custom elements are read. The bytes are decoded as UTF-8 JSON, and the "type" field
        // must be present and readable as an int. Non-JSON data or a missing or non-numeric type
        // is caught and yields null, as does every other element type.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                return new JSONObject(
                        new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)
                ).getInt("type");
            } catch (JSONException ignore) {
            }
        }
        return null;
    }


    @Override
    public CharSequence getMessageSummary(V2TIMMessage message) {
        // Hidden messages are checked first, so they yield an empty summary even when revoked or
        // flagged illegal. Because of this order, several types in the switch below are reached
        // only for messages from others.
        if (isNotCareMessage(message)) {
            return "";
        }
        // Handles locally revoked messages. Own messages get the "you" text. Group messages name
        // the sender when that user is found in UserInfoService's cache. One-to-one messages from
        // the other side get the "other" text.
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            if (message.isSelf()) {
                return Utils.getApp().getString(R.string.revoke_tips_you);
            }
            if (!TextUtils.isEmpty(message.getGroupID())) {
                // Senders that are empty or the literal "administrator" skip the lookup and get
                // the generic revoke tip.
                if (!"administrator".equals(message.getSender()) &&
                        !TextUtils.isEmpty(message.getSender())
                ) {
                    // The IM sender id is converted to an app user id and looked up in the user
                    // cache as a one-element list, and the first entry is read. A null entry means
                    // the user is not cached and falls back to the generic tip.
                    TUser sender = UserInfoService.getInstance()
                            .getCachedUsers(Collections.singletonList(IdentifierUtil.parseIdFromImId(message.getSender())))
                            .get(0);
                    if (sender == null) {
                        return Utils.getApp().getString(R.string.revoke_tips);
                    }
                    // For example, a cached sender whose show name is B gives "B " followed by the
                    // revoke_tips string.
                    return sender.getShowName() + " " + Utils.getApp().getString(R.string
                            .revoke_tips);
                } else {
                    return Utils.getApp().getString(R.string.revoke_tips);
                }
            } else {
                return Utils.getApp().getString(R.string.revoke_tips_other);
            }
        }

        // Only messages from others are masked as illegal, so the sender still sees their own
        // content.
        if (!message.isSelf() && isIllegalMessage(message)) {
            return Utils.getApp().getString(R.string.app_im_message_brief_illegal);
        }
        // Custom messages are summarized from the type in their UTF-8 JSON payload. A
        // JSONException or JsonSyntaxException from parsing is caught and ends at the
        // unknown-message string after the switch; an unlisted type gets the same text from the
        // default case.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            String customString = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
            try {
                JSONObject customJson = new JSONObject(customString);
                switch (customJson.getInt("type")) {
                    case 1000008:
                        // Joins two resource strings with no separator.
                        return Utils.getApp().getString(R.string.app_im_custom_message_inv_real_person) +
                                Utils.getApp().getString(R.string.app_real_person_certify);
                    case 3025:
                        return (new Gson().fromJson(customString, MoLiaoTextNotify.class)).getData().getContent();
                    case 3021:
                        // Self-sent and received greetings use different texts.
                        if (message.isSelf()) {
                            return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_greet_self);
                        } else {
                            return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_greet_other);
                        }
                    // isNotCareMessage hides 3029, 3030 and 3033 when self-sent, so these texts
                    // appear only on received copies.
                    case 3029:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_greet_reward);

                    case 3030:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_greet_reward_send_back);

                    case 1000025:
                        return new Gson().fromJson(
                                new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                                MoLiaoIMGreetingTextNotify.class).getData().getContent();
                    case 3033:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_pay_send_back);

                    case 3013:
                        // The gift name comes from the cached gift config by id, and an id missing
                        // from the config shows the unknown-gift string. The template receives the
                        // name and the payload's amount.
                        PersonalSendGiftNotify sendGiftInfo = new Gson().fromJson(customString, PersonalSendGiftNotify.class);
                        ConfigBean.GiftBean m = GiftManager
                                .getInstance()
                                .getCachedConfig()
                                .getGiftById(sendGiftInfo.getData().getGift().getId());
                        String giftName = m == null ? Utils.getApp().getString(
                                R.string.app_common_gift_unknown) : m.getName();
                        return StringFormatter.format(
                                Utils.getApp().getString(R.string.app_im_message_brief_personal_send_gift),
                                giftName,
                                sendGiftInfo.getData().getAmount());
                    case 1000015:
                        MoLiaoIMSystemTipRichTextNotify tipRichTextNotify =
                                new Gson().fromJson(
                                        customString,
                                        MoLiaoIMSystemTipRichTextNotify.class);
                        // A payload with no data object breaks out of the switch and ends at the
                        // unknown-message string.
                        if (tipRichTextNotify.getData() == null) {
                            break;
                        }
                        // The rich text is parsed and flattened, so the summary holds plain text
                        // only.
                        return RichTextParser.parse(
                                tipRichTextNotify.getData().getContent()
                        ).toPlainText();
                    case 1000018:
                        return new Gson().fromJson(customString, MoLiaoIMHeartbeatNotify.class).getData().getContent();

                    case 1000017:
                        // Uses the same lookup and template as the personal gift case, but reads
                        // the giftId and giftNum fields.
                        MoLiaoIMGiftSentNotify giftSentNotify =
                                new Gson().fromJson(customString, MoLiaoIMGiftSentNotify.class);
                        ConfigBean.GiftBean sentGift = GiftManager.getInstance().getCachedConfig()
                                .getGiftById(giftSentNotify.getData().getGiftId());
                        String sentGiftName = sentGift == null
                                ? Utils.getApp().getString(R.string.app_common_gift_unknown) : sentGift.getName();
                        return StringFormatter.format(
                                Utils.getApp().getString(R.string.app_im_message_brief_personal_send_gift),
                                sentGiftName,
                                giftSentNotify.getData().getGiftNum());

                    // isNotCareMessage hides this type for received messages, so this branch runs
                    // only for the sender's own copy.
                    case 1000019:
                        MoLiaoIMHeartbeatGiftPreSentNotify imHeartbeatGiftPreSentNotify =
                                new Gson().fromJson(customString, MoLiaoIMHeartbeatGiftPreSentNotify.class);
                        ConfigBean.GiftBean gift = GiftManager.getInstance().getCachedConfig()
                                .getGiftById(imHeartbeatGiftPreSentNotify.getData().getGiftId());
                        String giftName2 = gift == null
                                ? Utils.getApp().getString(R.string.app_common_gift_unknown) : gift.getName();
                        return StringFormatter.format(
                                Utils.getApp().getString(R.string.app_im_message_brief_personal_send_gift),
                                giftName2,
                                imHeartbeatGiftPreSentNotify.getData().getGiftNum());

                    case 1000012:
                        MoLiaoIMCallFinishedNotify imCallFinishedNotify =
                                new Gson().fromJson(customString, MoLiaoIMCallFinishedNotify.class);

                        // For call records, a data type of 1 gives the audio-call text and any
                        // other value, including 0, gives the video-call text. The cancel, refuse
                        // and timeout cases below use the same rule.
                        return imCallFinishedNotify.getData().getType() == 1
                                ? Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_audio)
                                : Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_video);

                    case 1000011:
                        MoLiaoIMCallCanceledNotify imCallCanceledData =
                                new Gson().fromJson(customString, MoLiaoIMCallCanceledNotify.class);
                        return imCallCanceledData.getData().getType() == 1
                                ? Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_audio)
                                : Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_video);
                    case 1000016:
                        MoLiaoIMCallRefusedNotify imCallRefusedNotify =
                                new Gson().fromJson(customString, MoLiaoIMCallRefusedNotify.class);
                        return imCallRefusedNotify.getData().getType() == 1
                                ? Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_audio)
                                : Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_video);
                    case 1000013:
                        MoLiaoIMCallTimeoutNotify imCallTimeoutNotify =
                                new Gson().fromJson(
                                        customString, MoLiaoIMCallTimeoutNotify.class);
                        return imCallTimeoutNotify.getData().getType() == 1
                                ? Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_audio)
                                : Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_call_video);
                    case 1000000:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_comment_moment);
                    case 1000001:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_im_like_moment);
                    // 3027, 3028, 3031 and 1000024 are hidden on self-sent copies, so these texts
                    // show only on received ones.
                    case 3027:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_fate_reward);
                    case 3031:
                    case 1000024:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_fate);
                    case 3028:
                        return Utils.getApp().getString(R.string.app_im_message_brief_mo_liao_fate_reward_send_back);
                    case 1000027:
                        return Utils.getApp().getString(R.string.picture_extra);
                    case 1000026:
                        return Utils.getApp().getString(R.string.audio_extra);
                    case 1000020:
                        MoLiaoIMStickerNotify stickerNotify = new Gson().fromJson(customString, MoLiaoIMStickerNotify.class);
                        return StringFormatter.format(
                                Utils.getApp().getString(R.string.app_im_message_brief_sticker),
                                stickerNotify.getData().getName()
                        );
                    case 1000022:
                        // Group gifts use their own template. An unknown gift id still formats,
                        // using the unknown-gift name and the payload's count.
                        MoLiaoIMGroupGiftSentNotify sentNotify = new Gson().fromJson(
                                customString,
                                MoLiaoIMGroupGiftSentNotify.class
                        );
                        ConfigBean.GiftBean giftBean = GiftManager.getInstance()
                                .getCachedConfig()
                                .getGiftById(sentNotify.getData().getGiftId());
                        return StringFormatter.format(
                                Utils.getApp().getString(R.string.app_im_message_brief_group_gift_sent),
                                giftBean == null ?
                                Utils.getApp().getString(R.string.app_common_gift_unknown) : giftBean.getName(),
                                sentNotify.getData().getGiftNum()
                        );
                    // Reached only when no self profile is cached or the self user is the one in
                    // the payload, because isNotCareMessage hides the rest. isMuted picks the mute
                    // or unmute text.
                    case 1000023:
                        MoLiaoIMGroupMuteNotify muteNotify = new Gson().fromJson(
                                new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                                MoLiaoIMGroupMuteNotify.class
                        );
                        return Utils.getApp().getString(muteNotify.getData().isMuted() ? R.string.app_im_custom_message_mute : R.string.app_im_custom_message_unmute);
                    default:
                        return Utils.getApp().getString(R.string.app_im_message_brief_unknown);
                }
            } catch (JSONException | JsonSyntaxException ignore) {
            }
            // Shared fallback for parse failures and for the 1000015 case without data.
            return Utils.getApp().getString(R.string.app_im_message_brief_unknown);
        }
        // Non-custom messages take their summary from the extra of TUIKit's MessageInfo, cast to
        // String. If TUIKit builds no MessageInfo, the summary is empty.
        MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(message);
        if (messageInfo == null) {
            return "";
        }
        return ((String) messageInfo.getExtra());
    }

    @Override
    public String sendMessageWithOptions(V2TIMMessage message, @Nullable String receiver, @Nullable String groupID, int priority, boolean onlineUserOnly, @Nullable V2TIMOfflinePushInfo v2TIMOfflinePushInfo, @Nullable V2TIMSendCallback<V2TIMMessage> v2TIMSendCallback) {
        // Sends through TUIKit.sendMessage with false as the leading flag. Receiver or groupID may
        // be null, and priority, onlineUserOnly, push info and callback pass through unchanged,
        // with TUIKit's returned string given back as is.
        return TUIKit.sendMessage(false, message, receiver,groupID, priority, onlineUserOnly, v2TIMOfflinePushInfo, v2TIMSendCallback);
    }
}
