package ai.whisper.center.http.modules.base.user.tone.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<ToneBean> tones;

    public List<ToneBean> getTones() {
        return tones;
    }

    @Keep
    public static class ToneBean {
        private int duration;
        private long id;
        private boolean isInUse;
        private String name;
        private String url;

        public int getDuration() {
            return duration;
        }

        public long getId() {
            return id;
        }

        public boolean getIsInUse() {
            return isInUse;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
