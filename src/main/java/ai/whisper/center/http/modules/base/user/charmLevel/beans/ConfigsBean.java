/*
 * Carries a list of level and experience pairs between Android components through a Parcel.
 * ConfigsBean holds an array of ExpBean entries and writes it as one typed array. Each ExpBean
 * writes its level as an int and its exp as a long. Reading rebuilds the entries in the order they
 * were written, so the write and read methods must list fields in the same order.
 */
package ai.whisper.center.http.modules.base.user.charmLevel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ConfigsBean implements Parcelable {
    /**
     * May be null: writeTypedArray records a null array, and createTypedArray then reads it back
     * as null.
     */
    private ExpBean[] exps;

    public ConfigsBean() {
    }

    private ConfigsBean(Parcel in) {
        // Uses the nested CREATOR to rebuild each element, matching the writeTypedArray call in
        // writeToParcel.
        exps = in.createTypedArray(ExpBean.CREATOR);
    }

    public static final Creator<ConfigsBean> CREATOR = new Creator<ConfigsBean>() {
        @Override
        public ConfigsBean createFromParcel(Parcel in) {
            return new ConfigsBean(in);
        }

        @Override
        public ConfigsBean[] newArray(int size) {
            return new ConfigsBean[size];
        }
    };

    public ExpBean[] getExps() {
        return exps;
    }

    public void setExps(ExpBean[] exps) {
        this.exps = exps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(exps, flags);
    }

    @Keep
    public static class ExpBean implements Parcelable {
        private int level;
        /**
         * Stored as a long, so it takes eight bytes in the parcel. The matching read must use
         * readLong.
         */
        private long exp;

        public ExpBean() {
        }

        private ExpBean(Parcel in) {
            // Must follow the order of writeToParcel: level first, then exp. Swapping the two
            // reads would misread every field after them.
            level = in.readInt();
            exp = in.readLong();
        }

        public static final Creator<ExpBean> CREATOR = new Creator<ExpBean>() {
            @Override
            public ExpBean createFromParcel(Parcel in) {
                return new ExpBean(in);
            }

            @Override
            public ExpBean[] newArray(int size) {
                return new ExpBean[size];
            }
        };

        public long getExp() {
            return exp;
        }

        public int getLevel() {
            return level;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(level);
            dest.writeLong(exp);
        }
    }
}
