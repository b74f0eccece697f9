/*
 * Implements the Room side of the user database. It creates the nine tables from CREATE_TABLES on
 * first open, watches the names in TABLES for changes, wipes them all in clearAllTables and hands
 * out one DAO instance of each kind. Room uses the open helper built here for every read and
 * write, so the open database handle and the invalidation tracker are set up when that helper
 * opens.
 */
package com.tormeria;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The {@link ImDatabase} Room opens: its tables hold the columns the DAO implementations read and
 * write, and each DAO is built once.
 */
public final class ImDatabase_Impl extends ImDatabase {

    /**
     * Table names, in the same order as CREATE_TABLES; a new table needs an entry in both arrays,
     * or it is neither dropped, cleared nor tracked.
     */
    public static final String[] TABLES = {"user", "notify", "interactive", "friend", "blacklist", "imgroup",
            "userExtendInfo", "userDressInfo", "userDressInfoLog"};

    /**
     * Schema run when the file is first created; IF NOT EXISTS makes each statement harmless when
     * its table already exists.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER NOT NULL, `nickName` TEXT, `chatNo` TEXT, `portrait` TEXT, "
                    + "`gender` INTEGER NOT NULL, `sign` TEXT, `region` TEXT, `birthday` INTEGER, `job` TEXT, `star` INTEGER, "
                    + "`remark` TEXT, `level` INTEGER NOT NULL, `charmLvl` INTEGER NOT NULL, `isShowMyLevel` INTEGER NOT NULL, "
                    + "`showMedal` INTEGER, `vip` INTEGER, `isCertified` INTEGER NOT NULL, `isCharged` INTEGER NOT NULL, "
                    + "`isRealPerson` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `notify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, "
                    + "`type` INTEGER NOT NULL, `data` TEXT, `isRead` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `interactive` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, "
                    + "`isRead` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userId` INTEGER, `momentId` INTEGER NOT NULL, "
                    + "`interactiveId` INTEGER, `srcId` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `friend` (`userId` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `blacklist` (`userId` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `imgroup` (`groupId` INTEGER NOT NULL, `imId` TEXT, `groupName` TEXT, `groupAvatar` TEXT, "
                    + "PRIMARY KEY(`groupId`))",
            "CREATE TABLE IF NOT EXISTS `userExtendInfo` (`userId` INTEGER NOT NULL, `province` TEXT, `city` TEXT, `hometown` TEXT, "
                    + "`attributes` TEXT, `tags` TEXT, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `userDressInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, "
                    + "`dressType` INTEGER NOT NULL, `dressId` INTEGER NOT NULL, `dressEndTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `userDressInfoLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, "
                    + "`dressType` INTEGER NOT NULL)",
    };

    /**
     * Volatile, so that the double-checked lazy getters below see a fully built DAO from any
     * thread.
     */
    private volatile UserDao userDao;
    private volatile NotifyDao notifyDao;
    private volatile InteractiveDao interactiveDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The last argument is the identity string Room records in the file and compares on later
        // opens, so it changes whenever VERSION does.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Room calls this when it rebuilds the schema destructively: every table in TABLES
                // is dropped, and then createAllTables runs again.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Room needs the opened handle stored and the tracker started here; without this,
                // invalidation tracking of these tables is not set up.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Reports the existing schema as valid without comparing any columns, so a table
                // built with other columns is accepted as it is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "im_database_v" + VERSION);
        // Opens the file named in Room's configuration through whichever helper factory the
        // builder chose.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are given, so only the names in TABLES are watched.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All the deletes share one transaction; if one throws, the transaction is never
            // marked successful and endTransaction rolls every table back.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction ends, whether or not it succeeded. The checkpoint moves
            // the write-ahead log into the main file, and VACUUM, which SQLite refuses inside a
            // transaction, then shrinks that file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No automatic migrations are declared, so moving to a new VERSION relies on migrations
        // given to the database builder.
        return new ArrayList<>();
    }

    @Override
    public UserDao userDao() {
        // Double-checked: the lock is taken only while the DAO is still null, and the second check
        // stops two racing threads from building two DAOs; the other getters follow the same
        // pattern.
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
            }
        }
        return userDao;
    }

    @Override
    public NotifyDao notifyDao() {
        if (notifyDao == null) {
            synchronized (this) {
                if (notifyDao == null) {
                    notifyDao = new NotifyDaoImpl(this);
                }
            }
        }
        return notifyDao;
    }

    @Override
    public InteractiveDao interactiveDao() {
        if (interactiveDao == null) {
            synchronized (this) {
                if (interactiveDao == null) {
                    interactiveDao = new InteractiveDaoImpl(this);
                }
            }
        }
        return interactiveDao;
    }
}
