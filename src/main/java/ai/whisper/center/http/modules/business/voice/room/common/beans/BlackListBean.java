/*
 * Holds an array of entries that each wrap one TUser; both the array and each user are null unless
 * set.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class BlackListBean {
    private BlackBean[] blacks;

    public BlackBean[] getBlacks() {
        return blacks;
    }

    @Keep
    public static class BlackBean {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
