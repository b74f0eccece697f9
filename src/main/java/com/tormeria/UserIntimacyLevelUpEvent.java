package com.tormeria;

/**
 * Posted by UserInfoService when the intimacy with a user has been updated.
 */
public class UserIntimacyLevelUpEvent {
    private final UserIntimacy intimacy;

    public UserIntimacyLevelUpEvent(UserIntimacy intimacy) {
        this.intimacy = intimacy;
    }

    public UserIntimacy getIntimacy() {
        return intimacy;
    }
}
