/*
 * Holds lottery log entries, each exposing only a TUser under userInfo; a user is read as
 * getLogs()[i].getUserInfo().
 */
package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class GiftLotteryLogsBean {
    private LogBean[] logs;

    public LogBean[] getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private TUser userInfo;

        public TUser getUserInfo() {
            return userInfo;
        }
    }
}
