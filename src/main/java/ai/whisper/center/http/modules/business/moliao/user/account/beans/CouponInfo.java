package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import androidx.annotation.Keep;

@Keep
public class CouponInfo {
    private String coupon;
    private Integer discount;
    private boolean isNull;
    private String tips;
    private String title;
    private String vipFree;

    public String getCoupon() {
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

    public String getVipFree() {
        return vipFree;
    }

    public boolean isNull() {
        return isNull;
    }
}
