package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallCanceledNotify extends BaseNotify<MoLiaoIMCallCanceledNotify.MoLiaoIMCallCanceledData> {
    /** The same form as a timed-out call's ({@link MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData}). */
    @Keep
    public static class MoLiaoIMCallCanceledData extends MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData {
    }
}
