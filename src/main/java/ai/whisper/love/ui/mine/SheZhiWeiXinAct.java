/*
 * Lets the user set or change a wechat account text and a price for it, and shows their current
 * state. onViewCreated binds the views, puts a throttled menu action that opens the purchase
 * detail page, calls requestWechatSettings and subscribes to the setting config. onResume calls
 * loadWechatInfo, which picks one of three display states from the returned InfoBean. From the
 * modify or set state the button opens WechatSetDialog, whose confirm handler sends only what
 * changed and reloads the info on success.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InfoBean;
import ai.whisper.love.ui.mine.widget.WechatSetDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.SpanUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ClickThrottle;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MoLiaoManager;
import com.tormeria.Navigator;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.ThrottleClickListener4;
import com.xuexiang.xui.widget.button.ButtonView;

/** 设置微信*/
public class SheZhiWeiXinAct extends BasicActivity {

    public TextView priceTextView;

    public TextView tipTextView;

    public TextView wechatTextView;

    public LinearLayout settingLayout;

    public ButtonView settingButton;

    @Override
    public int getLayoutId() {
        return R.layout.act_weixinshezhi;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onResume() {
        // Reloading here rather than once at creation refreshes the display each time the screen
        // comes back to the foreground, for example after returning from another screen.
        super.onResume();

        loadWechatInfo();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        CustomActionBar actionBar = findViewById(R.id.actionbar);
        settingLayout = findViewById(R.id.ll_set);
        wechatTextView = findViewById(R.id.tv_wechat);
        settingButton = findViewById(R.id.tv_set);

        // onClick only hands the view to ClickThrottle; the navigation lives in onThrottleClick
        // and the interval comes from ClickThrottle.getIntervalMillis.
        actionBar.setStyleWithMenu(
                getString(R.string.app_activity_wechat_setting_title),
                getString(R.string.app_activity_wechat_buy_list),
                new ThrottleClickListener4() {
                    @Override
                    public void onClick(View v) {
                        ClickThrottle.throttleClick(this, v);
                    }

                    @Override
                    public void onThrottleClick(View v) {
                        Navigator.openWxBuyDetail(SheZhiWeiXinAct.this);
                    }

                    @Override
                    public int getThrottleInterval() {
                        return ClickThrottle.getIntervalMillis(this);
                    }
                }
        );

        MoLiaoManager.getInstance().requestWechatSettings();

        AppConfigHolder.getInstance().getWechatSettingConfig()
                .subscribeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(getSheZhiAccountBean -> {
                    if (getSheZhiAccountBean != null) {
                        getSheZhiAccountBean.getLvUnlock();
                        getSheZhiAccountBean.getSettingTips();

                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Needs settingLayout, wechatTextView and settingButton, which onViewCreated assigns. A value
     * under audit wins: with auditWechat set the text shows it, the button reads auditing and both
     * click listeners are cleared so no edit can start. With only wechat set the button reads
     * modify and opens the dialog. With neither, the text is hidden and the button reads 设置 and
     * opens the dialog.
     */
    public final void loadWechatInfo() {
        MoLiaoManager.getInstance().loadWechatInfo()
                .subscribeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.scopeOf(this)))
                .subscribe(infoBean -> {
                    settingLayout.setVisibility(View.VISIBLE);
                    if (infoBean.getAuditWechat() != null) {
                        wechatTextView.setVisibility(View.VISIBLE);
                        // The account text is drawn gray at 14dp; when a price exists it is
                        // appended through the price string resource at 12dp in the same gray, and
                        // create() finishes the span on wechatTextView.
                        SpanUtils spanUtils = SpanUtils.with(wechatTextView).append(infoBean.getAuditWechat())
                                .setForegroundColor(0xffc0c0c4)
                                .setFontSize(PixelUtils.dpToPx(14), false);
                        if (infoBean.getPrice() != null) {
                            spanUtils.append(StringFormatter.format(getString(R.string.app_activity_wechat_setting_price), infoBean.getPrice()))
                                    .setForegroundColor(0xffc0c0c4)
                                    .setFontSize(PixelUtils.dpToPx(12), false);
                        }
                        spanUtils.create();
                        settingButton.setText(R.string.app_common_auditing);
                        settingLayout.setOnClickListener(null);
                        settingButton.setOnClickListener(null);

                    } else if (infoBean.getWechat() != null) {
                        wechatTextView.setVisibility(View.VISIBLE);
                        SpanUtils spanUtils = SpanUtils.with(wechatTextView).append(infoBean.getWechat())
                                .setForegroundColor(0xffc0c0c4)
                                .setFontSize(PixelUtils.dpToPx(14), false);
                        if (infoBean.getPrice() != null) {
                            spanUtils.append(StringFormatter.format(getString(R.string.app_activity_wechat_setting_price), infoBean.getPrice()))
                                    .setForegroundColor(0xffc0c0c4)
                                    .setFontSize(PixelUtils.dpToPx(12), false);
                        }
                        spanUtils.create();
                        settingButton.setText(R.string.app_common_modify);
                        // The lambda captures this InfoBean, so the dialog compares edits against
                        // the values from this response.
                        settingButton.setOnClickListener(v -> showWechatDialog(infoBean));

                    } else {
                        wechatTextView.setVisibility(View.GONE);
                        settingButton.setText("设置");
                        settingButton.setOnClickListener(v -> showWechatDialog(infoBean));
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void showWechatDialog(InfoBean infoBean) {
        final WechatSetDialog dialog = new WechatSetDialog(this, infoBean);
        // A field counts as changed when the loaded value is null or differs from the dialog's;
        // for example loaded wechat "abc" with price 500 and a confirm of "abc" with 800 mark only
        // the price as changed.
        dialog.setConfirmListener((dialog1, wechat, priceCent) -> {
            // 判断是否有修改
            boolean isWxUpdate;
            boolean isPriceUpdate;
            if (infoBean.getWechat() == null) {
                isWxUpdate = true;
            } else if (infoBean.getWechat().equals(wechat)) {
                isWxUpdate = false;
            } else {
                isWxUpdate = true;
            }
            if (infoBean.getPrice() == null) {
                isPriceUpdate = true;
            } else if (infoBean.getPrice().longValue() == priceCent) {
                isPriceUpdate = false;
            } else {
                isPriceUpdate = true;
            }

            // With nothing changed the dialog closes and no request is sent.
            if (!isWxUpdate && !isPriceUpdate) {
                dialog1.dismiss();
                return;
            }

            ServiceLocator.getInstance(LoadingDialog.class).show();
            // The wechat argument is null when unchanged while priceCent is always sent, so the
            // example above calls setWechat(null, 800). doFinally hides the loading dialog on
            // success or error. On success the edit dialog closes and the info reloads; on error
            // the dialog stays open and ErrorHandler reports it.
            MoLiaoManager.getInstance().setWechat(isWxUpdate ? wechat : null, priceCent)
                    .subscribeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(apiResponse -> {
                        dialog1.dismiss();
                        loadWechatInfo();
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        dialog.show();
    }
}
