/*
 * Holds a guess game's state: answerer and player ids, seated players, a seat count, an int state
 * with start and end times, the play end time, and the topic with its id.
 */
package ai.whisper.center.http.modules.business.voice.room.guess.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;


@Keep
public class DetailBean {
    /**
     * Primitive, so an unset answerer reads 0, while the boxed player below reads null.
     */
    private long answerer;
    private long playEndTime;
    private Long player;
    private PlayerBean[] players;
    /**
     * A plain count here, whereas the sing room's detail gives its seats as a list of strings.
     */
    private int seats;
    private int state;
    private long stateEndTime;
    private long stateStartTime;
    private String topic;
    private int topicId;

    public long getAnswerer() {
        return answerer;
    }

    public long getPlayEndTime() {
        return playEndTime;
    }

    public Long getPlayer() {
        return player;
    }

    public PlayerBean[] getPlayers() {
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

    public String getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    @Keep
    public static class PlayerBean {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
