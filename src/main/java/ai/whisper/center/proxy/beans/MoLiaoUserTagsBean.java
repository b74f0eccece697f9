/*
 * Wrapper around a list of tags, each tag a name with a colour string.
 */
package ai.whisper.center.proxy.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MoLiaoUserTagsBean {
    private List<TagBean> tags;

    public List<TagBean> getTags() {
        return tags;
    }

    @Keep
    public static class TagBean {
        /**
         * Colour stays a raw string; nothing here parses or checks its format.
         */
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
