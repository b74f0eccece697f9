/*
 * Describes one photo or video item for a photo viewer through IThumbViewInfo, using an image key,
 * a video key, a pixel size and the thumbnail's on-screen bounds. URLs are not stored; they are
 * built on demand from the keys through the UrlResolver obtained from ServiceLocator. The Parcel
 * constructor and writeToParcel share one order: image key, video key, width, height, then the
 * Rect.
 */
package ai.whisper.love.ui.home.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tormeria.ScreenSize;
import com.tormeria.ServiceLocator;
import com.tormeria.UrlResolver;
import com.quanenor.photosp.enitity.IThumbViewInfo;

public class ImageAndVideoDataBean implements IThumbViewInfo {

    public String imageKey;
    public String videoKey;
    public int width;
    public int height;
    /**
     * Screen bounds of the thumbnail. getThumbRect and getBounds both return it, and it stays null
     * until setThumbRect is called or a parcel supplies it.
     */
    public Rect thumbRect;

    public ImageAndVideoDataBean(Parcel in) {
        imageKey = in.readString();
        videoKey = in.readString();
        width = in.readInt();
        height = in.readInt();
        // Rect's class loader lets readParcelable rebuild the Rect; this read must stay last to
        // match writeToParcel.
        this.thumbRect = in.readParcelable(Rect.class.getClassLoader());
    }

    public ImageAndVideoDataBean() {

    }

    public static final Creator<ImageAndVideoDataBean> CREATOR = new Creator<ImageAndVideoDataBean>() {
        @Override
        public ImageAndVideoDataBean createFromParcel(Parcel in) {
            return new ImageAndVideoDataBean(in);
        }

        @Override
        public ImageAndVideoDataBean[] newArray(int size) {
            return new ImageAndVideoDataBean[size];
        }
    };

    public Rect getThumbRect() {
        return thumbRect;
    }

    public String getImageKey() {
        return imageKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Rect getBounds() {
        return thumbRect;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getUrl() {
        UrlResolver urlResolver = ServiceLocator.getInstance(UrlResolver.class);
        // An empty or null image key marks a video-only item, so the video's cover URL stands in
        // for the still image. Otherwise the image URL is requested at the current screen width
        // and height.
        if (TextUtils.isEmpty(imageKey)) {
            return urlResolver.getVideoCoverUrl(videoKey);
        }
        return urlResolver.getImageUrl(imageKey, ScreenSize.getScreenWidth(), ScreenSize.getScreenHeight());
    }

    @Override
    public @Nullable String getVideoUrl() {
        // Always resolved from videoKey, whether or not an image key is set.
        return ServiceLocator.getInstance(UrlResolver.class).getVideoUrl(videoKey);
    }

    public int getWidth() {
        return width;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageKey);
        dest.writeString(videoKey);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(thumbRect, flags);
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
