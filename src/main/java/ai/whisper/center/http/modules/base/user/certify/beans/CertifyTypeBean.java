/*
 * Read-only holder of one artificial flag, which is false unless filled in otherwise.
 */
package ai.whisper.center.http.modules.base.user.certify.beans;

import androidx.annotation.Keep;

@Keep
public class CertifyTypeBean {
    private boolean artificial;

    public boolean getArtificial() {
        return artificial;
    }
}
