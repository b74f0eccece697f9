package com.tormeria;

import ai.whisper.center.db.entity.TUser;

/**
 * Holds the users chosen across the user-select pages; the pages report each change.
 */
public interface UserSelectPresenter {

    void selectUser(TUser user);

    void unselectUser(TUser user);
}
