/*
 * Turns received-gift custom IM messages into chat list items. buildData decodes a message's
 * custom element as UTF-8 JSON into a gift notification and keeps its sender, charm and income in
 * a UserMessageInfo. bindViewHolder then adds a freshly inflated content view for that item
 * through buildContentView. The text, icon and tap action of that view depend on the signed-in
 * user's gender value. Taps go to an optional OnGiftActionListener held by the single, lazily
 * created instance.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoIMGiftReceivedNotify;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class GiftReceivedItemProvider extends BaseItemProvider<UserMessageInfo, CustomMessageViewHolder> {

    public static GiftReceivedItemProvider instance;

    /**
     * Creates one shared provider on first use, so a listener set on it applies to every item it
     * binds afterwards.
     */
    public static GiftReceivedItemProvider getInstance() {
        if (instance == null) {
            instance = new GiftReceivedItemProvider();
        }
        return instance;
    }

    public OnGiftActionListener listener;

    @Override
    public int getMsgType() {
        return 10009;
    }

    @Override
    public List<Integer> getMsgTypes() {
        // A single-element immutable list, so callers cannot add types to it.
        return Collections.singletonList(1000005);
    }


    @Override
    public boolean bindViewHolder(CustomMessageViewHolder helper, UserMessageInfo item, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list returns early and leaves the current content untouched. Only a
        // full bind inflates and adds a new content view.
        if (!payloads.isEmpty()) {
            return true;
        }
        helper.addMessageContentViewByItem(buildContentView(helper, item));
        return true;
    }

    @Override
    public CustomMessageViewHolder createViewHolder(ViewGroup viewGroup) {
        return new CustomMessageViewHolder(createItemView(viewGroup));
    }


    /**
     * Inflates a new view on every call and fills the title and second row. The third row is
     * always hidden.
     */
    public final View buildContentView(CustomMessageViewHolder helper, UserMessageInfo msg) {
        View view = View.inflate(helper.itemView.getContext(),
                R.layout.app_im_task_reward_item, null);
        ImageView iconIv = (ImageView) view.findViewById(R.id.second_iv);
        TextView secondTitleTv = (TextView) view.findViewById(R.id.second_title);
        // Gender 0 gets the income text formatted with count and time, the income icon and a
        // look-income action. Any other value gets the send-gift text formatted with count only,
        // plus a send-gift action.
        int gender = UserSessionManager.getInstance().getUser().getGender();
        SpanUtils spanUtils = new SpanUtils();
        if (gender == 0) {
            spanUtils
                    .append(StringFormatter.format(Utils.getApp()
                                    .getString(R.string.app_im_custom_message_receive_gift_female),
                            msg.getCount(), msg.getTime()));
            iconIv.setImageResource(R.mipmap.app_im_custom_message_incom);
            secondTitleTv.setText(Utils.getApp().getString(R.string.app_im_custom_message_look_income));

            // The listener is read at tap time, so a listener set after binding still receives the
            // tap. With none set, the tap does nothing.
            view.findViewById(R.id.second_layout).setOnClickListener(view1 -> {
                if (listener != null) {
                    listener.onLookIncome();
                }
            });
        } else {
            spanUtils
                    .append(StringFormatter.format(Utils.getApp()
                            .getString(R.string.app_im_custom_message_receive_gift_male), msg.getCount()));
            iconIv.setImageResource(R.mipmap.app_im_custom_message_gift);
            secondTitleTv.setText(Utils.getApp().getString(R.string.app_im_custom_message_send_gift_to_her));
            view.findViewById(R.id.second_layout).setOnClickListener(view12 -> {
                if (listener != null) {
                    listener.onSendGift();
                }
            });
        }
        // SpanUtils applies these settings to the span appended last, so the size and colour cover
        // whichever message text was appended above.
        spanUtils.setFontSize(PixelUtils.dpToPx(12.0F)).setForegroundColor(Color.WHITE);
        TextView titleView = view.findViewById(R.id.title);
        ConstraintLayout thirdLayout = view.findViewById(R.id.third_layout);
        thirdLayout.setVisibility(View.GONE);

        titleView.setText(spanUtils.create());
        // Width is set to match the parent so the card spans the whole message row.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Nullable
    @Override
    public UserMessageInfo buildData(V2TIMMessage message) {
        return parseGift(message);
    }

    /**
     * Decodes the custom element bytes as UTF-8 JSON with Gson. The notification's data fields
     * from, charm and income are passed to the UserMessageInfo constructor in that order.
     */
    public final UserMessageInfo parseGift(V2TIMMessage message) {
        V2TIMMessage msg = message;
        MoLiaoIMGiftReceivedNotify moLiaoIMGiftReceivedNotify = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMGiftReceivedNotify.class);
        return new UserMessageInfo(moLiaoIMGiftReceivedNotify.getData().getFrom(), moLiaoIMGiftReceivedNotify.getData().getCharm(), moLiaoIMGiftReceivedNotify.getData().getIncome());
    }


    public void setListener(OnGiftActionListener listener) {
        this.listener = listener;
    }

    public interface OnGiftActionListener {
        void onLookIncome();

        void onSendGift();
    }
}
