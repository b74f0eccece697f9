package ai.whisper.center.http.modules.base.user.dress.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    @Keep
    public static class UserBean {
        @Keep
        public static class DressBean {
            private long endTime;
            private long itemId;

            public long getEndTime() {
                return endTime;
            }

            public long getItemId() {
                return itemId;
            }
        }
    }
}
