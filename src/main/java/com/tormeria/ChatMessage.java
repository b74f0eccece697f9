package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A chat message made by the app rather than received: either a user card shown at the top of a
 * chat (card data filled in as it loads), or a new-message notice (sender, text and count) for the
 * floating message view.
 */
public class ChatMessage extends MessageInfo {
    private CardData cardData;
    private TUser user;
    private String content;
    private Integer count;

    public ChatMessage(CardData cardData) {
        this.cardData = cardData;
        setMsgType(10007);
    }

    public ChatMessage(TUser user, String content, Integer count) {
        this.user = user;
        this.content = content;
        this.count = count;
    }

    public CardData getCardData() {
        return cardData;
    }

    public TUser getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * What a user card shows: the user, the distance, the extended profile and the photos.
     */
    public static class CardData {
        private long userId;
        private TUser user;
        private Double rating;
        private TUserExtendInfo extendInfo;
        private Photos photos;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public TUser getUser() {
            return user;
        }

        public void setUser(TUser user) {
            this.user = user;
        }

        public Double getRating() {
            return rating;
        }

        public void setRating(Double rating) {
            this.rating = rating;
        }

        public TUserExtendInfo getExtendInfo() {
            return extendInfo;
        }

        public void setExtendInfo(TUserExtendInfo extendInfo) {
            this.extendInfo = extendInfo;
        }

        public Photos getPhotos() {
            return photos;
        }

        public void setPhotos(Photos photos) {
            this.photos = photos;
        }

        public static class Photos {
            private int count;
            private List<ListBean.PhotoBean> photos;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ListBean.PhotoBean> getPhotos() {
                return photos;
            }

            public void setPhotos(List<ListBean.PhotoBean> photos) {
                this.photos = photos;
            }
        }
    }
}
