/*
 * Payload for a successful match: a TUser plus a nested Agora object holding a channel and a
 * token. Both payload getters return null when their object was never filled, so callers reach the
 * channel or token through two null checks, first on getAgora and then on the string itself.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomMatchSuccessNotify extends BaseNotify<RoomMatchSuccessNotify.RoomMatchSuccessData> {
    @Keep
    public static class RoomMatchSuccessData {
        private Agora agora;
        private TUser user;

        public Agora getAgora() {
            return agora;
        }

        public TUser getUser() {
            return user;
        }

        /**
         * Keeps the channel name and token together as plain strings; nothing here validates or
         * pairs them beyond holding both.
         */
        @Keep
        public static class Agora {
            private String channel;
            private String token;

            public String getChannel() {
                return channel;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
