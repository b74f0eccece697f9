/*
 * Holds a notification whose payload carries an int charm, the sending TUser and a long income.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMGiftReceivedNotify extends BaseNotify<MoLiaoIMGiftReceivedNotify.MoLiaoIMGiftReceivedData> {
    @Keep
    public static class MoLiaoIMGiftReceivedData {
        private int charm;
        private TUser from;
        /**
         * A long while charm is an int, so the two differ in range: income can exceed 2147483647
         * and charm cannot.
         */
        private long income;

        public int getCharm() {
            return charm;
        }

        public TUser getFrom() {
            return from;
        }

        public long getIncome() {
            return income;
        }
    }
}
