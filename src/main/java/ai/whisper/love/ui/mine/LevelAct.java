/*
 * Shows the signed-in user's wealth level (type 0) or charm level (type 1), with type read from
 * the launch extras or saved state. onViewCreated binds the views and applies the mode's title,
 * progress drawable, label colours and tip text. It then starts that mode's level request, plus
 * loadUserLevel for the avatar, level number and title. Each request delivers on the main thread,
 * is auto-disposed with the activity's lifecycle and sends failures to the shared ErrorHandler.
 * Both modes share the same text views and progress bar, so only the subscriber chosen by type
 * writes into them.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.ResourceUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;

/**
 * 我的等级
 */
public class LevelAct extends BasicActivity {

    public static final String className = LevelAct.class.getName();

    /**
     * Namespaced with the class name and used both by createArgs for the launch intent and by
     * onSaveInstanceState, so initBeforeView reads either source the same way.
     */
    public static final String levelTypeKey = className + ".level_type";

    public CustomActionBar actionBar;
    public TextView tvLackWealth;
    public TextView tvWealthLvLow;
    public TextView tvWealthLvHigh;
    public TextView tvLevelNum;
    public TextView tvWealthAndCharge;
    public TextView tvUserTitle;
    public TextView tvSendGift;
    public ProgressBar pbWealth;
    public ImageView ivUserAvatar;
    public ImageView ivUserFrame;
    public Group chromGroup;
    /**
     * 0 selects wealth mode and 1 charm mode; any other value leaves the level views unstyled and
     * only the avatar gets loaded.
     */
    public int type = 0;

