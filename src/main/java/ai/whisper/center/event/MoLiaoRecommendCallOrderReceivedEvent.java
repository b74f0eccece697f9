package ai.whisper.center.event;

import androidx.annotation.Keep;

@Keep
public class MoLiaoRecommendCallOrderReceivedEvent {
    private long callId;
    private long countdown;
    private int endTime;
    private String from;
    private UserBean user;

    public long getCallId() {
        return callId;
    }

    public long getCountdown() {
        return countdown;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getFrom() {
        return from;
    }

    public UserBean getUser() {
        return user;
    }

    @Keep
    public static class UserBean {
        private String showName;
        private Integer userId;

        public String getShowName() {
            return showName;
        }

        public Integer getUserId() {
            return userId;
        }
    }
}
