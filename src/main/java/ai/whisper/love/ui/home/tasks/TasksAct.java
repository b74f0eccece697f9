/*
 * Task center screen that lists one-time, daily and weekly tasks in a RecyclerView under a fixed
 * header and lets the user start a task or claim its reward. onViewCreated builds the adapter,
 * renders the current task snapshot and then subscribes to MoLiaoTaskListChangedEvent, so each new
 * state is rebuilt by refreshTasks and diffed into the list. refreshTasks inserts section rows
 * with id -2 that convert draws as titles, and it starts a one-second CountDownTimer for the
 * one-time section's end time. Claimable rows open TaskHongBaoDialog, whose result leads to
 * UserTaskObtainRewardSuccessfulDialog. onDestroyView stops the timer and unsubscribes.
 */
package ai.whisper.love.ui.home.tasks;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.NotNull;
import com.tormeria.Subscribe;
import com.tormeria.ActivityNavigator;
import com.tormeria.TaskListState;
import com.tormeria.MoLiaoTaskListChangedEvent;
import com.tormeria.PixelUtils;
import com.tormeria.StringFormatter;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.Navigator;
import com.tormeria.ApiManager;
import com.tormeria.AppConfigHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */

public class TasksAct extends BasicActivity {


    public   BaseQuickAdapter<TaskListState.TaskItem, BaseViewHolder> adapter;

    public  RecyclerView recyclerView;

    /**
     * Shared by startCountdown, cancelCountdown and refreshTasks; at most one timer runs because
     * each start cancels the previous one.
     */
    public CountDownTimer countDownTimer;

    public View headerView;

