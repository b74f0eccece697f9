package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import androidx.annotation.Keep;

@Keep
public class CouponInfo {
    private Integer coupon;
    private Integer discount;
    private boolean isNull;
    private String tips;
    private String title;
    private Integer vipFree;

    public Integer getCoupon() {
        return coupon;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public Integer getVipFree() {
        return vipFree;
    }

    public boolean isNull() {
        return isNull;
    }
}
