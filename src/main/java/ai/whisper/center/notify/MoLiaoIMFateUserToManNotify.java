/*
 * Holds a notification whose payload is a single content string, null if absent.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMFateUserToManNotify extends BaseNotify<MoLiaoIMFateUserToManNotify.MoLiaoIMFateUserToManData> {
    @Keep
    public static class MoLiaoIMFateUserToManData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
