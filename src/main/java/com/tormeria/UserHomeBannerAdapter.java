/*
 * Banner adapter for a user home page that shows each item as a full-size image or a muted video
 * inside a plain FrameLayout holder. Holders are created empty, and each bind inflates a fresh
 * content view chosen by the item's type. That view is handed to the holder with setContent, and
 * holder.index records 0 for an image or 1 for a video. Types 0 and 1 both show images and type 3
 * shows a video; for any other type, this method sets nothing on the holder.
 */
package com.tormeria;

import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.view.AlivcVideoPlayView;
import ai.whisper.uisp.view.ProgressWheel;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.bean.ErrorInfo;
import com.lychat.love.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class UserHomeBannerAdapter extends BannerAdapter<BannerItem, FrameViewHolder> {

    public UserHomeBannerAdapter(List<BannerItem> datas) {
        super(datas);
    }

    /**
     * Returns the base class's item list itself, not a copy.
     */
    public List<BannerItem> getDatas() {
        return mDatas;
    }

    @Override
    public FrameViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder root is an empty frame sized to match the parent; its content is attached at
        // bind time.
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FrameViewHolder(frameLayout);
    }

    @Override
    public void onBindView(FrameViewHolder holder, BannerItem data, int position, int size) {
        Context context = holder.itemView.getContext();
        switch (data.getType()) {
            case 0:
            case 1:
                View imageView = View.inflate(context, R.layout.app_item_user_home_banner_image, null);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Requests the image sized to 375 by 306 dp converted to pixels, passing
                // app_banner_moren as the default resource.
                ImageLoader.getInstance().loadImageSized(context, data.getUrl(), imageView.findViewById(R.id.iv_image), R.mipmap.app_banner_moren, PixelUtils.dpToPx(375.0F), PixelUtils.dpToPx(306.0F), null);
                holder.setContent(imageView);
                holder.index = 0;
                break;
            case 3:
                View videoView = View.inflate(context, R.layout.app_item_user_home_banner_video, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                videoView.setLayoutParams(params);
                AlivcVideoPlayView alivcVideoPlayView = videoView.findViewById(R.id.video_view_banner);
                ProgressWheel pwLoading = videoView.findViewById(R.id.pw_loading);
                // The loading wheel stays visible until the player reports onPrepared.
                pwLoading.setVisibility(View.VISIBLE);
                // Banner videos always play with the volume set to zero.
                alivcVideoPlayView.setVolume(0);
                alivcVideoPlayView.setListener(new AlivcVideoPlayView.PlayListener() {
                    @Override
                    public void onPrepared() {
                        pwLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayCompletion() {

                    }

                    @Override
                    public void onPlayError(ErrorInfo either) {
                        // Playback errors show a fixed video error string through ErrorHandler;
                        // the player's ErrorInfo is not used.
                        ServiceLocator.getInstance(ErrorHandler.class).showError(R.string.app_dialog_upload_user_video_err);
                    }
                });

                UrlResolver urlResolver=ServiceLocator.getInstance(UrlResolver.class);
                // The raw item URL goes through UrlResolver twice: once for the playable URI and
                // once for the source key passed to the player.
                alivcVideoPlayView.setSource(Uri.parse(urlResolver.resolveUrl(data.getUrl())), urlResolver.resolveSourceKey(data.getUrl()));

                holder.setContent(videoView);
                holder.index = 1;
                break;
            default:
                break;
        }

    }
}
