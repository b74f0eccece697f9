/*
 * Holds an array of RankBean entries, each pairing a long num with a TUser; neither class has
 * setters, so unset values stay null or 0.
 */
package ai.whisper.center.http.modules.base.user.level.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RankListBean {
    private RankBean[] list;

    public RankBean[] getList() {
        return list;
    }

    @Keep
    public static class RankBean {
        private long num;
        private TUser user;

        public long getNum() {
            return num;
        }

        public TUser getUser() {
            return user;
        }
    }
}
