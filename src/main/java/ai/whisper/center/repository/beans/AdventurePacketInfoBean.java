/*
 * Holds a num count, a sender, an optional description, an expiry flag, a gift, an optional my
 * bean and a task, and moves them through an Android Parcel. The writer and the private Parcel
 * constructor walk the fields in the same seven-step order. A change to one side must be mirrored
 * on the other.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TaskInfoBean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class AdventurePacketInfoBean implements Parcelable {

    private int num;
    private TUser sender;
    @Nullable
    private String desc;
    private boolean isExpire;
    /**
     * This PacketInfoBean is the unimported one from this package. The my field below names its
     * PacketInfoBean by full path because the two classes share that simple name.
     */
    private PacketInfoBean.GiftBean gift;
    @Nullable
    private ai.whisper.center.http.modules.business.voice.im.club.beans.PacketInfoBean.MyBean my;
    private TaskInfoBean task;

    public AdventurePacketInfoBean() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public boolean getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean expire) {
        isExpire = expire;
    }

    public TUser getSender() {
        return sender;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    public PacketInfoBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(PacketInfoBean.GiftBean gift) {
        this.gift = gift;
    }

    public TaskInfoBean getTask() {
        return task;
    }

    public void setTask(TaskInfoBean task) {
        this.task = task;
    }

    @Nullable
    public ai.whisper.center.http.modules.business.voice.im.club.beans.PacketInfoBean.MyBean getMy() {
        return my;
    }

    public void setMy(@Nullable ai.whisper.center.http.modules.business.voice.im.club.beans.PacketInfoBean.MyBean my) {
        this.my = my;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.num);
        dest.writeParcelable(this.sender, flags);
        // writeString accepts null, so a missing desc comes back as null.
        dest.writeString(this.desc);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isExpire ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.gift, flags);
        // writeParcelable writes a null marker for a null my, and readParcelable then returns
        // null, which matches its @Nullable.
        dest.writeParcelable(this.my, flags);
        dest.writeParcelable(this.task, flags);
    }

    private AdventurePacketInfoBean(Parcel in) {
        this.num = in.readInt();
        // Each readParcelable gets the class loader of the expected type, so it can load the class
        // named in the stream.
        this.sender = in.readParcelable(TUser.class.getClassLoader());
        this.desc = in.readString();
        this.isExpire = in.readByte() != 0;
        this.gift = in.readParcelable(PacketInfoBean.GiftBean.class.getClassLoader());
        this.my = in.readParcelable(ai.whisper.center.http.modules.business.voice.im.club.beans.PacketInfoBean.MyBean.class.getClassLoader());
        this.task = in.readParcelable(TaskInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdventurePacketInfoBean> CREATOR = new Parcelable.Creator<AdventurePacketInfoBean>() {
        @Override
        public AdventurePacketInfoBean createFromParcel(Parcel source) {
            return new AdventurePacketInfoBean(source);
        }

        @Override
        public AdventurePacketInfoBean[] newArray(int size) {
            return new AdventurePacketInfoBean[size];
        }
    };
}
