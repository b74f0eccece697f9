/*
 * Shows one user's wealth or charm level; type 0 selects the wealth icons and labels, and type 1
 * the charm ones. configureWindow sets those fixed parts and calls loadUserInfo. loadUserInfo
 * fetches the user, loads the avatar and then requests the matching level info. That reply writes
 * the level line, the numeric value and a title looked up in the cached level configs. Every
 * request is collected in one composite that getDisposables creates lazily and onStop disposes.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.CompositeDisposable2;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.UserDataManager;

/**
 * 用户等级dialog
 */

public class UserLevelDialog extends BaseDialog {
    public ImageView avatarView;
    public ImageView backgroundView;
    public TextView levelText;
    public ImageView numIcon;
    public TextView numTitleText;
    public TextView numText;
    public ImageView titleIcon;
    public TextView titleLabelText;
    public TextView titleText;
    public View lineView;
    // 等级类型 0,财富等级，1魅力等级
    public final int type;
    public final long userId;

    /**
     * Created on demand by getDisposables; set to null after onStop disposes it, so the next add
     * gets a fresh composite.
     */
    public CompositeDisposable2 compositeDisposable;

    public UserLevelDialog(@NonNull Activity activity, int type, long someOneUserId) {
        super(activity);
        this.type = type;
        this.userId = someOneUserId;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_level;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        this.avatarView = findViewById(R.id.iv_user_avatar);
        this.backgroundView = findViewById(R.id.iv_dialog_bg);
        this.levelText = findViewById(R.id.tv_level_num);
        this.numIcon = findViewById(R.id.iv_user_num_icon);
        this.numTitleText = findViewById(R.id.tv_user_num_title);
        this.numText = findViewById(R.id.tv_user_num);
        this.titleIcon = findViewById(R.id.iv_user_title_icon);
        this.titleLabelText = findViewById(R.id.tv_user_title_title);
        this.titleText = findViewById(R.id.tv_user_title);
        this.lineView = findViewById(R.id.vw_line);
        // A type other than 0 or 1 keeps the layout's default icons and labels.
        if (type == 0) {
            this.numIcon.setImageResource(R.mipmap.ic_cb);
            this.titleIcon.setImageResource(R.mipmap.ic_cb_count);
            this.numTitleText.setText(getContext().getString(R.string.app_home_rank_item_wealth_title));
            this.titleLabelText.setText(getContext().getString(R.string.app_dialog_user_level_wealth_title));
        } else if (type == 1) {
            this.numIcon.setImageResource(R.mipmap.ic_dengji);
            this.titleIcon.setImageResource(R.mipmap.ic_cb_count);
            this.numTitleText.setText(getContext().getString(R.string.app_home_rank_item_charm_title));
            this.titleLabelText.setText(getContext().getString(R.string.app_dialog_user_level_charm_title));
        }

        loadUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes only when something was added; an empty composite is left in place.
        if (compositeDisposable != null && compositeDisposable.size() > 0) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    private void loadUserInfo() {
        Disposable3 disposable = UserDataManager.getInstance().getUserWithFallback(this.userId)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(tUser -> {
                    ImageLoader.getInstance().loadAvatarImage(getContext(), tUser.getPortrait(),
                            this.avatarView, null);
                    // Any type other than 0 takes the charm path, which also needs the gender that
                    // came with the user.
                    if (this.type == 0) {
                        showWealthLevel();
                    } else {
                        showCharmLevel(tUser.getGender());
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        getDisposables().add(disposable);
    }

    public final void showCharmLevel(int gender) {
        Disposable3 disposable3 = UserDataManager.getInstance().getCharmLevelInfo(this.userId)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(lvInfoBean -> {
                    // 等级描述显示
                    SpanUtils.with(levelText)
                            .append(getContext().getString(R.string.app_dialog_user_level_charm_level))
                            .append("LV" + lvInfoBean.getLevel())
                            .setFontSize(22, true)
                            .setBold()
                            .create();
                    // The raw value is shown as a plain number beside the styled level line built
                    // above.
                    this.numText.setText(String.valueOf(lvInfoBean.getValue()));

                    ConfigsBean uBean = AppConfigHolder.getInstance().getCharmLevelConfigs();
                    if (uBean != null) {
                        // Looks up the title by level in the cached charm configs; when the
                        // configs or that level are missing, the title keeps its previous text.
                        // Gender 0 reads getWomanTitle, and any other value reads getTitle.
                        ConfigsBean.ExpBean levelConfig = uBean.getLevelConfig(lvInfoBean.getLevel());
                        if (levelConfig != null) {
                            this.titleText.setText(gender == 0 ? levelConfig.getWomanTitle() : levelConfig.getTitle());
                        }
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        getDisposables().add(disposable3);
    }

    public final CompositeDisposable2 getDisposables() {
        // Because creation is lazy, adds after onStop go into a new composite rather than the
        // disposed one.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable2();
        }
        return compositeDisposable;
    }

    /**
     * Same flow as showCharmLevel, but it reads wealth level info and the wealth configs.
     */
    public final void showWealthLevel() {
        //获取财富等级
        Disposable3 disposable3 = UserDataManager.getInstance().getUserLevelInfo(this.userId)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(lvInfoBean -> {
                    // 等级描述显示
                    SpanUtils.with(levelText)
                            .append(getContext().getString(R.string.app_dialog_user_level_wealth_level))
                            .append("LV" + lvInfoBean.getLevel())
                            .setFontSize(22, true)
                            .setBold()
                            .create();
                    this.numText.setText(String.valueOf(lvInfoBean.getValue()));

                    // The wealth configs are a different ConfigsBean type from the charm ones,
                    // hence the full name; the title here has no gender variant.
                    ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean uBean = AppConfigHolder.getInstance().getWealthLevelConfigs();
                    if (uBean != null) {
                        ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean.ExpBean levelConfig = uBean.getLevelConfig(lvInfoBean.getLevel());
                        if (levelConfig != null) {
                            this.titleText.setText(levelConfig.getTitle());
                        }
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        getDisposables().add(disposable3);
    }
}
