/*
 * Holds the two strings that HeaderEditTipDialog shows and lets them travel in a Parcel. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, first
 * tip_text and then highlight_text. Both methods must change together, or the values come back
 * swapped or shifted.
 */
package ai.whisper.love.ui.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeaderEditTipBean implements Parcelable {

    public String tip_text;
    public String highlight_text;


    public HeaderEditTipBean(Parcel in) {
        tip_text = in.readString();
        highlight_text = in.readString();
    }

    /**
     * Parcelable needs this so the platform can rebuild single instances and arrays from a Parcel.
     * Each instance is built through the Parcel constructor.
     */
    public static final Creator<HeaderEditTipBean> CREATOR = new Creator<HeaderEditTipBean>() {
        @Override
        public HeaderEditTipBean createFromParcel(Parcel in) {
            return new HeaderEditTipBean(in);
        }

        @Override
        public HeaderEditTipBean[] newArray(int size) {
            return new HeaderEditTipBean[size];
        }
    };

    public String getTipText() {
        return highlight_text;
    }

    /**
     * Leaves both fields null until the setters or direct field writes fill them.
     */
    public HeaderEditTipBean() {

    }

    public void setTipText(String tip_text) {
        this.highlight_text = tip_text;
    }

    public String getHighlightText() {
        return tip_text;
    }

    public void setHighlightText(String highlight_text) {
        this.tip_text = highlight_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(tip_text);
        dest.writeString(highlight_text);
    }
}
