/*
 * Quick phrase lists kept in four separate string lists, female, femaleShort, male and maleShort;
 * each getter returns its stored list, which may be null.
 */
package ai.whisper.center.proxy.beans;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public class MoLiaoQuickWordsBean {
    private List<String> female;
    private List<String> femaleShort;
    private List<String> male;
    private List<String> maleShort;

    public List<String> getFemale() {
        return female;
    }

    public List<String> getFemaleShort() {
        return femaleShort;
    }

    public List<String> getMale() {
        return male;
    }

    public List<String> getMaleShort() {
        return maleShort;
    }
}
