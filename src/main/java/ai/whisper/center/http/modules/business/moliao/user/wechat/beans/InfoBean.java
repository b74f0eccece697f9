package ai.whisper.center.http.modules.business.moliao.user.wechat.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private String auditWechat;
    private Integer maxPrice;
    private Integer minPrice;
    private Long price;
    private String wechat;

    public String getAuditWechat() {
        return auditWechat;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public Long getPrice() {
        return price;
    }

    public String getWechat() {
        return wechat;
    }
}
