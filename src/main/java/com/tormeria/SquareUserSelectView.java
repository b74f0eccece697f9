package com.tormeria;

import ai.whisper.center.db.entity.TUser;

/**
 * A user-select page: reports its picks to the presenter and drops a user unselected elsewhere.
 */
public interface SquareUserSelectView {

    void setPresenter(UserSelectPresenter presenter);

    void removeSelection(TUser user);
}
