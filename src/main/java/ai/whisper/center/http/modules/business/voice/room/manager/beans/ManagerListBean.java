/*
 * Holds a list of manager entries, each wrapping one TUser; a user is read as
 * getManagers().get(i).getUser(), and the list is returned as held.
 */
package ai.whisper.center.http.modules.business.voice.room.manager.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ManagerListBean {
    private List<ManagerBean> managers;

    public List<ManagerBean> getManagers() {
        return managers;
    }

    @Keep
    public static class ManagerBean {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
