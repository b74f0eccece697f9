/*
 * Holds one seat dress entry: a type number, an optional dress config and an end time. They are
 * written to a Parcel in the order type, dress, endTime and read back in the same order by the
 * Parcel constructor.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class TypedSeatDressBean implements Parcelable {
    public static final Creator<TypedSeatDressBean> CREATOR = new Creator<TypedSeatDressBean>() {
        @Override
        public TypedSeatDressBean createFromParcel(Parcel source) {
            return new TypedSeatDressBean(source);
        }

        @Override
        public TypedSeatDressBean[] newArray(int size) {
            return new TypedSeatDressBean[size];
        }
    };
    @Nullable
    public ConfigBean.DressBean dress;
    /**
     * A plain long, so a value that was never set reads as 0 rather than null.
     */
    public long endTime;
    public int type;

    @Nullable
    public ConfigBean.DressBean getDress() {
        return dress;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setDress(@Nullable ConfigBean.DressBean dress) {
        this.dress = dress;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeParcelable records the dress class name before its data, so a null dress is written
        // as a null marker and comes back null from readParcelable.
        dest.writeParcelable(this.dress, flags);
        dest.writeLong(this.endTime);
    }

    public void setType(int type) {
        this.type = type;
    }

    public TypedSeatDressBean() {
    }

    public TypedSeatDressBean(Parcel in) {
        this.type = in.readInt();
        this.dress = in.readParcelable(ConfigBean.DressBean.class.getClassLoader());
        this.endTime = in.readLong();
    }
}
