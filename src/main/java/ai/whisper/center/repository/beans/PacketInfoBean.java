/*
 * Carries one packet's details between Android components through a Parcel: sender, description,
 * expiry flag, gift, the caller's own record and a count. The creators rebuild the outer bean and
 * the nested gift bean by reading fields back in the order they were written. Each nested
 * Parcelable is written with the same flags the outer write received. Setters only assign and
 * check nothing.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.im.club.beans.PacketInfoBean.MyBean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Packet details that can travel in a Parcel. The Parcel layout is sender, desc, expire, gift, my, num.
 * writeToParcel and the Parcel constructor must keep that same order.
 */
public class PacketInfoBean implements Parcelable {
    /**
     * Gift entry of a packet: the gift config plus two counts, num and remain, parcelled in the
     * order gift, num, remain on both sides. The Keep annotation tells code shrinkers to leave the
     * class in place.
     */
    @Keep
    public static class GiftBean implements Parcelable {
        private ConfigBean.GiftBean gift;
        private int num;
        private int remain;

        @Override
        public int describeContents() {
            return 0;
        }

        public ConfigBean.GiftBean getGift() {
            return this.gift;
        }

        public int getNum() {
            return this.num;
        }

        public int getRemain() {
            return this.remain;
        }

        public void setGift(ConfigBean.GiftBean gift) {
            this.gift = gift;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the data, so a null gift is written as
            // a null marker and readParcelable returns null for it.
            dest.writeParcelable(this.gift, flags);
            dest.writeInt(this.num);
            dest.writeInt(this.remain);
        }

        public GiftBean() {
        }

        /**
         * Private, so construction from a Parcel goes through CREATOR.
         */
        private GiftBean(Parcel in) {
            this.gift = in.readParcelable(ConfigBean.GiftBean.class.getClassLoader());
            this.num = in.readInt();
            this.remain = in.readInt();
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }

    @Nullable
    public String desc;
    public boolean expire;
    public GiftBean gift;
    @Nullable
    public MyBean my;
    public int num;
    public TUser sender;

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setMy(@Nullable MyBean my) {
        this.my = my;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public GiftBean getGift() {
        return gift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isExpire() {
        return expire;
    }

    @Nullable
    public MyBean getMy() {
        return my;
    }

    public int getNum() {
        return num;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.desc);
        // expire travels as a byte: true as 1 and false as 0. The reader treats any nonzero byte
        // as true.
        dest.writeByte(this.expire ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.gift, flags);
        dest.writeParcelable(this.my, flags);
        dest.writeInt(this.num);
    }

    public TUser getSender() {
        return sender;
    }

    public PacketInfoBean() {
    }

    public PacketInfoBean(Parcel in) {
        this.sender = in.readParcelable(TUser.class.getClassLoader());
        this.desc = in.readString();
        this.expire = in.readByte() != 0;
        this.gift = in.readParcelable(GiftBean.class.getClassLoader());
        // MyBean comes from another package, and its class loader is passed so readParcelable can
        // find its CREATOR. A null my round-trips as null.
        this.my = in.readParcelable(MyBean.class.getClassLoader());
        this.num = in.readInt();
    }

    public static final Creator<PacketInfoBean> CREATOR = new Creator<PacketInfoBean>() {
        @Override
        public PacketInfoBean createFromParcel(Parcel source) {
            return new PacketInfoBean(source);
        }

        @Override
        public PacketInfoBean[] newArray(int size) {
            return new PacketInfoBean[size];
        }
    };
}
