/*
 * Content of a moment: text, a type code, a long id, plus optional audio, video and an image
 * array, each in its own nested holder. The getters return stored references without copying, so
 * the image array is shared with callers; media fields are null when the moment has none.
 */
package ai.whisper.center.notify.base;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMMomentBaseInfo {
    private Audio audio;
    private String content;
    private long id;
    /**
     * Array may be null or empty; each Image wraps only a url string.
     */
    private Image[] images;
    /**
     * Int code for the moment kind; nothing here ties it to which media fields are filled.
     */
    private int type;
    private Video video;

    public Audio getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public Image[] getImages() {
        return images;
    }

    public int getType() {
        return type;
    }

    public Video getVideo() {
        return video;
    }

    @Keep
    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    @Keep
    public static class Video {
        /**
         * Video and Audio each keep a long duration; this class fixes no unit for it.
         */
        private long duration;
        private String url;

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    @Keep
    public static class Audio {
        private long duration;

        public long getDuration() {
            return duration;
        }
    }
}
