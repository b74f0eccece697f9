/*
 * getInstance lazily creates one shared provider. buildData decodes each message, and
 * bindViewHolder inflates and adds a card when the payload list is empty. Each card's two action
 * rows call whatever OnTaskClickListener is set at click time. The two completion flags from the
 * payload decide which rows show, which icon is used and which title string is formatted.
 */
package com.tormeria;

import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.MoLiaoIMTaskRewardNotify;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Builds the reward card for custom IM messages and turns their JSON payload into
 * TaskRewardMessageInfo.
 */
public class TaskRewardProvider extends BaseItemProvider<TaskRewardMessageInfo, TaskRewardViewHolder> {

    public static TaskRewardProvider instance;

    @Nullable
    public OnTaskClickListener listener;

    public static TaskRewardProvider getInstance() {
        if (instance == null) {
            instance = new TaskRewardProvider();
        }
        return instance;
    }

    /**
     * Returns a fixed code. getMsgTypes separately returns a one-element list holding a different
     * fixed value.
     */
    @Override
    public int getMsgType() {
        return 10003;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.singletonList(1000004);
    }

    @Override
    public boolean bindViewHolder(TaskRewardViewHolder holder, TaskRewardMessageInfo info, int position, @NonNull List<Object> list) {
        // Only an empty payload list adds content; with payloads present nothing is inflated. The
        // method returns true either way.
        if (list.isEmpty()) {
            holder.addMessageContentViewByItem(createRewardView(holder, info));
        }
        return true;
    }

    @Override
    public TaskRewardViewHolder createViewHolder(ViewGroup group) {
        return new TaskRewardViewHolder(createItemView(group));
    }

    public final View createRewardView(TaskRewardViewHolder holder, TaskRewardMessageInfo info) {
        View view = View.inflate(holder.itemView.getContext(), R.layout.app_im_task_reward_item, null);
        ConstraintLayout secondLayout = view.findViewById(R.id.second_layout);
        ConstraintLayout thirdLayout = view.findViewById(R.id.third_layout);
        TextView secondTitle = view.findViewById(R.id.second_title);
        TextView thirdTitle = view.findViewById(R.id.third_title);
        ImageView thirdIv = view.findViewById(R.id.third_iv);

        // 用户是否完成点击认证
        secondLayout.setVisibility(info.isRealPersonTaskCompleted() ? View.GONE : View.VISIBLE);
        if (!info.isRealPersonTaskCompleted()) {
            secondTitle.setText(Utils.getApp().getString(R.string.app_im_custom_message_certification_right_now));
            thirdIv.setBackgroundResource(R.mipmap.app_im_custom_message_authentication);
            // The lambda reads listener when clicked, not when built. A listener set later still
            // receives the click, and a null one makes the click do nothing.
            secondLayout.setOnClickListener(view1 -> {
                // 立即认证点击事件
                if (listener != null) {
                    listener.onCertificationClick();
                }
            });
        }
        // 用户是否完成任务
        thirdLayout.setVisibility(info.isNoviceTaskCompleted() ? View.GONE : View.VISIBLE);
        if (!info.isNoviceTaskCompleted()) {
            thirdTitle.setText(Utils.getApp().getString(R.string.app_im_custom_message_task_right_now));
            // When both rows are shown, this icon replaces the one set in the isRealPersonTaskCompleted branch,
            // because both write thirdIv.
            thirdIv.setBackgroundResource(R.mipmap.app_im_custom_message_incom);
            thirdLayout.setOnClickListener(view12 -> {
                // 立即任务点击事件
                if (listener != null) {
                    listener.onTaskClick();
                }
            });
        }
        SpanUtils spanUtils = new SpanUtils();
        // The title has three cases: both flags set, only isNoviceTaskCompleted set, or isNoviceTaskCompleted false. Each
        // one formats the user id into its string.
        if (info.isNoviceTaskCompleted() && info.isRealPersonTaskCompleted()) {
            // Each string is formatted with info.getReward(). Example: novice false and real
            // person true takes the last branch, the task reward string.
            spanUtils.append(StringFormatter.format(Utils.getApp().getString(R.string.app_im_custom_message_task_certification_reward), info.getReward())).setForegroundColor(Color.WHITE);
        } else if (info.isNoviceTaskCompleted()) {
            // Reached only when the novice task is completed and the real-person task is not.
            spanUtils.append(StringFormatter.format(Utils.getApp().getString(R.string.app_im_custom_message_certification_reward), info.getReward())).setForegroundColor(Color.WHITE);
        } else {
            // 用户任务
            spanUtils.append(StringFormatter.format(Utils.getApp().getString(R.string.app_im_custom_message_task_reward), info.getReward())).setForegroundColor(Color.WHITE);
        }
        TextView title = view.findViewById(R.id.title);
        title.setText(spanUtils.create());
        // Inflated with a null parent, the view gets no layout params from its XML root. It is
        // given full width and content height here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Nullable
    @Override
    public TaskRewardMessageInfo buildData(V2TIMMessage data) {
        // parseNotify builds a new object or throws, so this never returns null despite @Nullable.
        return parseNotify(data);
    }

    public final TaskRewardMessageInfo parseNotify(V2TIMMessage message) {
        Gson gson = new Gson();
        // The custom element's bytes are decoded as UTF-8 before Gson parses them as
        // MoLiaoIMTaskRewardNotify JSON.
        BaseNotify imTaskRewardNotify = gson.fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8),
                MoLiaoIMTaskRewardNotify.class);
        // getData() is cast to MoLiaoIMTaskRewardData three times. A data object of another
        // runtime type throws ClassCastException.
        return new TaskRewardMessageInfo(((MoLiaoIMTaskRewardNotify.MoLiaoIMTaskRewardData) imTaskRewardNotify.getData()).getReward(),
                ((MoLiaoIMTaskRewardNotify.MoLiaoIMTaskRewardData) imTaskRewardNotify.getData()).isRealPersonTaskCompleted(),
                ((MoLiaoIMTaskRewardNotify.MoLiaoIMTaskRewardData) imTaskRewardNotify.getData()).isNoviceTaskCompleted());
    }

    /**
     * This listener replaces any earlier one for every card this instance built, including cards
     * already on screen.
     */
    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onCertificationClick();

        void onTaskClick();
    }
}
