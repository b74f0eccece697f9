/*
 * Holds a notification whose payload carries an image url with a height and a width.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMGreetingImageNotify extends BaseNotify<MoLiaoIMGreetingImageNotify.MoLiaoIMGreetingImageData> {
    @Keep
    public static class MoLiaoIMGreetingImageData {
        /**
         * Boxed, so height can be null, whereas width below is a primitive and reads 0 when
         * absent.
         */
        private Integer height;
        private String url;
        private int width;

        public Integer getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }
    }
}
