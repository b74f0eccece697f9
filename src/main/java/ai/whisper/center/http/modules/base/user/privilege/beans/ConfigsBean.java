/*
 * Holds two privilege tables and moves them through a Parcel. One table is keyed by level and the
 * other by a vip value, and each entry maps its key to an array of int privilege codes.
 * ConfigsBean writes the level table and then the vip table as typed arrays, and reads them back
 * in that order. Each entry writes its key, then a privilege count, then the int array only when
 * the count is positive. A null privileges array is therefore read back as an empty array, not as
 * null.
 */
package ai.whisper.center.http.modules.base.user.privilege.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ConfigsBean implements Parcelable {
    /**
     * Either array may be null; createTypedArray returns null for an array that was written as
     * null.
     */
    private LevelPrivilegeBean[] levelPrivileges;
    private VipPrivilegeBean[] vipPrivileges;

    public ConfigsBean() {
    }

    private ConfigsBean(Parcel in) {
        // levelPrivileges was written first, so it must be read first. Swapping these two reads
        // would hand the vip entries' bytes to the level CREATOR.
        levelPrivileges = in.createTypedArray(LevelPrivilegeBean.CREATOR);
        vipPrivileges = in.createTypedArray(VipPrivilegeBean.CREATOR);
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

    public LevelPrivilegeBean[] getLevelPrivileges() {
        return levelPrivileges;
    }

    public VipPrivilegeBean[] getVipPrivileges() {
        return vipPrivileges;
    }

    public void setLevelPrivileges(LevelPrivilegeBean[] levelPrivileges) {
        this.levelPrivileges = levelPrivileges;
    }

    public void setVipPrivileges(VipPrivilegeBean[] vipPrivileges) {
        this.vipPrivileges = vipPrivileges;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(levelPrivileges, flags);
        dest.writeTypedArray(vipPrivileges, flags);
    }

    @Keep
    public static class LevelPrivilegeBean implements Parcelable {
        private int level;
        private int[] privileges;

        public LevelPrivilegeBean() {
        }

        private LevelPrivilegeBean(Parcel in) {
            level = in.readInt();
            // The count written by writeToParcel sizes the new array. A count of zero, which comes
            // from a null or empty source, leaves an empty array and skips the read.
            int privilegeCount = in.readInt();
            privileges = new int[privilegeCount];
            if (privilegeCount > 0) {
                // readIntArray reads its own length prefix and throws if that length differs from
                // privileges.length, so the array must be sized from the count first.
                in.readIntArray(privileges);
            }
        }

        public static final Creator<LevelPrivilegeBean> CREATOR = new Creator<LevelPrivilegeBean>() {
            @Override
            public LevelPrivilegeBean createFromParcel(Parcel in) {
                return new LevelPrivilegeBean(in);
            }

            @Override
            public LevelPrivilegeBean[] newArray(int size) {
                return new LevelPrivilegeBean[size];
            }
        };

        public int getLevel() {
            return level;
        }

        public int[] getPrivileges() {
            return privileges;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPrivileges(int[] privileges) {
            this.privileges = privileges;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(level);
            // Worked example: level 5 with privileges {3, 7} writes 5 and then 2, and
            // writeIntArray then writes 2, 3, 7. A null or empty array writes only 5, 0.
            int privilegeCount = privileges == null ? 0 : privileges.length;
            dest.writeInt(privilegeCount);
            if (privilegeCount > 0) {
                dest.writeIntArray(privileges);
            }
        }
    }

    @Keep
    public static class VipPrivilegeBean implements Parcelable {
        private int vip;
        private int[] privileges;

        public VipPrivilegeBean() {
        }

        private VipPrivilegeBean(Parcel in) {
            vip = in.readInt();
            // Same layout as LevelPrivilegeBean: the key, then the count, then the array only when
            // the count is above zero.
            int privilegeCount = in.readInt();
            privileges = new int[privilegeCount];
            if (privilegeCount > 0) {
                // The array was sized from the count just read, which keeps it in line with the
                // length check inside readIntArray.
                in.readIntArray(privileges);
            }
        }

        public static final Creator<VipPrivilegeBean> CREATOR = new Creator<VipPrivilegeBean>() {
            @Override
            public VipPrivilegeBean createFromParcel(Parcel in) {
                return new VipPrivilegeBean(in);
            }

            @Override
            public VipPrivilegeBean[] newArray(int size) {
                return new VipPrivilegeBean[size];
            }
        };

        public int[] getPrivileges() {
            return privileges;
        }

        public int getVip() {
            return vip;
        }

        public void setPrivileges(int[] privileges) {
            this.privileges = privileges;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vip);
            // Writing 0 for a null array keeps the reader from allocating a negative-sized array.
            // It does mean null comes back as an empty array.
            int privilegeCount = privileges == null ? 0 : privileges.length;
            dest.writeInt(privilegeCount);
            if (privilegeCount > 0) {
                dest.writeIntArray(privileges);
            }
        }
    }
}
