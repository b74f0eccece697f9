package ai.whisper.center.http.modules.business.voice.room.sing.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DetailBean {
    private PlayerBean[] players;
    private int round;
    private List<String> seats;
    private String singSuccess;
    private long singer;
    private String song;
    private int state;
    private long stateEndTime;
    private long stateStartTime;
    private int totalRound;

    public PlayerBean[] getPlayers() {
        return players;
    }

    public int getRound() {
        return round;
    }

    public List<String> getSeats() {
        return seats;
    }

    public String getSingSuccess() {
        return singSuccess;
    }

    public long getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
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

    public int getTotalRound() {
        return totalRound;
    }

    @Keep
    public static class PlayerBean {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
