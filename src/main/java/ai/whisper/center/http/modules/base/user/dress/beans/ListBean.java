package ai.whisper.center.http.modules.base.user.dress.beans;

import androidx.annotation.Keep;

@Keep
public class ListBean {
    @Keep
    public static class ItemBean {
        private int endTime;
        private boolean isInUse;
        private long itemId;
        private int type;

        public int getEndTime() {
            return endTime;
        }

        public boolean getIsInUse() {
            return isInUse;
        }

        public long getItemId() {
            return itemId;
        }

        public int getType() {
            return type;
        }
    }
}
