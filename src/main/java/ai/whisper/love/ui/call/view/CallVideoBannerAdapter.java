/*
 * Binds each RoomGameEntry in the banner to its image slot by loading the entry's icon with the
 * shared ImageLoader, with the owning video room activity as the load context.
 */
package ai.whisper.love.ui.call.view;

import ai.whisper.uisp.util.ImageLoader;

import android.widget.ImageView;

import com.tormeria.RoomGameEntry;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class CallVideoBannerAdapter extends BannerImageAdapter<RoomGameEntry> {
    public final CallVideoRoomActivity activity;

    public CallVideoBannerAdapter(CallVideoRoomActivity activity, List<RoomGameEntry> mDatas) {
        super(mDatas);
        this.activity = activity;
    }

    @Override
    public void onBindView(BannerImageHolder holder, RoomGameEntry data, int position, int size) {

        // FIT_CENTER keeps the whole icon visible inside the slot, scaled without cropping.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Position and size are not used; only the entry's icon decides what is shown.
        ImageLoader.getInstance().loadResourceImage(activity, data.getIcon(), holder.imageView, null);
    }
}
