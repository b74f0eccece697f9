package ai.whisper.center.event;

import androidx.annotation.Keep;

@Keep
public class MoLiaoRecommendCallOrderReceivedEvent extends MoLiaoCallOrderReceivedEvent {
    private long countdown;

    public long getCountdown() {
        return countdown;
    }
}
