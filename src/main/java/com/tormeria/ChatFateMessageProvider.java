/*
 * Turns custom IM messages of eight types into styled text items for a chat list and binds them
 * into message view holders. buildData reads each message's custom type and routes it to one
 * builder. The fate, reward, greeting and send-back builders decode the custom element's bytes as
 * UTF-8 JSON and show the content it carries. The pay, income and gift builders compose localized
 * segments with SpanUtils. Clickable segments call back through one listener field on a lazily
 * created singleton, so every item built shares that listener.
 */
package com.tormeria;

import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.MoLiaoFateNotify;
import ai.whisper.center.notify.MoLiaoFateRewardSendBackNotify;
import ai.whisper.center.notify.MoLiaoGreetRewardNotify;
import ai.whisper.center.notify.MoLiaoGreetRewardSendBackNotify;
import ai.whisper.center.notify.MoLiaoIMIncomeNotify;
import ai.whisper.center.notify.MoLiaoIMPayNotify;
import ai.whisper.center.notify.MoLiaoPaySendBackNotify;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ChatFateMessageProvider extends BaseMessageProvider<MessageItem, MessageViewHolder2> {

    /**
     * Fired by clickable spans inside built items; onRecharge gets null when the message carries
     * no sender ID.
     */
    public interface ListenerCallbacks {
        void onComplain(Long uid);

        void onSendGift();

        void onMission();

        void onRecharge(@Nullable Long uid);
    }

    public static ChatFateMessageProvider instance;

    /**
     * Created on the first call and reused afterwards, so the listener set on it is shared by
     * every caller.
     */
    public static ChatFateMessageProvider getInstance() {
        if (instance == null) {
            instance = new ChatFateMessageProvider();
        }
        return instance;
    }

    /**
     * The click lambdas read this field when clicked, not when built, so setting or clearing it
     * later changes what already-built items do.
     */
    @Nullable
    public ListenerCallbacks listener;

    @Override
    public int getMsgType() {
        return 100004;
    }

    @Override
    public List<Integer> getMsgTypes() {
        // Each type listed here has a case in buildData; a type added in one place but not the
        // other is either never routed here or yields null.
        List<Integer> types = new ArrayList<>();
        types.add(1000002);
        types.add(1000003);
        types.add(1000010);
        types.add(3027);
        types.add(3028);
        types.add(3029);
        types.add(3030);
        types.add(3033);
        return types;
    }

    @Override
    public boolean bindViewHolder(MessageViewHolder2 holder, MessageItem item, int position, @NonNull List<Object> payloads) {
        // Non-empty payloads mean a partial refresh; it reports success without touching the view,
        // so content is built only on a full bind.
        if (!payloads.isEmpty()) {
            return true;
        }
        // A fresh layout is inflated on every full bind and handed to the holder as the message
        // content.
        View layoutView = View.inflate(holder.itemView.getContext(), R.layout.app_im_text_item, null);
        TextView tvContent = layoutView.findViewById(R.id.title_one);
        tvContent.setText(item.getText());
        // Without LinkMovementMethod the click spans would not receive touches.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        holder.addMessageContentViewByItem(layoutView);
        return true;
    }

    @Override
    public MessageViewHolder2 createViewHolder(ViewGroup parent) {
        return new MessageViewHolder2(createItemView(parent));
    }

    public MessageItem buildFateTip(Long uid) {
        // SpanUtils style calls apply to the segment appended just before them, so of the six
        // segments only the fifth is clickable and calls onComplain with uid, and the third gets
        // no color of its own.
        SpanUtils su = (new SpanUtils()).
                append("如遇对方有").
                setFontSize(PixelUtils.dpToPx(11.67f)).
                setForegroundColor(-1).
                append("低俗色情、传销诈骗").
                setFontSize(PixelUtils.dpToPx(11.67f)).
                setForegroundColor(-829536).
                append("等违法违规行为").
                setFontSize(PixelUtils.dpToPx(11.67f)).
                append("的情况\n为您的财产安全请及时联系平台").
                setFontSize(PixelUtils.dpToPx(11.67f)).
                setForegroundColor(-1).
                append("进行投诉").
                setQuoteColor(-1048576, 5, 12).
                setFontSize(PixelUtils.dpToPx(12.67f)).
                setClickSpan(-1048576, true, v -> {
                    if (listener != null) {
                        listener.onComplain(uid);
                    }
                }).append("").
                setFontSize(PixelUtils.dpToPx(11.67f));
        // Spanning [0, 1) makes the drawable render in place of the first character of the built
        // text.
        ImageSpan imageSpan = new ImageSpan(ResourceUtils.getDrawable(R.mipmap.app_im_custom_message_gift), ImageSpan.ALIGN_BASELINE);
        SpannableStringBuilder ssb = su.create();
        ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return new MessageItem(ssb);
    }

    @Nullable
    @Override
    public MessageItem buildData(V2TIMMessage imMessage) {
        // Any type without a case returns null, which the method's @Nullable allows.
        int customType = IMManager.getInstance().resolveMessageCustomType(imMessage);
        switch (customType) {
            case 1000010:
                return buildEndWithHappyTip();
            case 1000002:
                return parsePayNotify(imMessage);
            case 3033:
                return parsePaySendBackNotify(imMessage);
            case 1000003:
                return parseIncomeNotify(imMessage);
            case 3027:
                return parseFateNotify(imMessage);
            case 3028:
                return parseFateRewardSendBack(imMessage);
            case 3029:
                return parseGreetReward(imMessage);
            case 3030:
                return parseGreetRewardSendBack(imMessage);
            default:
                return null;
        }
    }

    public final MessageItem parseFateNotify(V2TIMMessage imMessage) {
        // Each parser reads the custom element's raw bytes as UTF-8 JSON and creates a new Gson
        // per call.
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoFateNotify notify = new Gson().fromJson(json, MoLiaoFateNotify.class);
        return new MessageItem((new SpanUtils()).append(notify.getData().getContent()).create());
    }

    public final MessageItem parseFateRewardSendBack(V2TIMMessage imMessage) {
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoFateRewardSendBackNotify notify = new Gson().fromJson(json, MoLiaoFateRewardSendBackNotify.class);
        return new MessageItem((new SpanUtils()).append(notify.getData().getContent()).create());
    }

    public final MessageItem parseGreetReward(V2TIMMessage imMessage) {
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoGreetRewardNotify notify = new Gson().fromJson(json, MoLiaoGreetRewardNotify.class);
        return new MessageItem((new SpanUtils()).append(notify.getData().getContent()).create());
    }

    public final MessageItem parseGreetRewardSendBack(V2TIMMessage imMessage) {
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoGreetRewardSendBackNotify notify = new Gson().fromJson(json, MoLiaoGreetRewardSendBackNotify.class);
        return new MessageItem((new SpanUtils()).append(notify.getData().getContent()).create());
    }

    public final MessageItem parseIncomeNotify(V2TIMMessage imMessage) {
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMIncomeNotify notify = new Gson().fromJson(json, MoLiaoIMIncomeNotify.class);
        // The income template is filled with the pay amount first and the income amount second.
        SpannableStringBuilder ssb = (new SpanUtils()).append(StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_income_hint), notify.getData().getPay(), notify.getData().getIncome())).
                setFontSize(PixelUtils.dpToPx(11.67f)).
                setForegroundColor(-1).create();
        return new MessageItem(ssb);
    }

    public final MessageItem parsePayNotify(V2TIMMessage imMessage) {
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMPayNotify notify = new Gson().fromJson(json, MoLiaoIMPayNotify.class);
        // Segments in order: price text, clickable mission link, the "or" text, clickable recharge
        // link, then two plain segments; only the last gets the small size and translucent color,
        // and the get-more segment gets no explicit style.
        SpanUtils su = (new SpanUtils()).
                append(StringFormatter.format(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_pay_out_price), notify.getData().getPrice())).
                setForegroundColor(-1).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_mission)).
                setClickSpan(-12412163, true, v -> {
                    if (listener != null) {
                        listener.onMission();
                    }
                }).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_or)).
                setForegroundColor(-1).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_recharge)).
                setClickSpan(-12412163, true, v -> {
                    if (listener != null) {
                        // The sender is looked up when the recharge link is clicked; an empty user
                        // ID leaves uid null rather than parsing it.
                        Long uid = null;
                        if (!TextUtils.isEmpty(imMessage.getUserID())) {
                            uid = IdentifierUtil.parseIdFromImId(imMessage.getUserID());
                        }
                        listener.onRecharge(uid);
                    }
                }).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_get_more)).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_waring_hint)).
                setFontSize(10, true).
                setForegroundColor(-2130706433);
        return new MessageItem(su.create());
    }

    public final MessageItem parsePaySendBackNotify(V2TIMMessage imMessage) {
        String json = new String(imMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoPaySendBackNotify notify = new Gson().fromJson(json, MoLiaoPaySendBackNotify.class);
        return new MessageItem((new SpanUtils()).append(notify.getData().getContent()).create());
    }

    /**
     * Plain lead-in text followed by a clickable send-gift link that calls onSendGift, with the
     * same leading image span as buildFateTip.
     */
    public final MessageItem buildEndWithHappyTip() {
        SpanUtils su = (new SpanUtils()).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_end_with_happy)).
                setFontSize(PixelUtils.dpToPx(11.67f)).
                setForegroundColor(-1).
                append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_send_gift)).
                setFontSize(PixelUtils.dpToPx(11.67f)).
                setClickSpan(-12412163, true, v -> {
                    if (listener != null) {
                        listener.onSendGift();
                    }
                });
        ImageSpan imageSpan = new ImageSpan(ResourceUtils.getDrawable(R.mipmap.app_im_custom_message_gift), ImageSpan.ALIGN_BASELINE);
        SpannableStringBuilder ssb = su.create();
        ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return new MessageItem(ssb);
    }

    /**
     * Replaces the listener shared by every item this instance builds; null turns all click
     * callbacks into no-ops.
     */
    public void setListener(@Nullable ListenerCallbacks listener) {
        this.listener = listener;
    }
}
