/*
 * Holds a nested Parcelable MyBean with no fields, so that it can be passed in a Parcel; the outer
 * class itself is a plain @Keep holder.
 */
package ai.whisper.center.http.modules.business.voice.im.club.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PacketInfoBean {
    @Keep
    public static class MyBean implements Parcelable {
        public MyBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This method and the Parcel constructor must stay in step: any field added must be
         * written here and read there in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected MyBean(Parcel in) {

        }

        /**
         * Unparceling finds this field by its exact name, so it must stay public static final and
         * keep the name CREATOR.
         */
        public static final Creator<MyBean> CREATOR = new Creator<MyBean>() {
            @Override
            public MyBean createFromParcel(Parcel source) {
                return new MyBean(source);
            }

            @Override
            public MyBean[] newArray(int size) {
                return new MyBean[size];
            }
        };
    }
}
