/*
 * Renders a chat message type that carries a single image, and opens that image in a full-screen
 * preview when it is tapped. buildData decodes the message's custom JSON payload into a
 * GreetingImageData holding url, width and height. bindViewHolder then inflates an image layout,
 * sizes it from those dimensions, loads the url and attaches a click listener. openPreview
 * launches the preview from the tapped view's on-screen bounds, and stop disposes whatever
 * disposables holds.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoIMGreetingImageNotify;
import ai.whisper.love.ui.home.bean.ImageAndVideoDataBean;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewCustomActivity;
import com.quanenor.photosp.PhotoPreviewBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GreetingImageProvider extends BaseItemProvider<GreetingImageData, ChatMessageViewHolder> {
    public static GreetingImageProvider instance;
    public CompositeDisposable2 disposables = new CompositeDisposable2();

    /**
     * Static entry point that forwards a click to the provider's openPreview.
     */
    public static void dispatchImageClick(GreetingImageProvider provider, GreetingImageData data, View view) {
        provider.openPreview(data, view);
    }

    public static GreetingImageProvider getInstance() {
        if (instance == null) {
            instance = new GreetingImageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        return 100018;
    }

    @Override
    public void stop() {
        super.stop();
        // Disposal happens only when something is held. A new container is then installed, so
        // later work starts with an empty one.
        if (this.disposables.size() > 0) {
            this.disposables.dispose();
            this.disposables = new CompositeDisposable2();
        }
    }

    @Override
    public List<Integer> getMsgTypes() {
        ArrayList arrayList = new ArrayList();
        // This is the same custom type value that buildData checks before decoding.
        arrayList.add(1000027);
        return arrayList;
    }

    @Override
    public boolean bindViewHolder(ChatMessageViewHolder holder, GreetingImageData data, int i, @NonNull List<Object> list) {
        // A non-empty payload list marks a partial refresh, which is acknowledged without
        // rebuilding the content view.
        if (!list.isEmpty()) {
            return true;
        }
        // A fresh content view is inflated and added to the holder on every full bind.
        View viewInflate = View.inflate(holder.itemView.getContext(), R.layout.app_im_image_item, null);
        RoundRectView roundRectView = (RoundRectView) viewInflate.findViewById(R.id.rrv_content);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.iv_content);
        roundRectView.setLayoutParams(resizeLayoutParams(roundRectView.getLayoutParams(), data));
        roundRectView.setTopLeftRadius(10.0f);
        roundRectView.setTopRightRadius(10.0f);
        roundRectView.setBottomLeftRadius(10.0f);
        roundRectView.setBottomRightRadius(10.0f);
        ImageLoader.getInstance().loadImagePlaceholder(holder.itemView.getContext(), data.getUrl(), imageView, 0, null);
        imageView.setOnClickListener(new ImageClickListener(this, data));
        holder.addMessageContentView(viewInflate);
        clearBubbleStyle(holder);
        return true;
    }

    @Override
    public ChatMessageViewHolder createViewHolder(ViewGroup viewGroup) {
        return new ChatMessageViewHolder(createItemView(viewGroup));
    }

    public final ViewGroup.LayoutParams resizeLayoutParams(ViewGroup.LayoutParams layoutParams, GreetingImageData greetingImageData) {
        // A zero width or height leaves the params unchanged, which also avoids dividing by zero.
        if (greetingImageData.getWidth() == 0 || greetingImageData.getHeight() == 0) {
            return layoutParams;
        }
        // The longer side is set to 540 and the other is scaled by the same ratio using integer
        // division. For example, 1080x720 becomes 540x360 and 600x900 becomes 360x540. A square
        // image falls to the else branch and becomes 540x540.
        if (greetingImageData.getWidth() > greetingImageData.getHeight()) {
            layoutParams.width = 540;
            layoutParams.height = (greetingImageData.getHeight() * 540) / greetingImageData.getWidth();
        } else {
            layoutParams.width = (greetingImageData.getWidth() * 540) / greetingImageData.getHeight();
            layoutParams.height = 540;
        }
        return layoutParams;
    }

    /**
     * Removes the bubble background and sets left and right padding of 17 and 13 pixels, with none
     * above or below.
     */
    public final void clearBubbleStyle(ChatMessageViewHolder chatMessageViewHolder) {
        chatMessageViewHolder.msgContentFrame.setBackground(null);
        chatMessageViewHolder.msgContentFrame.setPadding(17, 0, 13, 0);
    }

    @Override
    @Nullable
    public GreetingImageData buildData(V2TIMMessage v2TIMMessage) {
        // Only custom type 1000027 is decoded, with the payload bytes read as UTF-8 JSON. Any
        // other type returns null.
        if (IMManager.getInstance().resolveMessageCustomType(v2TIMMessage).intValue() == 1000027) {
            MoLiaoIMGreetingImageNotify moLiaoIMGreetingImageNotify = new Gson().fromJson(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8), MoLiaoIMGreetingImageNotify.class);
            return new GreetingImageData(moLiaoIMGreetingImageNotify.getData().getUrl(), moLiaoIMGreetingImageNotify.getData().getWidth(), moLiaoIMGreetingImageNotify.getData().getHeight());
        }
        return null;
    }

    public final void openPreview(GreetingImageData greetingImageData, View view) {
        ImageAndVideoDataBean imageAndVideoDataBean = new ImageAndVideoDataBean();
        imageAndVideoDataBean.setImageKey(greetingImageData.getUrl());
        Rect rect = new Rect();
        // The view's visible on-screen rectangle is passed to the preview as the thumbnail bounds.
        view.getGlobalVisibleRect(rect);
        imageAndVideoDataBean.setThumbRect(rect);
        imageAndVideoDataBean.setHeight(greetingImageData.getHeight());
        imageAndVideoDataBean.setWidth(greetingImageData.getWidth());
        // The preview opens from the top activity with one image at index 0. A single tap closes
        // it, dragging is enabled and it runs full screen.
        PhotoPreviewBuilder.from(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).setActivityClass(PhotoViewCustomActivity.class).setImages(Collections.singletonList(imageAndVideoDataBean)).setFragmentClass(PhotoPreviewFragment.class).setCurrentIndex(0).setSingleTapClose(true).setDragEnabled(true).setFullscreen(true).start(TransitionOptions.create());
    }
}
