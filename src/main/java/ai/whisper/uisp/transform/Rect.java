/*
 * Stores the four float edges of a rectangle and makes them Parcelable. The Parcel constructor
 * reads left, top, right and bottom in exactly the order writeToParcel writes them, so changing
 * one without the other shifts values between edges. No ordering between edges is enforced, so
 * left may exceed right.
 */
package ai.whisper.uisp.transform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A general representation of rect coordinates.
 */
public class Rect implements Parcelable {
    public float left = 0f, top = 0f, right = 0f, bottom = 0f;

    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Leaves all four edges at their 0f field defaults, giving an empty rectangle at the origin.
     */
    public Rect() {

    }

    public Rect(Parcel in) {
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
    }

    /**
     * The Android Parcel machinery uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<Rect> CREATOR = new Creator<Rect>() {
        @Override
        public Rect createFromParcel(Parcel in) {
            return new Rect(in);
        }

        @Override
        public Rect[] newArray(int size) {
            return new Rect[size];
        }
    };

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeFloat(right);
        dest.writeFloat(bottom);
    }
}
