/*
 * Notification for a coin balance change: an int coin id and a long num.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class UserCoinNumChangedNotify extends BaseNotify<UserCoinNumChangedNotify.UserCoinNumChangedData> {
    @Keep
    public static class UserCoinNumChangedData {
        /**
         * Identifies which coin the num belongs to; both fields read 0 when unset.
         */
        private int coinId;
        private long num;

        public int getCoinId() {
            return coinId;
        }

        public long getNum() {
            return num;
        }
    }
}
