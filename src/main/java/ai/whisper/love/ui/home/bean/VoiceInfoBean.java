/*
 * Holds a voice clip's timestamp, title and URL. writeToParcel writes them as a long and two
 * strings, and the Parcel constructor used by CREATOR reads them back in that same order.
 */
package ai.whisper.love.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VoiceInfoBean implements Parcelable {

    public long timestamp;
    /**
     * After the no-arg constructor, title and url stay null until their setters run.
     */
    @NonNull
    public String title;
    @NonNull
    public String url;

    /**
     * Read order must match writeToParcel: the timestamp first, then title, then url.
     */
    public VoiceInfoBean(Parcel in) {
        timestamp = in.readLong();
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<VoiceInfoBean> CREATOR = new Creator<VoiceInfoBean>() {
        @Override
        public VoiceInfoBean createFromParcel(Parcel in) {
            return new VoiceInfoBean(in);
        }

        @Override
        public VoiceInfoBean[] newArray(int size) {
            return new VoiceInfoBean[size];
        }
    };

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeString(title);
        dest.writeString(url);
    }

    public VoiceInfoBean() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
