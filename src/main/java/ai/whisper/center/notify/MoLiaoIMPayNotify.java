/*
 * Holds a notification whose payload is a boxed Integer price, so getPrice can return null.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMPayNotify extends BaseNotify<MoLiaoIMPayNotify.MoLiaoIMPayData> {
    @Keep
    public static class MoLiaoIMPayData {
        private Integer price;

        public Integer getPrice() {
            return price;
        }
    }
}
