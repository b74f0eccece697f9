/*
 * Holds an array of seats, reusing the SeatBean type nested in this package's DetailBean.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

@Keep
public class BriefBean {
    private DetailBean.SeatBean[] seats;

    public DetailBean.SeatBean[] getSeats() {
        return seats;
    }
}
