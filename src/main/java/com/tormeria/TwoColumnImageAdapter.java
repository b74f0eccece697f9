/*
 * Binds one cell of the two-column image grid that DynamicAdapter's controller path builds for
 * exactly two or four images. On each bind the cell's cover container is set to 126dp tall, and
 * the image is loaded at 126dp square with no placeholder resource. Width comes from the grid
 * layout and spacing from the shared decoration, and a click is handled by the listener
 * DynamicAdapter sets.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.uisp.util.ImageLoader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import java.util.List;

public class TwoColumnImageAdapter extends BaseListAdapter<ImageBean, BaseViewHolder> {
    private final DynamicAdapter dynamicAdapter;

    public TwoColumnImageAdapter(DynamicAdapter dynamicAdapter, int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
        this.dynamicAdapter = dynamicAdapter;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ImageBean item) {
        View coverView = holder.getView(R.id.rrv_cover);
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.height = PixelUtils.dpToPx(126f);
        coverView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImageSized(holder.itemView.getContext(), item.getUrl(),
                holder.getView(R.id.iv_image_and_video_cover), 0, PixelUtils.dpToPx(126f), PixelUtils.dpToPx(126f), null);
    }
}
