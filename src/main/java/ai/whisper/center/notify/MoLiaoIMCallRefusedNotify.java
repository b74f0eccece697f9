package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallRefusedNotify extends BaseNotify<MoLiaoIMCallRefusedNotify.MoLiaoIMCallRefusedData> {
    @Keep
    public static class MoLiaoIMCallRefusedData {
        private TUser from;
        private TUser to;
        private int type;

        public TUser getFrom() {
            return from;
        }

        public TUser getTo() {
            return to;
        }

        public int getType() {
            return type;
        }
    }
}
