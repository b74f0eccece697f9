/*
 * Pairs a type number with a list of dress configs and sends both through a Parcel, type first and
 * then the list. The Parcel constructor reads them back in that same order.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TypedDressBean implements Parcelable {
    public static final Creator<TypedDressBean> CREATOR = new Creator<TypedDressBean>() {
        @Override
        public TypedDressBean createFromParcel(Parcel source) {
            return new TypedDressBean(source);
        }

        @Override
        public TypedDressBean[] newArray(int size) {
            return new TypedDressBean[size];
        }
    };
    public List<ConfigBean.DressBean> dresses;
    public int type;

    public List<ConfigBean.DressBean> getDresses() {
        return dresses;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setDresses(List<ConfigBean.DressBean> dresses) {
        this.dresses = dresses;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeTypedList writes the list size and then each element's own Parcel data. A null list
        // is written as size -1, which createTypedArrayList reads back as null rather than as an
        // empty list.
        dest.writeTypedList(this.dresses);
    }

    public TypedDressBean() {
    }

    public TypedDressBean(Parcel in) {
        this.type = in.readInt();
        this.dresses = in.createTypedArrayList(ConfigBean.DressBean.CREATOR);
    }
}
