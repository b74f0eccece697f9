package ai.whisper.center.http.modules.base.user.certify.beans;

import androidx.annotation.Keep;

@Keep
public class CertifyStateBean {
    private String artificial;
    private int state;

    public String getArtificial() {
        return artificial;
    }

    public int getState() {
        return state;
    }
}
