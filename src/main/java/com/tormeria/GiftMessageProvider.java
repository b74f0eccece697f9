/*
 * Parses and renders the two gift-related custom chat message types, 1000017 (a sent gift) and
 * 1000019 (a heart gift pre-send). buildData decodes a message's custom payload as UTF-8 JSON into
 * a GiftMessageBean, and bindViewHolder later routes that bean by its custom type to one of two
 * builders that inflate the gift bubble. Both builders take the gift name and icon from the config
 * cached in GiftManager, fill the self or the other text view depending on who sent the message,
 * and forward icon taps to the single listener set through setListener.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.MoLiaoIMGiftSentNotify;
import ai.whisper.center.notify.MoLiaoIMHeartbeatGiftPreSentNotify;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GiftMessageProvider extends BaseItemProvider<GiftMessageBean, MessageViewHolder> {

    /**
     * Created lazily on the first getInstance call and reused after that, so every caller of
     * getInstance shares the same listener field.
     */
    public static GiftMessageProvider instance;

    public OnGiftClickListener listener;

    public static GiftMessageProvider getInstance() {
        if (instance == null) {
            instance = new GiftMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        return 10008;
    }

    @Override
    public List<Integer> getMsgTypes() {
        // A new list is built on each call, holding the two custom types that buildData and
        // bindViewHolder handle.
        List<Integer> arr = new ArrayList<>();
        arr.add(1000017);
        arr.add(1000019);
        return arr;
    }

    @Override
    public boolean bindViewHolder(MessageViewHolder viewHolder, GiftMessageBean item, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list means a partial refresh: the item is reported as handled
        // without rebuilding its content view.
        if (!payloads.isEmpty())
            return true;
        // Any custom type other than these two falls through and returns false, so the item is
        // reported as not bound here.
        switch (item.getCustomType()) {
            // 赠送礼物
            case 1000017:
                viewHolder.addMessageContentViewByItem(buildGiftView(viewHolder, item));
                return true;
            // 心动礼物预赠送
            case 1000019:
                viewHolder.addMessageContentViewByItem(buildHeartGiftView(viewHolder, item));
                return true;
        }
        return false;
    }

    @Override
    public MessageViewHolder createViewHolder(ViewGroup viewGroup) {
        return new MessageViewHolder(createItemView(viewGroup));
    }

    /**
     * If no gift config is cached yet, the inflated layout is returned with its default content
     * and no click listener.
     */
    public final View buildGiftView(MessageViewHolder viewHolder, GiftMessageBean giftMessageBean) {
        View view = View.inflate(viewHolder.itemView.getContext(), R.layout.app_im_gift_item, null);
        ImageView ivGiftIcon = view.findViewById(R.id.iv_gift_bg_icon);
        ImageView ivGiftSendTip = view.findViewById(R.id.iv_gift_bg);
        TextView selfGiftTxt = view.findViewById(R.id.self_gift_txt);
        TextView otherGiftTxt = view.findViewById(R.id.other_gift_txt);
        ConfigBean configBean = GiftManager.getInstance().getCachedConfig();
        if (configBean != null) {
            ConfigBean.GiftBean giftBean = configBean.getGiftById(giftMessageBean.getGiftId());
            // A known gift gets its remote icon and a two-line label: the title at size 16, then
            // for a gift named Rose sent three times a second line reading Rose*3 at size 13.
            if (giftBean != null) {
                ImageLoader.getInstance().loadImagePlaceholder(viewHolder.itemView.getContext(), giftBean.getIcon(), ivGiftIcon, 0, null);
                // Own messages fill and show the self text view and hide the other one; type 0
                // reads as sent for self and as received for the other party, any other type as a
                // heart gift.
                if (giftMessageBean.getTimMessage().isSelf()) {
                    SpanUtils.with(selfGiftTxt)
                            .append(giftMessageBean.getType() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_send_gift) : com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift))
                            .setFontSize(16, true)
                            .append("\n")
                            .append(StringFormatter.format("%s*%d", giftBean.getName(), giftMessageBean.getGiftNum()))
                            .setFontSize(13, true)
                            .create();
                    selfGiftTxt.setVisibility(View.VISIBLE);
                    otherGiftTxt.setVisibility(View.GONE);
                } else {
                    selfGiftTxt.setVisibility(View.GONE);
                    otherGiftTxt.setVisibility(View.VISIBLE);
                    SpanUtils.with(otherGiftTxt)
                            .append(giftMessageBean.getType() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_receive_gift) : com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift))
                            .setFontSize(16, true)
                            .append("\n")
                            .append(StringFormatter.format("%s*%d", giftBean.getName(), giftMessageBean.getGiftNum()))
                            .setFontSize(13, true)
                            .create();
                }
            } else {
                // The gift id is not in the config: fall back to the bundled gift icon, put the
                // same plain title on both text views, and show only the one matching the sender.
                ivGiftIcon.setImageResource(R.drawable.app_chat_input_gift);
                selfGiftTxt.setText(giftMessageBean.getType() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_send_gift) : com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift));
                otherGiftTxt.setText(giftMessageBean.getType() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_send_gift) : com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift));
                if (giftMessageBean.getTimMessage().isSelf()) {
                    selfGiftTxt.setVisibility(View.VISIBLE);
                    otherGiftTxt.setVisibility(View.GONE);
                } else {
                    selfGiftTxt.setVisibility(View.GONE);
                    otherGiftTxt.setVisibility(View.VISIBLE);
                }
            }
            // The tap handler reads the listener field at click time, so a listener set after the
            // view was built still receives the click.
            ivGiftIcon.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onGiftClick(giftMessageBean.getGiftId(), giftMessageBean.getType(), giftMessageBean.getGiftNum(), giftMessageBean.getTimMessage().isSelf());
                }
            });
        }
        return view;
    }

    /**
     * Same layout and flow as buildGiftView, but in every branch the title is the heart-gift
     * string and the fallback icon is the heart image.
     */
    public final View buildHeartGiftView(MessageViewHolder viewHolder, GiftMessageBean giftMessageBean) {
        View view = View.inflate(viewHolder.itemView.getContext(), R.layout.app_im_gift_item, null);
        ImageView ivGiftIcon = view.findViewById(R.id.iv_gift_bg_icon);
        ImageView ivGiftSendTip = view.findViewById(R.id.iv_gift_bg);
        TextView selfGiftTxt = view.findViewById(R.id.self_gift_txt);
        TextView otherGiftTxt = view.findViewById(R.id.other_gift_txt);
        ConfigBean configBean = GiftManager.getInstance().getCachedConfig();
        if (configBean != null) {
            ConfigBean.GiftBean giftBean = configBean.getGiftById(giftMessageBean.getGiftId());
            if (giftBean != null) {
                ImageLoader.getInstance().loadImagePlaceholder(viewHolder.itemView.getContext(), giftBean.getIcon(), ivGiftIcon, 0, null);
                if (giftMessageBean.getTimMessage().isSelf()) {
                    SpanUtils.with(selfGiftTxt)
                            .append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift))
                            .setFontSize(16, true)
                            .append("\n")
                            .append(StringFormatter.format("%s*%d", giftBean.getName(), giftMessageBean.getGiftNum()))
                            .setFontSize(13, true)
                            .create();
                    selfGiftTxt.setVisibility(View.VISIBLE);
                    otherGiftTxt.setVisibility(View.GONE);
                } else {
                    selfGiftTxt.setVisibility(View.GONE);
                    otherGiftTxt.setVisibility(View.VISIBLE);
                    SpanUtils.with(otherGiftTxt)
                            .append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift))
                            .setFontSize(16, true)
                            .append("\n")
                            .append(StringFormatter.format("%s*%d", giftBean.getName(), giftMessageBean.getGiftNum()))
                            .setFontSize(13, true)
                            .create();
                }
            } else {
                ivGiftIcon.setImageResource(R.mipmap.ic_heart_gift);
                selfGiftTxt.setText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift));
                otherGiftTxt.setText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_gift_heart_gift));
                if (giftMessageBean.getTimMessage().isSelf()) {
                    selfGiftTxt.setVisibility(View.VISIBLE);
                    otherGiftTxt.setVisibility(View.GONE);
                } else {
                    selfGiftTxt.setVisibility(View.GONE);
                    otherGiftTxt.setVisibility(View.VISIBLE);
                }
            }
            // The click reports type 1 whatever type the bean itself carries.
            ivGiftIcon.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onGiftClick(giftMessageBean.getGiftId(), 1, giftMessageBean.getGiftNum(), giftMessageBean.getTimMessage().isSelf());
                }
            });
        }
        return view;
    }

    @Override
    @Nullable
    public GiftMessageBean buildData(V2TIMMessage v2TIMMessage) {
        // The custom type comes from the IM manager rather than from the payload; types other than
        // the two handled here yield null.
        Integer customType = IMManager.getInstance().resolveMessageCustomType(v2TIMMessage);
        switch (customType) {
            case 1000017:
                return parseGiftSent(v2TIMMessage, customType);
            case 1000019:
                return parseHeartGiftPreSent(v2TIMMessage, customType);
        }
        return null;
    }

    /**
     * 解析赠送礼物通知
     */
    public final GiftMessageBean parseGiftSent(V2TIMMessage v2TIMMessage, int customType) {
        // The custom element's bytes are decoded as UTF-8 JSON; the bean takes its type, gift id
        // and count from the notify's data block.
        MoLiaoIMGiftSentNotify notify = new Gson().fromJson(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMGiftSentNotify.class);
        return new GiftMessageBean(notify.getData().getType(), notify.getData().getGiftId(), notify.getData().getGiftNum(), customType);
    }

    /**
     * 解析赠送爱心礼物通知
     */
    public final GiftMessageBean parseHeartGiftPreSent(V2TIMMessage v2TIMMessage, int customType) {
        MoLiaoIMHeartbeatGiftPreSentNotify notify = new Gson().fromJson(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMHeartbeatGiftPreSentNotify.class);
        // The type is fixed at 1 rather than read from the notify, matching the type that
        // buildHeartGiftView reports on click.
        return new GiftMessageBean(1, notify.getData().getGiftId(), notify.getData().getGiftNum(), customType);
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the gift id, type and count, and whether the message was sent by the current user.
     */
    public interface OnGiftClickListener {
        void onGiftClick(long giftId, int type, int giftNum, boolean self);
    }
}
