// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), whose decoder is native: an
// ImageView that turns a GIF resource (android:src or setImageResource) into a GifDrawable and plays
// it; any other resource is shown as usual.
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int src = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            if (src != 0) {
                setGifOrNot(src);
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (!setGifOrNot(resId)) {
            super.setImageResource(resId);
        }
    }

    private boolean setGifOrNot(int resId) {
        byte[] data;
        try {
            data = GifDrawable.readAll(getResources().openRawResource(resId));
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
        if (!GifDrawable.isGif(data)) {
            return false;
        }
        try {
            GifDrawable gif = new GifDrawable(data);
            setImageDrawable(gif);
            gif.start();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
