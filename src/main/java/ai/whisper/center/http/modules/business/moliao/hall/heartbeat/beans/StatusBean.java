/*
 * Holds a list of boxed Long users; the list itself is null when unset.
 */
package ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class StatusBean {
    private List<Long> users;

    public List<Long> getUsers() {
        return users;
    }
}
