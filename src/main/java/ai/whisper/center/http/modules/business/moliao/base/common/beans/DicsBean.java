/*
 * Holds a set of dictionary entries, each with an id, type, name, sort value and optional color,
 * and lets callers pick the entries of one type in sort order. DicsBean wraps an array of DicBean
 * and parcels it as a typed array. Each DicBean writes its five fields in a fixed order that its
 * Parcel constructor reads back. getSortedDicsByType filters entries by their int type code and
 * orders them by the sort field. The DIC_TYPE constants name the type codes 1 through 15.
 */
package ai.whisper.center.http.modules.business.moliao.base.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class DicsBean implements Parcelable {

    /**
     * Must be non-null before getSortedDicsByType is called, because that method loops over the
     * array directly.
     */
    private DicBean[] dics;

    private DicsBean(Parcel in) {
        // Rebuilds each entry through DicBean.CREATOR, matching the writeTypedArray call in
        // writeToParcel.
        dics = in.createTypedArray(DicBean.CREATOR);
    }

    public static final Creator<DicsBean> CREATOR = new Creator<DicsBean>() {
        @Override
        public DicsBean createFromParcel(Parcel source) {
            return new DicsBean(source);
        }

        @Override
        public DicsBean[] newArray(int size) {
            return new DicsBean[size];
        }
    };

    public DicBean[] getDics() {
        return dics;
    }

    /**
     * Builds a new list on each call, so sorting never reorders dics itself. A type with no
     * matching entries gives an empty list.
     */
    public List<DicBean> getSortedDicsByType(final @DicBean.DicType int type) {
        List<DicBean> dicBeans = new ArrayList<>();
        for (DicBean dic : dics) {
            if (dic.type == type) {
                dicBeans.add(dic);
            }
        }
        // Sorts in ascending order of sort. Collections.sort is stable, so entries with equal sort
        // values keep their order from the array. Example: type-1 entries with sort values 3, 1, 2
        // come back as 1, 2, 3.
        Collections.sort(dicBeans, (dic1, dic2) -> dic1.sort - dic2.sort);
        return dicBeans;
    }

    public void setDics(DicBean[] dics) {
        this.dics = dics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(dics, flags);
    }

    @Keep
    public static class DicBean implements Parcelable {

        /**
         * Retained only in source, so it is gone at run time and marks the type parameter for
         * readers and tools.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DicType {
        }

        public static final int DIC_TYPE_HEIGHT = 1;
        public static final int DIC_TYPE_WEIGHT = 2;
        public static final int DIC_TYPE_BODY = 3;
        public static final int DIC_TYPE_CHARM = 4;
        public static final int DIC_TYPE_INCOME = 5;
        public static final int DIC_TYPE_EDUCATION = 6;
        public static final int DIC_TYPE_LOVE = 7;
        public static final int DIC_TYPE_LIVE = 8;
        public static final int DIC_TYPE_COHABITATION = 9;
        public static final int DIC_TYPE_APPOINTMENT = 10;
        public static final int DIC_TYPE_HOUSE = 11;
        public static final int DIC_TYPE_CAR = 12;
        public static final int DIC_TYPE_DRINK = 13;
        public static final int DIC_TYPE_SMOKE = 14;
        public static final int DIC_TYPE_HEARTBEAT = 15;


        private long id;
        private int type;
        private String name;
        private int sort;
        /**
         * May be null; writeString and readString carry a null through the parcel as null.
         */
        private @Nullable String color;

        public DicBean() {
        }

        private DicBean(Parcel in) {
            // Must follow the order of writeToParcel: id, type, name, sort, color. A mismatch
            // shifts every later read.
            id = in.readLong();
            type = in.readInt();
            name = in.readString();
            sort = in.readInt();
            color = in.readString();
        }

        public static final Creator<DicBean> CREATOR = new Creator<DicBean>() {
            @Override
            public DicBean createFromParcel(Parcel in) {
                return new DicBean(in);
            }

            @Override
            public DicBean[] newArray(int size) {
                return new DicBean[size];
            }
        };

        public @Nullable String getColor() {
            return color;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }

        public void setColor(@Nullable String color) {
            this.color = color;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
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
            dest.writeLong(id);
            dest.writeInt(type);
            dest.writeString(name);
            dest.writeInt(sort);
            dest.writeString(color);
        }
    }
}
