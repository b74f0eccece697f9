/*
 * Coupon details with text fields, a boxed discount, Integer-valued flags and a primitive isNull
 * flag. Only discount has a setter, so it is the one field callers can change after creation.
 */
package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import androidx.annotation.Keep;

@Keep
public class CouponInfo {
    private Integer canUseCoupon;
    private String coupon;
    private Double discount;
    private boolean isNull;
    private String tips;
    private String title;
    private Integer vipFree;

    public Integer getCanUseCoupon() {
        return canUseCoupon;
    }

    public String getCoupon() {
        return coupon;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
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
