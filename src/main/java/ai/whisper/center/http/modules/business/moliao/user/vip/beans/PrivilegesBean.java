/*
 * Holds a list of privilege strings; the list is null unless set.
 */
package ai.whisper.center.http.modules.business.moliao.user.vip.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PrivilegesBean {
    private List<String> privileges;

    public List<String> getPrivileges() {
        return privileges;
    }
}
