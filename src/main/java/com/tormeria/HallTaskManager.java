/*
 * Keeps a cache of the signed-in user's task list, sign-in info and register activity, and turns
 * it into the view models that task screens read. Each of the three fetch methods runs one request
 * at a time and stores the reply through a setter, which rebuilds derived state. setTaskList also
 * rebuilds everything through rebuildAll and arms timers that rebuild again when a task deadline
 * passes. The setters for listener-facing state compare with Objects.equals and notify the
 * registered TaskListener objects only on a change, always iterating over a copy of the list;
 * setPopupTaskInfo only stores. Login starts all three fetches and logout cancels them and resets
 * every field, while most getters return the cached value at once and start a fetch when no task
 * list is cached yet.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.user.sign.bean.InfoBean;
import ai.whisper.center.http.modules.base.user.sign.bean.SignInBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans.RegisterAwardBean;
import ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans.RegisterInfoV2Bean;
import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListV2Bean;
import ai.whisper.center.notify.UserTaskCompletedNotify;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class HallTaskManager implements ResultCallback {

    public static final String TAG = "s05";
    public static HallTaskManager instance;

    /**
     * Created on the first call and reused after that; creating the instance registers it for
     * session events through the constructor.
     */
    public static HallTaskManager getInstance() {
        if (instance == null) {
            instance = new HallTaskManager();
        }
        return instance;
    }

    public HallTaskManager() {
        UserSessionManager2.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().addHandler(this);
    }

    /**
     * Task types shown by rebuildTaskStatuses; as a HashSet its iteration order, and so the order
     * of taskStatuses, follows hashing rather than the order the ids were added.
     */
    public final Set<Integer> taskIdSet = new HashSet<>();

    {
        // Instance initializer that runs on construction and fills the set with seven types;
        // adding a type that is already present would change nothing.
        taskIdSet.add(16);
        taskIdSet.add(18);
        taskIdSet.add(19);
        taskIdSet.add(20);
        taskIdSet.add(34);
        taskIdSet.add(30);
        taskIdSet.add(36);
    }

    /**
     * Calls the sign-in API on the io scheduler and passes the reply through unchanged, but
     * receiving it also starts a sign-info refresh whose result reaches listeners through
     * setSignInfo and rebuildSignTasks; errors of that refresh go to an empty handler.
     */
    public Single<ApiResponse<SignInBean>> requestSignIn() {
        return SignApi.signIn()
                .subscribeOn(SchedulerProvider.io())
                .map(apiResponse -> {
                    // 签到后，request getSignInfo
                    disposables.add(fetchSignInfo()
                            .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                            }));
                    return apiResponse;
                });
    }

    /**
     * Active deadline timers keyed by their delay in milliseconds, so tasks whose deadlines lie
     * the same distance ahead share one timer; filled in setTaskList and emptied by
     * cancelCountDowns.
     */
    public final Map<Long, CountDownTimer> countDownTimers = new HashMap<>();

    /**
     * Stops every armed timer so none fires rebuildAll after the cache it was armed for has been
     * replaced or reset.
     */
    public final void cancelCountDowns() {
        Collection<CountDownTimer> countDownTimers = this.countDownTimers.values();
        for (CountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        // values() is a live view of the map, so clearing it removes every entry from
        // countDownTimers as well.
        countDownTimers.clear();
    }

    /**
     * Recomputes every derived view from signInfo, taskList, tasksByType and registerInfo; each
     * step pushes its result through a setter that notifies listeners only if the value changed.
     * Runs after a new task list is stored and when a deadline timer finishes.
     */
    public final void rebuildAll() {
        rebuildSignTasks();
        rebuildPeriodTask();
        rebuildDailyTask();
        rebuildRegisterTasks();
        rebuildTaskStatuses();
        rebuildPopup();
    }

    /**
     * Priority order for rebuildPeriodTask: the first type here whose task exists, has not expired
     * and is below its target becomes the period task.
     */
    public final int[] periodTaskIds = new int[]{
            30,
            27,
            16,
            17,
            18,
            19,
            20,
            1,
    };

    /**
     * Same types as periodTaskIds but with 27 moved behind 20, giving rebuildDailyTask its own
     * priority order.
     */
    public final int[] dailyTaskIds = new int[]{
            30,
            16,
            17,
            18,
            19,
            20,
            27,
            1,
    };

    /**
     * Picks the first open daily task by priority and publishes it, or null when none qualifies.
     * Example: if type 30 is absent and type 16 has completeValue 3 with target 3, type 16 is
     * skipped as done and type 17 is checked next.
     */
    public final void rebuildDailyTask() {
        final long serverTime = AppConfigHolder.getInstance().getServerTime();
        ListV2Bean.TaskBean chosenTask = null;

        for (int dailyTaskId : dailyTaskIds) {
            final ListV2Bean.TaskBean task = tasksByType.get(dailyTaskId);
            if (task == null) {
                continue;
            }
            if (!isValidTask(task, serverTime)) {
                continue;
            }
            // A task that reached its target is no longer offered, whether or not its reward was
            // collected.
            if (task.getCompleteValue() >= task.getTaskInfo().getTarget()) {
                continue;
            }
            chosenTask = task;
            break;
        }

        // Publishing null clears the daily slot on listeners when every candidate is missing,
        // expired or complete.
        setDailyTaskInfo(chosenTask != null ? buildDailyTaskInfo(chosenTask) : null);
    }

    /**
     * Same selection as rebuildDailyTask but over periodTaskIds, published through
     * setPeriodTaskInfo, which notifies even while paused.
     */
    public final void rebuildPeriodTask() {
        final long serverTime = AppConfigHolder.getInstance().getServerTime();
        ListV2Bean.TaskBean pickedTask = null;

        for (int periodTaskId : periodTaskIds) {
            final ListV2Bean.TaskBean task = tasksByType.get(periodTaskId);
            if (task == null) {
                continue;
            }
            if (!isValidTask(task, serverTime)) {
                continue;
            }
            if (task.getCompleteValue() >= task.getTaskInfo().getTarget()) {
                continue;
            }
            pickedTask = task;
            break;
        }

        setPeriodTaskInfo(pickedTask != null ? buildPeriodTaskInfo(pickedTask) : null);
    }

    // 注册活动
    @Nullable
    public RegisterInfoV2Bean registerInfo;

    /**
     * Handle of the running sign-info request; fetchSignInfo sets it and resets it to null on
     * success, error or disposal.
     */
    @Nullable
    public Disposable2 signDisposable;
    /**
     * Handle of the running task-list request, managed by fetchTaskList in the same way.
     */
    @Nullable
    public Disposable2 taskDisposable;
    /**
     * Handle of the running register-info request, managed by fetchRegisterInfo in the same way.
     */
    @Nullable
    public Disposable2 registerDisposable;
    /**
     * Last sign info received; read by rebuildSignTasks.
     */
    @Nullable
    public SignInfo signInfo;
    /**
     * Last task list received; null until the first successful fetch and again after logout, which
     * is what most getters test to decide whether to start a fetch.
     */
    @Nullable
    public ListV2Bean taskList;

    /**
     * Listeners notified by the setters; dispatch loops copy this list first, so a listener may
     * add or remove listeners during a callback without a ConcurrentModificationException.
     */
    public final List<TaskListener> listeners = new LinkedList<>();
    /**
     * Holds the background subscriptions started inside this class by getters and event handlers;
     * onLogout disposes it and swaps in a new container.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();

    /**
     * Callbacks receive each new value after the matching setter detects a change; onRewardNotice
     * fires once per task-completed push.
     */
    public interface TaskListener {
        /**
         * 所依赖数据变化后会触发此方法。
         * 获取任务
         * 获取签到信息
         * mqtt : 任务完成
         */
        void onTaskListChanged(TaskListState taskListState);

        // 周期任务
        void onPeriodTaskChanged(@Nullable PeriodTaskInfo periodTaskInfo);

        // 日常任务
        void onDailyTaskChanged(@Nullable DailyTaskInfo dailyTaskInfo);

        // 任务完成奖励
        void onRewardNotice(UserTaskCompletedEvent rewardNotice);

        /**
         * Receives the rows built by rebuildRegisterTasks; not called while canShowTaskItems is
         * false, and hide sends an empty list through it.
         */
        void onTaskItemsChanged(List<TaskItem> items);

        /**
         * Receives the panel rows built by rebuildTaskStatuses.
         */
        void onTaskStatusesChanged(List<TaskStatus> items);
    }

    /**
     * Task types listed as rows by rebuildRegisterTasks, in this order, after the optional
     * register row.
     */
    public final int[] listTaskIds = new int[]{
            30,
            27,
            17,
            19,
            16,
    };

    /**
     * Rows last built by rebuildRegisterTasks; empty when no row is unfinished.
     */
    public List<TaskItem> taskItems = Collections.emptyList();

    /**
     * Current period task chosen by rebuildPeriodTask.
     */
    @Nullable
    public PeriodTaskInfo periodTaskInfo;
    @Nullable
    public DailyTaskInfo dailyTaskInfo;

    /**
     * Set by onPause and cleared only on logout; while set, getDailyTaskInfo returns null and
     * setDailyTaskInfo stores changes without dispatching them.
     */
    public boolean paused = false;

    /**
     * Sends null to every listener's onDailyTaskChanged so views drop the daily task at once; the
     * stored dailyTaskInfo itself is kept.
     */
    public void onPause() {
        paused = true;
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onDailyTaskChanged(null);
        }
    }

    public final boolean isNotPaused() {
        return !paused;
    }

    /**
     * Set by hide and cleared only on logout; canShowTaskItems is false while it is set.
     */
    public boolean hidden = false;

    /**
     * Sends an empty row list to listeners; after this setTaskItems stops dispatching and
     * getTaskItemsList returns a new empty list.
     */
    public void hide() {
        hidden = true;
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onTaskItemsChanged(new ArrayList<>());
        }
    }

    /**
     * Rows are shown only when a self user exists, hide has not been called and the user's gender
     * value is 0; with no self user the answer is false.
     */
    public final boolean canShowTaskItems() {
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser == null) {
            return false;
        }
        return !hidden && selfUser.getGender() == 0;
    }

    /**
     * Panel rows last built by rebuildTaskStatuses; isAllCompleted reads them.
     */
    public List<TaskStatus> taskStatuses = Collections.emptyList();

    /**
     * Starts as three empty sections so getTaskList never returns null before the first fetch.
     */
    public TaskListState taskListState = new TaskListState(
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList()
    );

    /**
     * Index of the current task list by task type, rebuilt in setTaskList; when two tasks share a
     * type the later one in the list wins.
     */
    public final Map<Integer, ListV2Bean.TaskBean> tasksByType = new HashMap<>();

    /**
     * Popup content from rebuildPopup; stored without notifying listeners and read through
     * getPopupTaskInfo.
     */
    @Nullable
    public PopupTaskInfo popupTaskInfo;

    /**
     * Becomes true once getPopupTaskInfo has handed out a non-null popup; reset on logout.
     */
    public boolean popupShown = false;

    /**
     * Uses the cached task list or fetches one, then sorts type 1 tasks into normal items and type
     * 27 tasks into special items, keeping only their content; tasks of any other type are left
     * out.
     */
    public Single<RewardTasks> getRewardTasks() {
        return (taskList == null ? fetchTaskList() : Single.just(taskList))
                .map(taskListBean -> {
                    final RewardTasks rewardTasks = new RewardTasks();
                    for (ListV2Bean.TaskBean task : taskListBean.getTasks()) {
                        if (task.getTaskInfo().getType() == 1) {
                            RewardTasks.RewardItem rewardItem = new RewardTasks.RewardItem();
                            rewardItem.setContent(task.getTaskInfo().getContent());
                            rewardTasks.addNormalItem(rewardItem);
                        } else if (task.getTaskInfo().getType() == 27) {
                            RewardTasks.RewardItem rewardItem = new RewardTasks.RewardItem();
                            rewardItem.setContent(task.getTaskInfo().getContent());
                            rewardTasks.addSpecialItem(rewardItem);
                        }
                    }
                    return rewardTasks;
                });
    }

    /**
     * Returns the cached daily task and starts a fetch when no task list is cached yet; that
     * result arrives later through onDailyTaskChanged, so the first call may return null. Returns
     * null while paused.
     */
    @Nullable
    public DailyTaskInfo getDailyTaskInfo() {
        if (isNotPaused()) {
            if (taskList == null) {
                disposables.add(fetchTaskList()
                        .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                        }));
            }
            return dailyTaskInfo;
        }
        return null;
    }

    /**
     * Despite the name, returns the current period task; starts a fetch when no task list is
     * cached, and listeners get the result through onPeriodTaskChanged.
     */
    public @Nullable PeriodTaskInfo getTaskItems() {
        if (taskList == null) {
            disposables.add(fetchTaskList()
                    .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                    }));
        }
        return periodTaskInfo;
    }

    /**
     * Returns the cached rows, or a fresh empty list when rows may not be shown; a fetch is
     * started only when rows are allowed and no task list is cached.
     */
    public List<TaskItem> getTaskItemsList() {
        if (canShowTaskItems()) {
            if (taskList == null) {
                disposables.add(fetchTaskList()
                        .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                        }));
            }
            return taskItems;
        }
        return new ArrayList<>();
    }

    /**
     * Maps the fetched register info to the view model; fetchRegisterInfo also stores it and
     * rebuilds the register row on the way.
     */
    public Single<ApiResponse<RegisterActivity>> getRegisterActivity() {
        return fetchRegisterInfo()
                .map(it -> {
                    // A reply without an activity yields an empty response rather than an error.
                    if (it.getActivity() == null) {
                        return ApiResponse.empty();
                    }

                    final RegisterActivity registerActivity = new RegisterActivity();
                    registerActivity.setOpen(it.getActivity().isOpen());
                    registerActivity.setAward(it.getActivity().isAward());
                    registerActivity.setImage(it.getActivity().getImage());
                    // Only the first reward is used. Reward id 2 is divided by the cached hall
                    // config's withdraw ratio and reported as id 0: a num of 500 with a ratio of
                    // 100 gives 5.0. Other ids keep their id and raw num.
                    if (it.getActivity().getRewards().length > 0) {
                        if (it.getActivity().getRewards()[0].getId() == 2) {
                            final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                            final double money = it.getActivity().getRewards()[0].getNum() / 1d / config.getWithdrawRatio();
                            registerActivity.setId(0);
                            registerActivity.setNum(money);
                        } else {
                            registerActivity.setId(it.getActivity().getRewards()[0].getId());
                            registerActivity.setNum(it.getActivity().getRewards()[0].getNum());
                        }
                    }

                    return ApiResponse.success(registerActivity);
                });
    }

    /**
     * Always fetches; there is no cached shortcut, and the result is stored through setSignInfo as
     * well as returned.
     */
    public Single<SignInfo> getSignInfo() {
        return fetchSignInfo();
    }

    /**
     * Loads one task by id and, on the main thread, swaps it into the cached list so all views
     * rebuild before the caller receives it.
     */
    public Single<ListV2Bean.TaskBean> requestTask(long id) {
        return MoliaoTaskV2Api.taskInfo(id)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .map(taskBean -> {
                    replaceTask(taskBean);
                    return taskBean;
                });
    }

    /**
     * Returns the current state at once and starts both the task-list and sign-info fetches; their
     * results reach listeners through onTaskListChanged. Each call cancels a still-running fetch
     * of the same kind.
     */
    public TaskListState getTaskList() {
        disposables.add(fetchTaskList()
                .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                }));
        disposables.add(fetchSignInfo()
                .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                }));
        return taskListState;
    }

    /**
     * The popup is handed out once: after the first non-null result popupShown is set and later
     * calls return null until logout. A null result does not use up the chance, so a later call
     * can still get the popup once the task list has arrived.
     */
    public @Nullable PopupTaskInfo getPopupTaskInfo() {
        // show once
        if (isPopupPending()) {
            if (taskList == null) {
                disposables.add(fetchTaskList()
                        .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                        }));
            }
            if (popupTaskInfo != null) {
                popupShown = true;
            }
            return popupTaskInfo;
        }
        return null;
    }

    /**
     * Returns the cached panel rows and starts a fetch when no task list is cached.
     */
    public List<TaskStatus> getTaskStatuses() {
        if (taskList == null) {
            disposables.add(fetchTaskList()
                    .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                    }));
        }
        return taskStatuses;
    }

    /**
     * Answers whether every panel row has award set. When no list is cached it fetches first, and
     * since setTaskList rebuilds taskStatuses before the fetch emits, the check sees the fresh
     * rows; the mapped value itself is ignored. An empty panel counts as all completed.
     */
    public Single<Boolean> isAllCompleted() {
        return (taskList == null ? fetchTaskList().map(taskListBean -> true) : Single.just(true))
                .subscribeOn(SchedulerProvider.io())
                .map(toilString -> {
                    for (TaskStatus taskStatus : taskStatuses) {
                        if (!taskStatus.isAward()) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /**
     * Claims the register award, then starts a register-info refresh so the register row reflects
     * the claim; the first reward is converted as in getRegisterActivity.
     */
    public Single<SampleItem> requestRegisterAward() {
        return RegisterApi.fetchRegisterAward()
                .subscribeOn(SchedulerProvider.io())
                .map(registerAward -> {
                    disposables.add(fetchRegisterInfo()
                            .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                            }));

                    final SampleItem model = new SampleItem();
                    final RegisterAwardBean.RewardBean[] rewards = registerAward.getRewards();
                    if (rewards != null && rewards.length > 0) {
                        if (rewards[0].getId() == 2) {
                            final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                            final double money = rewards[0].getNum() / 1d / config.getWithdrawRatio();
                            model.setId(0);
                            model.setAmount(money);
                        } else {
                            model.setId(rewards[0].getId());
                            model.setAmount(rewards[0].getNum());
                        }
                    } else {
                        // No reward in the reply is reported as id 1 with amount 0.
                        model.setId(1);
                        model.setAmount(0);
                    }

                    return model;
                });
    }

    /**
     * Claims the reward of one task and starts a task-list refresh so every view picks up the new
     * reward state. Reward id 2 becomes id 0 divided by the withdraw ratio: num 30 with ratio 10
     * gives 3.0.
     */
    public Single<SampleItem> requestTaskAward(long taskId) {
        return MoliaoTaskV2Api.taskReward(taskId)
                .subscribeOn(SchedulerProvider.io())
                .map(registerAward -> {
                    disposables.add(fetchTaskList()
                            .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                            }));

                    final SampleItem model = new SampleItem();
                    if (registerAward.getId() == 2) {
                        final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                        final double money = registerAward.getNum() / 1d / config.getWithdrawRatio();
                        model.setId(0);
                        model.setAmount(money);
                    } else {
                        model.setId(registerAward.getId());
                        model.setAmount(registerAward.getNum());
                    }

                    return model;
                });
    }

    /**
     * Handles session push messages; only type 1017 is acted on and every other type is ignored.
     */
    @Override
    public void onResult(int type, TopicMessage event) {
        switch (type) {
            // The refresh rebuilds the views with the completed task; it runs on its own, apart
            // from the notice built below.
            case 1017:
                disposables.add(fetchTaskList()
                        .subscribe(AppSchedulers.errorConsumer(), throwable -> {
                        }));

                // The message body is parsed with Gson into the completion payload; the title and
                // reward kind come from its task info, the amount from its reward num.
                final UserTaskCompletedNotify notify = new Gson().
                        fromJson(event.getMessage(), UserTaskCompletedNotify.class);
                final ListV2Bean.TaskBean.TaskInfoBean taskInfo = notify.getData().getTaskInfo();

                final UserTaskCompletedEvent rewardNotice = new UserTaskCompletedEvent();
                rewardNotice.setTitle(taskInfo.getTitle());

                // Reward id 2 is shown as money: the num divided by the withdraw ratio, formatted
                // with two decimals, reward type 0. Any other id uses the raw num, the id as its
                // type and the diamond description string.
                if (taskInfo.getRewardV2().getItem().getId() == 2) {
                    final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                    final double money = notify.getData().getRewardNum() / 1d / config.getWithdrawRatio();
                    rewardNotice.setRewardType(0);
                    rewardNotice.setReward(money);
                    rewardNotice.setDesc(StringFormatter.format(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_receive_reward_desc_rmb),
                            NumberFormatter.format(money, 2)));
                } else {
                    rewardNotice.setRewardType(taskInfo.getRewardV2().getItem().getId());
                    rewardNotice.setReward(notify.getData().getRewardNum());
                    rewardNotice.setDesc(StringFormatter.format(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_receive_reward_desc_diamond), notify.getData().getRewardNum()));
                }

                // dispatch
                for (TaskListener listener : new ArrayList<>(listeners)) {
                    // Every current listener gets the same notice object.
                    listener.onRewardNotice(rewardNotice);
                }
                break;
        }
    }

    /**
     * Wraps the register-info request in a Single that first disposes any request still running,
     * so only the latest subscription gets a reply and the replaced one fails. A successful reply
     * is stored via setRegisterInfo before it is emitted, and downstream work moves to the io
     * scheduler.
     */
    public final Single<RegisterInfoV2Bean> fetchRegisterInfo() {
        return Single.create(emitter -> {
                    if (registerDisposable != null) {
                        registerDisposable.dispose();
                    }
                    registerDisposable = RegisterApi.fetchRegisterInfo()
                            .subscribeOn(SchedulerProvider.io())
                            .doOnDispose(() -> {
                                // Disposal clears the handle and turns the cancel into an
                                // ApiException -1 with the canceled message, so a subscriber
                                // replaced by a newer call is not left waiting.
                                registerDisposable = null;
                                emitter.onError(new ApiException(-1, Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_canceled)));
                            })
                            .subscribe(bean -> {
                                registerDisposable = null;
                                setRegisterInfo(bean);
                                emitter.onSuccess(bean);
                            }, throwable -> {
                                registerDisposable = null;
                                emitter.onError(throwable);
                            });
                }
        ).observeOn(SchedulerProvider.io());
    }

    /**
     * Loads the shop config and the sign info together and emits only when both succeed, with the
     * same one-request rule as fetchRegisterInfo; the built SignInfo is stored via setSignInfo
     * before it is emitted.
     */
    public final Single<SignInfo> fetchSignInfo() {
        return Single.create(emitter -> {
                    if (signDisposable != null) {
                        signDisposable.dispose();
                    }

                    // zip packs both results into an array that the map step unpacks by position:
                    // index 0 is the shop config, index 1 the sign info.
                    signDisposable = Single.zip(
                                    GiftManager.getInstance().fetchShopConfig(),
                                    SignApi.fetchSignInfo(),
                                    (configBean, signBean) -> new Object[]{configBean, signBean})
                            .subscribeOn(SchedulerProvider.io())
                            .map(objects -> {
                                final ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean shopConfig =
                                        (ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean) objects[0];
                                final InfoBean signBean = (InfoBean) objects[1];

                                // One item per configured step, in the server's order.
                                final List<SignInfo.SignInItem> signConfigs = new ArrayList<>(signBean.getConfigs().length);
                                for (InfoBean.ConfigBean configBean : signBean.getConfigs()) {
                                    final SignInfo.SignInItem signConfig = new SignInfo.SignInItem();
                                    signConfig.setCount(configBean.getCount());
                                    // A step counts as signed when its count is at most the sign
                                    // count: with signCount 3, steps with counts 1, 2 and 3 are
                                    // signed and 4 is not.
                                    signConfig.setSigned(configBean.getCount() <= signBean.getSignCount());
                                    InfoBean.ConfigBean.RewardBean[] rewards = configBean.getReward();
                                    // A step without rewards gets type -1, an empty description
                                    // and no icon.
                                    if (rewards.length == 0) {
                                        signConfig.setType(-1);
                                        signConfig.setDesc("");
                                    } else {
                                        // 只取出第一个奖励
                                        InfoBean.ConfigBean.RewardBean targetReward = rewards[0];
                                        signConfig.setType(targetReward.getType());
                                        signConfig.setDesc(targetReward.getDesc());
                                        // Without its own icon, type 1 takes the icon of the gift
                                        // with the reward's id and type 2 that of the dress; if
                                        // the shop config lacks the item, or the type is another
                                        // value, the icon stays unset.
                                        if (TextUtils.isEmpty(targetReward.getIcon())) {
                                            if (targetReward.getType() == 1) {
                                                ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean target =
                                                        shopConfig.getGiftById(targetReward.getId());
                                                if (target != null) {
                                                    signConfig.setIcon(target.getIcon());
                                                }
                                            } else if (targetReward.getType() == 2) {
                                                ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.DressBean target =
                                                        shopConfig.getDressById(targetReward.getId());
                                                if (target != null) {
                                                    signConfig.setIcon(target.getIcon());
                                                }
                                            }
                                        } else {
                                            signConfig.setIcon(targetReward.getIcon());
                                        }
                                    }
                                    signConfigs.add(signConfig);
                                }

                                final SignInfo model = new SignInfo();
                                model.setSignCount(signBean.getSignCount());
                                model.setTodaySigned(signBean.getIsTodaySigned());
                                model.setSignInfos(signConfigs);
                                model.setFuncOpen(signBean.getIsFuncOpen());

                                return model;
                            })
                            .doOnDispose(() -> {
                                signDisposable = null;
                                emitter.onError(new ApiException(-1, Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_canceled)));
                            })
                            .subscribe(signInfo1 -> {
                                signDisposable = null;
                                setSignInfo(signInfo1);
                                emitter.onSuccess(signInfo1);
                            }, throwable -> {
                                signDisposable = null;
                                emitter.onError(throwable);
                            });
                }
        ).observeOn(SchedulerProvider.io());
    }

    /**
     * Runs the task-list request with the same one-request rule; the reply is handled on the main
     * thread, where setTaskList rebuilds the index, timers and all views before the value is
     * emitted, and downstream work then moves to the io scheduler.
     */
    public final Single<ListV2Bean> fetchTaskList() {
        return Single.create(emitter -> {
                    if (taskDisposable != null) {
                        taskDisposable.dispose();
                    }
                    taskDisposable = MoliaoTaskV2Api.taskListV2()
                            .subscribeOn(SchedulerProvider.io())
                            .doOnDispose(() -> {
                                taskDisposable = null;
                                emitter.onError(new ApiException(-1, Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_canceled)));
                            })
                            // Timers need a looper and the shared maps are main-thread state.
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(it -> {
                                taskDisposable = null;
                                setTaskList(it);
                                emitter.onSuccess(it);
                            }, throwable -> {
                                taskDisposable = null;
                                emitter.onError(throwable);
                            });
                }
        ).observeOn(SchedulerProvider.io());
    }

    /**
     * Listeners are not deduplicated: one added twice receives each callback twice.
     */
    public void addListener(@NonNull TaskListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes one occurrence, so a listener added twice stays registered once.
     */
    public void removeListener(@NonNull TaskListener listener) {
        listeners.remove(listener);
    }

    /**
     * Copies title and type and converts the reward: item id 2 becomes reward type 0 with num
     * divided by the withdraw ratio, any other id keeps its id as reward type and its raw num.
     */
    public final DailyTaskInfo buildDailyTaskInfo(ListV2Bean.TaskBean taskBean) {
        final DailyTaskInfo dailyTaskInfo = new DailyTaskInfo();
        dailyTaskInfo.setName(taskBean.getTaskInfo().getTitle());
        dailyTaskInfo.setType(taskBean.getTaskInfo().getType());
        if (taskBean.getTaskInfo().getRewardV2().getItem().getId() == 2) {
            final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
            dailyTaskInfo.setRewardType(0);
            dailyTaskInfo.setReward(taskBean.getTaskInfo().getRewardV2().getItem().getNum() / 1d / config.getWithdrawRatio());
        } else {
            dailyTaskInfo.setRewardType(taskBean.getTaskInfo().getRewardV2().getItem().getId());
            dailyTaskInfo.setReward(taskBean.getTaskInfo().getRewardV2().getItem().getNum());
        }
        return dailyTaskInfo;
    }

    /**
     * Same conversion as buildDailyTaskInfo, into the period view model.
     */
    public final PeriodTaskInfo buildPeriodTaskInfo(ListV2Bean.TaskBean taskBean) {
        final PeriodTaskInfo periodTaskInfo = new PeriodTaskInfo();
        periodTaskInfo.setType(taskBean.getTaskInfo().getType());
        periodTaskInfo.setTitle(taskBean.getTaskInfo().getTitle());
        if (taskBean.getTaskInfo().getRewardV2().getItem().getId() == 2) {
            final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
            periodTaskInfo.setRewardType(0);
            periodTaskInfo.setReward(taskBean.getTaskInfo().getRewardV2().getItem().getNum() / 1d / config.getWithdrawRatio());
        } else {
            periodTaskInfo.setRewardType(taskBean.getTaskInfo().getRewardV2().getItem().getId());
            periodTaskInfo.setReward(taskBean.getTaskInfo().getRewardV2().getItem().getNum());
        }
        return periodTaskInfo;
    }

    /**
     * Builds the rows: an optional register row first, then one row per listTaskIds type whose
     * task exists and has not expired, including tasks already rewarded. If no row is unfinished
     * an empty list is published, so the rows disappear once everything is collected.
     */
    public final void rebuildRegisterTasks() {
        List<TaskItem> taskItems = new LinkedList<>();

        // [注册]
        if (registerInfo != null && registerInfo.getActivity() != null && registerInfo.getActivity().isOpen()) {
            // The register row uses id -1 and type 0; its state is 2 when the award was taken and
            // 1 otherwise, the same 2-for-rewarded convention buildTaskItem uses.
            final TaskItem model = new TaskItem();
            model.setId(-1L);
            model.setType(0);
            model.setTitle(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_register_activity_name));
            // Only the first reward is shown. Money rewards are divided by the withdraw ratio and
            // printed with two decimals; other rewards print as a whole number cast from the
            // stored reward.
            if (registerInfo.getActivity().getRewards().length > 0) {
                RegisterInfoV2Bean.ActivityBean.RewardBean reward = registerInfo.getActivity().getRewards()[0];
                if (reward.getId() == 2) {
                    final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                    final double money = reward.getNum() / 1d / config.getWithdrawRatio();
                    model.setRewardType(0);
                    model.setReward(money);
                    model.setDesc(
                            StringFormatter.format(
                                    Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_receive_reward_desc_rmb),
                                    NumberFormatter.format(model.getReward(), 2)
                            )
                    );
                } else {
                    model.setRewardType(reward.getId());
                    model.setReward(reward.getNum());
                    model.setDesc(
                            StringFormatter.format(
                                    Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_receive_reward_desc_diamond),
                                    (long) model.getReward()
                            )
                    );
                }
            }
            model.setState(registerInfo.getActivity().isAward() ? 2 : 1);
            taskItems.add(model);
        }

        // [任务]
        final long serverTime = AppConfigHolder.getInstance().getServerTime();
        for (int taskType : listTaskIds) {
            final ListV2Bean.TaskBean task = tasksByType.get(taskType);
            if (task == null) {
                continue;
            }
            if (!isValidTask(task, serverTime)) {
                continue;
            }

            final TaskItem taskItem = buildTaskItem(task);
            taskItems.add(taskItem);
        }

        // Validate
        boolean unfinished = false;
        // A row is unfinished unless its state is 2. Example: a register row in state 2 plus a
        // task row in state 0 keeps both rows; if both are 2, or there are no rows at all, an
        // empty list is published.
        for (TaskItem taskItem : taskItems) {
            if (taskItem.getState() != 2) {
                unfinished = true;
            }
        }
        if (unfinished) {
            setTaskItems(taskItems);
        } else {
            setTaskItems(Collections.emptyList());
        }
    }

    /**
     * Builds the three sections: period 0 tasks go to the first only while valid and with reward
     * state 0, period 1 tasks and the sign-in row go to the daily section, period 2 tasks go to
     * the special section, and any other period is dropped.
     */
    public final void rebuildSignTasks() {
        final List<TaskListState.TaskItem> signStatuses = new LinkedList<>();
        final List<TaskListState.TaskItem> dailyTasks = new LinkedList<>();
        final List<TaskListState.TaskItem> specialTasks = new LinkedList<>();

        // [签到]
        if (signInfo != null && signInfo.isFuncOpen()) {
            // The sign-in row uses id -1 and type -1, with state 2 when today is signed and 0
            // otherwise; it is added before any period 1 task, so it heads the daily section.
            final TaskListState.TaskItem status = new TaskListState.TaskItem();
            status.setId(-1L);
            status.setType(-1);
            status.setTitle(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_sign_title));
            status.setContent(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_sign_content));
            if (signInfo.isTodaySigned()) {
                status.setDesc(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_completed));
                status.setState(2);
            } else {
                status.setDesc(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_sign));
                status.setState(0);
            }
            // 放在dailyTasks里面
            dailyTasks.add(status);
        }

        // Without a task list only the sign-in row, if any, is published; daily and special tasks
        // are kept even when expired.
        if (taskList != null) {
            final long serverTime = AppConfigHolder.getInstance().getServerTime();
            for (ListV2Bean.TaskBean task : taskList.getTasks()) {
                switch (task.getTaskInfo().getPeriod()) {
                    case 0:
                        if (isValidTask(task, serverTime) && task.getRewardState() == 0) {
                            signStatuses.add(buildTaskStatus(task));
                        }
                        break;
                    case 1: {
                        dailyTasks.add(buildTaskStatus(task));
                        break;
                    }
                    case 2: {
                        specialTasks.add(buildTaskStatus(task));
                        break;
                    }
                }
            }
        }

        setTaskListState(new TaskListState(
                Collections.unmodifiableList(signStatuses),
                Collections.unmodifiableList(dailyTasks),
                specialTasks
        ));
    }

    /**
     * Replaces the cached task whose task info id matches, stopping at the first match, and reruns
     * setTaskList on the same list so the index, timers and every view are rebuilt. Nothing
     * happens when no list is cached or no id matches.
     */
    public final void replaceTask(ListV2Bean.TaskBean task) {
        if (taskList != null) {
            final int n = taskList.getTasks().length;
            for (int i = 0; i < n; i++) {
                if (taskList.getTasks()[i].getTaskInfo().getId() == task.getTaskInfo().getId()) {
                    taskList.getTasks()[i] = task;
                    setTaskList(taskList);
                    break;
                }
            }
        }
    }

    /**
     * The popup always concerns the type 30 task and is cleared when that task is missing,
     * expired, already rewarded or at its target; otherwise its title and reward description are
     * stored.
     */
    public final void rebuildPopup() {
        final ListV2Bean.TaskBean task = tasksByType.get(30);
        if (task == null) {
            setPopupTaskInfo(null);
        } else {
            final long serverTime = AppConfigHolder.getInstance().getServerTime();
            if (!isValidTask(task, serverTime) || task.getRewardState() == 1 || task.getCompleteValue() >= task.getTaskInfo().getTarget()) {
                setPopupTaskInfo(null);
            } else {
                final PopupTaskInfo info = new PopupTaskInfo();
                info.setTitle(task.getTaskInfo().getTitle());
                info.setReward(formatRewardDesc(task.getTaskInfo().getRewardV2()));
                setPopupTaskInfo(info);
            }
        }
    }

    /**
     * A deadline of -1 means no deadline; otherwise the task is valid only while the deadline is
     * strictly after server time, so a deadline equal to server time counts as expired.
     */
    public final boolean isValidTask(ListV2Bean.TaskBean task, long serverTime) {
        return task.getDeadline() == -1 || task.getDeadline() > serverTime;
    }

    /**
     * State is 2 when the reward was collected, 0 while below target, 0 for period 2 tasks even at
     * target, else 1. Example: target 5, completeValue 5, reward state 0 and period 1 give 1; the
     * same task with period 2 gives 0.
     */
    public final TaskListState.TaskItem buildTaskStatus(ListV2Bean.TaskBean taskBean) {
        final TaskListState.TaskItem status = new TaskListState.TaskItem();
        status.setId(taskBean.getTaskInfo().getId());
        status.setType(taskBean.getTaskInfo().getType());
        status.setTitle(taskBean.getTaskInfo().getTitle());
        status.setContent(taskBean.getTaskInfo().getContent());
        status.setRewardV2(taskBean.getTaskInfo().getRewardV2());
        status.setDesc(formatRewardDesc(taskBean.getTaskInfo().getRewardV2()));
        if (taskBean.getRewardState() == 1) {
            status.setState(2);
        } else if (taskBean.getCompleteValue() < taskBean.getTaskInfo().getTarget()) {
            status.setState(0);
        } else if (taskBean.getTaskInfo().getPeriod() == 2) {
            status.setState(0);
        } else {
            status.setState(1);
        }
        status.setTarget(taskBean.getTaskInfo().getTarget());
        status.setCompleteValue(taskBean.getCompleteValue());
        status.setDeadline(taskBean.getDeadline());
        status.setRewardNum(taskBean.getRewardNum());
        return status;
    }

    /**
     * Converts the reward as buildDailyTaskInfo does and derives the state with the same rules as
     * buildTaskStatus.
     */
    public final TaskItem buildTaskItem(ListV2Bean.TaskBean taskBean) {
        final TaskItem model = new TaskItem();
        model.setId(taskBean.getTaskInfo().getId());
        model.setTitle(taskBean.getTaskInfo().getTitle());
        model.setType(taskBean.getTaskInfo().getType());
        if (taskBean.getTaskInfo().getRewardV2().getItem().getId() == 2) {
            final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
            model.setRewardType(0);
            model.setReward(taskBean.getTaskInfo().getRewardV2().getItem().getNum() / 1d / config.getWithdrawRatio());
        } else {
            model.setRewardType(taskBean.getTaskInfo().getRewardV2().getItem().getId());
            model.setReward(taskBean.getTaskInfo().getRewardV2().getItem().getNum());
        }

        if (taskBean.getRewardState() == 1) {
            model.setState(2);
        } else if (taskBean.getCompleteValue() < taskBean.getTaskInfo().getTarget()) {
            model.setState(0);
        } else if (taskBean.getTaskInfo().getPeriod() == 2) {
            model.setState(0);
        } else {
            model.setState(1);
        }
        return model;
    }

    /**
     * Builds one panel row per type in taskIdSet whose task exists and has not expired, in the
     * set's iteration order.
     */
    public final void rebuildTaskStatuses() {
        final List<TaskStatus> taskStatuses = new ArrayList<>();
        final long serverTime = AppConfigHolder.getInstance().getServerTime();

        for (Integer itemId : taskIdSet) {
            ListV2Bean.TaskBean taskBean = tasksByType.get(itemId);
            if (taskBean == null) {
                continue;
            }
            if (!isValidTask(taskBean, serverTime)) {
                continue;
            }

            final TaskStatus taskStatus = buildTaskPanel(taskBean);
            taskStatuses.add(taskStatus);
        }

        setTaskStatuses(taskStatuses);
    }

    /**
     * Picks the description by reward type: type 1 uses the item's max, types 2 and 3 its num.
     * Item id 2 is divided by the withdraw ratio and printed with two decimals; other items print
     * with no decimals, except under type 2, which uses two.
     */
    public final String formatRewardDesc(ListV2Bean.TaskBean.TaskInfoBean.RewardBean rewardBean) {
        switch (rewardBean.getType()) {
            case 1: {
                if (rewardBean.getItem().getId() == 2) {
                    final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                    final double money = rewardBean.getItem().getMax() / 1d / config.getWithdrawRatio();
                    return StringFormatter.format(
                            Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_random_rmb),
                            NumberFormatter.format(money, 2)
                    );
                } else {
                    final double reward = rewardBean.getItem().getMax();
                    return StringFormatter.format(
                            Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_random_diamond),
                            NumberFormatter.format(reward, 0)
                    );
                }
            }
            case 2: {
                if (rewardBean.getItem().getId() == 2) {
                    final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                    final double money = rewardBean.getItem().getNum() / 1d / config.getWithdrawRatio();
                    return StringFormatter.format(
                            Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_per_minutes_rmb),
                            NumberFormatter.format(money, 2)
                    );
                } else {
                    final double reward = rewardBean.getItem().getNum();
                    return StringFormatter.format(
                            Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_per_minutes_diamond),
                            NumberFormatter.format(reward, 2)
                    );
                }
            }
            // default sits above case 3 and falls through into it, so any unknown reward type is
            // described as a fixed reward.
            default:
            case 3: {
                if (rewardBean.getItem().getId() == 2) {
                    final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                    final double money = rewardBean.getItem().getNum() / 1d / config.getWithdrawRatio();
                    return StringFormatter.format(
                            Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_fixed_rmb),
                            NumberFormatter.format(money, 2)
                    );
                } else {
                    final double reward = rewardBean.getItem().getNum();
                    return StringFormatter.format(
                            Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_fixed_diamond),
                            NumberFormatter.format(reward, 0)
                    );
                }
            }
        }
    }

    /**
     * The row name is the title with the fixed-reward description appended, whatever the reward
     * type.
     */
    public final TaskStatus buildTaskPanel(ListV2Bean.TaskBean taskBean) {
        final TaskStatus taskStatus = new TaskStatus();
        taskStatus.setType(taskBean.getTaskInfo().getType());
        if (taskBean.getTaskInfo().getRewardV2().getItem().getId() == 2) {
            final ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
            final double money = taskBean.getTaskInfo().getRewardV2().getItem().getNum() / 1d / config.getWithdrawRatio();
            taskStatus.setName(taskBean.getTaskInfo().getTitle() + StringFormatter.format(
                    Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_fixed_rmb),
                    NumberFormatter.format(money, 2)
            ));
        } else {
            final double reward = taskBean.getTaskInfo().getRewardV2().getItem().getNum();
            taskStatus.setName(taskBean.getTaskInfo().getTitle() + StringFormatter.format(
                    Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_task_reward_desc_fixed_diamond),
                    NumberFormatter.format(reward, 0)
            ));
        }
        // award becomes true once the target is reached, whether or not the reward was claimed;
        // isAllCompleted relies on this flag.
        taskStatus.setAward(taskBean.getCompleteValue() >= taskBean.getTaskInfo().getTarget());

        return taskStatus;
    }

    /**
     * The new value is stored even while paused, but listeners hear of the change only when not
     * paused.
     */
    public final void setDailyTaskInfo(@Nullable DailyTaskInfo dailyTaskInfo) {
        if (!Objects.equals(this.dailyTaskInfo, dailyTaskInfo)) {
            this.dailyTaskInfo = dailyTaskInfo;
            if (isNotPaused()) {
                // dispatch
                for (TaskListener listener : new ArrayList<>(listeners)) {
                    listener.onDailyTaskChanged(dailyTaskInfo);
                }
            }
        }
    }

    /**
     * After login starts all three fetches; each result reaches listeners through its setter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent e) {
        disposables.add(fetchTaskList()
                .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                }));
        disposables.add(fetchRegisterInfo()
                .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                }));
        disposables.add(fetchSignInfo()
                .subscribe(AppSchedulers.errorConsumer(), throwable -> {

                }));
    }

    /**
     * Disposes the three running requests, whose doOnDispose clears each handle and fails the
     * waiting subscriber, and disposes and replaces the subscription container if it holds any. It
     * then drops every cache and timer and publishes empty values so listeners clear their views.
     * Resetting the flags lets the next session start unpaused, unhidden and with the popup
     * available again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult e) {
        if (taskDisposable != null) {
            taskDisposable.dispose();
        }
        if (registerDisposable != null) {
            registerDisposable.dispose();
        }
        if (signDisposable != null) {
            signDisposable.dispose();
        }
        if (disposables.size() > 0) {
            disposables.dispose();
            disposables = new CompositeDisposable2();
        }
        taskList = null;
        registerInfo = null;
        signInfo = null;
        tasksByType.clear();
        cancelCountDowns();

        setTaskListState(new TaskListState(
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList()
        ));
        setPeriodTaskInfo(null);
        setDailyTaskInfo(null);
        // paused is cleared only after setDailyTaskInfo(null), so that null reaches listeners only
        // if the manager was not paused.
        paused = false;
        // setTaskItems dispatches only when rows can be shown, and hidden is still set at this
        // point, so a hidden session gets no empty list here.
        setTaskItems(Collections.emptyList());
        hidden = false;
        setTaskStatuses(Collections.emptyList());
        setPopupTaskInfo(null);
        popupShown = false;
    }

    /**
     * Unlike the daily task, the period task is dispatched even while paused.
     */
    public final void setPeriodTaskInfo(@Nullable PeriodTaskInfo periodTaskInfo) {
        if (!Objects.equals(this.periodTaskInfo, periodTaskInfo)) {
            this.periodTaskInfo = periodTaskInfo;

            // dispatch
            for (TaskListener listener : new ArrayList<>(listeners)) {
                listener.onPeriodTaskChanged(periodTaskInfo);
            }
        }
    }

    /**
     * Stored on every change, but dispatched only while canShowTaskItems holds.
     */
    public final void setTaskItems(List<TaskItem> taskItems) {
        if (!Objects.equals(this.taskItems, taskItems)) {
            this.taskItems = taskItems;
            if (canShowTaskItems()) {
                // dispatch
                for (TaskListener listener : new ArrayList<>(listeners)) {
                    listener.onTaskItemsChanged(taskItems);
                }
            }
        }
    }

    /**
     * Stores the new register info with no comparison and rebuilds only the rows.
     */
    public final void setRegisterInfo(RegisterInfoV2Bean registerInfo) {
        this.registerInfo = registerInfo;
        rebuildRegisterTasks();
    }

    /**
     * Stores the sign info with no comparison and rebuilds only the task list state.
     */
    public final void setSignInfo(SignInfo sign) {
        this.signInfo = sign;
        rebuildSignTasks();
    }

    public final void setTaskListState(TaskListState taskListState) {
        if (!Objects.equals(this.taskListState, taskListState)) {
            this.taskListState = taskListState;

            // dispatch
            for (TaskListener listener : new ArrayList<>(listeners)) {
                listener.onTaskListChanged(taskListState);
            }
        }
    }

    /**
     * Takes a new task list: reindexes tasks by type, replaces all deadline timers and rebuilds
     * every view; fetchTaskList and requestTask call it on the main thread.
     */
    public final void setTaskList(ListV2Bean taskList) {
        this.taskList = taskList;

        // Timers from the previous list are cancelled first, so only deadlines of this list can
        // trigger rebuilds.
        tasksByType.clear();
        cancelCountDowns();

        final long serverTime = AppConfigHolder.getInstance().getServerTime();
        for (ListV2Bean.TaskBean task : taskList.getTasks()) {
            tasksByType.put(task.getTaskInfo().getType(), task);

            // delay is how far the deadline lies ahead of server time, used by the timer as
            // milliseconds. Example: deadline 90000 and serverTime 30000 give a 60000 ms timer; a
            // deadline of -1, or one already passed, gives a delay of at most 0 and no timer.
            final long delay = task.getDeadline() - serverTime;
            // A task with the same delay as an earlier one reuses its timer, since one rebuildAll
            // covers both.
            if (delay > 0 && !countDownTimers.containsKey(delay)) {
                // The tick interval equals the whole delay, so onFinish is the callback that
                // matters.
                final CountDownTimer countDownTimer = new CountDownTimer(delay, delay) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // rebuild when a task deadline is reached
                        rebuildAll();
                    }
                };
                countDownTimer.start();
                countDownTimers.put(delay, countDownTimer);
            }
        }

        // Runs after the index is complete, since every rebuild step reads tasksByType.
        rebuildAll();
    }

    /**
     * Only stores the value; unlike the other setters it notifies no listener, and callers read it
     * through getPopupTaskInfo.
     */
    public final void setPopupTaskInfo(@Nullable PopupTaskInfo popupTaskInfo) {
        if (Objects.equals(this.popupTaskInfo, popupTaskInfo)) {
            return;
        }

        this.popupTaskInfo = popupTaskInfo;
    }

    public final void setTaskStatuses(List<TaskStatus> taskStatuses) {
        if (!Objects.equals(this.taskStatuses, taskStatuses)) {
            this.taskStatuses = taskStatuses;

            // dispatch
            for (TaskListener listener : new ArrayList<>(listeners)) {
                listener.onTaskStatusesChanged(taskStatuses);
            }
        }
    }

    /**
     * True until a non-null popup has been handed out in this session.
     */
    public final boolean isPopupPending() {
        return !popupShown;
    }
}
