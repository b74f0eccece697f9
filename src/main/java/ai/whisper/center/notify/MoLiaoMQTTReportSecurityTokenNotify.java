package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTReportSecurityTokenNotify extends BaseNotify<MoLiaoMQTTReportSecurityTokenNotify.MoLiaoMQTTReportSecurityTokenData> {
    @Keep
    public static class MoLiaoMQTTReportSecurityTokenData {
    }

    @Keep
    public static class Data {
    }
}
