/*
 * A notify whose data names a new club by id and name plus a TUser; read them through
 * getData().getClub() and getData().getUser().
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class ClubCreatedNotify extends BaseNotify<ClubCreatedNotify.ClubCreatedData> {
    @Keep
    public static class ClubCreatedData {
        /**
         * Null when unset, so check it before reading the id or the name.
         */
        private ClubBean club;
        private TUser user;

        public ClubBean getClub() {
            return club;
        }

        public TUser getUser() {
            return user;
        }

        @Keep
        public static class ClubBean {
            private long id;
            private String name;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
