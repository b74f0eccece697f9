/*
 * Two int counters, todayUsers and totalUsers, each reading 0 when unset.
 */
package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private int todayUsers;
    private int totalUsers;

    public int getTodayUsers() {
        return todayUsers;
    }

    public int getTotalUsers() {
        return totalUsers;
    }
}
