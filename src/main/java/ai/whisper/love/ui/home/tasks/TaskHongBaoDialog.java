/*
 * Shows a reward red-packet dialog whose confirm button claims a task reward and passes the result
 * to a RewardListener. configureWindow fills the title from rewardName and the count from
 * rewardCount. Tapping confirm calls requestReward, which picks one of three paths from
 * fromTaskCenter and rewardId. Network paths keep their subscription in disposable so onStop can
 * drop a pending claim. Success goes to the listener; failure goes to ErrorHandler and then closes
 * the dialog.
 */
package ai.whisper.love.ui.home.tasks;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.Disposable3;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.tormeria.ApiManager;
import com.tormeria.SchedulerProvider;

public class TaskHongBaoDialog extends BaseDialog {

    /**
     * Selects the fetchTaskInfo path in requestReward; when it is true, rewardId is not read.
     */
    public final boolean fromTaskCenter;

    public final String rewardName;

    public final String rewardCount;

    /**
     * Read only when fromTaskCenter is false; a null value makes requestReward skip the network
     * and report a default reward.
     */
    public final @Nullable Long rewardId;

    public RewardListener listener;

    /**
     * Holds the latest claim subscription. Each requestReward call overwrites it, and onStop
     * disposes it so a pending result is dropped once the dialog stops.
     */
    public @Nullable Disposable3 disposable;

    public TaskHongBaoDialog(Activity activity,boolean fromTaskCenter,String rewardName,String rewardCount,@Nullable Long rewardId) {
        super(activity);
        this.fromTaskCenter = fromTaskCenter;
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
        this.rewardId = rewardId;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_task_obtain_reward;
    }

    @Override
    public void configureWindow(@Nullable Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        TextView tvRewardTitle = findViewById(R.id.tv_reward_name);
        View btnConfirm = findViewById(R.id.btn_confirm);
        TextView tvRewardOriginal = findViewById(R.id.tv_reward_num);
        ConstraintLayout clRoot=findViewById(R.id.cl_root);
        // The field is passed, so the parameter of requestReward always matches it here.
        btnConfirm.setOnClickListener(v-> requestReward(fromTaskCenter));
        String btnTitle = StringFormatter.format(getContext().getString(R.string.renwujiangli),rewardName);
        tvRewardTitle.setText(btnTitle);
        tvRewardOriginal.setText(rewardCount);
        // TextUtils.isEmpty treats null and "" alike; in both cases the count view is hidden.
        if(TextUtils.isEmpty(rewardCount)){
            tvRewardOriginal.setVisibility(View.GONE);
            clRoot.setBackgroundResource(R.mipmap.app_user_red_gift_bag_bg);
        }else {
            tvRewardOriginal.setVisibility(View.VISIBLE);
            clRoot.setBackgroundResource(R.mipmap.app_user_red_gift_bag_bg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The loading indicator is shown before each request and dismissed in doFinally, so it closes
     * on success and on error alike. On success this dialog stays open, and closing it is left to
     * the listener.
     */
    public final void requestReward(boolean fromTaskCenter) {
        if (fromTaskCenter) {
            ServiceLocator.getInstance(LoadingDialog.class).show();
            disposable = ApiManager.getInstance()
                    .fetchTaskInfo()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .subscribe(result -> {
                        if (listener != null) {
                            // The result id becomes the reward type and the amount becomes the
                            // value; UserTaskObtainRewardSuccessfulDialog picks its text and
                            // images from that type.
                            listener.onReward(this, result.getId(), result.getAmount());
                        }
                    }, throwable -> {
                        ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                        // A failed claim closes the dialog after the error is handed to
                        // ErrorHandler, and the listener is not called.
                        cancel();
                    });
        } else if (rewardId != null) {
            ServiceLocator.getInstance(LoadingDialog.class).show();
            disposable = ApiManager.getInstance()
                    .loadRegisterAward(rewardId)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .subscribe(result -> {
                        if (listener != null) {
                            listener.onReward(this, result.getId(), result.getAmount());
                        }
                    }, throwable -> {
                        ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                        cancel();
                    });
        } else if (listener != null) {
            listener.onReward(this, 1, 0);
        }
    }

    public void setRewardListener(RewardListener listener) {
        this.listener = listener;
    }

    public interface RewardListener {

        void onReward(TaskHongBaoDialog dialog, int rewardType, double rewardValue);

    }

}
