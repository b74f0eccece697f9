package ai.whisper.center.http.modules.business.moliao.im.setting.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private GeneralBean general;
    private VideoBean video;
    private VoiceBean voice;

    public GeneralBean getGeneral() {
        return general;
    }

    public VideoBean getVideo() {
        return video;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    @Keep
    public static class GeneralBean {
        private double max;
        private String min;

        public double getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }

    @Keep
    public static class VoiceBean {
        private double max;
        private String min;

        public double getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }

    @Keep
    public static class VideoBean {
        private double max;
        private String min;

        public double getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }
}
