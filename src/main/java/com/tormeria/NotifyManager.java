package com.tormeria;

import ai.whisper.center.db.entity.TNotify;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyManager extends ObservableSubclassHolder implements ResultCallback {
    public static final String TAG = "fi5";
    public static volatile NotifyManager instance;

    public static NotifyManager getInstance() {
        if (instance == null) {
            synchronized (NotifyManager.class) {
                if (instance == null) {
                    instance = new NotifyManager();
                }
            }
        }
        return instance;
    }

    public int unreadNum = 0;

    public final List<Integer> types = new ArrayList<>();
    public final List<Integer> typesSnapshot;

    public Disposable3 refreshDisposable;

    public NotifyManager() {
        types.add(1002);
        types.add(1003);
        types.add(1004);
        types.add(1005);
        types.add(1006);
        types.add(1008);
        types.add(1009);
        types.add(1010);
        types.add(1011);

        types.add(1012);
        types.add(1013);
        types.add(1014);
        types.add(1023);

        types.add(1001000);
        typesSnapshot = new ArrayList<>();
        typesSnapshot.addAll(types);
        UserSessionManager2.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().addHandler(this);
    }

    /**
     * A pushed notice ({"type", "time", "data"}) of one of the notice types is stored as a notify
     * row, which insertNotify then announces.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onResult(int type, TopicMessage msg) {
        if (!typesSnapshot.contains(type)) {
            return;
        }
        TNotify notify = new TNotify();
        try {
            JSONObject json = new JSONObject(msg.getMessage());
            notify.setType(type);
            notify.setTime(json.optLong("time", System.currentTimeMillis()));
            notify.setData(json.getJSONObject("data").toString());
        } catch (JSONException e) {
            return;
        }
        insertNotify(notify).subscribe(id -> {
        }, throwable -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "insertNotify exception.", throwable));
    }

    public Single2<Long> insertNotify(final TNotify notify) {
        return Single2.<Long>create(emitter -> {
            if (!typesSnapshot.contains(notify.getType())) {
                emitter.onError(new Throwable("Wrong notify type: " + notify.getType()));
                return;
            }
            long result = ImService.getInstance().execute(db -> db.notifyDao().insertItem(notify));
            emitter.onSuccess(result);
        }).subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .map(idResult -> {
                    if ((Long) idResult > 0) {
                        // insert success
                        notify.setId((Long) idResult);
                        boolean needPost = false;
                        for (int i : types) {
                            if (i == notify.getType()) {
                                needPost = true;
                                break;
                            }
                        }
                        if (needPost) {
                            // post it.
                            getEventBus().post(new NotifyItem(notify));
                            UserSessionManager2.getInstance().getEventBus().post(new ResolvedSystemNotifyAddedEvent(new SystemNotice(notify)));
                            refreshUnreadNum();
                        }
                    }
                    return idResult;
                });
    }

    public Single2<Integer> countUnread() {
        return Single2.<Integer>create(emitter -> {
            int result = ImService.getInstance().execute(db -> db.notifyDao().countUnreadByTypes(types));
            emitter.onSuccess(result);
        }).subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .map(result -> {
                    if ((Integer) result > 0) {
                        refreshUnreadNum();
                    }
                    return result;
                });
    }

    /**
     * 通知未读时刷新未读数
     *
     * @param id id
     * @return 总是 true
     */
    public Single2<Boolean> isNotifyUnread(long id) {
        return Single2.<TNotify>create(emitter -> {
            TNotify result = ImService.getInstance().execute(db -> db.notifyDao().findById(id));
            emitter.onSuccess(result);
        })
                .subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .map(found -> {
                    TNotify notify = (TNotify) found;
                    boolean needRefresh = false;
                    if (notify != null && !notify.isRead()) {
                        for (int i : types) {
                            if (i == notify.getType()) {
                                needRefresh = true;
                                break;
                            }
                        }
                        if (needRefresh) {
                            refreshUnreadNum();
                        }
                    }
                    return true;
                });
    }

    public List<Integer> getTypes() {
        return typesSnapshot;
    }

    /**
     * @return 未读的系统通知数
     */
    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * @return 显示用的系统消息通知
     */
    public Single2<ApiResponse<TNotify>> getNotifyDataSource() {
        return Single2.<ApiResponse<TNotify>>create(emitter -> {
            TNotify data = ImService.getInstance().execute(db -> db.notifyDao().findLatestByTypes(types));
            emitter.onSuccess(ApiResponse.success(data));
        })
                .subscribeOn(ImService.getInstance().getScheduler());
    }

    public Single2<List<TNotify>> loadNotifyPage(@Nullable Long lastId, int pageSize) {
        return Single2.<List<TNotify>>create(emitter -> {
            List<TNotify> data = ImService.getInstance().execute(db -> db.notifyDao().findPageBefore(types,
                    lastId == null ? Long.MAX_VALUE : lastId,
                    pageSize));
            emitter.onSuccess(data);
        }).subscribeOn(ImService.getInstance().getScheduler());
    }

    /**
     * 使用ImService执行数据库操作
     *
     * @return 获取系统消息数量, 并更新内存
     */
    public Single2<Integer> countNotifies() {
        return Single2.<Integer>create(emitter -> {
            int result = ImService.getInstance().execute(db -> db.notifyDao().countUnreadByTypes(types));
            emitter.onSuccess(result);
        }).subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .map(result -> {
                    if ((Integer) result > 0) {
                        refreshUnreadNum();
                    }
                    return result;
                });
    }

    /**
     * The latest notice, for the notice row of the message tab.
     */
    public Single2<ApiResponse<SystemNotice>> loadLatestNotice() {
        return getNotifyDataSource().map(response -> response.isSuccess()
                ? ApiResponse.success(new SystemNotice(response.getData()))
                : ApiResponse.<SystemNotice>empty());
    }

    public Single2<List<SystemNotice>> loadNotices(@Nullable Long lastId, int pageSize) {
        return loadNotifyPage(lastId, pageSize).map(list -> {
            List<SystemNotice> notices = new ArrayList<>(list.size());
            for (TNotify notify : list) {
                notices.add(new SystemNotice(notify));
            }
            return notices;
        });
    }

    public Single2<Integer> deleteNotice(long id) {
        return Single2.<Integer>create(emitter -> emitter.onSuccess(
                ImService.getInstance().execute(db -> db.notifyDao().deleteById(id))))
                .subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .map(result -> {
                    refreshUnreadNum();
                    return result;
                });
    }

    public Single2<Integer> clearNotices() {
        return Single2.<Integer>create(emitter -> emitter.onSuccess(
                ImService.getInstance().execute(db -> db.notifyDao().deleteByTypes(types))))
                .subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .map(result -> {
                    refreshUnreadNum();
                    return result;
                });
    }

    public final void refreshUnreadNum() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        refreshDisposable = ((Single2<Integer>) Single2.<Integer>create(emitter -> {
            int result = ImService.getInstance().execute(db -> db.notifyDao().countUnreadByTypes(types));
            emitter.onSuccess(result);
        }))
                .subscribeOn(ImService.getInstance().getScheduler())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> refreshDisposable = null)
                .subscribe(this::setUnreadNum, throwable -> {
                    ServiceLocator.getInstance(AppLogger.class).error(TAG, "refreshSystemNoticeUnreadNum exception.", throwable);
                });
    }

    public final void setUnreadNum(int unreadNum) {
        if (this.unreadNum == unreadNum) {
            return;
        }
        this.unreadNum = unreadNum;
        getEventBus().post(new SystemNotifyUnreadNumChangedEvent(unreadNum));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        refreshUnreadNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        setUnreadNum(0);
    }
}
