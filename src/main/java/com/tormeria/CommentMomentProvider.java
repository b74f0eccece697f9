/*
 * Shows chat messages that announce a comment on a moment, or a like of one, as a card inside a
 * message bubble. buildData reads the message's custom payload as UTF-8 JSON into a
 * MomentMessageInfo and picks the comment or like parser by the resolved custom type.
 * bindViewHolder then builds the card with buildContentView and chooses the left or right bubble
 * by sender. One shared instance is created on demand, and the listener set on it receives the
 * moment id when a card is clicked.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoIMCommentMomentNotify;
import ai.whisper.center.notify.MoLiaoIMLikeMomentNotify;
import ai.whisper.center.notify.base.MoLiaoIMMomentBaseInfo;
import ai.whisper.uisp.util.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CommentMomentProvider extends BaseItemProvider<MomentMessageInfo,MomentMessageHolder> {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static CommentMomentProvider instance;

    public static CommentMomentProvider getInstance(){
        if(instance == null){
            instance = new CommentMomentProvider();
        }
        return instance;
    }

    /**
     * Shared by every card this provider builds. The click lambdas read it at click time, so a
     * listener set later still gets clicks, and while it is null clicks do nothing.
     */
    public OnMomentActionListener listener;

    @Override
    public int getMsgType() {
        return 100010;
    }

    @Override
    public List<Integer> getMsgTypes() {
        List<Integer> types = new ArrayList<>();
        // Custom type that buildData routes to parseCommentMessage.
        types.add(1000000);
        // Custom type that buildData routes to parseLikeMessage.
        types.add(1000001);
        return types;
    }

    @Override
    public MomentMessageHolder createViewHolder(ViewGroup parent) {
        return new MomentMessageHolder(createItemView(parent));
    }

    @Override
    public boolean bindViewHolder(MomentMessageHolder holder, MomentMessageInfo data, int position, @NonNull List<Object> payloads) {
        // Only a full bind, with no payloads, builds the card; a partial bind changes nothing and
        // still returns true.
        if(payloads.isEmpty()){
            // This card is null for a video or audio moment without its media, or for any other
            // moment type, and is passed on as is.
            View contentView = buildContentView(holder, data.getMoment(), data.getContent());
            holder.addMessageContentView(contentView);
            View messageContentView = holder.msgContentFrame;
            // Your own messages get the right-hand bubble and others get the left-hand one.
            if(data.getTimMessage().isSelf()){
                messageContentView.setBackgroundResource(R.mipmap.app_im_custom_message_moment_buble_right);
            }else{
                messageContentView.setBackgroundResource(R.mipmap.app_im_custom_message_moment_buble_left);
            }
            return true;
        }
        return true;
    }

    // moment type 0 is text or image, 1 is video, 2 is audio
    public final View buildContentView(MomentMessageHolder holder, MoLiaoIMMomentBaseInfo moment,String content){
        // Stays null for any moment type other than 0, 1 or 2.
        View view = null;
        switch (moment.getType()){
            case 0:
                // Only the first image is shown. An empty array switches to the text-only layout,
                // and a null array would throw here.
                if(moment.getImages().length != 0) {
                    view = View.inflate(holder.itemView.getContext(), R.layout.app_im_comment_or_like_item, null);
                    MoLiaoIMMomentBaseInfo.Image image = moment.getImages()[0];
                    view.findViewById(R.id.iv_video_icon).setVisibility(View.GONE);
                    ImageView icon = view.findViewById(R.id.icon);
                    TextView momentTitle = view.findViewById(R.id.title);
                    RoundRectView clv = view.findViewById(R.id.clv);
                    TextView momentContent = view.findViewById(R.id.content);
                    clv.setVisibility(View.VISIBLE);
                    // The id is copied into a local so that the click lambda holds only the id and
                    // not the moment.
                    long momentId = moment.getId();
                    view.setOnClickListener(v -> {
                        if(listener != null){
                            listener.onItemClick(momentId);
                        }
                    });
                    // The picture loads with a placeholder, while the video branch uses
                    // loadEncodedImage for its cover.
                    ImageLoader.getInstance().loadImagePlaceholder(holder.itemView.getContext(), image.getUrl(), icon, 0, null);
                    momentTitle.setText(content);
                    // When the moment has no text, the title row is hidden and the notification
                    // text moves into the content line. Otherwise the title shows the notification
                    // text and the content shows the moment's text.
                    if(TextUtils.isEmpty(moment.getContent())){
                        momentTitle.setVisibility(View.GONE);
                        momentContent.setText(content);
                    }else{
                        momentTitle.setVisibility(View.VISIBLE);
                        momentContent.setText(moment.getContent());
                    }
                }else {
                    view = View.inflate(holder.itemView.getContext(), R.layout.app_im_no_image_comment_item, null);
                    TextView momentContent = view.findViewById(R.id.content);
                    TextView contentTitle = view.findViewById(R.id.title);
                    long momentId = moment.getId();
                    view.setOnClickListener(v -> {
                        if(listener != null){
                            listener.onItemClick(momentId);
                        }
                    });
                    // Text-only card: the title holds the notification text and the body holds the
                    // moment's text, even when that text is empty.
                    contentTitle.setText(content);
                    momentContent.setText(moment.getContent());
                }
                break;
            case 1:
                MoLiaoIMMomentBaseInfo.Video video = moment.getVideo();
                // A video moment without video data produces no card.
                if(video == null){
                    view = null;
                    break;
                }
                view = View.inflate(holder.itemView.getContext(), R.layout.app_im_comment_or_like_item, null);
                String coverImageUrl = video.getUrl();
                long duration = video.getDuration();
                ImageView icon = view.findViewById(R.id.icon);
                TextView time = view.findViewById(R.id.time);
                TextView momentContent = view.findViewById(R.id.content);
                RoundRectView clv = view.findViewById(R.id.clv);
                TextView videoTag = view.findViewById(R.id.tv_video);
                TextView momentTitle = view.findViewById(R.id.title);
                View videoIcon = view.findViewById(R.id.iv_video_icon);
                videoIcon.setVisibility(View.VISIBLE);
                videoTag.setVisibility(View.GONE);
                clv.setVisibility(View.VISIBLE);
                momentTitle.setText(content);
                long momentId = moment.getId();
                view.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onItemClick(momentId);
                    }
                });
                // The duration is in milliseconds and is shown as whole seconds, rounded down:
                // 65400 ms shows "65".
                time.setText(String.valueOf(duration / 1000));
                ImageLoader.getInstance().loadEncodedImage(holder.itemView.getContext(), coverImageUrl, icon, 0, null);
                if(TextUtils.isEmpty(moment.getContent())){
                    momentTitle.setVisibility(View.GONE);
                    momentContent.setText(content);
                }else{
                    momentTitle.setVisibility(View.VISIBLE);
                    momentContent.setText(moment.getContent());
                }
                break;
                case 2:
                    MoLiaoIMMomentBaseInfo.Audio audio = moment.getAudio();
                    if(audio == null){
                        view = null;
                        break;
                    }
                    view = View.inflate(holder.itemView.getContext(), R.layout.app_im_comment_or_like_item,null);
                    TextView tvVideo = view.findViewById(R.id.tv_video);
                    // These variables were declared in case 1. Cases in one switch share a scope,
                    // and each variable is assigned here before it is used.
                    momentTitle = view.findViewById(R.id.title);
                    videoIcon = view.findViewById(R.id.iv_video_icon);
                    videoIcon.setVisibility(View.GONE);
                    tvVideo.setVisibility(View.VISIBLE);
                    momentTitle.setText(content);
                    long millis = audio.getDuration();
                    long seconds = millis / 1000;
                    momentContent = view.findViewById(R.id.content);
                    // The duration is shown in seconds followed by a double-quote mark, so 12800
                    // ms becomes 12".
                    tvVideo.setText(StringFormatter.format("%d\"", seconds));
                    long audioMomentId = moment.getId();
                    view.setOnClickListener(v -> {
                        if(listener != null){
                            listener.onItemClick(audioMomentId);
                        }
                    });
                    if(TextUtils.isEmpty(moment.getContent())){
                        momentTitle.setVisibility(View.GONE);
                        momentContent.setText(content);
                    }else{
                        momentTitle.setVisibility(View.VISIBLE);
                        momentContent.setText(moment.getContent());
                    }
                    break;
        }
        // Every card is 241 dp wide with its height fitted to the content. The layout parameters
        // are applied only when a card was built.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(PixelUtils.dpToPx(241.0F),ViewGroup.LayoutParams.WRAP_CONTENT);
        if(view != null){
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * The custom element bytes are decoded as UTF-8 JSON. Malformed or empty JSON, or a missing
     * data block, throws here instead of returning null.
     */
    public final MomentMessageInfo parseCommentMessage(V2TIMMessage message){
        MoLiaoIMCommentMomentNotify notify = new Gson()
                .fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                        MoLiaoIMCommentMomentNotify.class);
        // The notification line is a fixed localized string and is not taken from the payload.
        String content = Utils.getApp().getString(R.string.app_im_custom_message_comment_just_now);
        return new MomentMessageInfo(notify.getData().getFrom(), notify.getData().getContent(), content);
    }

    /**
     * Decodes the same way as parseCommentMessage, but into the like payload with the like string.
     */
    public final MomentMessageInfo parseLikeMessage(V2TIMMessage message){
        MoLiaoIMLikeMomentNotify notify = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMLikeMomentNotify.class);
        String content = Utils.getApp().getString(R.string.app_im_custom_message_like_just_now);
        return new MomentMessageInfo(notify.getData().getFrom(), notify.getData().getContent(),content);
    }

    @Override
    public @Nullable MomentMessageInfo buildData(V2TIMMessage message) {
        // Any custom type other than the two handled ones returns null, so callers must allow for
        // no item.
        int customMsgType = IMManager.getInstance().resolveMessageCustomType(message);
        switch (customMsgType){
            case 1000000:{
                return parseCommentMessage(message);
            }
            case 1000001:{
                return parseLikeMessage(message);
            }
        }
        return null;
    }

    public void setListener(OnMomentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the id of the moment whose card was clicked.
     */
    public interface OnMomentActionListener{
        void onItemClick(long momentId);
    }
}
