/*
 * Read-only pair of counts, fans and focuses, as ints that read 0 when not set.
 */
package ai.whisper.center.http.modules.base.user.follow.beans;

import androidx.annotation.Keep;

@Keep
public class FocusInfoBean {
    private int fansNum;
    private int focusNum;

    public int getFansNum() {
        return fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }
}
