package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class RefuseVideoCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
