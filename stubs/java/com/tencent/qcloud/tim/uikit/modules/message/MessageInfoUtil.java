// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): turns IM messages into chat list
// items. Custom and flagged messages go to the app's chat listeners first; the rest become plain
// items whose extra is the text shown for them (the text itself, or a label such as the
// picture label).
package com.tencent.qcloud.tim.uikit.modules.message;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;

public class MessageInfoUtil {

    /** The item for msg, as the chat list shows it; null when nothing can show it. */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        // In this stub, deleted messages still go on and become items with the delete status.
        // TUIKit's version gives null for them straight away.
        if (msg == null) {
            return null;
        }
        TUIKit.TUIKitHelper helper = TUIKit.getHelper();
        if (helper != null && !msg.isSelf() && helper.isIllegalMessage(msg)) {
            for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getChatListeners()) {
                MessageInfo info = l.createIllegalInfoFromTimMessage(msg);
                if (info != null) return info;
            }
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getChatListeners()) {
                IBaseInfo info = l.createCommonInfoFromTimMessage(msg);
                if (info instanceof MessageInfo) return (MessageInfo) info;
            }
        }
        return createMessageInfo(msg);
    }

    /** A plain item for msg by its element type; null for a message without elements. */
    public static MessageInfo createMessageInfo(V2TIMMessage msg) {
        if (msg == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        Context context = TUIKit.getAppContext();
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(msg.getTextElem().getText());
                break;
            // Image, sound and video items get only a label as extra in this stub. TUIKit also
            // fills in the media's local path and size.
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra(label(context, R.string.picture_extra));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra(label(context, R.string.audio_extra));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra(label(context, R.string.video_extra));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                info.setMsgType(MessageInfo.MSG_TYPE_FILE);
                info.setExtra("");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                info.setMsgType(MessageInfo.MSG_TYPE_LOCATION);
                info.setExtra(msg.getLocationElem().getDesc() == null ? "" : msg.getLocationElem().getDesc());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM_FACE);
                info.setExtra("");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
                info.setExtra("");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                String desc = msg.getCustomElem().getDescription();
                info.setExtra(TextUtils.isEmpty(desc) ? "" : desc);
                break;
            default:
                return null;
        }
        setMessageInfoCommonAttributes(info, msg);
        return info;
    }

    private static String label(Context context, int resId) {
        return context == null || resId == 0 ? "" : context.getString(resId);
    }

    /** Copies message, id, sender, direction and status of msg onto info. */
    public static void setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage msg) {
        if (info == null || msg == null) {
            return;
        }
        info.timMessage = msg;
        info.id = msg.getMsgID();
        info.fromUser = msg.getSender();
        info.self = msg.isSelf();
        switch (msg.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                info.setStatus(MessageInfo.MSG_STATUS_SENDING);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED:
                info.setStatus(MessageInfo.MSG_STATUS_DELETE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                break;
            default:
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        }
    }
}
