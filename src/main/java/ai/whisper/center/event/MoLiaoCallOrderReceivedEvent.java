package ai.whisper.center.event;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOrderReceivedEvent {
    private long callId;
    private Integer canUseCoupon;
    private Integer consumerUserId;
    private Integer discount;
    private int endTime;
    private String from;
    private String tips;
    private int type;
    private UserBean user;
    private Integer vipFree;

    public long getCallId() {
        return callId;
    }

    public Integer getCanUseCoupon() {
        return canUseCoupon;
    }

    public Integer getConsumerUserId() {
        return consumerUserId;
    }

    public Integer getDiscount() {
        return discount;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public Integer getVipFree() {
        return vipFree;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    @Keep
    public static class UserBean {
        private String showName;
        private Long userId;

        public String getShowName() {
            return showName;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
