/*
 * Shows an invite-rewards screen with counts of invited users for today and in total, a button to
 * a second invite screen and a bind entry. onCreate wires the views, starts loadData for the
 * counts and fetches the user's own info to decide whether the go-bind view is shown. That view is
 * hidden on each response and shown with an InviteClickListener only when the response says
 * binding is needed; dismissing the invite dialog hides it again. Both requests run on the io
 * scheduler, deliver on the main thread and are disposed with the activity lifecycle.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.InviteDialog;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.InviteClickListener;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.ApiManager;
import com.tormeria.SchedulerProvider;

public class ShapeInviteActivity extends BasicActivity {

    public TextView goBindView;
    public TextView todayText;
    public TextView totalText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shape_invite;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomActionBar customActionBar = findViewById(R.id.actionbar);
        todayText = findViewById(R.id.todayText);
        totalText = findViewById(R.id.totalText);

        customActionBar.setStyle("分享有礼");

        findViewById(R.id.toShapeBtn)
                .setOnClickListener(
                        v -> {
                            startActivity(new Intent(this, ShapeInviteActivity2.class));
                        });

        // Safe to start here because loadData only touches todayText and totalText, which are
        // already assigned.
        loadData();

        findViewById(R.id.bind_other)
                .setOnClickListener(
                        v -> {
                            AppRouter.getInstance().openBindCode(this);
                        });

        // Assigned before the user info request is subscribed, so its callback always finds the
        // view.
        goBindView = findViewById(R.id.go_bind);

        ApiManager.getInstance()
                .fetchMyUserInfo()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(
                        resultDTO -> {
                            resultDTO.getCode();

                            // Hidden first so a response without needBind leaves the view gone.
                            goBindView.setVisibility(View.GONE);

                            if (resultDTO.getNeedBind()) {
                                goBindView.setVisibility(View.VISIBLE);
                                bindGoBindButton();
                            }
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void bindGoBindButton() {
        goBindView.setOnClickListener(new InviteClickListener(this));
    }

    /**
     * Static helper taking the activity; the view argument is not used, and the dialog is shown
     * under the fragment tag "bc_a".
     */
    public static void showInviteDialog(
            ShapeInviteActivity activity, View view) {
        InviteDialog inviteDialog = new InviteDialog();
        inviteDialog.setOnDismissListener(
                dialog -> {
                    // Hides the go-bind entry once the invite dialog closes.
                    activity.goBindView.setVisibility(View.GONE);
                });

        inviteDialog.show(activity.getSupportFragmentManager(), "bc_a");
    }

    public final void loadData() {
        ApiManager.getInstance()
                .loadInvitationInfo()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(
                        resultDTO -> {
                            // Counts get a "人" suffix, e.g. 3 becomes "3人".
                            todayText.setText(resultDTO.getTodayUsers() + "人");
                            totalText.setText(resultDTO.getTotalUsers() + "人");
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }
}
