/*
 * Holds price settings in three parts, general, video and voice, each a GeneralBean with a long
 * max and min and a boxed Integer price, plus an open-match flag and a priceresetting string.
 * VoiceBean and VideoBean add nothing, yet they keep the three parts as separate types.
 */
package ai.whisper.center.http.modules.business.moliao.im.setting.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private GeneralBean general;
    private boolean isOpenMatch;
    private String priceresetting;
    private VideoBean video;
    private VoiceBean voice;

    public GeneralBean getGeneral() {
        return general;
    }

    public boolean getIsOpenMatch() {
        return isOpenMatch;
    }

    public String getPriceresetting() {
        return priceresetting;
    }

    public VideoBean getVideo() {
        return video;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    @Keep
    public static class GeneralBean {
        private long max;
        private long min;
        /**
         * Boxed, so getPrice returns null when absent, while max and min as longs read 0 instead.
         */
        private Integer price;

        public long getMax() {
            return max;
        }

        public long getMin() {
            return min;
        }

        public Integer getPrice() {
            return price;
        }
    }

    /** The same limits and price as {@link GeneralBean}. */
    @Keep
    public static class VoiceBean extends GeneralBean {
    }

    /** The same limits and price as {@link GeneralBean}. */
    @Keep
    public static class VideoBean extends GeneralBean {
    }
}
