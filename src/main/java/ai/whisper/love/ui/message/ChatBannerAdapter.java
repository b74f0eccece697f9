/*
 * Shows banner items as images: each bound page loads the item's icon into the holder's image view
 * through the shared image loader, using the owning chat screen as context.
 */
package ai.whisper.love.ui.message;

import android.widget.ImageView;

import ai.whisper.uisp.util.ImageLoader;
import com.tormeria.BannerItem;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class ChatBannerAdapter extends BannerImageAdapter<BannerItem> {
    public final SiLiaoAct activity;
    public ChatBannerAdapter(SiLiaoAct activity, List datas) {
        super(datas);
        this.activity = activity;
    }
    @Override
    public void onBindView(BannerImageHolder holder, BannerItem data, int position, int size) {
        // FIT_CENTER scales the whole icon inside the page without cropping.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().loadPathImageSimple(activity, data.getIcon(), holder.imageView, null);
    }
}
