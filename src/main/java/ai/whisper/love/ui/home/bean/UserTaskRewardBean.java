/*
 * Carries a task reward as an int type and a long amount, and passes both through a Parcel with
 * the int first and the long second. The Parcel constructor and writeToParcel must keep this order
 * and these widths; a mismatch would read the amount from the wrong bytes.
 */
package ai.whisper.love.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserTaskRewardBean implements Parcelable {

    public int rewardType;

    /**
     * Held as a long and written with writeLong, so amounts beyond int range survive parceling.
     */
    public long rewardAmount;

    public UserTaskRewardBean(Parcel in) {
        rewardType = in.readInt();
        rewardAmount = in.readLong();
    }

    public static final Creator<UserTaskRewardBean> CREATOR = new Creator<UserTaskRewardBean>() {
        @Override
        public UserTaskRewardBean createFromParcel(Parcel in) {
            return new UserTaskRewardBean(in);
        }

        @Override
        public UserTaskRewardBean[] newArray(int size) {
            return new UserTaskRewardBean[size];
        }
    };

    public UserTaskRewardBean() {
    }

    public int getRewardType() {
        return rewardType;
    }

    public long getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardAmount(long rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rewardType);
        dest.writeLong(rewardAmount);
    }
}
