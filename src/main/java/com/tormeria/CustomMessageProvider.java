/*
 * Renders several custom IM message types as text bubbles. buildData reads a message's custom type
 * and hands it to a builder. Most builders parse the custom element's JSON payload; the
 * certification invite uses string resources instead. Each builder returns a colored
 * TextMessageInfo. bindViewHolder then inflates a text view for that info and shows the packet
 * icon when the info's flag is set. getMsgTypes lists exactly the seven ids buildData handles. The
 * shared instance holds an optional listener for certification clicks.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoFateNotify;
import ai.whisper.center.notify.MoLiaoGreetNotify;
import ai.whisper.center.notify.MoLiaoIMFateUserToManNotify;
import ai.whisper.center.notify.MoLiaoIMGreetingTextNotify;
import ai.whisper.center.notify.MoLiaoIMHeartbeatNotify;
import ai.whisper.center.notify.MoLiaoTextNotify;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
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

public class CustomMessageProvider extends BaseItemProvider<TextMessageInfo, CustomMessageHolder> {
	/**
	 * Created on the first getInstance call; every caller going through getInstance shares it,
	 * along with its listener.
	 */
	public static CustomMessageProvider instance;

	/**
	 * Receives taps on the certification label in invite messages; while it is null those taps do
	 * nothing.
	 */
	@Nullable
	public OnCertifyClickListener listener;

	public static CustomMessageProvider getInstance() {
		if (instance == null) {
			instance = new CustomMessageProvider();
		}

		return instance;
	}

	@Override
	public int getMsgType() {
		// Single type id reported by this provider; it is not among the ids returned by
		// getMsgTypes.
		return 100014;
	}

    @Override
    public boolean bindViewHolder(CustomMessageHolder customMessageHolder, TextMessageInfo textMessageInfo, int i, @NonNull List<Object> list) {
        // An empty payload list means a full bind; a partial-update bind that carries payloads
        // adds no view but still returns true.
        if (list.isEmpty()) {
            View view = View.inflate(customMessageHolder.itemView.getContext(), R.layout.app_im_default_text_item, null);
            TextView content = view.findViewById(R.id.content);
            content.setText(textMessageInfo.getText());
            // LinkMovementMethod lets the click spans inside the text, such as the certification
            // label, receive taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The packet icon follows the info's flag, which only the fate and greet builders can
            // set, and only when their payload carries a packet.
            customMessageHolder.packetIV.setVisibility(textMessageInfo.getFlag() ? View.VISIBLE : View.GONE);
            customMessageHolder.addMessageContentView(view);
        }
        return true;
    }

    @Override
    public CustomMessageHolder createViewHolder(ViewGroup viewGroup) {
        return new CustomMessageHolder(createItemView(viewGroup));
    }

    @Override
    public List<Integer> getMsgTypes() {
        // Holds the same seven ids that buildData switches on; a fresh list is built on each call.
        List<Integer> types = new ArrayList<>();
        types.add(1000008);
        types.add(1000018);
        types.add(3021);
        types.add(3025);
        types.add(3031);
        types.add(1000024);
        types.add(1000025);
        return types;
    }

    /**
     * Every JSON builder decodes the custom element's bytes as UTF-8, parses them with a new Gson
     * into its payload class, and colors the content white for messages sent by the local user and
     * dark gray for others.
     */
    public final TextMessageInfo buildFateNotify(V2TIMMessage message) {
		MoLiaoFateNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoFateNotify.class);
		SpannableStringBuilder spannable = new SpanUtils()
				.append(notify.getData().getContent())
				.setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
				.create();

		// The flag is true only when the payload data carries a packet, which makes bindViewHolder
		// show the packet icon.
		return new TextMessageInfo(spannable, notify.getData().getPacket() != null);
	}

    /**
     * Decodes and colors the same way as buildFateNotify, but the flag is always false, so no
     * packet icon is shown.
     */
    public final TextMessageInfo buildFateUserToManText(V2TIMMessage message) {
        MoLiaoIMFateUserToManNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMFateUserToManNotify.class);
        SpannableStringBuilder spannable = new SpanUtils()
                .append(notify.getData().getContent())
                .setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
                .create();

        return new TextMessageInfo(spannable, false);
    }

    /**
     * Same decode and coloring as the other JSON builders, using the greeting payload class; the
     * flag is always false.
     */
    public final TextMessageInfo buildGreetingText(V2TIMMessage message) {
        MoLiaoIMGreetingTextNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMGreetingTextNotify.class);
        SpannableStringBuilder spannable = new SpanUtils()
                .append(notify.getData().getContent())
                .setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
                .create();

        return new TextMessageInfo(spannable, false);
    }

    /**
     * Same pattern for the heartbeat payload class; no packet icon is shown.
     */
    public final TextMessageInfo buildHeartbeatText(V2TIMMessage message) {
        MoLiaoIMHeartbeatNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMHeartbeatNotify.class);
        SpannableStringBuilder spannable = new SpanUtils()
                .append(notify.getData().getContent())
                .setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
                .create();

        return new TextMessageInfo(spannable, false);
    }

	/**
	 * Like buildFateNotify, a packet in the payload data sets the flag that shows the packet icon.
	 */
	public final TextMessageInfo buildGreetNotify(V2TIMMessage message) {
		MoLiaoGreetNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoGreetNotify.class);
		SpannableStringBuilder spannable = new SpanUtils()
				.append(notify.getData().getContent())
				.setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
				.create();

		return new TextMessageInfo(spannable, notify.getData().getPacket() != null);
	}

	/**
	 * Same pattern for the plain text payload class; the flag is always false.
	 */
	public final TextMessageInfo buildTextNotify(V2TIMMessage message) {
		MoLiaoTextNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoTextNotify.class);
		SpannableStringBuilder spannable = new SpanUtils()
				.append(notify.getData().getContent())
				.setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
				.create();

		return new TextMessageInfo(spannable, false);
	}

	/**
	 * Builds the certification invite from two string resources instead of a payload: an invite
	 * sentence colored by sender, followed by a certify label.
	 */
	public final TextMessageInfo buildRealPersonNotify(V2TIMMessage message) {
		SpanUtils spanUtils = new SpanUtils()
				.append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_im_custom_message_inv_real_person))
				.setForegroundColor(message.isSelf() ? 0xFFFFFFFF : 0xFF333333)
				.append(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_real_person_certify));

		// SpanUtils styles apply to the most recently appended text, so this branch affects only
		// the certify label. On the user's own messages it stays white and cannot be tapped; on
		// received messages it becomes a click span.
		if (message.isSelf()) {
			spanUtils.setForegroundColor(0xFFFFFFFF);
		} else {
			// Uses the given color constant with underline on; a tap is forwarded only if a
			// listener is set at that moment.
			spanUtils.setClickSpan(-12412163, true, view -> {
				if (listener != null) {
					listener.onCertifyClick();
				}
			});
		}

		return new TextMessageInfo(spanUtils.create(), false);
	}

	@Override
	@Nullable
	public TextMessageInfo buildData(V2TIMMessage message) {
		// IMManager resolves the custom type id. Any id not listed in these cases falls through to
		// return null.
		switch (IMManager.getInstance().resolveMessageCustomType(message)) {
			case 1000008:
				// 真人认证邀请
				return buildRealPersonNotify(message);
            case 1000024:
                // 缘分达成用户到男引导文案
                return buildFateUserToManText(message);
            case 1000025:
                return buildGreetingText(message);
            case 1000018:
                return buildHeartbeatText(message);
            case 3031:
                return buildFateNotify(message);
            case 3025:
                return buildTextNotify(message);
            case 3021:
                return buildGreetNotify(message);
        }

        return null;
    }

    public interface OnCertifyClickListener {
        void onCertifyClick();
    }

	/**
	 * Replaces the listener for all later taps on the certify label; passing null makes those taps
	 * do nothing.
	 */
	public void setListener(@Nullable OnCertifyClickListener listener) {
		this.listener = listener;
	}
}
