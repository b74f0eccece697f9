/*
 * Holds one home screen entry and carries it across a Parcel: an int level, optional vip and
 * follow flags, optional count and score, and optional title and subtitle. writeToParcel and the
 * Parcel constructor must stay in lockstep, because fields are written and read in the same order
 * and each nullable field has its own encoding so that null survives the round trip. CREATOR
 * rebuilds instances from that encoding by calling the Parcel constructor.
 */
package ai.whisper.love.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class HomeScreenBean implements Parcelable {

    public int level;
    @Nullable
    public Boolean vip;
    @Nullable
    public Boolean follow;
    @Nullable
    public Integer count;
    @Nullable
    public Integer score;
    @Nullable
    public String title;
    @Nullable
    public String subtitle;

    public HomeScreenBean() {
    }

    public HomeScreenBean(Parcel in) {
        level = in.readInt();
        byte tmpVip = in.readByte();
        // Each Boolean is stored as a three-state byte: 0 means null, 1 means true and 2 means
        // false, matching writeToParcel. Any nonzero byte other than 1 reads back as false.
        vip = tmpVip == 0 ? null : tmpVip == 1;
        byte tmpFollow = in.readByte();
        follow = tmpFollow == 0 ? null : tmpFollow == 1;
        // Each Integer is stored as a presence byte, followed by the int only when the byte is
        // nonzero. A null count therefore takes one byte and a present one takes a byte plus an
        // int, so the next read lines up either way.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        if (in.readByte() == 0) {
            score = null;
        } else {
            score = in.readInt();
        }
        title = in.readString();
        subtitle = in.readString();
    }

    public static final Creator<HomeScreenBean> CREATOR = new Creator<HomeScreenBean>() {
        @Override
        public HomeScreenBean createFromParcel(Parcel in) {
            return new HomeScreenBean(in);
        }

        @Override
        public HomeScreenBean[] newArray(int size) {
            return new HomeScreenBean[size];
        }
    };

    public int getLevel() {
        return level;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFollow(@Nullable Boolean follow) {
        this.follow = follow;
    }

    public void setScore(@Nullable Integer score) {
        this.score = score;
    }

    public void setCount(@Nullable Integer count) {
        this.count = count;
    }

    public void setVip(@Nullable Boolean vip) {
        this.vip = vip;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public Boolean getFollow() {
        return follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public Integer getScore() {
        return score;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public Boolean getVip() {
        return vip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        // Example: vip null writes 0, vip true writes 1, vip false writes 2.
        dest.writeByte((byte) (vip == null ? 0 : vip ? 1 : 2));
        dest.writeByte((byte) (follow == null ? 0 : follow ? 1 : 2));
        // A presence flag comes first so the reader knows whether an int follows; writing only the
        // int would make null unrecoverable.
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        if (score == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(score);
        }
        // Parcel strings carry null natively, so title and subtitle need no presence flag.
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
