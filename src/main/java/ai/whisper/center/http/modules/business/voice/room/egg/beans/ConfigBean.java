package ai.whisper.center.http.modules.business.voice.room.egg.beans;

import androidx.annotation.Keep;

@Keep
public class ConfigBean {
    /**
     * Ids of the gifts a smash of this egg type can give.
     */
    private long[] gifts;

    public long[] getGifts() {
        return gifts;
    }
}
