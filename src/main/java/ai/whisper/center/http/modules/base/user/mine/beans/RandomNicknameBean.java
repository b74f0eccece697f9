/*
 * Holds one nickname string, exposed by a getter and null if unset.
 */
package ai.whisper.center.http.modules.base.user.mine.beans;

import androidx.annotation.Keep;

@Keep
public class RandomNicknameBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
