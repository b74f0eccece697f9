/*
 * Declares a notification whose payload is an order id, a user and an end time, and lets that
 * payload travel through an Android Parcel. The writer and the reading constructor use the same
 * fixed order: order id, then user, then end time.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RoomMatchOrderReceivedNotify extends BaseNotify<RoomMatchOrderReceivedNotify.RoomMatchOrderReceivedData> {

    /**
     * Its one constructor is private and reads a Parcel, so code outside this class gets instances
     * from CREATOR rather than by calling new.
     */
    @Keep
    public static class RoomMatchOrderReceivedData implements Parcelable {
        private long orderId;
        private TUser user;
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public long getOrderId() {
            return orderId;
        }

        public TUser getUser() {
            return user;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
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
            dest.writeLong(this.orderId);
            // writeParcelable stores the user's class name first, so readParcelable can rebuild it
            // with TUser's class loader; a null user comes back as null.
            dest.writeParcelable(this.user, flags);
            dest.writeLong(this.endTime);
        }

        private RoomMatchOrderReceivedData(Parcel in) {
            this.orderId = in.readLong();
            this.user = in.readParcelable(TUser.class.getClassLoader());
            this.endTime = in.readLong();
        }

        public static final Creator<RoomMatchOrderReceivedData> CREATOR = new Creator<RoomMatchOrderReceivedData>() {
            @Override
            public RoomMatchOrderReceivedData createFromParcel(Parcel source) {
                return new RoomMatchOrderReceivedData(source);
            }

            @Override
            public RoomMatchOrderReceivedData[] newArray(int size) {
                return new RoomMatchOrderReceivedData[size];
            }
        };
    }
}
