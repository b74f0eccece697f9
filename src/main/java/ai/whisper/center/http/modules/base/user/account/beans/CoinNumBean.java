/*
 * Read-only holder of one coin count as a long, which reads 0 when not set.
 */
package ai.whisper.center.http.modules.base.user.account.beans;

import androidx.annotation.Keep;

@Keep
public class CoinNumBean {
    private long num;

    public long getNum() {
        return num;
    }
}
