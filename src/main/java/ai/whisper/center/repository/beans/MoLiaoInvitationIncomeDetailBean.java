package ai.whisper.center.repository.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MoLiaoInvitationIncomeDetailBean {
    private List items;
    private List<String> todayUsers;
    private List<String> totalUsers;

    public List<String> getTodayUsers() {
        return todayUsers;
    }

    public List<String> getTotalUsers() {
        return totalUsers;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Keep
    public static class ItemBean {
        private int amount;
        private UserBean user;

        public int getAmount() {
            return amount;
        }

        public UserBean getUser() {
            return user;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        @Keep
        public static class UserBean {
            private String portrait;
            private String showName;
            private Long userId;

            public String getPortrait() {
                return portrait;
            }

            public String getShowName() {
                return showName;
            }

            public Long getUserId() {
                return userId;
            }
        }
    }
}
