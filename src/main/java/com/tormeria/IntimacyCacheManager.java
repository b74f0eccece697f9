/*
 * Keeps per-user intimacy values in a size-bounded LRU cache and refreshes them in throttled
 * batches. getIntimacy2 answers from the cache, returns null slots for missing or stale users and
 * queues those uids; dispatchIfIdle starts scheduleBatch only when no batch is in flight. A batch
 * of up to 100 uids is requested after a backoff delay. On success toIntimacyList stores the
 * results and tells the listener about changed values; on failure the uids are requeued with a
 * longer delay. A level-up push updates one user, and a logout event clears all state.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans.IntimacyBean;
import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.MoLiaoMQTTIntimacyLevelUpNotify;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 定时批量查询用户亲密度缓存管理器
 */
public class IntimacyCacheManager extends ContextManager implements ResultCallback {

    /**
     * Entries older than five minutes, 300,000 ms, count as stale.
     */
    public static final long CACHE_TTL_MS = 5 * 60 * 1000;
    public static final long MAX_BATCH_SIZE = 100;

    public static IntimacyCacheManager instance;
    public final SizeLruCache<Long, UserIntimacy> cache;
    /**
     * Uids that are queued or in the current batch; getIntimacy2 skips these, so a uid is not
     * requested again while it is pending.
     */
    public final Set<Long> pendingUids;
    /**
     * The uids of the request in flight; a non-empty list means a batch is running and blocks
     * dispatchIfIdle.
     */
    public final List<Long> batchUids;
    /**
     * FIFO of uids waiting for a batch; failed batches are appended back here.
     */
    public final Queue<Long> queuedUids;

    @Nullable
    public Listener listener;

    @Nullable
    public Disposable3 pendingRequest;

    /**
     * Count of consecutive failed batches, fed to computeBackoffDelay and reset on success or
     * logout.
     */
    public int retryCount;

    public IntimacyCacheManager() {
        super(com.blankj.utilcode.util.Utils.getApp());
        this.cache = new SizeLruCache<>(10000L, false);
        this.pendingUids = new HashSet<>();
        this.batchUids = new LinkedList<>();
        this.queuedUids = new LinkedList<>();
    }

