/*
 * Lazy singleton that runs database operations on interactive items as Single2 tasks subscribed on
 * the io scheduler. Each method runs its DAO call through ImService's withDatabase when the
 * Single2 is subscribed. Insert posts the stored item on the event bus, followed by a NumberHolder
 * with the new unread count. deleteAll, clearAll and deleteById post a NumberHolder only when rows
 * changed: 0 after deleting or marking everything read, and a fresh unread count after a single
 * delete.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TInteractive;

import androidx.annotation.Nullable;

import com.lychat.love.R;

import java.util.List;

public class InteractiveRepository extends ObservableSubclassHolder {

    public static volatile InteractiveRepository instance;

    public static InteractiveRepository getInstance() {

        // Double-checked locking. The volatile field makes the constructed instance visible to
        // threads that take the unlocked path.
        if (instance == null) {

            synchronized (InteractiveRepository.class) {

                if (instance == null) {

                    instance = new InteractiveRepository();

                }

            }

        }

        return instance;

    }

    public Single2<Boolean> insert(TInteractive item) {

        return Single2.<Boolean>create(emitter -> {

            // The DAO returns the new row id, and only a value above 0 counts as success.
            long id = ImService.getInstance().withDatabase(db -> db.interactiveDao().insertItem(item));

            if (id > 0) {

                // The id is copied into the item before the event is posted, so listeners receive
                // the stored id.
                item.setId(id);

                getEventBus().post(new InteractiveEvent(item));

                // The unread count is read again after the insert and broadcast.
                int count = ImService.getInstance().withDatabase(db -> db.interactiveDao().countUnread());

                getEventBus().post(new NumberHolder(count));

                emitter.onSuccess(true);

                return;
            }

            // A non-positive id fails the Single2 with ApiException code 1 and the localized
            // failure message.
            emitter.onError(new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_db_operate_failed)));

        }).subscribeOn(Schedulers.io());
    }

    public Single2<Boolean> deleteAll() {

        return Single2.<Boolean>create(emitter -> {

            int clearedCount = ImService.getInstance()
                    .withDatabase(db -> db.interactiveDao().deleteAll());

            // The event is posted only when rows were removed; the Single2 succeeds either way,
            // even on an empty table.
            if (clearedCount > 0) {

                getEventBus().post(new NumberHolder(0));

            }

            emitter.onSuccess(true);

        }).subscribeOn(Schedulers.io());
    }

    public Single2<Boolean> clearAll() {

        return Single2.<Boolean>create(emitter -> {

            // Marks rows read rather than deleting them. The unread count is then posted as 0 when
            // any row changed.
            int numRowsClearTable = ImService.getInstance().withDatabase(db -> db.interactiveDao().markAllRead());

            if (numRowsClearTable > 0) {

                getEventBus().post(new NumberHolder(0));

            }

            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io());

    }

    public Single2<Boolean> deleteById(long id) {

        return Single2.<Boolean>create(emitter -> {

            int count = ImService.getInstance().withDatabase(db -> db.interactiveDao().deleteById(id));

            // Deleting an id that is not present still succeeds, but posts no event.
            if (count > 0) {

                int newCount = ImService.getInstance().withDatabase(db -> db.interactiveDao().countUnread());

                getEventBus().post(new NumberHolder(newCount));
            }
            emitter.onSuccess(true);

        }).subscribeOn(Schedulers.io());
    }

    public Single2<java.util.List<TInteractive>> queryAll() {

        return Single2.<List<TInteractive>>create(emitter -> {

            List<TInteractive> items = ImService.getInstance().withDatabase(db -> db.interactiveDao().getAll());

            emitter.onSuccess(items);

        }).subscribeOn(Schedulers.io());
    }

    public Single2<ApiResponse<TInteractive>> queryFirst() {

        return Single2.<ApiResponse<TInteractive>>create(emitter -> {

            TInteractive item = ImService.getInstance().withDatabase(db -> db.interactiveDao().getLatest());

            emitter.onSuccess(ApiResponse.of(item));

        }).subscribeOn(Schedulers.io());
    }

    public Single2<List<TInteractive>> queryPage(@Nullable Long lastId, int pageSize) {

        return Single2.<List<TInteractive>>create(emitter -> {

            // Without a last id the page starts from the newest entry.
            List<TInteractive> items = ImService.getInstance().withDatabase(db -> db.interactiveDao().getPage(lastId != null ? lastId : Long.MAX_VALUE, pageSize));

            emitter.onSuccess(items);

        }).subscribeOn(Schedulers.io());
    }

    public Single2<Integer> count() {

        return Single2.<Integer>create(emitter -> {

            var count = ImService.getInstance().withDatabase(db -> db.interactiveDao().countUnread());

            emitter.onSuccess(count);

        }).subscribeOn(Schedulers.io());
    }
}
