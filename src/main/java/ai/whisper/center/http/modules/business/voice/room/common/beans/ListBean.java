/*
 * Holds room lists arranged into groups: the top bean keeps an array of groups, and each group has
 * an int id, a name and its own array of room summaries. Only the room summary can cross an
 * Android Parcel. It writes its six fields in a fixed order, and its private Parcel constructor
 * reads them back in that same order.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 语聊房间分组
 */
@Keep
public class ListBean {

    /**
     * The getter and setter pass the array reference through, so it is null until set, and edits
     * to a returned array reach this bean.
     */
    private GroupBean[] groups;

    public GroupBean[] getGroups() {
        return this.groups;
    }

    public void setGroups(GroupBean[] groups) {
        this.groups = groups;
    }

    @Keep
    public static class GroupBean {

        private int id;
        private String name;
        private RoomBean[] rooms;

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public RoomBean[] getRooms() {
            return this.rooms;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRooms(RoomBean[] rooms) {
            this.rooms = rooms;
        }

        @Keep
        public static class RoomBean implements Parcelable {

            private long id;
            private String name;
            private String topic;
            private String cover;
            private long hot;
            private boolean isPk;

            @Override
            public int describeContents() {
                return 0;
            }

            public String getCover() {
                return this.cover;
            }

            public long getHot() {
                return this.hot;
            }

            public long getId() {
                return this.id;
            }

            public String getName() {
                return this.name;
            }

            /**
             * Returns the isPk field through an accessor pair named getPk and setPk.
             */
            public boolean getPk() {
                return this.isPk;
            }

            public String getTopic() {
                return this.topic;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setHot(long hot) {
                this.hot = hot;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPk(boolean isPk) {
                this.isPk = isPk;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            /**
             * Writes id, name, topic, cover, hot and then isPk as a 0/1 byte. writeString accepts
             * null, and readString returns it as null, so missing text survives the trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.name);
                dest.writeString(this.topic);
                dest.writeString(this.cover);
                dest.writeLong(this.hot);
                dest.writeByte((byte) (this.isPk ? 1 : 0));
            }

            public RoomBean() {
            }

            /**
             * Must read in exactly the order writeToParcel writes. Swapping the name and topic
             * reads here, for example, would silently exchange their values.
             */
            private RoomBean(Parcel source) {
                this.id = source.readLong();
                this.name = source.readString();
                this.topic = source.readString();
                this.cover = source.readString();
                this.hot = source.readLong();
                // Only a byte of 1 restores true, matching the 0/1 byte written for isPk.
                this.isPk = source.readByte() == 1;
            }

            /**
             * Static field Android uses to rebuild room summaries, singly or as arrays.
             */
            public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
                @Override
                public RoomBean createFromParcel(Parcel source) {
                    return new RoomBean(source);
                }

                @Override
                public RoomBean[] newArray(int size) {
                    return new RoomBean[size];
                }
            };
        }
    }
}
