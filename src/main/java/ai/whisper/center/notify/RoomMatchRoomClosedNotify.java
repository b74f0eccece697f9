/*
 * Declares a notification type whose payload pairs two users, a server and a customer, with three
 * long figures: duration, income and payout. The payload moves through an Android Parcel. The two
 * users are written first and the three longs after, and the private Parcel constructor reads them
 * back in exactly that order.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RoomMatchRoomClosedNotify extends BaseNotify<RoomMatchRoomClosedNotify.RoomMatchRoomClosedData> {

    @Keep
    public static class RoomMatchRoomClosedData implements Parcelable {
        private TUser server;
        private TUser customer;
        private long duration;
        private long income;
        private long payout;

        public TUser getCustomer() {
            return customer;
        }

        public long getDuration() {
            return duration;
        }

        public long getIncome() {
            return income;
        }

        public long getPayout() {
            return payout;
        }

        public TUser getServer() {
            return server;
        }

        public void setCustomer(TUser customer) {
            this.customer = customer;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setIncome(long income) {
            this.income = income;
        }

        public void setPayout(long payout) {
            this.payout = payout;
        }

        public void setServer(TUser server) {
            this.server = server;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters here. Swapping server and customer without swapping the reads below
            // would hand each user to the other field. Moving a long ahead of the users would
            // throw off every later read.
            dest.writeParcelable(this.server, flags);
            dest.writeParcelable(this.customer, flags);
            dest.writeLong(this.duration);
            dest.writeLong(this.income);
            dest.writeLong(this.payout);
        }

        /**
         * This public no-argument constructor lets code build a payload field by field with the
         * setters before parcelling it.
         */
        public RoomMatchRoomClosedData() {
        }

        private RoomMatchRoomClosedData(Parcel in) {
            this.server = in.readParcelable(TUser.class.getClassLoader());
            this.customer = in.readParcelable(TUser.class.getClassLoader());
            this.duration = in.readLong();
            this.income = in.readLong();
            this.payout = in.readLong();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild the class from a Parcel;
         * newArray only sizes an array of nulls.
         */
        public static final Creator<RoomMatchRoomClosedData> CREATOR = new Creator<RoomMatchRoomClosedData>() {
            @Override
            public RoomMatchRoomClosedData createFromParcel(Parcel source) {
                return new RoomMatchRoomClosedData(source);
            }

            @Override
            public RoomMatchRoomClosedData[] newArray(int size) {
                return new RoomMatchRoomClosedData[size];
            }
        };
    }
}
