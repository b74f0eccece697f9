/*
 * Parcelable settings for playing one video: two ids, a source path, an auto-play flag, a duration
 * and a size. It is filled through setters after the no-argument constructor, sent as a Parcel,
 * and rebuilt by CREATOR, which reads the seven fields back in write order.
 */
package ai.whisper.love.ui.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the video player screen plays: the video's owner (videoId), its source path, whether it
 * starts at once, its kind (durationMs) and size.
 */
public class VideoPlayerBean implements Parcelable {
    private long videoId;
    private long userId;
    private String sourcePath;
    private boolean autoPlay;
    /**
     * Held in milliseconds as an int, so 90 seconds is 90000; the largest value is about 24.8
     * days.
     */
    private int durationMs;
    private int width;
    private int height;

    public VideoPlayerBean() {
    }

    protected VideoPlayerBean(Parcel in) {
        videoId = in.readLong();
        userId = in.readLong();
        sourcePath = in.readString();
        // A boolean travels over the Parcel as one byte, 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        autoPlay = in.readByte() != 0;
        durationMs = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<VideoPlayerBean> CREATOR = new Creator<VideoPlayerBean>() {
        @Override
        public VideoPlayerBean createFromParcel(Parcel in) {
            return new VideoPlayerBean(in);
        }

        @Override
        public VideoPlayerBean[] newArray(int size) {
            return new VideoPlayerBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values in a fixed order that the constructor reads back the same way, so adding a
        // field means changing both sides.
        dest.writeLong(videoId);
        dest.writeLong(userId);
        dest.writeString(sourcePath);
        dest.writeByte((byte) (autoPlay ? 1 : 0));
        dest.writeInt(durationMs);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /** The video's address: its source path. */
    public String getUrl() {
        // Same value as getSourcePath.
        return sourcePath;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(int durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * Width and height, like userId, travel through the Parcel but have no getter in this class.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
