/*
 * Read-only price settings: a minimum and a maximum price, an unlock level and a tips string, all
 * boxed or reference types that can be null.
 */
package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class WxPriceBean {
    private Integer lvUnlock;
    private Long maxPrice;
    private Long minPrice;
    private String settingTips;

    public Integer getLvUnlock() {
        return lvUnlock;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public String getSettingTips() {
        return settingTips;
    }
}
