package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class ClubCreatedNotify extends BaseNotify<ClubCreatedNotify.ClubCreatedData> {
    @Keep
    public static class ClubCreatedData {
        private String club;
        private String user;

        public String getClub() {
            return club;
        }

        public String getUser() {
            return user;
        }
    }
}
