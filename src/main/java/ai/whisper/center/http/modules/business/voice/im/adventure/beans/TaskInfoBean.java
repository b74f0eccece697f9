/*
 * Makes a @Keep type with no fields Parcelable, so that it can travel in a Parcel; CREATOR
 * rebuilds each instance through the protected Parcel constructor.
 */
package ai.whisper.center.http.modules.business.voice.im.adventure.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TaskInfoBean implements Parcelable {
    public TaskInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whatever is written here must be read back in the same order by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected TaskInfoBean(Parcel in) {

    }

    /**
     * Android finds this field by its exact name when unparceling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<TaskInfoBean> CREATOR = new Creator<TaskInfoBean>() {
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