    private void resetState() {
        retryCount = 0;
        cache.evictAll();
        pendingUids.clear();
        batchUids.clear();
        queuedUids.clear();
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    public static IntimacyCacheManager getInstance() {
        if (instance == null) {
            instance = new IntimacyCacheManager();
        }
        return instance;
    }

    @Override
    public void trimToRatio(float ratio) {
        // Shrinks the cache to a fraction of its maximum; ratio 0.5 with a maximum of 10000 gives
        // a target of 5000.
        cache.trimToSize((long) (cache.maxSize() * ratio));
    }

    @Override
    public void onResult(int code, TopicMessage message) {
        // Only this push code is handled. Its JSON becomes a one-user bean that toIntimacyList
        // caches, possibly firing the batch callback, before onIntimacyUpdated reports that single
        // entry.
        if (code == 1001012) {
            message.getMessage();
            BaseNotify notify = new Gson().fromJson(message.getMessage(), MoLiaoMQTTIntimacyLevelUpNotify.class);
            IntimacyBean.UserBean up = new IntimacyBean.UserBean();
            MoLiaoMQTTIntimacyLevelUpNotify.Data data = (MoLiaoMQTTIntimacyLevelUpNotify.Data) notify.getData();
            up.setUserId(data.getUserId());
            up.setIntimacy(data.getIntimacy());
            IntimacyBean bean = new IntimacyBean();
            bean.setUsers(new IntimacyBean.UserBean[]{up});
            UserIntimacy userIntimacy = toIntimacyList(bean).get(0);
            if (listener != null) {
                listener.onIntimacyUpdated(this, userIntimacy);
            }
        }
    }

    public final void enqueueUids(List<Long> uids) {
        queuedUids.addAll(uids);
        pendingUids.addAll(uids);
        dispatchIfIdle();
    }

    /**
     * Does nothing while a batch is in flight or the queue is empty, so this path starts at most
     * one request at a time.
     */
    public final void dispatchIfIdle() {
        if (!batchUids.isEmpty()) return;
        if (queuedUids.isEmpty()) return;
        scheduleBatch();
    }

    public final long computeBackoffDelay(int retryCount) {
        // No delay on the first try; after that the wait is 2^retryCount seconds capped at 64.
        // E.g. retry 1 waits 2000 ms, retry 3 waits 8000 ms, and retry 6 or more waits 64000 ms.
        if (retryCount == 0) return 0;
        return Math.min((long) Math.pow(2, retryCount), 64) * 1000;
    }

    /**
     * 查询用户亲密度
     */
    public Single2<List<UserIntimacy>> fetchIntimacy(List<Long> uids) {
        return IntimacyApi.queryIntimacy(uids)
                .observeOn(SchedulerProvider.mainThread())
                .map(bean -> {
                    return toIntimacyList(bean);
                });
    }

    public List<UserIntimacy> getIntimacy2(Set<Long> uids, boolean loadAll) {
        if (uids.isEmpty()) {
            return Collections.emptyList();
        }
        List<UserIntimacy> result = new ArrayList<>(uids.size());
        long millis = System.currentTimeMillis();
        List<Long> reqUids = new ArrayList<>();
        for (Long uid : uids) {
            // The result keeps the set's iteration order, with null for each missing or stale
            // user. E.g. an entry stored six minutes ago is 360,000 ms old, over the TTL, so it is
            // removed, reported as null and requested again.
            UserIntimacy intimacy = cache.getValue(uid);
            if (intimacy == null) {
                result.add(null);
                if (!pendingUids.contains(uid)) {
                    reqUids.add(uid);
                }
            } else if (millis - intimacy.getTime() > CACHE_TTL_MS) {
                result.add(null);
                if (!pendingUids.contains(uid)) {
                    reqUids.add(uid);
                }
                cache.removeValue(uid);
            } else {
                result.add(intimacy);
                // With loadAll, fresh entries are returned and also refreshed.
                if (loadAll && !pendingUids.contains(uid)) {
                    reqUids.add(uid);
                }
            }
        }
        if (!reqUids.isEmpty()) {
            enqueueUids(reqUids);
        }
        return result;
    }

    public final List<UserIntimacy> toIntimacyList(IntimacyBean bean) {
        List<UserIntimacy> result = new ArrayList<>(bean.getUsers().length);
        long millis = System.currentTimeMillis();
        List<UserIntimacy> changes = new LinkedList<>();
        for (IntimacyBean.UserBean user : bean.getUsers()) {
            UserIntimacy intimacy = new UserIntimacy();
            intimacy.setUserId(user.getUserId());
            // Each entry gets the current time as its cache timestamp, which getIntimacy2 compares
            // against the TTL.
            intimacy.setTime(millis);
            intimacy.setIntimacy(user.getIntimacy());
            intimacy.setGroupNames(user.getGroupName());
            UserIntimacy oldCache = cache.getValue(user.getUserId());
            // Only new users or changed intimacy values reach the batch callback, which is skipped
            // when nothing changed or no listener is set.
            if (oldCache == null || oldCache.getIntimacy() != intimacy.getIntimacy()) {
                changes.add(intimacy);
            }
            cache.putValue(user.getUserId(), intimacy);
            result.add(intimacy);
        }
        if (!changes.isEmpty() && this.listener != null) {
            this.listener.onIntimacyBatchUpdated(this, changes);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        resetState();
    }

    /**
     * Registers for push results through onResult and for event-bus events such as the logout
     * handled by onLogout.
     */
    public void register() {
        UserSessionManager2.getInstance().addHandler(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    public final void scheduleBatch() {
        // Moves up to MAX_BATCH_SIZE uids, oldest first, from the queue into the in-flight batch.
        for (int i = 0; i < MAX_BATCH_SIZE && !queuedUids.isEmpty(); i++) {
            batchUids.add(queuedUids.remove());
        }
        // One-element holder that lets the doFinally lambda compare against this request's own
        // disposable, which is assigned after subscribe returns; if a handler has already started
        // a newer batch, pendingRequest points to that one and is kept.
        final Disposable3[] request = new Disposable3[1];
        pendingRequest = Single2.timer(computeBackoffDelay(retryCount), TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(ignore -> {
                    return IntimacyApi.queryIntimacy(batchUids);
                })
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    if (pendingRequest == request[0]) {
                        pendingRequest = null;
                    }
                })
                .subscribe(bean -> {
                    // On success the batch leaves the pending set, so those users can be requested
                    // again; then the results are cached and the next batch is dispatched with no
                    // delay.
                    for (Long uid : batchUids) {
                        pendingUids.remove(uid);
                    }
                    batchUids.clear();
                    IntimacyCacheManager.this.toIntimacyList(bean);
                    retryCount = 0;
                    dispatchIfIdle();
                }, error -> {
                    error.printStackTrace();
                    // On failure the uids go to the end of the queue and stay in pendingUids, and
                    // the raised retryCount lengthens the next wait.
                    IntimacyCacheManager.this.queuedUids.addAll(batchUids);
                    batchUids.clear();
                    retryCount++;
                    dispatchIfIdle();
                });
        request[0] = pendingRequest;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onIntimacyUpdated(IntimacyCacheManager manager, UserIntimacy userIntimacy);

        void onIntimacyBatchUpdated(IntimacyCacheManager manager, List<UserIntimacy> userIntimacy);
    }
}
