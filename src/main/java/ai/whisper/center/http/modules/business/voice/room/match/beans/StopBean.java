/*
 * Holds a match stop result: duration, income and payout as primitive longs, each 0 unless a
 * deserializer fills it.
 */
package ai.whisper.center.http.modules.business.voice.room.match.beans;

import androidx.annotation.Keep;

@Keep
public class StopBean {
    private long duration;
    private long income;
    private long payout;

    public long getDuration() {
        return duration;
    }

    public long getIncome() {
        return income;
    }

    public long getPayout() {
        return payout;
    }
}
