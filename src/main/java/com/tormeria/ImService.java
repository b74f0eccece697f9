package com.tormeria;

import androidx.annotation.Nullable;
import androidx.room.Room;

import com.blankj.utilcode.util.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The logged-in user's local service: it opens the user's {@link ImDatabase} at login, closes it
 * at logout, and runs every database call on one thread of its own.
 */
public final class ImService {

    public static volatile ImService instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "im-service-db"));
    public final Scheduler scheduler = IoScheduler.fromExecutor(executor);

    @Nullable
    public volatile ImDatabase database;

    /**
     * A call against the database.
     */
    public interface DatabaseCall<R> {
        R run(ImDatabase db) throws Exception;
    }

    public static ImService getInstance() {
        if (instance == null) {
            synchronized (ImService.class) {
                if (instance == null) {
                    instance = new ImService();
                }
            }
        }
        return instance;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * Opens the database of userId; a database of another user still open is closed first.
     */
    public Single2<Boolean> login(String userId) {
        return Single2.fromCallable(() -> {
            synchronized (this) {
                closeDatabase();
                database = Room.databaseBuilder(Utils.getApp(), ImDatabase.class, "im_" + userId + ".db").build();
            }
            return true;
        }).subscribeOn(scheduler);
    }

    public Single2<Boolean> logout() {
        return Single2.fromCallable(() -> {
            synchronized (this) {
                closeDatabase();
            }
            return true;
        }).subscribeOn(scheduler);
    }

    private void closeDatabase() {
        ImDatabase db = database;
        database = null;
        if (db != null) {
            db.close();
        }
    }

    /**
     * Runs call against the open database on the caller's thread; fails when no user is logged
     * in.
     */
    public <R> R execute(DatabaseCall<R> call) throws Exception {
        synchronized (this) {
            ImDatabase db = database;
            if (db == null) {
                throw new IllegalStateException("no user database open");
            }
            return call.run(db);
        }
    }

    public <R> R withDatabase(DatabaseCall<R> call) throws Exception {
        return execute(call);
    }
}
