/*
 * Wallet screen that shows the coin balance, its cash value and today's withdrawal figure. For
 * users whose gender value is 0 it also shows a rating level with the days until the next rating.
 * onViewCreated binds the views and sets which sections are visible from the cached self user.
 * refreshWallet runs on every resume and fills the numbers from server requests observed on the
 * main thread and tied to the activity lifecycle. The withdraw button runs checkWithdrawal, which
 * re-fetches the user, starts real-person or certification flows if needed, and otherwise opens
 * the withdrawal page or a forbidden dialog depending on the server state.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.user.account.beans.CoinNumBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.withdraw.beans.StateBean;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.TodayItemInfo;
import ai.whisper.center.http.modules.business.moliao.user.mine.beans.RatingBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CertifyViewModel;
import com.tormeria.CustomerServiceManager;
import com.tormeria.DateConstants;
import com.tormeria.ErrorHandler;
import com.tormeria.IconLoader;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MoLiaoManager;
import com.tormeria.SelfUserManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;

import java.util.Calendar;

/**
 * 我的钱包
 */
public class IncomeAct extends BasicActivity {

    public ImageView explainIcon;
    public ImageView levelIcon;
    public TextView levelTipText;
    public CardView withdrawalCard;
    public ViewGroup levelLayout;
    public ImageView levelImage;
    public Group ratioGroup;
    public Button withdrawalButton;
    public Button coinExchangeButton;
    public TextView withdrawalText;
    public TextView canWithdrawText;
    public TextView coinText;
    public TextView guideText;
    /**
     * Last coin balance received, used to compute the cash value shown in canWithdrawText.
     */
    public long coinCount;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_my_wallet;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the balance and figures current after returning from
        // the screens this one opens, such as exchange or withdrawal.
        refreshWallet();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        CustomActionBar actionbar = findViewById(R.id.actionbar);
        withdrawalCard = findViewById(R.id.cl_withdrawal);
        levelLayout = findViewById(R.id.cl_level);
        levelImage = findViewById(R.id.iv_level);
        explainIcon = findViewById(R.id.iv_explain);
        // Same view id as levelImage, so both fields hold one view.
        levelIcon = findViewById(R.id.iv_level);
        levelTipText = findViewById(R.id.tv_level_tip);
        ratioGroup = findViewById(R.id.gp_ratio);
        withdrawalText = findViewById(R.id.tv_withdrawal);
        canWithdrawText = findViewById(R.id.tv_can_withdrawal);
        coinText = findViewById(R.id.tv_coin_liao);
        withdrawalButton = findViewById(R.id.btn_withdrawal);
        coinExchangeButton = findViewById(R.id.btn_coin_exchange);
        guideText = findViewById(R.id.tv_guide);

        explainIcon.setOnClickListener((View v) -> {
            ConfigBean cfg = AppConfigHolder.getInstance().getConfig();
            // The intro address is read from the app config at click time, not when the screen is
            // built.
            AppRouter.getInstance().openWebPage(this, cfg.getUserRatingIntroUrl());
        });
        withdrawalButton.setOnClickListener((View v) -> checkWithdrawal());
        actionbar.setStyleWithIcon(getString(R.string.app_my_wallet_title), R.mipmap.app_icon_record_detail,
                (View v) -> AppRouter.getInstance().openCbDetail(this));
        //改变标题右边菜单字体颜色
        actionbar.getHeaderMenuText().setTextColor(Color.parseColor("#B1B7C8"));
        coinExchangeButton.setOnClickListener((View v) -> AppRouter.getInstance().openCoinExchange(this));
        guideText.setOnClickListener((View v) ->
                AppRouter.getInstance().openWebPage(this, AppConfigHolder.getInstance().getGuideInfo().getData().getGuidePage()));

        TUser selfUser = SelfUserManager.getInstance().getSelfUser();

        // Ratio, withdrawal card and exchange button are shown only when the cached user is both a
        // real person and certified; a null user counts as neither. The withdrawal card visibility
        // set here is then overridden by updateLevelVisibility below.
        if (selfUser != null && selfUser.getIsRealPerson() && selfUser.getIsCertified()) {
            //已实名且已认证:展示比例,提现和兑换
            ratioGroup.setVisibility(View.VISIBLE);
            withdrawalCard.setVisibility(View.VISIBLE);
            coinExchangeButton.setVisibility(View.VISIBLE);
        } else {
            //未实名或未认证:隐藏比例和提现
            ratioGroup.setVisibility(View.GONE);
            withdrawalCard.setVisibility(View.GONE);
            // Here the withdraw button is made invisible but keeps its space, while the exchange
            // button is left in its layout state.
            withdrawalButton.setVisibility(View.INVISIBLE);
        }

