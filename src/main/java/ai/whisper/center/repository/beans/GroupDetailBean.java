/*
 * Holds the details of one group as plain data: its identity, owner, managers, members, notice, a
 * packet and a task, plus three on/off flags. Every field is public and each setter only assigns,
 * so callers may write fields directly and no value is checked or derived. Only the nested task
 * type can travel in an Android Parcel. The packet type and the outer class have no Parcel
 * support, so moving them between components needs some other form.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.db.entity.TUser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class GroupDetailBean {
    /**
     * Details of a packet attached to the group. It is plain mutable data with no Parcel support,
     * and its setters check nothing, so any value, including negative counts, is kept as given.
     */
    public static class GroupPacketBean {
        public String desc;
        @Nullable
        public String giftEffect;
        public String giftIcon;
        public long giftId;
        public String giftName;
        public int giftNum;
        /**
         * num and giftNum are separate fields; nothing in this class derives one from the other.
         */
        public int num;
        public double reward;
        public String sendTime;

        public String getDesc() {
            return desc;
        }

        @Nullable
        public String getGiftEffect() {
            return giftEffect;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public long getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getNum() {
            return num;
        }

        public double getReward() {
            return reward;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGiftEffect(@Nullable String giftEffect) {
            this.giftEffect = giftEffect;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }

    /**
     * Task details that can be sent in a Parcel. The write and read sides must use the same order,
     * arrangeType, then type, then content, because Parcel values carry no field names; swapping
     * two lines on one side only would put values into the wrong fields.
     */
    public static class TaskInfoBean implements Parcelable {
        public int arrangeType;
        public String content;
        @Nullable
        public Integer type;

        /**
         * Leaves arrangeType at 0 and type and content null until they are set.
         */
        public TaskInfoBean() {
        }

        public int getArrangeType() {
            return arrangeType;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Nullable
        public Integer getType() {
            return type;
        }

        public void setArrangeType(int arrangeType) {
            this.arrangeType = arrangeType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.arrangeType);
            // writeValue is used instead of writeInt because type is a nullable Integer. It writes
            // a type tag before the value, so null is written as a null tag and read back as null,
            // while a value such as 3 comes back as Integer 3.
            dest.writeValue(this.type);
            dest.writeString(this.content);
        }

        public void setType(@Nullable Integer type) {
            this.type = type;
        }

        public TaskInfoBean(Parcel in) {
            this.arrangeType = in.readInt();
            // readValue returns Object, hence the cast; the tag written by writeValue decides
            // whether an Integer or null comes back.
            this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.content = in.readString();
        }

        /**
         * Lets Android rebuild TaskInfoBean instances, and arrays of them, from a Parcel;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<TaskInfoBean> CREATOR = new Parcelable.Creator<TaskInfoBean>() {
            @Override
            public TaskInfoBean createFromParcel(Parcel source) {
                return new TaskInfoBean(source);
            }

            @Override
            public TaskInfoBean[] newArray(int size) {
                return new TaskInfoBean[size];
            }
        };
    }

    @Nullable
    public String desc;
    public long groupId;
    public String groupName;
    @Nullable
    public String groupNotice;
    @Nullable
    public String groupPic;
    public String imId;
    /**
     * The setter stores the array reference it receives and the getter returns that same
     * reference, so a change made to the array through either one is seen by every holder of the
     * bean.
     */
    public long[] managerIds;
    /**
     * Set on its own; no code here derives it from, or checks it against, the size of members.
     */
    public int memberNum;
    public List<TUser> members;
    /**
     * Boxed so that a missing time can be null rather than 0. Check for null before unboxing,
     * since unboxing null throws NullPointerException.
     */
    @Nullable
    public Long noticeTime;
    @Nullable
    public TUser noticeUser;
    public TUser owner;
    public GroupPacketBean packet;
    public boolean privateMode;
    public boolean privilegeOpen;
    public boolean quietAll;
    public TaskInfoBean task;

    public void setNoticeTime(@Nullable Long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setNoticeUser(@Nullable TUser noticeUser) {
        this.noticeUser = noticeUser;
    }

    public void setOwner(TUser owner) {
        this.owner = owner;
    }

    public void setPacket(GroupPacketBean packet) {
        this.packet = packet;
    }

    public void setPrivateMode(boolean privateMode) {
        this.privateMode = privateMode;
    }

    public void setPrivilegeOpen(boolean privilegeOpen) {
        this.privilegeOpen = privilegeOpen;
    }

    public void setQuietAll(boolean quietAll) {
        this.quietAll = quietAll;
    }

    public void setTask(TaskInfoBean task) {
        this.task = task;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Nullable
    public String getGroupNotice() {
        return groupNotice;
    }

    @Nullable
    public String getGroupPic() {
        return groupPic;
    }

    public String getImId() {
        return imId;
    }

    public long[] getManagerIds() {
        return managerIds;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public List<TUser> getMembers() {
        return members;
    }

    @Nullable
    public Long getNoticeTime() {
        return noticeTime;
    }

    @Nullable
    public TUser getNoticeUser() {
        return noticeUser;
    }

    public TUser getOwner() {
        return owner;
    }

    public GroupPacketBean getPacket() {
        return packet;
    }

    public TaskInfoBean getTask() {
        return task;
    }

    public boolean isPrivateMode() {
        return privateMode;
    }

    public boolean isPrivilegeOpen() {
        return privilegeOpen;
    }

    public boolean isQuietAll() {
        return quietAll;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNotice(@Nullable String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public void setGroupPic(@Nullable String groupPic) {
        this.groupPic = groupPic;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setManagerIds(long[] managerIds) {
        this.managerIds = managerIds;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setMembers(List<TUser> members) {
        this.members = members;
    }
}
