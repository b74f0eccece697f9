/*
 * A list of photo entries, each with a long id, an int state and a URL. Entries are read-only
 * here, and the id and state read 0 when absent.
 */
package ai.whisper.center.http.modules.business.moliao.user.photo.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<PhotoBean> photos;

    public List<PhotoBean> getPhotos() {
        return photos;
    }

    @Keep
    public static class PhotoBean {
        private long id;
        private int state;
        private String url;

        public long getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }
    }
}
