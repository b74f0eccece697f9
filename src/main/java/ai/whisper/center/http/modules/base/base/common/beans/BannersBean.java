package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BannersBean {
    private BannerBean[] banners;
    private List<String> data;
    private int messageStorage;
    private boolean success;

    public BannerBean[] getBanners() {
        return banners;
    }

    public List<String> getData() {
        return data;
    }

    public int getMessageStorage() {
        return messageStorage;
    }

    public boolean isSuccess() {
        return success;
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
