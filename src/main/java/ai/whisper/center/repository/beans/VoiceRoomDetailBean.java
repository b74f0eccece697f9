/*
 * Holds the state of one voice room as plain data: connection configs, room info, owner, seats,
 * messages, notices and speaker flags. Only the nested seat type can go through a Parcel. It
 * encodes its nullable Booleans and nullable gift id with marker bytes so that null survives, and
 * it sorts by seat number. Each setter of the outer class just assigns, so any field may also be
 * written directly and no value is checked.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tormeria.RoomMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceRoomDetailBean {
    /**
     * One seat of the room, with its user, flags, gift id and two dress lists. It compares by seat
     * number and travels in a Parcel whose write and read sides must keep the same field order.
     */
    public static class SeatBean implements Comparable<SeatBean>, Parcelable {
        public List<TypedDressBean> dresses;
        @Nullable
        public Long giftId;
        public boolean boss;
        public boolean lock;
        /**
         * micBan and micOff are boxed Booleans with three states, null, false and true, which the
         * Parcel code keeps apart.
         */
        @Nullable
        public Boolean micBan;
        @Nullable
        public Boolean micOff;
        public long count;
        public List<TypedSeatDressBean> seatDresses;
        public int seatNo;
        @Nullable
        public TUser user;

        public long getCount() {
            return count;
        }

        public List<TypedDressBean> getDresses() {
            return dresses;
        }

        @Nullable
        public Long getGiftId() {
            return giftId;
        }

        public boolean isBoss() {
            return boss;
        }

        public boolean isLock() {
            return lock;
        }

        @Nullable
        public Boolean getMicBan() {
            return micBan;
        }

        @Nullable
        public Boolean getMicOff() {
            return micOff;
        }

        public List<TypedSeatDressBean> getSeatDresses() {
            return seatDresses;
        }

        public int getSeatNo() {
            return seatNo;
        }

        @Nullable
        public TUser getUser() {
            return user;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setDresses(List<TypedDressBean> dresses) {
            this.dresses = dresses;
        }

        public void setGiftId(@Nullable Long giftId) {
            this.giftId = giftId;
        }

        public void setBoss(boolean boss) {
            this.boss = boss;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public void setMicBan(@Nullable Boolean micBan) {
            this.micBan = micBan;
        }

        public void setMicOff(@Nullable Boolean micOff) {
            this.micOff = micOff;
        }

        public void setSeatDresses(List<TypedSeatDressBean> seatDresses) {
            this.seatDresses = seatDresses;
        }

        public void setSeatNo(int seatNo) {
            this.seatNo = seatNo;
        }

        public void setUser(@Nullable TUser user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.seatNo);
            dest.writeParcelable(this.user, flags);
            dest.writeLong(this.count);
            dest.writeByte(this.boss ? (byte) 1 : 0);
            dest.writeByte(this.lock ? (byte) 1 : 0);
            // Three-state encoding: null as 2, true as 1, false as 0. The Parcel constructor maps
            // 2 back to null and any other byte to value == 1. For example, micOff = null writes 2
            // and reads back null, while micOff = false writes 0 and reads back false.
            dest.writeByte(this.micOff == null ? 2 : (this.micOff ? (byte) 1 : 0));
            dest.writeByte(this.micBan == null ? 2 : (this.micBan ? (byte) 1 : 0));
            // A presence byte comes before the id: 0 means no long follows, and 1 means the next
            // long is the id. The reader must check this byte before reading a long, or every
            // later field would be read from the wrong position.
            if (this.giftId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.giftId);
            }
            // Both dress lists use the typed list format, in which a null list is written as size
            // -1 and read back as null.
            dest.writeTypedList(this.dresses);
            dest.writeTypedList(this.seatDresses);
        }

        @Override
        public int compareTo(SeatBean other) {
            // Returns the difference of the seat numbers. Seat 2 against seat 5 gives -3, so seat
            // 2 sorts first; equal seat numbers give 0.
            return this.seatNo - other.seatNo;
        }

        public SeatBean() {
        }

        public SeatBean(Parcel in) {
            this.seatNo = in.readInt();
            this.user = in.readParcelable(TUser.class.getClassLoader());
            this.count = in.readLong();
            this.boss = in.readByte() == 1;
            this.lock = in.readByte() == 1;
            byte tmpMicOff = in.readByte();
            this.micOff = (tmpMicOff == 2) ? null : (tmpMicOff == 1);
            byte tmpMicBan = in.readByte();
            this.micBan = (tmpMicBan == 2) ? null : (tmpMicBan == 1);
            // If the presence byte is 0, no long is read and giftId stays null, matching the write
            // side.
            if (in.readByte() == 1) {
                this.giftId = in.readLong();
            }
            // The two lists are read with each element type's CREATOR, in the order they were
            // written: dresses, then seatDresses.
            this.dresses = in.createTypedArrayList(TypedDressBean.CREATOR);
            this.seatDresses = in.createTypedArrayList(TypedSeatDressBean.CREATOR);
        }

        public static final Creator<SeatBean> CREATOR = new Creator<SeatBean>() {
            @Override
            public SeatBean createFromParcel(Parcel source) {
                return new SeatBean(source);
            }

            @Override
            public SeatBean[] newArray(int size) {
                return new SeatBean[size];
            }
        };
    }


    public DetailBean.AgoraBean agora;
    @Nullable
    public DetailBean.GameBean game;
    @Nullable
    public Long guildId;
    public DetailBean.MQTTBean mqtt;
    public DetailBean.MyBean my;
    /**
     * CopyOnWriteArrayList copies its array on each change. An iterator therefore walks the
     * snapshot it started on and does not throw ConcurrentModificationException if messages are
     * added while it runs.
     */
    public CopyOnWriteArrayList<RoomMessage> messages;
    public int mode;
    public TUser owner;
    public DetailBean.PKBean pk;
    public List<DetailBean.PondBean> ponds;
    public DetailBean.RoomBean room;
    /**
     * Seats are stored in the order given, and nothing here sorts them. SeatBean's compareTo lets
     * Collections.sort order them by seat number.
     */
    public List<SeatBean> seats;
    @Nullable
    public String sysNotice;
    public boolean speakerEnabled;
    public boolean speakerOpen;
    public List<TUser> wealths;

    public void setPk(DetailBean.PKBean pk) {
        this.pk = pk;
    }

    public void setPonds(List<DetailBean.PondBean> ponds) {
        this.ponds = ponds;
    }

    public void setRoom(DetailBean.RoomBean room) {
        this.room = room;
    }

    public void setSeats(List<SeatBean> seats) {
        this.seats = seats;
    }

    public void setSysNotice(@Nullable String sysNotice) {
        this.sysNotice = sysNotice;
    }

    public void setWealths(List<TUser> wealths) {
        this.wealths = wealths;
    }

    public DetailBean.AgoraBean getAgora() {
        return agora;
    }

    @Nullable
    public DetailBean.GameBean getGame() {
        return game;
    }

    @Nullable
    public Long getGuildId() {
        return guildId;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public boolean isSpeakerOpen() {
        return speakerOpen;
    }

    public CopyOnWriteArrayList<RoomMessage> getMessages() {
        return messages;
    }

    public int getMode() {
        return mode;
    }

    public DetailBean.MQTTBean getMqtt() {
        return mqtt;
    }

    public DetailBean.MyBean getMy() {
        return my;
    }

    public TUser getOwner() {
        return owner;
    }

    public DetailBean.PKBean getPk() {
        return pk;
    }

    public List<DetailBean.PondBean> getPonds() {
        return ponds;
    }

    public DetailBean.RoomBean getRoom() {
        return room;
    }

    public List<SeatBean> getSeats() {
        return seats;
    }

    @Nullable
    public String getSysNotice() {
        return sysNotice;
    }

    public List<TUser> getWealths() {
        return wealths;
    }

    public void setAgora(DetailBean.AgoraBean agora) {
        this.agora = agora;
    }

    public void setGame(@Nullable DetailBean.GameBean game) {
        this.game = game;
    }

    public void setGuildId(@Nullable Long guildId) {
        this.guildId = guildId;
    }

    public void setSpeakerEnabled(boolean speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
    }

    public void setSpeakerOpen(boolean speakerOpen) {
        this.speakerOpen = speakerOpen;
    }

    public void setMessages(CopyOnWriteArrayList<RoomMessage> messages) {
        this.messages = messages;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMqtt(DetailBean.MQTTBean mqtt) {
        this.mqtt = mqtt;
    }

    public void setMy(DetailBean.MyBean my) {
        this.my = my;
    }

    public void setOwner(TUser owner) {
        this.owner = owner;
    }
}
