/*
 * A list of image entries with an id, a state, a URL and dimensions. Each entry has a setter for
 * every field, so callers can build or edit entries, but the list has only a getter.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ImagesBean {
    private List<ImageBean> images;

    public List<ImageBean> getImages() {
        return images;
    }

    @Keep
    public static class ImageBean {
        /**
         * The height is a boxed Integer that can be null, while the width is a primitive int that
         * reads 0. The two dimensions therefore handle absence differently.
         */
        private Integer height;
        private long id;
        private int state;
        private String url;
        private int width;

        public Integer getHeight() {
            return height;
        }

        public long getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