    public CustomActionBar actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.tasks_act;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }


    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        actionBar.setStyle("任务中心");

        recyclerView = findViewById(R.id.rv_user_task);
        headerView   =View.inflate(this,R.layout.app_item_mine_user_task_header,null);
        headerView.setOnClickListener(v-> Navigator.getInstance().showTaggedDialog(this));
        adapter = new BaseQuickAdapter<TaskListState.TaskItem, BaseViewHolder>(R.layout.item_mine_u_task) {

            @Override
            public void convert(@NotNull BaseViewHolder holder, TaskListState.TaskItem item) {
                // Id -2 marks a section row built by refreshTasks. Only the section title is
                // shown, plus a countdown for the one-time section, and the row background is
                // cleared.
                if(item.getId()==-2L){
                    holder.setGone(R.id.iv_next,true);
                    holder.setGone(R.id.tv_progress,true);
                    holder.setGone(R.id.tv_type_title,false);
                    holder.setGone(R.id.gp_red,true);
                    View clRoot=holder.findView(R.id.root_id);
                    if(clRoot!=null){
                        clRoot.setBackgroundResource(R.color.transparent);
                    }
                    holder.setGone(R.id.tv_content,true);
                    holder.setText(R.id.tv_type_title,item.getTitle());
                    // Remaining time in ms, measured against the server clock. Only the one-time
                    // section row is given an end time in refreshTasks.
                    long countdown = item.getEndTime() - AppConfigHolder.getInstance().getServerTime();
                    if (countdown > 0) {
                        holder.setGone(R.id.tv_countdown,false);
                        // Example: 3,725,500 ms left gives time 3725 s, h = 1, m = (3725 - 3600) /
                        // 60 = 2, s = 3725 - 3600 - 120 = 5. The part under a second is dropped,
                        // and hours are not capped at 24.
                        int time = (int) (countdown / 1000);
                        int h = time / 3600;
                        int m = (time - h * 3600) / 60;
                        int s = (time - h * 3600 - m * 60);
                        holder.setText(R.id.tv_countdown,StringFormatter.format(getString(R.string.app_activity_user_task_countdown),h,m,s));

                    } else {
                        holder.setGone(R.id.tv_countdown,true);
                    }
                }else {
                    holder.setGone(R.id.iv_next,true);
                    holder.setGone(R.id.tv_type_title,true);
                    holder.setGone(R.id.tv_countdown,true);
                    holder.setGone(R.id.gp_red,false);
                    holder.setText(R.id.tv_task_title,item.getTitle());

                    switch (item.getType()){
                        // Types 37 and 38 hide the content text and move the progress line
                        // directly under the title.
                        case 37:
                        case 38:
                            holder.setGone(R.id.tv_content,true);
                            //修改约束
                            TextView tvProgress1=(TextView) holder.getView(R.id.tv_progress);
                            ConstraintLayout.LayoutParams layoutTopParams=(ConstraintLayout.LayoutParams) tvProgress1.getLayoutParams();
                            layoutTopParams.topToBottom = R.id.tv_task_title;
                            tvProgress1.setLayoutParams(layoutTopParams);
                            holder.setGone(R.id.tv_progress,false);
                            // Progress and target are truncated to int for the progress string,
                            // e.g. 2.7 of 5.0 shows as 2 and 5.
                            holder.setText(R.id.tv_progress,StringFormatter.format(getString(R.string.app_activity_user_task_progress),(int)item.getProgress(),(int)item.getTarget()));
                            break;
                        case 39:
                            holder.setGone(R.id.tv_content,false);
                            //修改约束
                            TextView tvContent=(TextView) holder.getView(R.id.tv_content);
                            ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams )tvContent.getLayoutParams();
                            // -1 is ConstraintLayout's UNSET, which releases the bottom anchor so
                            // the progress line can sit below the content.
                            layoutParams.bottomToBottom=-1;
                            tvContent.setLayoutParams(layoutParams);
                            holder.setText(R.id.tv_content,item.getContent());

                            //修改约束
                            holder.setGone(R.id.tv_progress,false);
                            TextView tvProgress2=(TextView) holder.getView(R.id.tv_progress);
                            ConstraintLayout.LayoutParams layoutParams2=(ConstraintLayout.LayoutParams )tvProgress2.getLayoutParams();
                            layoutParams2.topToBottom=R.id.tv_content;
                            tvProgress2.setLayoutParams(layoutParams2);
                            holder.setText(R.id.tv_progress,StringFormatter.format(getString(R.string.app_activity_user_task_progress_week),(int)item.getProgress(),(int)item.getTarget()));
                            break;
                        // Other types show only the content text, anchored back to the parent
                        // bottom (0 is ConstraintLayout's PARENT_ID). This undoes the type 39
                        // layout on a recycled holder.
                        default:
                            holder.setGone(R.id.tv_progress,true);
                            holder.setGone(R.id.tv_content,false);
                            //修改约束
                            TextView tvBottom=(TextView) holder.getView(R.id.tv_content);
                            ConstraintLayout.LayoutParams layout=(ConstraintLayout.LayoutParams) tvBottom.getLayoutParams();
                            layout.bottomToBottom=0;
                            tvBottom.setLayoutParams(layout);

                            holder.setText(R.id.tv_content,item.getContent());
                            break;
                    }

                    TextView view = (TextView) holder.getView(R.id.tv_task_reward);
                    // State 0 shows the reward text and state 1 a claim label, both in red with
                    // the reward icon. State 2 shows the completed label in the end color without
                    // an icon.
                    switch (item.getState()) {
                        case 0:
                            view.setText(item.getReward());
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.app_user_mine_task_reward_red_icon_1, 0);
                            view.setTextColor(Color.parseColor("#D93F33"));
                            break;

                        case 1:
                            view.setText(R.string.app_room_dialog_anchor_task_obtain);
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.app_user_mine_task_reward_red_icon_1, 0);
                            view.setTextColor(Color.parseColor("#D93F33"));
                            break;

                        case 2:
                            view.setText(R.string.app_common_completed);
                            view.setTextColor(getResources().getColor(R.color.app_text_color_end));
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }
                }

            }
        };
        // The item state decides the click: 0 opens the task by its type, 1 claims its reward
        // through a dialog, and 2 reopens only tasks of type -1. Any other state does nothing.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            TaskListState.TaskItem bean = adapter.getItem(position);
            switch (bean.getState()) {
                case 0:
                    ActivityNavigator.getInstance().openTask(this, bean.getType());
                    break;

                case 1:
                    showRewardDialog(bean.getId(), bean.getTitle(), bean.getReward());
                    break;

                case 2:
                    if (bean.getType() == -1) {
                        ActivityNavigator.getInstance().openTask(this, -1);
                    }
                    break;
            }
        });
        // The header gets full width and an 83 dp height before it is added to the adapter.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,PixelUtils.dpToPx(83f)));
        adapter.addHeaderView(headerView);
        // Every section row has id -2, so DiffUtil treats them as one identity and relies on
        // equals to notice a changed title.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<TaskListState.TaskItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull TaskListState.TaskItem oldItem, @NonNull TaskListState.TaskItem newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull TaskListState.TaskItem oldItem, @NonNull TaskListState.TaskItem newItem) {
                return oldItem.equals(newItem);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // With no item animator, the per-second notifyItemChanged from the countdown rebinds the
        // row without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The snapshot is rendered before registering on the event bus; later changes arrive
        // through onMoLiaoTaskListChanged.
        final TaskListState taskListState = ApiManager.getInstance().getTaskSnapshot();
        refreshTasks(taskListState);
        ApiManager.getInstance().getEventBus().register(this);
    }


    /**
     * Builds a claim dialog with fromTaskCenter false, so requestReward takes the
     * loadRegisterAward path with this task id. On success the claim dialog closes and the success
     * dialog shows the returned type and amount.
     */
    public final void showRewardDialog(long rewardId, String rewardName, String rewardCount){
        TaskHongBaoDialog taskHongBaoDialog=new TaskHongBaoDialog(this,false,rewardName,rewardCount,rewardId);
        taskHongBaoDialog.setRewardListener((dialog, type, value) -> {
            dialog.dismiss();
            showRewardSuccessful(this,type,value);
        });
        taskHongBaoDialog.show();
    }

    public final void showRewardSuccessful(Activity activity,int rewardType, double rewardValue){
        UserTaskObtainRewardSuccessfulDialog userTaskObtainRewardSuccessfulDialog=new UserTaskObtainRewardSuccessfulDialog(activity,rewardType,rewardValue);
        userTaskObtainRewardSuccessfulDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled and the event subscription dropped so neither touches the adapter
        // after the view is gone.
        cancelCountdown();
        ApiManager.getInstance().getEventBus().unregister(this);

    }

    /**
     * Adds 8 dp below and to the right of every child, the header view included.
     */
    public final RecyclerView.ItemDecoration itemDecoration=new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom= PixelUtils.dpToPx(8f);
            outRect.right= PixelUtils.dpToPx(8f);
        }
    };

    /**
     * timeout is the remaining time in ms. onTick fires about once a second, and onFinish fires
     * once at the end so convert can check the time again.
     */
    public final void startCountdown(long timeout) {
        cancelCountdown();
        countDownTimer = new CountDownTimer(timeout, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Position 1 is rebound on each tick so convert recomputes the countdown text. The
                // one-time section row is the first row refreshTasks builds, and the header view
                // comes before it.
                adapter.notifyItemChanged(1);
            }

            @Override
            public void onFinish() {
                adapter.notifyItemChanged(1);
            }

        };
        countDownTimer.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs on the main thread, since refreshTasks updates the adapter and may start a
     * CountDownTimer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoTaskListChanged(MoLiaoTaskListChangedEvent event) {
        refreshTasks(event.getTaskListState());
    }

    /**
     * Rebuilds the whole list. Each non-empty group of one-time, daily and weekly tasks is
     * preceded by a section row with id -2 and its title, and the result is diffed into the
     * adapter.
     */
    public final void refreshTasks(TaskListState taskListState) {
        // The old timer is stopped first so it does not keep refreshing when the one-time tasks
        // are gone or their end time has changed.
        cancelCountdown();
        // Capacity counts all tasks plus up to three section rows.
        List<TaskListState.TaskItem> items = new ArrayList<>(taskListState.getOnceTasks().size() + taskListState.getDailyTasks().size() + taskListState.getWeeklyTasks().size() + 3);
        if (!taskListState.getOnceTasks().isEmpty()) {
            TaskListState.TaskItem item = new TaskListState.TaskItem();
            item.setId(-2);
            item.setTitle(getString(R.string.app_activity_user_task_title_once));
            // The section's end time is taken from the first one-time task only.
            item.setEndTime(taskListState.getOnceTasks().get(0).getEndTime());
            items.add(item);
            items.addAll(taskListState.getOnceTasks());
            long countdown = item.getEndTime() - AppConfigHolder.getInstance().getServerTime();
            // No timer is started once the end time has passed; convert then hides the countdown.
            if (countdown > 0) {
                startCountdown(countdown);
            }
        }
        if (!taskListState.getDailyTasks().isEmpty()) {
            TaskListState.TaskItem item = new TaskListState.TaskItem();
            item.setId(-2);
            item.setTitle(getString(R.string.app_activity_user_task_title_daily));
            items.add(item);
            items.addAll(taskListState.getDailyTasks());
        }
        if (!taskListState.getWeeklyTasks().isEmpty()) {
            TaskListState.TaskItem item = new TaskListState.TaskItem();
            item.setId(-2);
            item.setTitle(getString(R.string.app_activity_user_task_title_weekly));
            items.add(item);
            items.addAll(taskListState.getWeeklyTasks());
        }
        adapter.setDiffNewData(items);
    }


}
