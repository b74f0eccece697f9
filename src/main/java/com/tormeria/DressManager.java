/*
 * Keeps a cache of time-limited dresses, keyed by user and then by dress type, and tells one
 * optional listener when a user's list changes. getDresses answers synchronously from the cache.
 * On a miss it returns an empty list and starts an async load, and a local result, when present,
 * later reaches the cache and the listener through updateCache. Expired entries found during a
 * read are removed from the cached list in place. Event-bus handlers work only after register;
 * they clear everything on logout and push change events into the same cache.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class DressManager extends ContextManager {

    public static final String TAG = "js8";
    public static DressManager instance;
    public final SizeLruCache<Long, Map<Integer, List<ExpiringDress>>> cache = new SizeLruCache<>(10000L);
    @Nullable
    public DressListener listener;

    /**
     * Holds every in-flight load so onLogout can dispose them all; after disposal it is replaced,
     * not reused.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();

    public DressManager() {
        super(com.blankj.utilcode.util.Utils.getApp());
    }

    /**
     * Creates the shared instance on the first call; the constructor binds it to the application
     * from Utils.getApp().
     */
    public static DressManager getInstance() {
        if (instance == null) {
            instance = new DressManager();
        }
        return instance;
    }

    @Override
    public void trimToRatio(float ratio) {
        // Shrinks the cache to a fraction of its max: a ratio of 0.5 with the 10000 max gives
        // trimToSize(5000).
        cache.trimToSize((long) (cache.maxSize() * ratio));
    }

    /**
     * 返回用户当前仍在有效期内的动画
     *
     * @param uid      uid
     * @param dressType 类型
     * @return List. 至少返回空List
     */
    public List<ExpiringDress> getDresses(long uid, int dressType) {
        // Returned even on a cache miss, where it stays empty and the real data arrives later
        // through the listener.
        List<ExpiringDress> dresses = new ArrayList<>();
        Map<Integer, List<ExpiringDress>> d = cache.getValue(uid);
        // A miss means either no entry for the uid or an entry without this dressType; an empty
        // cached list counts as a hit and starts no load.
        if (d == null || !d.containsKey(dressType)) {
            disposables.add(UserDataManager.getInstance().getDressesWithConfig(uid, dressType)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(dress -> {
                                // With no local value, a server fetch starts on the io scheduler;
                                // its result is not written to the cache here, and its errors are
                                // swallowed.
                                if (!dress.hasValue()) {
                                    disposables.add(UserDataManager.getInstance().getUserDressesFromServer(uid, dressType)
                                            .subscribeOn(SchedulerProvider.io())
                                            .subscribe(AppSchedulers.defaultErrorConsumer(), throwable -> {}));
                                    return;
                                }

                                // A local value is stored and announced on the main thread,
                                // because observeOn switches there before this lambda runs.
                                updateCache(uid, dressType, dress.getValue());
                            },
                            throwable -> {}));
        } else {
            List<ExpiringDress> lost = d.get(dressType);
            if (!lost.isEmpty()) {
                // 检查有没有过期的，如果有，刷新
                long now = AppConfigHolder.getInstance().getServerTime();
                boolean expired = false;
                // Walks backwards so remove(i) does not shift entries still to be visited, and
                // inserts survivors at index 0 so dresses keeps the cached order; e.g. cached [A,
                // B(expired), C] yields dresses [A, C] and also leaves the cached list as [A, C].
                for (int i = lost.size() - 1; i >= 0; i--) {
                    ExpiringDress expiringDress = lost.get(i);
                    // An endTime of -1 never expires; any other entry is expired once its endTime
                    // is at or before the server time.
                    if (expiringDress.getEndTime() != -1 && expiringDress.getEndTime() <= now) {
                        expired = true;
                        lost.remove(i);
                    } else {
                        dresses.add(0, expiringDress);
                    }
                }
                // The listener hears only about lists that lost entries, and it gets the pruned
                // copy, not the cached list itself.
                if (expired) {
                    notifyListener(uid, dressType, dresses);
                }
            }
        }

        return dresses;
    }

    public void register() {
        UserDataManager.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    public final void notifyListener(long userId, int dressType, List<ExpiringDress> dresses) {
        if (listener != null) {
            listener.onDressChanged(this, userId, dressType, dresses);
        }
    }

    public final void updateCache(long userId, int dressType, List<ExpiringDress> dresses) {
        Map<Integer, List<ExpiringDress>> lost = cache.getValue(userId);
        if (lost == null) {
            lost = new HashMap<>();
            cache.putValue(userId, lost);
        }

        // The caller's list is stored by reference, so later expiry pruning in getDresses changes
        // that same list.
        lost.put(dressType, dresses);

        notifyListener(userId, dressType, dresses);
    }

    public void setListener(@Nullable DressListener listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult logoutEvent) {
        // Drops all cached dresses and cancels pending loads, then installs a fresh container so
        // later getDresses calls can track new loads.
        cache.evictAll();
        disposables.dispose();
        disposables = new CompositeDisposable2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDressInfoChanged(UserDressChangedEvent event) {
        // Event data overwrites the cached list for that user and type, and the listener is
        // notified with it.
        updateCache(event.getUserId(), event.getDressType(), event.getDresses());
    }

    public interface DressListener {
        /**
         * 有动画数据更新了
         *
         * @param sender    sender
         * @param userId    userId
         * @param dressType 类型
         * @param dresses   数据
         */
        void onDressChanged(DressManager sender, long userId,
                            int dressType, List<ExpiringDress> dresses);
    }
}
