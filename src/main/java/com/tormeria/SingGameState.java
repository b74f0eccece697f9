/*
 * Holds one sing room's state as public fields with plain getters and setters, none of which check
 * or copy anything, so a setter stores the very list or bean passed to it. Until set, fields hold
 * zero, false or null. Nothing is synchronized, so use from several threads needs coordination
 * outside this class.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.sing.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeInfoBean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Mutable snapshot of a sing (抢唱) room, the sing twin of GuessRoomState. RoomManager builds it
 * from the sing detail (toSingGameState); SingRoomController keeps the current one.
 */
public class SingGameState {
    /**
     * Stage code as an int; this class gives its values no meaning of its own.
     */
    public int state;
    /**
     * Start and end of the current stage, in whatever unit the caller supplies; nothing here keeps
     * the end after the start.
     */
    public long stateStartTime;
    public long stateEndTime;
    /**
     * Both lists may be null until set, and getSeats or getPlayers then returns null.
     */
    public List<String> seats;
    public List<DetailBean.PlayerBean> players;
    @Nullable
    public Long singer;
    @Nullable
    public String singSuccess;
    /**
     * round and totalRound are independent ints; nothing here keeps round within totalRound.
     */
    public int round;
    public int totalRound;
    @Nullable
    public DetailBean.SongBean song;
    /**
     * False until setMicOn(true) is called.
     */
    public boolean micOn;
    public int submitState;
    /**
     * Null until a recording path is set.
     */
    @Nullable
    public String audioRecordingFilePath;
    @Nullable
    public LikeInfoBean likeInfo;
    /**
     * 0.0 until set.
     */
    public double likePrice;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getStateStartTime() {
        return stateStartTime;
    }

    public void setStateStartTime(long stateStartTime) {
        this.stateStartTime = stateStartTime;
    }

    public long getStateEndTime() {
        return stateEndTime;
    }

    public void setStateEndTime(long stateEndTime) {
        this.stateEndTime = stateEndTime;
    }

    public List<String> getSeats() {
        return seats;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSeats.
     */
    public void setSeats(List<String> seats) {
        this.seats = seats;
    }

    public List<DetailBean.PlayerBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<DetailBean.PlayerBean> players) {
        this.players = players;
    }

    @Nullable
    public Long getSinger() {
        return singer;
    }

    public void setSinger(@Nullable Long singer) {
        this.singer = singer;
    }

    @Nullable
    public String getSingSuccess() {
        return singSuccess;
    }

    public void setSingSuccess(@Nullable String singSuccess) {
        this.singSuccess = singSuccess;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getTotalRound() {
        return totalRound;
    }

    public void setTotalRound(int totalRound) {
        this.totalRound = totalRound;
    }

    @Nullable
    public DetailBean.SongBean getSong() {
        return song;
    }

    public void setSong(@Nullable DetailBean.SongBean song) {
        this.song = song;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public int getSubmitState() {
        return submitState;
    }

    public void setSubmitState(int submitState) {
        this.submitState = submitState;
    }

    @Nullable
    public String getAudioRecordingFilePath() {
        return audioRecordingFilePath;
    }

    public void setAudioRecordingFilePath(@Nullable String audioRecordingFilePath) {
        this.audioRecordingFilePath = audioRecordingFilePath;
    }

    @Nullable
    public LikeInfoBean getLikeInfo() {
        return likeInfo;
    }

    public void setLikeInfo(@Nullable LikeInfoBean likeInfo) {
        this.likeInfo = likeInfo;
    }

    public double getLikePrice() {
        return likePrice;
    }

    public void setLikePrice(double likePrice) {
        this.likePrice = likePrice;
    }
}
