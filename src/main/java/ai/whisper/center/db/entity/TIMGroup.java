/*
 * Plain mutable record for a group: a numeric groupId alongside a separate string imId, plus a
 * display name and an avatar, each with a matching getter and setter and no logic between them.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TIMGroup {
    private String groupAvatar;
    /**
     * groupId is a primitive long, so an unset id reads as 0, while imId and the other string
     * fields read as null.
     */
    private long groupId;
    private String groupName;
    private String imId;

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImId() {
        return imId;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }
}
