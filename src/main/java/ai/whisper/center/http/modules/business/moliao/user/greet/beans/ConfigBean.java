/*
 * A set of flags and counters, all read-only here. The callNotifySwitch field is a boxed Boolean
 * and can be null, so it needs a check before unboxing. The other flags read false and the counts
 * read 0 when absent.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

@Keep
public class ConfigBean {
    private Boolean callNotifySwitch;
    private boolean certified;
    private int newRelationshipLimit;
    private boolean realPerson;
    private long unreadMessageCount;
    private int videoRefuseCount;
    private boolean withdraw;

    public Boolean getCallNotifySwitch() {
        return callNotifySwitch;
    }

    public int getNewRelationshipLimit() {
        return newRelationshipLimit;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getVideoRefuseCount() {
        return videoRefuseCount;
    }

    public boolean isCertified() {
        return certified;
    }

    public boolean isRealPerson() {
        return realPerson;
    }

    public boolean isWithdraw() {
        return withdraw;
    }
}
