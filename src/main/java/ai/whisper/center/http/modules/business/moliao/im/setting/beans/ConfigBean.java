/*
 * Holds a price configuration and moves it between Android components through Parcel. ConfigBean
 * owns a list of PriceBean entries and a nullable Integer strategy value. Each PriceBean holds an
 * int level and three lists of Long values. Writing goes top-down: ConfigBean writes its typed
 * list, which calls each PriceBean's writeToParcel. Reading mirrors this through the two CREATOR
 * objects, so the write order and the read order must match field by field.
 */
package ai.whisper.center.http.modules.business.moliao.im.setting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConfigBean implements Parcelable {
    /**
     * May be null: writeTypedList records a null list as a missing list, and createTypedArrayList
     * returns null for it, so null survives a round trip.
     */
    private List<PriceBean> prices;
    /**
     * Boxed so it can be absent; writeValue and readValue carry null through the parcel unchanged,
     * and the read casts the result back to Integer.
     */
    private Integer tactics;

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PriceBean> getPrices() {
        return prices;
    }

    public Integer getTactics() {
        return tactics;
    }

    public void setPrices(List<PriceBean> prices) {
        this.prices = prices;
    }

    public void setTactics(Integer tactics) {
        this.tactics = tactics;
    }

    @Keep
    public static class PriceBean implements Parcelable {
        private int level;
        private List<Long> general;
        private List<Long> voice;
        private List<Long> video;

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Long> getGeneral() {
            return general;
        }

        public int getLevel() {
            return level;
        }

        public List<Long> getVideo() {
            return video;
        }

        public List<Long> getVoice() {
            return voice;
        }

        public void setGeneral(List<Long> general) {
            this.general = general;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setVideo(List<Long> video) {
            this.video = video;
        }

        public void setVoice(List<Long> voice) {
            this.voice = voice;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the wire format: level, then general, voice and video. The private
            // constructor reads in exactly this order, and any swap shifts every later value.
            dest.writeInt(this.level);
            dest.writeList(this.general);
            dest.writeList(this.voice);
            dest.writeList(this.video);
        }

        public PriceBean() {
        }

        private PriceBean(Parcel in) {
            this.level = in.readInt();
            // readList fills an existing list, so the targets must not be null
            this.general = new ArrayList<>();
            // A null class loader is enough here because each Long element is written as a
            // built-in value type, not as a custom Parcelable.
            in.readList(this.general, null);
            this.voice = new ArrayList<>();
            in.readList(this.voice, null);
            this.video = new ArrayList<>();
            in.readList(this.video, null);
        }

        public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
            @Override
            public PriceBean createFromParcel(Parcel source) {
                return new PriceBean(source);
            }

            @Override
            public PriceBean[] newArray(int size) {
                return new PriceBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the price list first and tactics second; the private constructor reads them back
        // in that same order.
        dest.writeTypedList(this.prices);
        dest.writeValue(this.tactics);
    }

    public ConfigBean() {
    }

    private ConfigBean(Parcel in) {
        // Rebuilds each element through PriceBean.CREATOR, using the element count that
        // writeTypedList stored ahead of the items.
        this.prices = in.createTypedArrayList(PriceBean.CREATOR);
        this.tactics = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConfigBean> CREATOR = new Parcelable.Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel source) {
            return new ConfigBean(source);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };
}
