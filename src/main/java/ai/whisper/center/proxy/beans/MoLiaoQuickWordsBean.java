package ai.whisper.center.proxy.beans;

import androidx.annotation.Keep;

@Keep
public class MoLiaoQuickWordsBean {
    private String female;
    private String femaleShort;
    private String male;
    private String maleShort;

    public String getFemale() {
        return female;
    }

    public String getFemaleShort() {
        return femaleShort;
    }

    public String getMale() {
        return male;
    }

    public String getMaleShort() {
        return maleShort;
    }
}
