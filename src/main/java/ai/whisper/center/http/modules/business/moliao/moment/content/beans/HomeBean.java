/*
 * Describes an array of media entries, each with an int type plus an image and a video that each
 * hold only a URL. Nothing here assigns these fields, so any of them may be null.
 */
package ai.whisper.center.http.modules.business.moliao.moment.content.beans;

import androidx.annotation.Keep;

@Keep
public class HomeBean {
    private MediaBean[] medias;

    public MediaBean[] getMedias() {
        return medias;
    }

    @Keep
    public static class MediaBean {
        private ImageBean image;
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int type;
        private VideoBean video;

        public ImageBean getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public VideoBean getVideo() {
            return video;
        }

        @Keep
        public static class ImageBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        @Keep
        public static class VideoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
