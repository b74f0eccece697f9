package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is a single bizId string.
 */
@Keep
public class MoLiaoMQTTReportSecurityTokenNotify extends BaseNotify<MoLiaoMQTTReportSecurityTokenNotify.Data> {
    @Keep
    public static class Data {
        private String bizId;

        public String getBizId() {
            return bizId;
        }
    }
}
