/*
 * Read-only array of focus results, each pairing a boxed userId that may be null with an isFocus
 * flag that defaults to false.
 */
package ai.whisper.center.http.modules.base.user.follow.beans;

import androidx.annotation.Keep;

@Keep
public class IsFocusBean {
    private FocusBean[] focuses;

    public FocusBean[] getFocuses() {
        return focuses;
    }

    @Keep
    public static class FocusBean {
        private boolean isFocus;
        private Long userId;

        public boolean getIsFocus() {
            return isFocus;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
