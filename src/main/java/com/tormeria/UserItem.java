package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;

import androidx.annotation.Nullable;

/**
 * One user of the hall lists (recommend, nearby, newcomers): the user, the extended info with its
 * city and tag attributes (read as the location), distance in metres, online and newcomer flags,
 * the voice intro and the video, and whether a heartbeat can still be sent.
 */
public class UserItem {
    public TUser user;
    public boolean online;
    @Nullable
    public Double distance;
    public boolean focus;
    @Nullable
    public TUserExtendInfo extend;
    public String imId;
    public boolean newcomer;
    @Nullable
    public VoiceInfo voice;
    @Nullable
    public VideoContainer.VideoInfo.VideoSource video;
    public boolean heartbeatAvailable;

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Nullable
    public Double getDistance() {
        return distance;
    }

    /** The server sends the distance as text; an empty or unreadable value leaves it unknown. */
    public void setDistance(@Nullable String distance) {
        Double value = null;
        if (distance != null && !distance.isEmpty()) {
            try {
                value = Double.valueOf(distance);
            } catch (NumberFormatException ignored) {
            }
        }
        this.distance = value;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    @Nullable
    public TUserExtendInfo getLocation() {
        return extend;
    }

    public void setExtend(@Nullable TUserExtendInfo extend) {
        this.extend = extend;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public boolean isNewUser() {
        return newcomer;
    }

    public void setNewcomer(boolean newcomer) {
        this.newcomer = newcomer;
    }

    /** The loaders pass whether the heartbeat status lists this user: a heartbeat can still be sent. */
    public void setFriend(boolean friend) {
        this.heartbeatAvailable = friend;
    }

    @Nullable
    public VoiceInfo getVoice() {
        return voice;
    }

    public void setVoice(@Nullable VoiceInfo voice) {
        this.voice = voice;
    }

    @Nullable
    public VideoContainer.VideoInfo.VideoSource getVideo() {
        return video;
    }

    public void setVideo(@Nullable VideoContainer.VideoInfo.VideoSource video) {
        this.video = video;
    }

    public boolean isHeartbeatAvailable() {
        return heartbeatAvailable;
    }

    public void setHeartbeatAvailable(boolean heartbeatAvailable) {
        this.heartbeatAvailable = heartbeatAvailable;
    }

    /** The voice intro: its url and duration in ms, in the form of {@link RankingList.RankingItem.VoiceInfo}. */
    public static class VoiceInfo extends RankingList.RankingItem.VoiceInfo {
    }
}
