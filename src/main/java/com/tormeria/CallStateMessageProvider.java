/*
 * Turns call-status custom IM messages into chat bubbles. buildData resolves a message's custom
 * type, decodes its UTF-8 JSON payload with Gson and wraps the fields in CallMessageData. Later,
 * bindViewHolder switches on that same custom type and picks one of four dispatchers. A dispatcher
 * reads the open C2C chat and the self user, chooses the other party's avatar, and branches on
 * call type and on whether the message was sent by self. Each leaf builder inflates a new row,
 * sets its text, mark icon and avatar, and wires two click targets to callListener, which lives on
 * the one instance handed out by getInstance.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoIMCallCanceledNotify;
import ai.whisper.center.notify.MoLiaoIMCallFinishedNotify;
import ai.whisper.center.notify.MoLiaoIMCallRefusedNotify;
import ai.whisper.center.notify.MoLiaoIMCallTimeoutNotify;
import ai.whisper.uisp.util.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CallStateMessageProvider extends BaseMessageProvider<CallMessageData, CallViewHolder> {
    /**
     * Filled lazily by getInstance; because it is public and static, every caller shares this
     * provider and so shares its callListener.
     */
    public static CallStateMessageProvider instance;

    /** 通话气泡点击回调 */
    public interface CallActionListener {
        /** 视频通话气泡的回拨 */
        void onRedial(long peerId);
        /** 语音通话气泡的回拨 */
        void onCallback(long peerId);
        void onDismiss(long peerId);
    }

    /**
     * Each click lambda reads this field at tap time rather than capturing it at build time, so a
     * listener set after bubbles are built still gets their clicks; while it is null, taps do
     * nothing.
     */
    public CallActionListener callListener;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CallStateMessageProvider getInstance() {
        if (instance == null) {
            instance = new CallStateMessageProvider();
        }
        return instance;
    }

    /** 设置通话时长文案 */
    public final void setFinishedDuration(TextView hangUpTv, long duration) {
        // The resource string is filled with one argument, the text from
        // DateParser.formatDuration; duration is passed through unchanged, so its unit is whatever
        // CallMessageData carries.
        hangUpTv.setText(StringFormatter.format(com.blankj.utilcode.util.Utils.getApp()
                .getString(R.string.app_im_custom_message_call_finish),
                DateParser.formatDuration(duration)));
    }


    @Override
    public boolean bindViewHolder(CallViewHolder holder, CallMessageData item, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list means a partial rebind, so the method reports it as handled
        // without building or adding another content view.
        if (!payloads.isEmpty()) {
            return true;
        }
        // These four codes must match getMsgTypes and buildData, and each one routes to a builder;
        // for example 1000012 goes to buildCallFinishedView.
        switch (item.getCustomType()) {
            case 1000011:
                holder.addMessageContentViewByItem(buildCallCanceledView(holder, item));
                return true;
            case 1000016:
                holder.addMessageContentViewByItem(buildCallRefusedView(holder, item));
                return true;
            case 1000012:
                holder.addMessageContentViewByItem(buildCallFinishedView(holder, item));
                return true;
            case 1000013:
                holder.addMessageContentViewByItem(buildCallTimeoutView(holder, item));
                return true;
            default:
                break;
        }
        // Any other code returns false without touching the holder.
        return false;
    }

    // ==================== 构建具体气泡UI ====================

    /** 取消通话：我方/对方，语音/视频分支 */
    public final View buildCallCanceledView(CallViewHolder holder, CallMessageData item) {
        // The peer id comes from the chat currently open in C2CChatManagerKit, not from the
        // message itself, so every callback targets that chat's peer.
        ChatInfo c2CInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        // Only chat type 1 with a non-empty id gets a bubble; in any other case null is returned,
        // and bindViewHolder passes it on to addMessageContentViewByItem as is.
        if (c2CInfo == null || c2CInfo.getType() != 1
                || TextUtils.isEmpty(c2CInfo.getId())) {
            return null;
        }
        long peerId = IdentifierUtil.parseIdFromImId(c2CInfo.getId());

        TUser mine = SelfUserManager.getInstance().getSelfUser();
        // Shows the other side's portrait: if the sender id equals the self user's id, the
        // receiver's portrait is used, else the sender's. Example: from 5, to 9, self 5 gives user
        // 9's portrait; with no self user loaded, the sender's portrait is always used.
        String avatar = (mine != null && item.getFrom().getUserId() == mine.getUserId()
                ? item.getTo() : item.getFrom()).getPortrait();
        // Type 1 leads to builders whose taps call onCallback and type 2 to builders that call
        // onRedial; isSelf on the underlying IM message picks the self or other variant, and any
        // other type yields null.
        int type = item.getCallType();
        if (type == 1) {
            if (item.getTimMessage().isSelf()) return buildCanceledCallSelfView(holder, avatar, peerId);
            return buildCanceledCallOtherView(holder, avatar, peerId);
        } else if (type == 2) {
            if (item.getTimMessage().isSelf()) return buildCanceledCallSelfVideoView(holder, avatar, peerId);
            return buildCanceledCallOtherVideoView(holder, avatar, peerId);
        }
        return null;
    }

    /** 挂断（结束通话）：我方/对方，语音/视频 */
    public final View buildCallFinishedView(CallViewHolder holder, CallMessageData item) {
        ChatInfo c2CInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (c2CInfo == null || c2CInfo.getType() != 1
                || TextUtils.isEmpty(c2CInfo.getId())) {
            return null;
        }
        long peerId = IdentifierUtil.parseIdFromImId(c2CInfo.getId());

        TUser mine = SelfUserManager.getInstance().getSelfUser();
        String avatar = (mine != null && item.getFrom().getUserId() == mine.getUserId()
                ? item.getTo() : item.getFrom()).getPortrait();
        int type = item.getCallType();
        if (type == 1) {
            // This is the only dispatcher that forwards item.getDuration(); the cancel, refuse and
            // timeout builders take no duration.
            if (item.getTimMessage().isSelf()) return buildFinishedCallSelfView(holder, item.getDuration(), avatar, peerId);
            return buildFinishedCallOtherView(holder, item.getDuration(), avatar, peerId);
        } else if (type == 2) {
            if (item.getTimMessage().isSelf()) return buildFinishedCallSelfVideoView(holder, item.getDuration(), avatar, peerId);
            return buildFinishedCallOtherVideoView(holder, item.getDuration(), avatar, peerId);
        }
        return null;
    }

    /** 拒绝通话：我方/对方，语音/视频 */
    public final View buildCallRefusedView(CallViewHolder holder, CallMessageData item) {
        ChatInfo c2CInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (c2CInfo == null || c2CInfo.getType() != 1
                || TextUtils.isEmpty(c2CInfo.getId())) {
            return null;
        }
        long peerId = IdentifierUtil.parseIdFromImId(c2CInfo.getId());

        TUser mine = SelfUserManager.getInstance().getSelfUser();
        String avatar = (mine != null && item.getFrom().getUserId() == mine.getUserId()
                ? item.getTo() : item.getFrom()).getPortrait();
        int type = item.getCallType();
        if (type == 1) {
            if (item.getTimMessage().isSelf()) return buildRefusedCallSelfView(holder, avatar, peerId);     // 我方语音拒绝
            return buildRefusedCallOtherView(holder, avatar, peerId);                      // 对方语音拒绝
        } else if (type == 2) {
            if (item.getTimMessage().isSelf()) return buildRefusedCallSelfVideoView(holder, avatar, peerId);     // 我方视频拒绝
            return buildRefusedCallOtherVideoView(holder, avatar, peerId);                      // 对方视频拒绝
        }
        return null;
    }

    /** 超时：语音/视频 */
    public final View buildCallTimeoutView(CallViewHolder holder, CallMessageData item) {
        ChatInfo c2CInfo = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (c2CInfo == null || c2CInfo.getType() != 1
                || TextUtils.isEmpty(c2CInfo.getId())) {
            return null;
        }
        long peerId = IdentifierUtil.parseIdFromImId(c2CInfo.getId());

        TUser mine = SelfUserManager.getInstance().getSelfUser();
        String avatar = (mine != null && item.getFrom().getUserId() == mine.getUserId()
                ? item.getTo() : item.getFrom()).getPortrait();
        // Timeout never checks isSelf, so both sides of the call see the same bubble, chosen by
        // call type alone.
        int type = item.getCallType();
        if (type == 1) {
            return buildTimeoutCallView(holder, avatar, peerId);
        } else if (type == 2) {
            return buildTimeoutCallVideoView(holder, avatar, peerId);
        }
        return null;
    }

    // ==================== 以下均为具体控件填充 ====================

    /** 对方取消语音通话 */
    public final View buildCanceledCallOtherView(CallViewHolder holder, String avatar, long peerId) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // here; each call builds a fresh view.
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        // Every builder makes hang_up_tv visible; the builders differ only in text, mark icon and
        // which callback a tap fires.
        hangupTv.setVisibility(View.VISIBLE);
        hangupTv.setText(R.string.app_im_custom_message_call_cancel_other);
        // No mark icon is set here, so mark_image keeps whatever the layout gives it.
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        // The recall area and the avatar both fire the same callback with the chat's peer id, so a
        // tap on either does the same thing.
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 对方取消视频通话 */
    public final View buildCanceledCallOtherVideoView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        hangupTv.setText(R.string.app_im_custom_message_call_cancel_other);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageView markIv = view.findViewById(R.id.mark_image);
        // Setting the video_call_105 mark and routing taps to onRedial are the only differences
        // from buildCanceledCallOtherView.
        markIv.setImageResource(R.drawable.video_call_105);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    /** 对方拒绝语音 */
    public final View buildRefusedCallOtherView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // It shares the refuse_other text with buildRefusedCallOtherVideoView; this one sets no
        // mark and taps go to onCallback.
        hangupTv.setText(R.string.app_im_custom_message_call_refuse_other);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 我方拒绝语音 */
    public final View buildRefusedCallSelfView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // Self refusals use the refuse string, while the other-side variants use refuse_other.
        hangupTv.setText(R.string.app_im_custom_message_call_refuse);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.call_yuyin_105);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 我方拒绝视频 */
    public final View buildRefusedCallSelfVideoView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        hangupTv.setText(R.string.app_im_custom_message_call_refuse);
        ImageView markIv = view.findViewById(R.id.mark_image);
        // The mark icon and the onRedial taps are what set this apart from
        // buildRefusedCallSelfView.
        markIv.setImageResource(R.drawable.video_call_105);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    /** 对方拒绝视频（点回拨） */
    public final View buildRefusedCallOtherVideoView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // Unlike the self video variant, this one sets no mark icon.
        hangupTv.setText(R.string.app_im_custom_message_call_refuse_other);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    /** 结束的语音通话（我方） */
    public final View buildFinishedCallSelfView(CallViewHolder holder, long duration, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // The formatted duration takes the place of the fixed status string used by the cancel,
        // refuse and timeout bubbles.
        setFinishedDuration(hangupTv, duration);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.call_yuyin_105);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 对方挂了语音（点回拨） */
    public final View buildFinishedCallOtherView(CallViewHolder holder, long duration, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // It matches buildFinishedCallSelfView except that no mark icon is set.
        setFinishedDuration(hangupTv, duration);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 对方挂了视频（点回拨） */
    public final View buildFinishedCallOtherVideoView(CallViewHolder holder, long duration, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // Same duration text as the voice variants; taps go to onRedial.
        setFinishedDuration(hangupTv, duration);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    /** 我方取消语音通话 */
    public final View buildCanceledCallSelfView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // Self cancels show the cancel text; the other-side cancel builders show cancel_other.
        hangupTv.setText(R.string.app_im_custom_message_call_cancel);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.call_yuyin_105);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 我方挂了视频（点回拨） */
    public final View buildFinishedCallSelfVideoView(CallViewHolder holder, long duration, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // This is the only finished builder that pairs the video mark with onRedial.
        setFinishedDuration(hangupTv, duration);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.video_call_105);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    /** 我方取消视频通话 */
    public final View buildCanceledCallSelfVideoView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        hangupTv.setVisibility(View.VISIBLE);
        // It matches buildCanceledCallSelfView except for the video mark and the onRedial taps.
        hangupTv.setText(R.string.app_im_custom_message_call_cancel);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.video_call_105);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    /** 通话超时 语音 */
    public final View buildTimeoutCallView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        // The text is set before the view is made visible; the order has no effect, because both
        // happen before the view is returned.
        hangupTv.setText(R.string.app_im_custom_message_call_time_out);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.call_yuyin_105);
        hangupTv.setVisibility(View.VISIBLE);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onCallback(peerId);
        });
        return view;
    }

    /** 通话超时 视频 */
    public final View buildTimeoutCallVideoView(CallViewHolder holder, String avatar, long peerId) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.im_call_state_item, null);
        TextView hangupTv = view.findViewById(R.id.hang_up_tv);
        // Same timeout text as the voice variant; only the mark and the callback differ.
        hangupTv.setText(R.string.app_im_custom_message_call_time_out);
        ImageView markIv = view.findViewById(R.id.mark_image);
        markIv.setImageResource(R.drawable.video_call_105);
        hangupTv.setVisibility(View.VISIBLE);
        ImageView userImg = view.findViewById(R.id.user_image);
        ImageLoader.getInstance().loadAvatarImage(holder.itemView.getContext(),
                avatar, userImg, null);
        View recallLL = view.findViewById(R.id.recall_ll);
        recallLL.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        userImg.setOnClickListener(v -> {
            if (callListener != null) callListener.onRedial(peerId);
        });
        return view;
    }

    @Override
    @Nullable
    public CallMessageData buildData(V2TIMMessage timMessage) {
        // 先按解析器识别出的自定义类型
        int customType = IMManager.getInstance().resolveMessageCustomType(timMessage);
        switch (customType) {
            case 1000012:
                return parseCallFinishedMessage(timMessage, customType);
            case 1000011:
                return parseCallCanceledMessage(timMessage, customType);
            case 1000016:
                return parseCallRefusedMessage(timMessage, customType);
            case 1000013:
                return parseCallTimeoutMessage(timMessage, customType);
            default:
                // Unknown codes return null, as the @Nullable annotation allows.
                return null;
        }
    }

    // ==================== 解析子类消息 ====================

    public final CallMessageData parseCallFinishedMessage(V2TIMMessage timMessage, int type) {
        // The custom element bytes are decoded as UTF-8 JSON, and a new Gson is built on every
        // call; a malformed payload makes Gson throw JsonSyntaxException out of buildData.
        String data = new String(timMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMCallFinishedNotify du = new Gson().fromJson(data, MoLiaoIMCallFinishedNotify.class);
        // The first argument is the resolved custom type and the second is the payload's call
        // type, which later picks between the type 1 and type 2 builders; only this parser reads a
        // duration from the payload.
        return new CallMessageData(
                type,
                du.getData().getType(),
                du.getData().getFrom(),
                du.getData().getTo(),
                du.getData().getDuration()
        );
    }

    public final CallMessageData parseCallCanceledMessage(V2TIMMessage timMessage, int type) {
        String data = new String(timMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMCallCanceledNotify du = new Gson().fromJson(data, MoLiaoIMCallCanceledNotify.class);
        // Duration is fixed at 0L because only finished bubbles display one.
        return new CallMessageData(
                type,
                du.getData().getType(),
                du.getData().getFrom(),
                du.getData().getTo(),
                0L
        );
    }

    public final CallMessageData parseCallRefusedMessage(V2TIMMessage timMessage, int type) {
        String data = new String(timMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMCallRefusedNotify du = new Gson().fromJson(data, MoLiaoIMCallRefusedNotify.class);
        return new CallMessageData(
                type,
                du.getData().getType(),
                du.getData().getFrom(),
                du.getData().getTo(),
                0L
        );
    }

    public final CallMessageData parseCallTimeoutMessage(V2TIMMessage timMessage, int type) {
        String data = new String(timMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMCallTimeoutNotify du = new Gson().fromJson(data, MoLiaoIMCallTimeoutNotify.class);
        return new CallMessageData(
                type,
                du.getData().getType(),
                du.getData().getFrom(),
                du.getData().getTo(),
                0L
        );
    }

    @Override
    public CallViewHolder createViewHolder(ViewGroup parent) {
        // createItemView comes from BaseMessageProvider; the holder wraps that view and later
        // receives the content views made by the builders.
        View contentView = createItemView(parent);
        CallViewHolder holder = new CallViewHolder(contentView);
        return holder;
    }

    @Override
    public int getMsgType() {
        // The single type id this provider reports; getMsgTypes lists the custom sub-types it
        // handles.
        return 100005;
    }

    @Override
    public List<Integer> getMsgTypes() {
        // A new list is built on each call; keep its four codes in step with the switches in
        // bindViewHolder and buildData.
        List<Integer> customTypes = new ArrayList<>();
        customTypes.add(1000011);
        customTypes.add(1000012);
        customTypes.add(1000016);
        customTypes.add(1000013);
        return customTypes;
    }

    // ===== 对外设置监听器 =====

    public void setCallListener(CallActionListener callListener) {
        // Passing null turns off taps on every bubble until a listener is set again.
        this.callListener = callListener;
    }
}
