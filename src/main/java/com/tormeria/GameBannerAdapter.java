/*
 * Binds RoomGameEntry items into a banner carousel. Each page's image view is set to FIT_CENTER so
 * the whole icon stays visible, and the entry's icon is then loaded into it as a resource image.
 */
package com.tormeria;

import ai.whisper.uisp.util.ImageLoader;

import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class GameBannerAdapter extends BannerImageAdapter<RoomGameEntry> {
    public final HomeRecommendFragment host;

    public GameBannerAdapter(HomeRecommendFragment host, List<RoomGameEntry> bannerItemList) {
        super(bannerItemList);
        this.host = host;
    }

    @Override
    public void onBindView(BannerImageHolder holder, RoomGameEntry data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().loadResourceImage(holder.imageView.getContext(), data.getIcon(), holder.imageView, null);
    }
}
