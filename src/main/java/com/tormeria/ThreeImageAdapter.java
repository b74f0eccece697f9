/*
 * Binds each ImageBean to a grid cell whose cover view is forced to 82 dp tall, then loads the
 * image into the cell's cover ImageView at 82 by 82 dp.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.uisp.util.ImageLoader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import java.util.List;

public  class ThreeImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private final DynamicAdapter adapter;
    public ThreeImageAdapter(DynamicAdapter adapter, int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
        this.adapter = adapter;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ImageBean imageBean) {
        View rrv_cover = baseViewHolder.getView(R.id.rrv_cover);
        ViewGroup.LayoutParams layoutParams = rrv_cover.getLayoutParams();
        // The height is set in code while the width comes from the layout; the load requests the
        // same dp size, so the bitmap is decoded at roughly the cell's size.
        layoutParams.height = PixelUtils.dpToPx(82);
        rrv_cover.setLayoutParams(layoutParams);

        ImageLoader.getInstance().loadImageSized(rrv_cover.getContext(), imageBean.getUrl(), baseViewHolder.getView(R.id.iv_image_and_video_cover), 0, PixelUtils.dpToPx(82),PixelUtils.dpToPx(82),null);
    }
}
