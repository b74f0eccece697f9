/*
 * Holds a list of TUser entities and a visited count; the list can be null, while the count
 * defaults to zero.
 */
package ai.whisper.center.http.modules.business.moliao.user.visit.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private List<TUser> users;
    private int visitedCount;

    public List<TUser> getUsers() {
        return users;
    }

    public int getVisitedCount() {
        return visitedCount;
    }
}
