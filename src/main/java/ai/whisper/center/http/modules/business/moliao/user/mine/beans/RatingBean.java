/*
 * An icon string, an int rating and a long nextRatingTime, all read-only. The numbers read 0 when
 * absent.
 */
package ai.whisper.center.http.modules.business.moliao.user.mine.beans;

import androidx.annotation.Keep;

@Keep
public class RatingBean {
    private String icon;
    private long nextRatingTime;
    private int rating;

    public String getIcon() {
        return icon;
    }

    public long getNextRatingTime() {
        return nextRatingTime;
    }

    public int getRating() {
        return rating;
    }
}
