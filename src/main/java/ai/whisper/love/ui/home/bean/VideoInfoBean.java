/*
 * Holds a video's duration, title, URL and pixel width and height, and moves them through a
 * Parcel. writeToParcel emits duration, title, url, width, then height, and the Parcel constructor
 * reads them back in that same order for CREATOR; adding a field means changing both at the same
 * position.
 */
package ai.whisper.love.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VideoInfoBean implements Parcelable {

    public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
        @Override
        public VideoInfoBean createFromParcel(Parcel in) {
            return new VideoInfoBean(in);
        }

        @Override
        public VideoInfoBean[] newArray(int size) {
            return new VideoInfoBean[size];
        }
    };
    public long duration;
    /**
     * After the no-arg constructor, title and url stay null until setTitle and setUrl are called,
     * so set both before relying on the getters.
     */
    @NonNull
    public String title;
    @NonNull
    public String url;
    public int width;
    public int height;

    public VideoInfoBean() {
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Reads mirror writeToParcel: a long, two strings, then two ints.
     */
    public VideoInfoBean(Parcel in) {
        duration = in.readLong();
        title = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