    /**
     * Builds the launch extras; the value lands in type on the next initBeforeView.
     */
    public static Bundle createArgs(int type) {
        Bundle args = new Bundle();
        args.putInt(levelTypeKey, type);
        return args;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_level;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state is tried first so a recreated activity keeps its mode; on first launch the
        // intent extras are used. If levelTypeKey is absent, getInt returns 0, the wealth mode.
        Bundle data = savedInstanceState;
        if (data == null) {
            data = getIntent().getExtras();
        }
        this.type = data.getInt(levelTypeKey);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key initBeforeView reads after recreation.
        outState.putInt(levelTypeKey, type);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        this.actionBar = findViewById(R.id.actionbar);
        this.tvLackWealth = findViewById(R.id.tv_lack_wealth);
        this.pbWealth = findViewById(R.id.pb_wealth);
        this.tvWealthLvLow = findViewById(R.id.tv_wealth_lv_low);
        this.tvWealthLvHigh = findViewById(R.id.tv_wealth_lv_high);
        this.tvWealthAndCharge = findViewById(R.id.tv_wealth_and_charge);
        this.tvLevelNum = findViewById(R.id.tv_level_num);
        this.ivUserAvatar = findViewById(R.id.iv_user_avatar);
        this.ivUserFrame = findViewById(R.id.iv_user_frame);
        this.tvUserTitle = findViewById(R.id.tv_user_title);
        this.chromGroup = findViewById(R.id.gp_is_chrom);
        this.tvSendGift = findViewById(R.id.tv_send_gift);

        // The charm-only group is hidden in wealth mode and shown in charm mode, and the progress
        // drawable and low/high label colours are swapped before the matching request fills the
        // values.
        if (this.type == 0) {
            this.actionBar.setLeftStyle(getString(R.string.app_mine_my_level_my_level_level));
            this.pbWealth.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.app_my_level_progressbar_wealth_bar));
            this.chromGroup.setVisibility(View.GONE);
            this.tvWealthLvLow.setTextColor(Color.parseColor("#A7C2FE"));
            this.tvWealthLvHigh.setTextColor(Color.parseColor("#B682FE"));
            this.tvSendGift.setText(R.string.app_mine_my_level_tip_send);
            loadWealthLevel();
        } else if (this.type == 1) {
            this.actionBar.setLeftStyle(getString(R.string.app_mine_my_level_my_charm_level));
            this.tvSendGift.setText(R.string.app_mine_my_level_tip_obtain);
            this.pbWealth.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.app_my_level_progressbar_charm_bar));
            this.chromGroup.setVisibility(View.VISIBLE);
            this.tvWealthLvLow.setTextColor(Color.parseColor("#B682FE"));
            this.tvWealthLvHigh.setTextColor(Color.parseColor("#F77291"));
            loadCharmLevel();
        }
        // Runs for every type, independently of the level request above.
        loadUserLevel();
    }

    /**
     * Fills the progress card: lack value into the next-level tip, current and next level into the
     * two end labels, progress as a percentage, and the value with the wealth label on a second
     * line.
     */
    public final void loadWealthLevel() {
        SelfUserManager.getInstance().getFamilyMembers().observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeOf(this))).subscribe(hr -> {

            this.tvLackWealth.setText(StringFormatter.format(getString(R.string.app_mine_my_level_next_tip), hr.getLackValue()));
            this.tvWealthLvLow.setText(StringFormatter.format(getResources().getString(R.string.app_mine_my_level_lv), hr.getCurrentLevel()));
            this.tvWealthLvHigh.setText(StringFormatter.format(getResources().getString(R.string.app_mine_my_level_lv), hr.getNextLevel()));

            // Progress is treated as a fraction, scaled to 0..100 and truncated; 1 to 4 is raised
            // to 5 so a small non-zero share stays visible. For example, 0.03 gives 3 and then 5,
            // 0.004 truncates to 0, and 0.5 stays 50.
            int progress = (int) (hr.getProgress() * 100);
            this.pbWealth.setProgress(progress < 5 && progress > 0 ? 5 : progress);

            // Values above 100000 are shown in units of ten thousand with %.2f and a w suffix:
            // 123456 gives 12.3456, printed as 12.35w. A value of 100000 or below prints as a
            // plain integer.
            SpanUtils.with(this.tvWealthAndCharge)
                    .append(hr.getValue() > 100000 ? StringFormatter.format("%.2fw", hr.getValue() * 1.0 / 10000) : String.valueOf(hr.getValue()))
                    .append(("\n" + getString(R.string.app_home_rank_item_wealth_title)))
                    .setFontSize(14, true)
                    .create();
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Same card layout as loadWealthLevel, fed by a different SelfUserManager request and labelled
     * with the charm title.
     */
    public final void loadCharmLevel() {
        SelfUserManager.getInstance().getFamilyInfo().observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeOf(this))).subscribe(hr -> {

            this.tvLackWealth.setText(StringFormatter.format(getString(R.string.app_mine_my_level_next_tip), hr.getLackValue()));
            this.tvWealthLvLow.setText(StringFormatter.format(getResources().getString(R.string.app_mine_my_level_lv), hr.getCurrentLevel()));
            this.tvWealthLvHigh.setText(StringFormatter.format(getResources().getString(R.string.app_mine_my_level_lv), hr.getNextLevel()));

            int progress = (int) (hr.getProgress() * 100);
            // Same 1-to-4 to 5 floor as the wealth card.
            this.pbWealth.setProgress(progress < 5 && progress > 0 ? 5 : progress);

            SpanUtils.with(this.tvWealthAndCharge)
                    .append(hr.getValue() > 100000 ? StringFormatter.format("%.2fw", hr.getValue() * 1.0 / 10000) : String.valueOf(hr.getValue()))
                    .append(("\n" + getString(R.string.app_home_rank_item_charm_title)))
                    .setFontSize(14, true)
                    .create();
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * This subscription's scope ends at ON_DESTROY. The level number comes from getLevel in wealth
     * mode and getCharmLvl in charm mode, and the title is looked up in the matching config table.
     */
    private void loadUserLevel() {
        SelfUserManager.getInstance().fetchSelfUser().observeOn(SchedulerProvider.mainThread()).to(
                AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY))
        ).subscribe(tUser -> {
            ImageLoader.getInstance().loadAvatarImage(this, tUser.getPortrait(), this.ivUserAvatar, null);
            // 金币等级
            if (this.type == 0) {

                SpanUtils.with(this.tvLevelNum)
                        .append(String.valueOf(tUser.getLevel()))
                        .append("\n" + getString(R.string.app_mine_grade))
                        .setFontSize(14, true)
                        .create();
                // If the config or the entry for this level is null, the title view keeps whatever
                // text it already had.
                ConfigsBean configsBean = AppConfigHolder.getInstance().getLevelConfigs();
                if (configsBean != null) {
                    ConfigsBean.ExpBean levelConfig = configsBean.getLevelConfig(tUser.getLevel());
                    if (levelConfig != null) {
                        this.tvUserTitle.setText(levelConfig.getTitle());
                    }
                }
                // 魅力等级
            } else if (this.type == 1) {
                SpanUtils.with(this.tvLevelNum)
                        .append(String.valueOf(tUser.getCharmLvl()))
                        .append("\n" + getString(R.string.app_mine_grade))
                        .setFontSize(14, true)
                        .create();
                ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean
                        charmConfig = AppConfigHolder.getInstance().getCharmLevelConfigs();
                if (charmConfig != null) {
                    ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean.ExpBean
                            levelConfig = charmConfig.getLevelConfig(tUser.getCharmLvl());

                    if (levelConfig != null) {
                        // Gender 0 picks the woman-specific title; any other gender value gets the
                        // general title.
                        this.tvUserTitle.setText(tUser.getGender() == 0 ? levelConfig.getWomanTitle() : levelConfig.getTitle());
                    }
                }
            }
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }
}
