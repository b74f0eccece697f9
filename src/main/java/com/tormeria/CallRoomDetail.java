package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * One 1:1 call room: how it was joined (call id, own role, the other user, join type and the
 * server's channel for voice or video) and its live state (mute, video, the other side joined,
 * when billing started).
 */
public class CallRoomDetail {

    public long callId;
    /** 0 when the local user started the call, 1 when the other side did. */
    public int role;
    public long peerUserId;
    /** 0 for a random match, 1 for a direct call. */
    public int joinType;
    /** The server's channel for a voice call: JSON {"channel", "token"}. */
    @Nullable
    public String voice;
    /** The server's channel for a video call, in the same form. */
    @Nullable
    public String video;

    public boolean audioMuted;
    public boolean videoEnabled;
    public boolean otherJoined;
    /** Server time billing started; null until then. */
    @Nullable
    public Long startTime;
    /** The other side is talking. */
    public boolean speaking;
    /** The paying side's balance is (nearly) used up. */
    public boolean balanceLow;
    /** The other side left the channel. */
    public boolean othersLeft;
    /** The server closed the room. */
    public boolean chatEnded;
    /** The other side's video has arrived. */
    public boolean remoteVideoReady;

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getPeerUserId() {
        return peerUserId;
    }

    public void setPeerUserId(long peerUserId) {
        this.peerUserId = peerUserId;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    @Nullable
    public String getVoice() {
        return voice;
    }

    public void setVoice(@Nullable String voice) {
        this.voice = voice;
    }

    @Nullable
    public String getVideo() {
        return video;
    }

    public void setVideo(@Nullable String video) {
        this.video = video;
    }

    /** The channel and token to join: the video channel when there is one, else the voice one. */
    public DetailBean.AgoraBean getChannelInfo() {
        String json = video != null ? video : voice;
        DetailBean.AgoraBean info = json == null ? null : new Gson().fromJson(json, DetailBean.AgoraBean.class);
        return info != null ? info : new DetailBean.AgoraBean();
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean isOtherJoined() {
        return otherJoined;
    }

    public void setOtherJoined(boolean otherJoined) {
        this.otherJoined = otherJoined;
    }

    @Nullable
    public Long getStartTime() {
        return startTime;
    }

    public void setCountStartTime(long countStartTime) {
        this.startTime = countStartTime;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public boolean isBalanceLow() {
        return balanceLow;
    }

    public void setBalanceLow(boolean balanceLow) {
        this.balanceLow = balanceLow;
    }

    public boolean hasOthersLeft() {
        return othersLeft;
    }

    public void setOthersLeft(boolean othersLeft) {
        this.othersLeft = othersLeft;
    }

    public boolean isChatEnded() {
        return chatEnded;
    }

    public void setChatEnded(boolean chatEnded) {
        this.chatEnded = chatEnded;
    }

    public boolean isRemoteVideoReady() {
        return remoteVideoReady;
    }

    public void setRemoteVideoReady(boolean remoteVideoReady) {
        this.remoteVideoReady = remoteVideoReady;
    }
}
