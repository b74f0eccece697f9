package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallRefusedNotify extends BaseNotify<MoLiaoIMCallRefusedNotify.MoLiaoIMCallRefusedData> {
    /** The same form as a timed-out call's ({@link MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData}). */
    @Keep
    public static class MoLiaoIMCallRefusedData extends MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData {
    }
}
