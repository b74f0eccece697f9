/*
 * Defines a notification whose payload holds a from user, a to user and an int type. newInstance
 * builds it by stamping the time from AppConfigHolder and the fixed notify type 1000013 before
 * attaching the data.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import com.tormeria.AppConfigHolder;

@Keep
public class MoLiaoIMCallTimeoutNotify extends BaseNotify<MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData> {

    /**
     * The time is read once here, so the stamp records when this factory ran.
     */
    public static MoLiaoIMCallTimeoutNotify newInstance(MoLiaoIMCallTimeoutData data) {
        MoLiaoIMCallTimeoutNotify notify = new MoLiaoIMCallTimeoutNotify();
        notify.setTime(AppConfigHolder.getInstance().getCurrentTime());
        notify.setType(1000013);
        notify.setData(data);
        return notify;
    }

    /**
     * A plain holder with no Parcel support, unlike the other payload classes; its own type field
     * is separate from the notify type 1000013.
     */
    @Keep
    public static class MoLiaoIMCallTimeoutData {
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

        public void setFrom(TUser from) {
            this.from = from;
        }

        public void setTo(TUser to) {
            this.to = to;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
