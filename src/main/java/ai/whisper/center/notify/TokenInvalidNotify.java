/*
 * Notification whose payload lists affected tokens together with a punishInfo string.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TokenInvalidNotify extends BaseNotify<TokenInvalidNotify.TokenInvalidData> {
    @Keep
    public static class TokenInvalidData {
        private String punishInfo;
        /**
         * getTokens returns the stored list itself; null and empty remain distinct states that
         * callers must handle separately.
         */
        private List<String> tokens;

        public String getPunishInfo() {
            return punishInfo;
        }

        public List<String> getTokens() {
            return tokens;
        }
    }
}
