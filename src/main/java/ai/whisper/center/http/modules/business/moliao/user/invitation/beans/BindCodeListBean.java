/*
 * A list of items, each with an avatar, a nickname, a boxed user id and a status given twice, as
 * an int and as a ready-made string. Nothing here keeps the two in step, so they can disagree.
 */
package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BindCodeListBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    @Keep
    public static class Item {
        private String avatar;
        private String nickname;
        private int status;
        private String statusStr;
        private Long userId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
