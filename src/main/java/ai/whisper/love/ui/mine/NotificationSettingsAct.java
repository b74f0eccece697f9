/*
 * Shows and edits the user's notification and profile-display settings as switches. Each switch's
 * change listener sends the new value to the server through UserSettingManager or MoLiaoManager
 * and reports failures to ErrorHandler. onViewCreated binds the views and attaches the listeners,
 * then starts fetches whose callbacks set the switches to the server's values on the main thread.
 * The level, position and medal switches each have a load method, called at start and again after
 * a successful write. The guard value is fetched only when a self user exists.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.ShowGuardBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowLevelInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowMedalInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowPositionBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AppSchedulers;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.UserIdParams;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.UserSettingManager;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.textview.MarqueeTextView;

public class NotificationSettingsAct extends BasicActivity {

    public MarqueeTextView aiTipText;

    /**
     * Bound in onViewCreated. The loaders and fetch callbacks set their checked state, so these
     * fields must be bound before any of those calls start.
     */
    public SwitchButton dynamicLikeSwitch;
    public SwitchButton matchmakerSwitch;
    public SwitchButton guardSwitch;
    public SwitchButton showLevelSwitch;
    public SwitchButton showPositionSwitch;
    public SwitchButton showMedalSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_notification_settings;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated( @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(savedInstanceState);

        CustomActionBar actionBar = findViewById(R.id.actionbar);
        matchmakerSwitch = findViewById(R.id.toggle_matchmaker);

        aiTipText = findViewById(R.id.tv_ai_tip);
        aiTipText.startSimpleRoll(UserIdParams.toList(getString(R.string.app_notifi_matchmaker_explain)));

        dynamicLikeSwitch = findViewById(R.id.toggle_dynamic_like_private_notice);
        // Kept local because nothing after onViewCreated reads this switch; no fetch in this class
        // updates it.
        SwitchButton recommendSwitch = findViewById(R.id.toggle_recommend);
        guardSwitch = findViewById(R.id.toggle_guard);

        actionBar.setStyle(getString(R.string.app_notifi_title));

        // A failed write is only reported through ErrorHandler. Nothing sets the switch back, so
        // it keeps the state the user chose. The chain is bound to the activity's ON_DESTROY
        // event.
        dynamicLikeSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    UserSettingManager.getInstance().setContentNotification(isChecked)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribeWithErrors(AppSchedulers.emptyConsumer(),
                                ServiceLocator.getInstance(ErrorHandler.class)::onError);
                });

        // matchmakerSwitch and recommendSwitch both call setOppositeSexRecommend. Toggling either
        // one writes the shared setting and leaves the other switch's checked state as it was.
        matchmakerSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    UserSettingManager.getInstance().setOppositeSexRecommend(isChecked)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribeWithErrors(AppSchedulers.emptyConsumer(),
                                ServiceLocator.getInstance(ErrorHandler.class)::onError);
                });


        // This switch writes the same opposite-sex recommend setting as matchmakerSwitch. Its
        // starting state comes from MoLiaoManager.isRecommendOn() rather than from the server
        // InfoBean, set before the listener so that opening the screen writes nothing.
        recommendSwitch.setChecked(MoLiaoManager.getInstance().isRecommendOn());
        recommendSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> UserSettingManager.getInstance().setOppositeSexRecommend(isChecked)
                        .observeOn(SchedulerProvider.mainThread())
                        .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribeWithErrors(AppSchedulers.emptyConsumer(),
                                ServiceLocator.getInstance(ErrorHandler.class)::onError));

        // Writes through MoLiaoManager rather than UserSettingManager. Its checked state comes
        // from loadShowGuard at the end of onViewCreated, not from the InfoBean fetch.
        guardSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    MoLiaoManager.getInstance().setShowGuard(isChecked)
                            .observeOn(SchedulerProvider.mainThread())
                            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribeWithErrors(AppSchedulers.emptyConsumer(),
                                    ServiceLocator.getInstance(ErrorHandler.class)::onError);
                });

        // 等级，勋章，身份

        showLevelSwitch = findViewById(R.id.toggle_btn_show_my_level);

        showPositionSwitch = findViewById(R.id.toggle_btn_show_my_position);

        showMedalSwitch = findViewById(R.id.toggle_btn_show_my_medal);


        // Each load fetches one server flag and sets the matching switch. The same methods run
        // again from the success callbacks of the listeners attached below.
        loadShowLevel();

        loadShowMedal();

        loadShowPosition();

        // On success the flag is read back with loadShowLevel, so the switch ends on the stored
        // value rather than only on the tap. This chain is bound with
        // LifecycleProvider.scope(this), not scopeUntil ON_DESTROY like the settings above.
        showLevelSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    MoLiaoManager.getInstance().setShowLevel(isChecked)
                            .observeOn(SchedulerProvider.mainThread())
                            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                            .subscribeWithErrors(
                                    rs -> {
                                        loadShowLevel();
                                    }
                                    ,ServiceLocator.getInstance(ErrorHandler.class)::onError);
                });

        // Same write-then-reload pattern as the level switch, using setShowPosition and then
        // loadShowPosition.
        showPositionSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    MoLiaoManager.getInstance().setShowPosition(isChecked)
                            .observeOn(SchedulerProvider.mainThread())
                            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                            .subscribeWithErrors(
                                    rs -> {
                                        loadShowPosition();
                                    }
                                    ,ServiceLocator.getInstance(ErrorHandler.class)::onError);
                });

        // Same write-then-reload pattern, using setShowMedal and then loadShowMedal.
        showMedalSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    MoLiaoManager.getInstance().setShowMedal(isChecked)
                            .observeOn(SchedulerProvider.mainThread())
                            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                            .subscribeWithErrors(
                                    rs -> {
                                        loadShowMedal();
                                    }
                                    ,ServiceLocator.getInstance(ErrorHandler.class)::onError);
                });

        // Sets dynamicLikeSwitch and matchmakerSwitch from one InfoBean. recommendSwitch is not
        // touched here, because its value comes from MoLiaoManager above. Both listeners are
        // already attached when this callback calls setChecked.
        UserSettingManager.getInstance().getNotificationInfo()
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribeWithErrors(
                        (result) -> {
                            InfoBean value = result;

                            dynamicLikeSwitch.setChecked(value.isContentNotification());
                            matchmakerSwitch.setChecked(value.isOppositeSexRecommend());

                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

        // With no self user there is no id for loadShowGuard, so the method returns and
        // guardSwitch keeps its layout state. The fetches above have already started by then.
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user == null)
            return;

        MoLiaoManager.getInstance().loadShowGuard(user.getUserId())
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribeWithErrors(
                        (value) -> {
                            guardSwitch.setChecked(value.isShowGuard());

                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    /**
     * Reads the show-level flag and sets showLevelSwitch. Called at start and from the level
     * switch's success callback.
     */
    private void loadShowLevel() {

        UserSettingManager.getInstance()
                .getShowLevelInfo()
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribeWithErrors(
                        (result) -> {
                            ShowLevelInfoBean value = result;

                            showLevelSwitch.setChecked(value.getShowMyLevel());

                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }
    private void loadShowPosition() {

        UserSettingManager.getInstance()
                .getShowPositionInfo()
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribeWithErrors(
                        (result) -> {
                            ShowPositionBean value = result;

                            // Boolean.TRUE.equals turns a null show value into false, so a missing
                            // field leaves the switch unchecked instead of failing.
                            showPositionSwitch.setChecked(Boolean.TRUE.equals(value.getShow()));

                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);


    }

    /**
     * Medal counterpart of loadShowLevel, run at start and after each successful setShowMedal.
     */
    public final void loadShowMedal() {

        UserSettingManager.getInstance()
                .getShowMedalInfo()
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribeWithErrors(
                        (result) -> {
                            ShowMedalInfoBean value = result;

                            showMedalSwitch.setChecked(value.getShowMedal());

                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }


}
