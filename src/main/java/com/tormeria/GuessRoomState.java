/*
 * Mutable room-state holder made of public fields with matching getters and setters that store and
 * return values as given, with no validation or derived state. answerer, player, likeInfo and
 * topic are nullable; players has no initializer.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.guess.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.LikeInfoBean;

import androidx.annotation.Nullable;

import java.util.List;

public class GuessRoomState {
    /**
     * answerer and player are boxed Long and may be null, so callers must check the getter results
     * before unboxing them.
     */
    @Nullable
    public Long answerer;
    public boolean micOn;
    public double likeGiftPrice;
    @Nullable
    public LikeInfoBean likeInfo;
    /**
     * playEndTime is a separate long from stateEndTime; each is updated only by its own setter.
     */
    public long playEndTime;
    @Nullable
    public Long player;
    /**
     * Null until setPlayers is called.
     */
    public List<DetailBean.PlayerBean> players;
    public int seats;
    public int state;
    /**
     * stateStartTime and stateEndTime are independent; nothing here keeps start before end or
     * fixes their unit.
     */
    public long stateEndTime;
    public long stateStartTime;
    @Nullable
    public String topic;
    public int topicId;

    @Nullable
    public Long getAnswerer() {
        return answerer;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public double getLikeGiftPrice() {
        return likeGiftPrice;
    }

    @Nullable
    public LikeInfoBean getLikeInfo() {
        return likeInfo;
    }

    public long getPlayEndTime() {
        return playEndTime;
    }

    @Nullable
    public Long getPlayer() {
        return player;
    }

    public List<DetailBean.PlayerBean> getPlayers() {
        // Returns the stored list itself, so changes made through it alter this object.
        return players;
    }

    public int getSeats() {
        return seats;
    }

    public int getState() {
        return state;
    }

    public long getStateEndTime() {
        return stateEndTime;
    }

    public long getStateStartTime() {
        return stateStartTime;
    }

    @Nullable
    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setAnswerer(@Nullable Long answerer) {
        this.answerer = answerer;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public void setLikeGiftPrice(double likeGiftPrice) {
        this.likeGiftPrice = likeGiftPrice;
    }

    public void setLikeInfo(@Nullable LikeInfoBean likeInfo) {
        this.likeInfo = likeInfo;
    }

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayer(@Nullable Long player) {
        this.player = player;
    }

    public void setPlayers(List<DetailBean.PlayerBean> players) {
        // Keeps the caller's list reference rather than a copy.
        this.players = players;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateEndTime(long stateEndTime) {
        this.stateEndTime = stateEndTime;
    }

    public void setStateStartTime(long stateStartTime) {
        this.stateStartTime = stateStartTime;
    }

    public void setTopic(@Nullable String topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

}
