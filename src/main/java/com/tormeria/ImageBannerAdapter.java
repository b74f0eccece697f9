/*
 * Base banner adapter whose pages are full-size ImageViews wrapped in BannerImageHolder. Binding
 * an item of type T to its image is left to a subclass. setDatas also triggers a full redraw, and
 * getItems returns the list held by the base adapter.
 */
package com.tormeria;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class ImageBannerAdapter<T> extends BannerAdapter<T, BannerImageHolder> {
    public ImageBannerAdapter(List<T> datas) {
        super(datas);
    }

    public List<T> getItems() {
        return mDatas;
    }

    @Override
    public void setDatas(List<T> datas) {
        super.setDatas(datas);
        // Called after super.setDatas so the pages redraw from the newly stored list.
        notifyDataSetChanged();
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER draws the image at its own size in the middle of the view, with no scaling.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return new BannerImageHolder(imageView);
    }

}
