package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTRecommendCallOrderReceivedNotify extends BaseNotify<MoLiaoMQTTRecommendCallOrderReceivedNotify.MoLiaoMQTTRecommendCallOrderReceivedData> {
    @Keep
    public static class MoLiaoMQTTRecommendCallOrderReceivedData {
    }
}
