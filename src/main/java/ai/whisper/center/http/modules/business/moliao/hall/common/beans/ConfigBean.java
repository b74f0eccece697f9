package ai.whisper.center.http.modules.business.moliao.hall.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigBean {
    private long avatarFrameShopId;
    private Long browseUserDetailTime;
    private long bubbleShopId;
    private long carShopId;
    private long chargeShopId;
    private String chatTips;
    private List<String> columns;
    private long exchangeShopId;
    private float giftFemaleDiscount;
    private long giftShopId;
    private Integer giftTipsLimit;
    private ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean[] gifts;
    private String home;
    private Integer homeIndex;
    private long interactionTime;
    private long interestingGiftShopId;
    private NotPurchasedBean notPurchased;
    private NotSetBean notSet;
    private double num;
    private long permanentGiftShopId;
    private long publicScreenShopId;
    private PurchasedBean purchased;
    private String smash;
    private int status;
    private long taillightShopId;
    private int unreadMessageCount;
    private String wechat;
    private boolean wechatSwitch;
    private int wechatVideoTimeLimit;
    private double withdrawRatio;

    public long getAvatarFrameShopId() {
        return avatarFrameShopId;
    }

    public Long getBrowseUserDetailTime() {
        return browseUserDetailTime;
    }

    public long getBubbleShopId() {
        return bubbleShopId;
    }

    public long getCarShopId() {
        return carShopId;
    }

    public long getChargeShopId() {
        return chargeShopId;
    }

    public String getChatTips() {
        return chatTips;
    }

    public List<String> getColumns() {
        return columns;
    }

    public long getExchangeShopId() {
        return exchangeShopId;
    }

    public float getGiftFemaleDiscount() {
        return giftFemaleDiscount;
    }

    public long getGiftShopId() {
        return giftShopId;
    }

    public Integer getGiftTipsLimit() {
        return giftTipsLimit;
    }

    public ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean[] getGifts() {
        return gifts;
    }

    public String getHome() {
        return home;
    }

    public Integer getHomeIndex() {
        return homeIndex;
    }

    public long getInteractionTime() {
        return interactionTime;
    }

    public long getInterestingGiftShopId() {
        return interestingGiftShopId;
    }

    public NotPurchasedBean getNotPurchased() {
        return notPurchased;
    }

    public NotSetBean getNotSet() {
        return notSet;
    }

    public double getNum() {
        return num;
    }

    public long getPermanentGiftShopId() {
        return permanentGiftShopId;
    }

    public long getPublicScreenShopId() {
        return publicScreenShopId;
    }

    public PurchasedBean getPurchased() {
        return purchased;
    }

    public String getSmash() {
        return smash;
    }

    public int getStatus() {
        return status;
    }

    public long getTaillightShopId() {
        return taillightShopId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getWechat() {
        return wechat;
    }

    public int getWechatVideoTimeLimit() {
        return wechatVideoTimeLimit;
    }

    public double getWithdrawRatio() {
        return withdrawRatio;
    }

    public boolean isWechatSwitch() {
        return wechatSwitch;
    }

    public boolean canShow(double intimacy) {
        return intimacy >= num;
    }

    public ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean getGiftById(long id) {
        if (gifts != null) {
            for (ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean gift : gifts) {
                if (gift.getId() == id) {
                    return gift;
                }
            }
        }
        return null;
    }

    @Keep
    public static class NotSetBean {
        private boolean invite;

        public boolean isInvite() {
            return invite;
        }
    }

    @Keep
    public static class NotPurchasedBean {
        private long interactionTime;
        private Double price;
        private long videoTime;

        public long getInteractionTime() {
            return interactionTime;
        }

        public Double getPrice() {
            return price;
        }

        public long getVideoTime() {
            return videoTime;
        }
    }

    @Keep
    public static class PurchasedBean {
        private boolean canComplaint;
        private String wechat;

        public String getWechat() {
            return wechat;
        }

        public boolean isCanComplaint() {
            return canComplaint;
        }
    }
}
