package com.tormeria;

import androidx.room.RoomDatabase;

/**
 * The logged-in user's local database: users, notifications, interactions, friends, blacklist,
 * IM groups and dresses. {@link ImDatabase_Impl} builds its tables; {@link ImService} opens one
 * per user.
 */
public abstract class ImDatabase extends RoomDatabase {

    public static final int VERSION = 1;

    public abstract UserDao userDao();

    public abstract NotifyDao notifyDao();

    public abstract InteractiveDao interactiveDao();
}
