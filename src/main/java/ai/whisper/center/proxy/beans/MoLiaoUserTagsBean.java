package ai.whisper.center.proxy.beans;

import androidx.annotation.Keep;

@Keep
public class MoLiaoUserTagsBean {
    @Keep
    public static class TagBean {
        private String color;
        private String name;

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }
    }
}
