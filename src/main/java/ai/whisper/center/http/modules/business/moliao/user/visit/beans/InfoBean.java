package ai.whisper.center.http.modules.business.moliao.user.visit.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private List<String> users;
    private int visitedCount;

    public List<String> getUsers() {
        return users;
    }

    public int getVisitedCount() {
        return visitedCount;
    }
}
