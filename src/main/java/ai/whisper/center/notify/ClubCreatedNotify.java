package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class ClubCreatedNotify extends BaseNotify<ClubCreatedNotify.ClubCreatedData> {
    @Keep
    public static class ClubCreatedData {
        private String club;
        private TUser user;

        public String getClub() {
            return club;
        }

        public TUser getUser() {
            return user;
        }
    }
}
