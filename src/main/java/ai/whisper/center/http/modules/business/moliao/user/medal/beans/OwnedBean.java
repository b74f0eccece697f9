/*
 * Holds a list of boxed Long medal ids, the type that ConfigBean.getMedalById accepts.
 */
package ai.whisper.center.http.modules.business.moliao.user.medal.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OwnedBean {
    private List<Long> medals;

    public List<Long> getMedals() {
        return medals;
    }
}
