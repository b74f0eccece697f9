package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOrderReceivedNotify extends BaseNotify<MoLiaoCallOrderReceivedNotify.MoLiaoCallOrderReceivedData> {
    @Keep
    public static class MoLiaoCallOrderReceivedData {
    }
}
