package com.tormeria;

import ai.whisper.center.db.entity.TFriend;

import java.util.List;

/**
 * The body of {@link FriendDao#insertAll}, run by the generated DAO inside one transaction: every row
 * of the list is inserted.
 */
public final class FriendDaoDefaults {
    private FriendDaoDefaults() {
    }

    public static void saveFriends(FriendDao dao, List<TFriend> list) {
        for (TFriend item : list) {
            dao.insertItem(item);
        }
    }
}
