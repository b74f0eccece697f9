/*
 * Carries a seat index and the user on that seat, can pass through a Parcel, and sorts by seat
 * index.
 */
package ai.whisper.love.ui.widget.bean;

import ai.whisper.center.db.entity.TUser;

import android.os.Parcel;
import android.os.Parcelable;

public class SendGiftSeatBean implements Parcelable, Comparable<SendGiftSeatBean> {
    public int seatIndex;
    public TUser user;

    public SendGiftSeatBean(Parcel in) {
        // Fields are read in the order writeToParcel writes them, the int first and then the user.
        // Changing one order without the other corrupts the object.
        seatIndex = in.readInt();
        user = in.readParcelable(TUser.class.getClassLoader());
    }

    public static final Creator<SendGiftSeatBean> CREATOR = new Creator<SendGiftSeatBean>() {
        @Override
        public SendGiftSeatBean createFromParcel(Parcel in) {
            return new SendGiftSeatBean(in);
        }

        @Override
        public SendGiftSeatBean[] newArray(int size) {
            return new SendGiftSeatBean[size];
        }
    };

    public SendGiftSeatBean() {
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public TUser getUser() {
        return user;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seatIndex);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int compareTo(SendGiftSeatBean o) {
        // Orders ascending by seatIndex: seat 3 against seat 5 gives -1, seat 5 against 3 gives 1.
        // Equal seats give 0 whatever the users are.
        if (seatIndex > o.seatIndex) {
            return 1;
        } else if (seatIndex < o.seatIndex) {
            return -1;
        }
        return 0;
    }
}
