/*
 * Holds a single boolean state that defaults to false when unset.
 */
package ai.whisper.center.http.modules.business.moliao.paywithdraw.withdraw.beans;

import androidx.annotation.Keep;

@Keep
public class StateBean {
    private boolean state;

    public boolean isState() {
        return state;
    }
}
