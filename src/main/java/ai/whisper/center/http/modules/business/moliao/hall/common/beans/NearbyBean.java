package ai.whisper.center.http.modules.business.moliao.hall.common.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class NearbyBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private String distance;
        private boolean isFocus;
        private boolean isNewcomer;
        private boolean online;
        private TUser user;

        public String getDistance() {
            return distance;
        }

        public boolean getIsFocus() {
            return isFocus;
        }

        public boolean getIsNewcomer() {
            return isNewcomer;
        }

        public boolean getOnline() {
            return online;
        }

        public TUser getUser() {
            return user;
        }
    }
}
