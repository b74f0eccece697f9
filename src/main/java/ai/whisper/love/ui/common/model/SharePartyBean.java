/*
 * Carries a shared party's user id, owner id, title and avatar between components as a Parcelable.
 * It is built only from a Parcel via CREATOR and written back in the same field order.
 */
package ai.whisper.love.ui.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A party shared to friends: its owner, title and avatar, and the user it is shared for.
 */
public class SharePartyBean implements Parcelable {
    private Long userId;
    private long ownerId;
    private String title;
    private String avatarUrl;

    protected SharePartyBean(Parcel in) {
        // readValue pairs with writeValue, which stores a type marker first, so a null userId
        // comes back as null rather than failing to unbox.
        userId = (Long) in.readValue(Long.class.getClassLoader());
        ownerId = in.readLong();
        title = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<SharePartyBean> CREATOR = new Creator<SharePartyBean>() {
        @Override
        public SharePartyBean createFromParcel(Parcel in) {
            return new SharePartyBean(in);
        }

        @Override
        public SharePartyBean[] newArray(int size) {
            return new SharePartyBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write in exactly the order the constructor reads: userId, ownerId, title,
        // avatarUrl. A change to one side needs the same change to the other.
        dest.writeValue(userId);
        dest.writeLong(ownerId);
        dest.writeString(title);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getUserId() {
        return userId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
