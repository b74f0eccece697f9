/*
 * RecyclerView that, after each layout pass, places an attached delete-album TextView in a fixed
 * band from 20 to 70 dp down, 375 dp wide from the left edge.
 */
package ai.whisper.love.ui.user.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.PixelUtils;

public class AlbumRecyclerView extends RecyclerView {

    public TextView deleteAlbumView;
    public AlbumRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AlbumRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Until setDeleteAlbumTV supplies a view, layout works as in a plain RecyclerView. The
            // dp values become pixels, so the band scales with screen density.
            if(deleteAlbumView != null){
                deleteAlbumView.layout(0, PixelUtils.dpToPx(20.0F), PixelUtils.dpToPx(375.0F), PixelUtils.dpToPx(70.0F));
            }
        }

    public void setDeleteAlbumTV(TextView textView){
        deleteAlbumView = textView;
    }
}
