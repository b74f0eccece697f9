/*
 * Read-only list of banners, each holding an image, a url and an integer link type paired with a
 * string link value.
 */
package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class BannersBean {
    /**
     * banners is an array that may be null or empty, and callers must handle both before
     * iterating.
     */
    private BannerBean[] banners;

    public BannerBean[] getBanners() {
        return banners;
    }

    @Keep
    public static class BannerBean {
        private String image;
        private int linkType;
        private String linkValue;
        private String url;

        public String getImage() {
            return image;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getUrl() {
            return url;
        }
    }
}
