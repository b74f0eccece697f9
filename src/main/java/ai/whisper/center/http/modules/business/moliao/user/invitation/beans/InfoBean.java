package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private List<String> todayUsers;
    private List<String> totalUsers;

    public List<String> getTodayUsers() {
        return todayUsers;
    }

    public List<String> getTotalUsers() {
        return totalUsers;
    }
}
