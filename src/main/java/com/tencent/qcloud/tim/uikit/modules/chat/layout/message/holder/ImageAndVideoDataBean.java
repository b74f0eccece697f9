/*
 * Carries a chat message id and a screen rectangle through the IThumbViewInfo interface and across
 * Parcels. getUrl returns the message id, getVideoUrl always returns null, and getBounds returns
 * the stored rectangle.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.quanenor.photosp.enitity.IThumbViewInfo;

/**
 * 存放图片内容 id 和 位置
 */
public class ImageAndVideoDataBean implements IThumbViewInfo {

    /**
     * Returned by both getUrl and getMsgId, and null until setMsgId is called.
     */
    private String msgId;
    private Rect bounds;

    public ImageAndVideoDataBean() {
    }

    @Override
    public String getUrl() {
        return msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        // Always null, so this bean never describes a video.
        return null;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, msgId then bounds, must match the read order in the Parcel constructor,
        // or fields would be read from the wrong positions.
        dest.writeString(this.msgId);
        dest.writeParcelable(this.bounds, flags);
    }

    private ImageAndVideoDataBean(Parcel in) {
        this.msgId = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImageAndVideoDataBean> CREATOR = new Parcelable.Creator<ImageAndVideoDataBean>() {
        @Override
        public ImageAndVideoDataBean createFromParcel(Parcel source) {
            return new ImageAndVideoDataBean(source);
        }

        @Override
        public ImageAndVideoDataBean[] newArray(int size) {
            return new ImageAndVideoDataBean[size];
        }
    };
}
