/*
 * Holds a type and an array of item ids and carries them through an Android Parcel. It writes the
 * type, then a count, then the ids when the count is above zero.
 */
package ai.whisper.center.notify.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DressBaseInfo implements Parcelable {
    private int type;
    private long[] itemIds;

    public long[] getItemIds() {
        return itemIds;
    }

    public int getType() {
        return type;
    }

    public void setItemIds(long[] itemIds) {
        this.itemIds = itemIds;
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
        dest.writeInt(this.type);
        // A null array is written as count zero, so it comes back as an empty array rather than
        // null.
        int itemIdsLength = this.itemIds == null ? 0 : this.itemIds.length;
        dest.writeInt(itemIdsLength);
        if (itemIdsLength > 0) {
            // writeLongArray adds its own length before the values. readLongArray below checks
            // that length against the array sized from the first count, and throws if they differ.
            dest.writeLongArray(this.itemIds);
        }
    }

    public DressBaseInfo() {
    }

    private DressBaseInfo(Parcel in) {
        this.type = in.readInt();
        int itemIdsLength = in.readInt();
        this.itemIds = new long[itemIdsLength];
        if (itemIdsLength > 0) {
            in.readLongArray(this.itemIds);
        }
    }

    public static final Creator<DressBaseInfo> CREATOR = new Creator<DressBaseInfo>() {
        @Override
        public DressBaseInfo createFromParcel(Parcel source) {
            return new DressBaseInfo(source);
        }

        @Override
        public DressBaseInfo[] newArray(int size) {
            return new DressBaseInfo[size];
        }
    };
}
