/*
 * Parameter holder that can only be written: setters fill id and num, and with no getters the
 * values can be read only by reflection.
 */
package ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans;

import androidx.annotation.Keep;

@Keep
public class GiftSaleParamBean {
    private long id;
    private int num;

    public void setId(long id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
