/*
 * Holds the state of one conversation: an id, optional one-to-one details (C2cInfo) or group
 * details (GroupInfo), a time, brief text, an unread count, mute and top flags, and the last
 * Tencent IM message. It is a plain bean with no Parcel support. The copy constructor makes new
 * C2cInfo and GroupInfo objects. It shares the message, the brief text, and the user and
 * group-name set inside C2cInfo with the source, so changes to those show through both objects.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Set;

@Keep
public class ChatConversation {
    private String conversationId;
    @Nullable
    private C2cInfo c2c;
    @Nullable
    private GroupInfo group;
    /**
     * The time is boxed so that an unknown time can be null rather than zero; callers must check
     * it before unboxing.
     */
    @Nullable
    private Long time;
    /**
     * Typed as CharSequence so styled text can be stored. The copy constructor shares it rather
     * than copying it.
     */
    @Nullable
    private CharSequence brief;
    private int unreadNum;
    private boolean isMute;
    private boolean isTop;
    @Nullable
    private V2TIMMessage lastMessage;

    public ChatConversation() {

    }

    @Nullable
    public CharSequence getBrief() {
        return brief;
    }

    @Nullable
    public C2cInfo getC2c() {
        return c2c;
    }

    public String getConversationId() {
        return conversationId;
    }

    @Nullable
    public GroupInfo getGroup() {
        return group;
    }

    @Nullable
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    @Nullable
    public Long getTime() {
        return time;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setBrief(@Nullable CharSequence brief) {
        this.brief = brief;
    }

    public void setC2c(@Nullable C2cInfo c2c) {
        this.c2c = c2c;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setGroup(@Nullable GroupInfo group) {
        this.group = group;
    }

    public void setLastMessage(@Nullable V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setTime(@Nullable Long time) {
        this.time = time;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public ChatConversation(ChatConversation conversation) {
        this.conversationId = conversation.getConversationId();
        // A fresh C2cInfo or GroupInfo stops edits to the copy's nested fields, such as setOnline
        // or setLevel, from reaching the source. A null part stays null.
        this.c2c = conversation.getC2c() == null ? null : new C2cInfo(conversation.getC2c());
        this.group = conversation.getGroup() == null ? null : new GroupInfo(conversation.getGroup());
        this.time = conversation.getTime();
        this.brief = conversation.getBrief();
        this.unreadNum = conversation.getUnreadNum();
        this.isMute = conversation.isMute();
        this.isTop = conversation.isTop();
        // The message object is shared, not copied, so both conversations point at the same
        // V2TIMMessage.
        this.lastMessage = conversation.getLastMessage();
    }

    /**
     * Group details. Every field is a primitive or a String, so the copy constructor below yields
     * a fully independent object.
     */
    public static class GroupInfo {
        public long groupId;
        public String name;
        public String avatar;
        public int level;
        public boolean atMine;

        public GroupInfo() {

        }

        public String getAvatar() {
            return avatar;
        }

        public long getGroupId() {
            return groupId;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public boolean isAtMine() {
            return atMine;
        }

        public void setAtMine(boolean atMine) {
            this.atMine = atMine;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public GroupInfo(GroupInfo groupInfo) {
            this.groupId = groupInfo.getGroupId();
            this.name = groupInfo.getName();
            this.avatar = groupInfo.getAvatar();
            this.level = groupInfo.getLevel();
            this.atMine = groupInfo.isAtMine();
        }

    }

    /**
     * One-to-one details. intimacy is boxed and location is nullable, so an unknown value stays
     * distinct from zero or empty text.
     */
    public static class C2cInfo {
        public TUser user;
        @Nullable
        public String location;
        public boolean online;
        @Nullable
        public Double intimacy;
        @Nullable
        public Set<String> groupNames;

        public C2cInfo() {

        }

        @Nullable
        public Set<String> getGroupNames() {
            return groupNames;
        }

        @Nullable
        public Double getIntimacy() {
            return intimacy;
        }

        @Nullable
        public String getLocation() {
            return location;
        }

        public TUser getUser() {
            return user;
        }

        public boolean isOnline() {
            return online;
        }

        /** Whether an intimacy above zero has been set for this user. */
        public boolean isIntimate() {
            // The null check must come first, because comparing a null Double with 0 unboxes it
            // and throws NullPointerException. For example, 0.0 gives false and 2.5 gives true.
            return intimacy != null && intimacy > 0;
        }

        public void setGroupNames(@Nullable Set<String> groupName) {
            this.groupNames = groupName;
        }

        public void setIntimacy(@Nullable Double intimacy) {
            this.intimacy = intimacy;
        }

        public void setLocation(@Nullable String location) {
            this.location = location;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        public C2cInfo(C2cInfo c2cInfo) {
            this.user = c2cInfo.getUser();
            this.location = c2cInfo.getLocation();
            this.online = c2cInfo.isOnline();
            this.intimacy = c2cInfo.getIntimacy();
            // groupNames is the same Set as in the source, so adding a name through either object
            // changes both; user is shared the same way.
            this.groupNames = c2cInfo.getGroupNames();
        }
    }
}