        IconLoader.loadIcon("jb_ic", this, findViewById(R.id.jb_ic));
        IconLoader.loadIcon("jb_kt", this, findViewById(R.id.jb_kt));
        // Runs last, so its gender-based visibility for the guide, withdrawal card and level
        // section wins over the certification check above.
        updateLevelVisibility(selfUser);
    }



    private void refreshWallet() {

        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        // The rating request is made only for gender value 0, the same users for whom the level
        // section is shown.
        if (selfUser != null && selfUser.getGender() == 0) {
            SelfUserManager.getInstance()
                    .getRating()
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                    .subscribe((RatingBean ratingBean) -> {
                        DateConstants.saveRating(ratingBean);
                        ImageLoader.getInstance().loadImagePlaceholder(this, ratingBean.getIcon(), levelIcon, 0, null);
                        // Midnight of the current day is the base for counting days, and it is
                        // taken from the config's clock rather than the device clock.
                        Calendar date = Calendar.getInstance();
                        date.setTimeInMillis(AppConfigHolder.getInstance().getCurrentTimeMillis());
                        date.set(Calendar.HOUR_OF_DAY, 0);
                        date.set(Calendar.MINUTE, 0);
                        date.set(Calendar.SECOND, 0);
                        date.set(Calendar.MILLISECOND, 0);

                        // Days until the next rating are rounded up and never fall below 1. With
                        // the next rating at 10:00 today, delta is 10 hours and days is 1 (today);
                        // at 03:00 tomorrow, 27 hours gives 2 (tomorrow); a time already past is
                        // clamped to 1 ms and also gives 1.
                        long delta = Math.max(1, ratingBean.getNextRatingTime() - date.getTimeInMillis());
                        int days = (int) Math.ceil((double) delta / 1 / 86400000);
                        //剩余:1-今天,2-明天
                        if (days == 1) {
                            levelTipText.setText(getString(R.string.app_my_wallet_level_tip_today));
                        } else if (days == 2) {
                            levelTipText.setText(getString(R.string.app_my_wallet_level_tip_tomorrow));
                        } else {
                            // Three or more days: the formatted tip gets days - 1, so a days value
                            // of 4 is shown as 3.
                            String tom = StringFormatter.format(getString(R.string.app_my_wallet_level_tip), days - 1);
                            levelTipText.setText(tom);
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }

        // The balance is fetched for every user, independent of gender.
        SelfUserManager.getInstance()
                .refreshCoinNum(2)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe((CoinNumBean coinNumBean) -> {
                    coinText.setText(String.valueOf(coinNumBean.getNum()));
                    coinCount = coinNumBean.getNum();
                    ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean cfg = MoLiaoManager.getInstance().getCachedHallConfig();
                    if (cfg != null) {
                        // Cash value is the balance divided by the hall config's withdraw ratio,
                        // shown with two decimals: 1500 coins at ratio 100 show 15.00. If no hall
                        // config is cached, the previous text is kept.
                        double val1 = ((double) coinCount * 1) / cfg.getWithdrawRatio();
                        String val2 = StringFormatter.format("\uffe5%.2f", val1);
                        canWithdrawText.setText(val2);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

        // Today's withdrawal figure and the level section follow the same gender rule as the
        // rating request.
        if (selfUser != null && selfUser.getGender() == 0) {
            loadWithdrawalInfo();
            levelLayout.setVisibility(View.VISIBLE);
            levelImage.setVisibility(View.VISIBLE);
        } else {
            levelLayout.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void loadWithdrawalInfo() {
        SelfUserManager.getInstance()
                .getTodayItem(2)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe((TodayItemInfo todayItemInfo) -> {
                    // A null item shows a dash; otherwise the value is shown as plain text.
                    if (todayItemInfo != null) {
                        withdrawalText.setText(todayItemInfo.getValue() + "");
                    } else {
                        withdrawalText.setText("-");
                    }
                }, (Throwable throwable) -> {
                    ServiceLocator.getInstance(ErrorHandler.class).onError(throwable);
                });
    }

    /**
     * Both level views are hidden first, then shown again only for gender value 0; a null argument
     * falls back to the cached self user.
     */
    public final void updateLevelVisibility(TUser selfUser) {
        levelLayout.setVisibility(View.GONE);
        levelImage.setVisibility(View.GONE);
        if (selfUser == null) {
            selfUser = SelfUserManager.getInstance().getSelfUser();
        }

        if (selfUser != null && selfUser.getGender() == 0) {
            guideText.setVisibility(View.VISIBLE);
            withdrawalCard.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.VISIBLE);
            levelImage.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_level).setVisibility(View.GONE);
            findViewById(R.id.iv_explain).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_level).setVisibility(View.VISIBLE);
        } else {
            guideText.setVisibility(View.GONE);
            withdrawalCard.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
            findViewById(R.id.tv_level).setVisibility(View.GONE);
            findViewById(R.id.iv_explain).setVisibility(View.GONE);
            findViewById(R.id.iv_level).setVisibility(View.GONE);
        }
    }

    /**
     * Shown when the server reports withdrawal as not allowed; confirming closes the dialog and
     * opens customer service on whichever activity is on top.
     */
    public final void showWithdrawForbidden() {
        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        dialog.setMessageText(getString(R.string.app_withdraw_forbidden));
        dialog.setConfirmText(getString(R.string.app_common_customer_service));
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
                CustomerServiceManager.getInstance().openCustomerService(ActivityUtils.getTopActivity(), null);
            }

            @Override
            public void onCancel(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses a freshly fetched user instead of the cached one, so a verification the user just
     * completed is seen. Checks run in order: real-person verification, then certification, then
     * the server withdrawal state; each failing check starts its own flow and stops.
     */
    public final void checkWithdrawal() {
        // Each loading show is paired with a dismiss in the doFinally of the request it covers.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        SelfUserManager.getInstance().fetchSelfUser()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((TUser selfUser) -> {
                    if (!selfUser.getIsRealPerson()) {
                        CertifyViewModel.getInstance().startRealPersonAuth(this);
                        return;
                    }
                    if (!selfUser.getIsCertified()) {
                        CertifyViewModel.getInstance().startCertification(this, false);
                        return;
                    }
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    MoLiaoManager.getInstance()
                            .getWithdrawState()
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> {
                                ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                            })
                            .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe((StateBean stateBean) -> {
                                // The server state decides between the forbidden dialog and the
                                // withdrawal web page taken from the app config.
                                if (!stateBean.isState()) {
                                    showWithdrawForbidden();
                                } else {
                                    ConfigBean cfg = AppConfigHolder.getInstance().getConfig();
                                    AppRouter.getInstance().openWebPage(this, cfg.getWithdrawUrl());
                                }
                            }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }
}
