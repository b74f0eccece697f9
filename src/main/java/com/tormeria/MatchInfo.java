package com.tormeria;

/**
 * The random match in progress: its type (1 voice, 2 video) and the server's match id.
 */
public class MatchInfo {

    public int type;
    public long matchId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }
}
