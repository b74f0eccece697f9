/*
 * Shows the verification centre with two tracks, ordinary certification and real-person
 * certification. Each track has a button, a status icon and an optional reward line. On every
 * resume, refreshCertifyState combines a fresh user fetch with the reward task list and stores the
 * user. For each track it then either marks the track done from the user's flags or asks
 * SelfUserManager for the review state. startRealAuth reads the stored user, so it does nothing
 * until a refresh has succeeded at least once.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AuthClickListener;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.HallTaskManager;
import com.tormeria.LifecycleProvider;
import com.tormeria.RealAuthClickListener;
import com.tormeria.RewardTasks;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class AuthAct extends BasicActivity {
    public TextView authRewardText;
    public RoundButton authButton;
    public RoundButton realAuthButton;
    public ImageView realAuthOkIcon;
    public TextView realAuthRewardText;
    public ImageView authIcon;

    /**
     * Latest user set by refreshCertifyState. It stays null until the first combined request
     * succeeds and is replaced on each resume.
     */
    public TUser user;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_my_authentication;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        CustomActionBar actionBar = findViewById(R.id.actionbar);
        actionBar.setStyle(getString(R.string.app_activity_authentication_center));

        realAuthButton = findViewById(R.id.btn_to_real_authentication);
        realAuthRewardText = findViewById(R.id.tv_real_authentication_reward);
        realAuthOkIcon = findViewById(R.id.iv_real_auth_ok);
        ImageView realAuthPhoneIcon = findViewById(R.id.iv_real_phone_ok);
        // The phone-verified tick is made visible here, and nothing in this class hides it again.
        realAuthPhoneIcon.setVisibility(View.VISIBLE);

        authRewardText = findViewById(R.id.tv_authentication_reward);
        authButton = findViewById(R.id.btn_authentication);
        authIcon = findViewById(R.id.iv_authentication);

        realAuthButton.setOnClickListener(new RealAuthClickListener(this));
        authButton.setOnClickListener(new AuthClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up results from the authentication and real-person screens
        // opened from here once the user comes back.
        refreshCertifyState();
    }

    public final void refreshCertifyState() {
        // The handler runs only after both requests succeed. The combiner puts the user at index 0
        // and the reward tasks at index 1, and the casts below rely on that order. A failure of
        // either request goes to ErrorHandler and leaves the views as they were.
        Single2.zip(SelfUserManager.getInstance().fetchSelfUser(), HallTaskManager.getInstance().getRewardTasks(), (user, rr) -> new Object[]{user, rr})
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(
                        os -> {
                            user = (TUser) os[0];
                            RewardTasks rt = (RewardTasks) os[1];
                            // A certified user skips the state request. Otherwise, state 1 shows
                            // the ic_safe icon and state 0 the waiting icon, both hiding the
                            // button. Any other value, for example -1, shows the button again. The
                            // nested subscription is bound to ON_DESTROY rather than the default
                            // lifecycle event.
                            if (user.getIsCertified()) {
                                authIcon.setVisibility(View.VISIBLE);
                                authButton.setVisibility(View.GONE);
                            } else {
                                SelfUserManager.getInstance().getCertifyState()
                                        .observeOn(SchedulerProvider.mainThread())
                                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(
                                                certifyStateBean -> {
                                                    if (certifyStateBean.getState() == 1) {
                                                        authIcon.setImageResource(R.drawable.ic_safe);
                                                        authIcon.setVisibility(View.VISIBLE);
                                                        authButton.setVisibility(View.GONE);
                                                    } else if (certifyStateBean.getState() == 0) {
                                                        authIcon.setImageResource(R.mipmap.app_authentication_icon_wait_bg);
                                                        authIcon.setVisibility(View.VISIBLE);
                                                        authButton.setVisibility(View.GONE);
                                                    } else {
                                                        authIcon.setVisibility(View.GONE);
                                                        authButton.setVisibility(View.VISIBLE);
                                                    }
                                                },
                                                ServiceLocator.getInstance(ErrorHandler.class)::handleError
                                        );
                            }

                            // Same three-way state mapping as the certification track, applied to
                            // the real-person icon and button.
                            if (user.getIsRealPerson()) {
                                realAuthButton.setVisibility(View.GONE);
                                realAuthOkIcon.setVisibility(View.VISIBLE);
                            } else {
                                SelfUserManager.getInstance().getRealPersonCertifyState()
                                        .observeOn(SchedulerProvider.mainThread())
                                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(
                                                certifyStateBean -> {
                                                    if (certifyStateBean.getState() == 1) {
                                                        realAuthOkIcon.setImageResource(R.drawable.ic_safe);
                                                        realAuthOkIcon.setVisibility(View.VISIBLE);
                                                        realAuthButton.setVisibility(View.GONE);
                                                    } else if (certifyStateBean.getState() == 0) {
                                                        realAuthOkIcon.setImageResource(R.mipmap.app_authentication_icon_wait_bg);
                                                        realAuthOkIcon.setVisibility(View.VISIBLE);
                                                        realAuthButton.setVisibility(View.GONE);
                                                    } else {
                                                        realAuthOkIcon.setVisibility(View.GONE);
                                                        realAuthButton.setVisibility(View.VISIBLE);
                                                    }
                                                },
                                                ServiceLocator.getInstance(ErrorHandler.class)::handleError
                                        );
                            }

                            // A reward line appears only while its task exists and the matching
                            // user flag is still false. For example, a certified user never sees
                            // the certification reward, even if that task is listed.
                            RewardTasks.RewardItem certifyTask = rt.getCertifyTask();
                            if (certifyTask != null && !user.getIsCertified()) {
                                authRewardText.setText(certifyTask.getContent());
                                authRewardText.setVisibility(View.VISIBLE);
                            } else {
                                authRewardText.setVisibility(View.GONE);
                            }

                            // The real-person reward follows the same rule, using the real-person
                            // task and flag.
                            RewardTasks.RewardItem realTask = rt.getRealPersonTask();
                            if (realTask != null && !user.getIsRealPerson()) {
                                realAuthRewardText.setVisibility(View.VISIBLE);
                                realAuthRewardText.setText(realTask.getContent());
                            } else {
                                realAuthRewardText.setVisibility(View.GONE);
                            }
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                );
    }

    // Click handler of the authentication button
    public static void startRealAuth(AuthAct act, View view) {
        // Nothing happens before the first refresh has stored a user.
        if (act.user == null) {
            return;
        }

        // A user who is not yet a real person and whose gender is neither 0 nor 1 gets the
        // real-person prompt instead of the certification check.
        if (!act.user.getIsRealPerson() && act.user.getGender() != 0 && 1 != act.user.getGender()) {
            act.showRealAuthDialog();
            return;
        }

        SelfUserManager.getInstance().getCertifyState()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(act, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        bean -> {
                            // State -1 opens the authentication screen, and state 0 shows the
                            // app_authentication_fail message. Other states, such as 1, produce no
                            // action.
                            if (bean.getState() == -1) {
                                AppRouter.getInstance().openAuthentication(act);
                            } else if (bean.getState() == 0) {
                                ServiceLocator.getInstance(ErrorHandler.class).info(act.getString(R.string.app_authentication_fail));
                            }
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                );
    }

    // Click handler of the real person authentication button
    public static void goToCertifyCenter(AuthAct act, View view) {
        // There is no state check here; the real-person screen opens whatever the user's status.
        AppRouter.getInstance().openRealAuth(act);
    }

    /**
     * Confirm dismisses the dialog and then routes to real-person certification; cancel only
     * dismisses it.
     */
    public final void showRealAuthDialog() {
        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        dialog.setMessageText(getString(R.string.app_activity_real_authentication_dialog_context));
        dialog.setConfirmText(getString(R.string.app_real_person_certify));
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
                AppRouter.getInstance().openRealAuth(AuthAct.this);
            }

            @Override
            public void onCancel(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
