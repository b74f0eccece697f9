/*
 * Read-only array of users, each carrying only a distance as a boxed Double that may be null.
 */
package ai.whisper.center.http.modules.base.user.common.beans;

import androidx.annotation.Keep;

@Keep
public class DistanceBean {
    private UserBean[] users;

    public UserBean[] getUsers() {
        return users;
    }

    @Keep
    public static class UserBean {
        private Double distance;

        public Double getDistance() {
            return distance;
        }
    }
}
