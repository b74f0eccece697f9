/*
 * Describes one image or video item for a photo viewer through IThumbViewInfo and carries it
 * between components as a Parcelable. The urls are stored raw. For local items getUrl and
 * getVideoUrl return them unchanged; for other items they are resolved through UrlResolver. getUrl
 * prefers the image url and falls back to a video cover when the image url is empty. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package ai.whisper.love.ui.user.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tormeria.ImageOptions;
import com.tormeria.ServiceLocator;
import com.tormeria.UrlResolver;
import com.quanenor.photosp.enitity.IThumbViewInfo;

public class HeartImageAndVideoBean implements IThumbViewInfo {
    public String imageUrl;
    public String videoUrl;
    public int height;
    public int width;
    public int position;
    public long timestamp;
    public boolean local;
    public int mediaType;

    public boolean selected;

    /**
     * Returned by getBounds; it is written into the parcel and read back with Rect's class loader.
     */
    public Rect sourceRect;

    public HeartImageAndVideoBean() {
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSourceRect(Rect sourceRect) {
        this.sourceRect = sourceRect;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Rect getSourceRect() {
        return sourceRect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Rect getBounds() {
        return sourceRect;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getUrl() {
        // Example: a local item with an empty imageUrl returns videoUrl directly. A remote item
        // with imageUrl set gets a url sized to ImageOptions' maximum width and height.
        if (local) {
            return TextUtils.isEmpty(imageUrl) ? videoUrl : imageUrl;
        } else {
            final UrlResolver urlResolver = ServiceLocator.getInstance(UrlResolver.class);
            if (TextUtils.isEmpty(imageUrl)) {
                return urlResolver.resolveVideoCoverUrl(videoUrl);
            } else {
                return urlResolver.resolveImageUrl(imageUrl, ImageOptions.getMaxWidth(),
                        ImageOptions.getMaxHeight());
            }
        }
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        // Remote video urls pass through resolveVideoUrl; getRawVideoUrl returns the stored value
        // without resolving it.
        if (local) {
            return videoUrl;
        } else {
            return ServiceLocator.getInstance(UrlResolver.class).resolveVideoUrl(videoUrl);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getPosition() {
        return position;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(position);
        dest.writeLong(timestamp);
        dest.writeInt(mediaType);
        dest.writeInt(selected ? 1 : 0);
        dest.writeParcelable(sourceRect, flags);
        dest.writeInt(local ? 1 : 0);
    }

    public String getRawVideoUrl() {
        return videoUrl;
    }

    public HeartImageAndVideoBean(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them; any nonzero int becomes true.
        imageUrl = in.readString();
        videoUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        position = in.readInt();
        timestamp = in.readLong();
        mediaType = in.readInt();
        selected = in.readInt() != 0;
        sourceRect = in.readParcelable(Rect.class.getClassLoader());
        local = in.readInt() != 0;
    }

    /**
     * Parcelable requires this so the framework can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<HeartImageAndVideoBean> CREATOR = new Parcelable.Creator<HeartImageAndVideoBean>() {
        @Override
        public HeartImageAndVideoBean createFromParcel(Parcel in) {
            return new HeartImageAndVideoBean(in);
        }

        @Override
        public HeartImageAndVideoBean[] newArray(int size) {
            return new HeartImageAndVideoBean[size];
        }
    };
}
