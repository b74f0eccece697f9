/*
 * Holds a mutable pair of float coordinates and makes it Parcelable, so it can be passed between
 * Android components.
 */
package ai.whisper.uisp.transform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A general holder for position
 */
public class Position implements Parcelable {

    public static final Creator<Position> CREATOR = new Creator<Position>() {

        public Position createFromParcel(Parcel parcel) {
            return new Position(parcel);
        }

        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    // region Fields
    public float x, y;
    // endregion

    // region Constructors & Builders
    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them, x first and then y. If only
     * one side is reordered, the two coordinates are silently swapped.
     */
    public Position(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }
    // endregion

    // region Setters and Getters
    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
    // endregion

    // region Overridden Methods
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }
    // endregion
}
