/*
 * Parcelable holder of a shared room's id, cover address and name, read back only through CREATOR
 * from a Parcel written by writeToParcel.
 */
package ai.whisper.love.ui.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voice room shared to friends: its id, cover and name.
 */
public class ShareRoomBean implements Parcelable {
    private long roomId;
    private String coverUrl;
    private String roomName;

    protected ShareRoomBean(Parcel in) {
        roomId = in.readLong();
        coverUrl = in.readString();
        roomName = in.readString();
    }

    public static final Creator<ShareRoomBean> CREATOR = new Creator<ShareRoomBean>() {
        @Override
        public ShareRoomBean createFromParcel(Parcel in) {
            return new ShareRoomBean(in);
        }

        @Override
        public ShareRoomBean[] newArray(int size) {
            return new ShareRoomBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order roomId, coverUrl, roomName must match the constructor's read order,
        // since a Parcel has no field names.
        dest.writeLong(roomId);
        dest.writeString(coverUrl);
        dest.writeString(roomName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRoomName() {
        return roomName;
    }
}
