package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class WxPriceBean {
    private Long maxPrice;
    private Long minPrice;

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }
}
