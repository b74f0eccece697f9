/*
 * Holds a sing game's state: seated players, the round and total rounds, a seat list, the singer's
 * id, the round's song, an int state with start and end times, and a singSuccess value kept as
 * text.
 */
package ai.whisper.center.http.modules.business.voice.room.sing.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DetailBean {
    private PlayerBean[] players;
    /**
     * round and totalRound are primitive ints, so both read 0 when unset.
     */
    private int round;
    /**
     * A list of strings here, while the guess room's detail gives its seats as an int count.
     */
    private List<String> seats;
    private String singSuccess;
    /**
     * Boxed, so no singer reads null rather than 0; unboxing a null throws NullPointerException.
     */
    private Long singer;
    private SongBean song;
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

    public Long getSinger() {
        return singer;
    }

    public SongBean getSong() {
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

    /**
     * The song of the round: its name (the title sent for identification) and the system copy
     * whose url, joined onto the file server url, is the accompaniment.
     */
    @Keep
    public static class SongBean {
        private String name;
        /**
         * Null when unset, so reaching the url needs a null check at song, at sys and at url.
         */
        private SysBean sys;

        public String getName() {
            return name;
        }

        public SysBean getSys() {
            return sys;
        }

        @Keep
        public static class SysBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
