/*
 * Extends the voice hall ConfigBean with further settings: gift, chat, home and interaction
 * values, a list of column entries typed as the voice room ConfigBean's ColumnBean, and WeChat
 * values. Getters return fields as stored; the only computed check is canShow. wechatIntimacy has
 * no getter, so canShow is the only way to use it.
 */
package ai.whisper.center.http.modules.business.moliao.hall.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigBean extends ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean {
    private Long browseUserDetailTime;
    private String chatTips;
    private List<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.ColumnBean> columns;
    private float giftFemaleDiscount;
    private Integer giftTipsLimit;
    private String giftVersion;
    private String home;
    private Integer homeIndex;
    private long interactionTime;
    /**
     * Boxed Boolean, as is smash: getMessageStorage and getSmash can return null, and unboxing
     * that in a condition throws NullPointerException.
     */
    private Boolean messageStorage;
    private Boolean smash;
    private int unreadMessageCount;
    private boolean wechatSwitch;
    private int wechatVideoTimeLimit;
    private double withdrawRatio;
    private double wechatIntimacy;

    public Long getBrowseUserDetailTime() {
        return browseUserDetailTime;
    }

    public String getChatTips() {
        return chatTips;
    }

    public List<ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.ColumnBean> getColumns() {
        return columns;
    }

    public float getGiftFemaleDiscount() {
        return giftFemaleDiscount;
    }

    public Integer getGiftTipsLimit() {
        return giftTipsLimit;
    }

    public String getGiftVersion() {
        return giftVersion;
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

    public Boolean getMessageStorage() {
        return messageStorage;
    }

    public Boolean getSmash() {
        return smash;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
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

    /**
     * Returns true when intimacy is at or above wechatIntimacy: with a threshold of 5.0, intimacy
     * 5.0 gives true and 4.9 gives false. An unset threshold is 0.0, so any non-negative intimacy
     * passes, and NaN on either side gives false.
     */
    public boolean canShow(double intimacy) {
        return intimacy >= wechatIntimacy;
    }

    /**
     * An empty nested type, separate from GiftShopBean.GiftBean in the same package.
     */
    @Keep
    public static class GiftBean {
    }
}
