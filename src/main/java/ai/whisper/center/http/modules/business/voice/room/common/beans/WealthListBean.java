/*
 * Holds an array of list entries, each wrapping one TUser; a user is read as
 * getList()[i].getUser(), with null at either level if unset.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class WealthListBean {
    private ListBean[] list;

    public ListBean[] getList() {
        return list;
    }

    @Keep
    public static class ListBean {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
