/*
 * Parcelable type with no fields, so writing and reading an instance moves no data.
 */
package ai.whisper.center.http.modules.base.base.common.beans.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShortcutBean implements Parcelable {
    public ShortcutBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected ShortcutBean(Parcel in) {

    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ShortcutBean> CREATOR = new Creator<ShortcutBean>() {
        @Override
        public ShortcutBean createFromParcel(Parcel source) {
            return new ShortcutBean(source);
        }

        @Override
        public ShortcutBean[] newArray(int size) {
            return new ShortcutBean[size];
        }
    };
}
