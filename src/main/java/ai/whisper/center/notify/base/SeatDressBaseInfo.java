/*
 * Holds a type, one item id and an end time, and moves them through an Android Parcel as an int
 * followed by two longs.
 */
package ai.whisper.center.notify.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SeatDressBaseInfo implements Parcelable {
    private int type;
    private long itemId;
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order: type, itemId, endTime. Both longs share
        // a type, so swapping them on one side only would not fail; it would exchange the two
        // values.
        dest.writeInt(this.type);
        dest.writeLong(this.itemId);
        dest.writeLong(this.endTime);
    }

    public SeatDressBaseInfo() {
    }

    private SeatDressBaseInfo(Parcel in) {
        this.type = in.readInt();
        this.itemId = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Android finds this static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Creator<SeatDressBaseInfo> CREATOR = new Creator<SeatDressBaseInfo>() {
        @Override
        public SeatDressBaseInfo createFromParcel(Parcel source) {
            return new SeatDressBaseInfo(source);
        }

        @Override
        public SeatDressBaseInfo[] newArray(int size) {
            return new SeatDressBaseInfo[size];
        }
    };
}
