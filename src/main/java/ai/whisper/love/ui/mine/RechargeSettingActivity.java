/*
 * Shows and edits the user's pricing and matching settings: letter, voice and video prices, a
 * wechat contact row and two matching switches. Each of the three option pickers is built once.
 * Its list loads asynchronously from its own MoLiaoManager call, and a selection is mapped back to
 * the full list by shownItem before that item's weight is sent as the new price. Prices and switch
 * states come from loadPrices when the view is created, while the wechat status is reloaded in
 * every onResume. The detail section and tip text appear only for a user with gender 0 who is a
 * real person.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InfoBean;
import ai.whisper.love.ui.mine.widget.WechatCertifyDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.SpanUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ClipboardUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.OptionsPicker;
import com.tormeria.OptionsPickerBuilder;
import com.tormeria.PriceOptionItem;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.TacticsConfig;
import com.tormeria.ThirdPartyManager;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 收款设置
 */
public class RechargeSettingActivity extends BasicActivity {

    public CustomActionBar actionBar;
    public LinearLayout greetLayout;

    public SwitchButton matchSwitch;
    public SwitchButton resetSwitch;

    public LinearLayout wechatPriceLayout;
    public TextView wechatPriceText;

    public LinearLayout letterPriceLayout;
    public TextView letterPriceText;

    public LinearLayout voicePriceLayout;
    public TextView voicePriceText;

    public LinearLayout videoPriceLayout;
    public TextView videoPriceText;

    public LinearLayout detailLayout;

    public TextView tipText;

    public View wechatPriceLine;

    /**
     * Created lazily and at most once each by the init methods; the click handlers call show on
     * them right after init.
     */
    public OptionsPicker<PriceOptionItem> letterPricePicker;
    public OptionsPicker<PriceOptionItem> voicePricePicker;
    public OptionsPicker<PriceOptionItem> videoPricePicker;

    /**
     * Latest wechat status. It is null until loadWechatInfo first succeeds, and the wechat row
     * will not open while it is null.
     */
    public InfoBean wechatInfo;

    /**
     * Full option lists from the server, including the timeCost entries the pickers hide. They are
     * null until loaded, and the picker callbacks ignore a selection until then.
     */
    public TacticsConfig letterOptions;
    public TacticsConfig videoOptions;
    public TacticsConfig voiceOptions;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_recharge_setting;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the wechat or auth screens refreshes the
        // status text.
        loadWechatInfo();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);

        matchSwitch = findViewById(R.id.toggle_btn_match);
        resetSwitch = findViewById(R.id.toggle_btn_reseting);

        detailLayout = findViewById(R.id.ll_detail_setting);

        greetLayout = findViewById(R.id.ll_greet);

        wechatPriceLayout = findViewById(R.id.ll_wechat_price);
        wechatPriceText = findViewById(R.id.tv_wechat_price);
        wechatPriceLine = findViewById(R.id.vw_wechat_price_line);

        letterPriceLayout = findViewById(R.id.ll_letter_price);
        letterPriceText = findViewById(R.id.tv_letter_price);

        voicePriceLayout = findViewById(R.id.ll_voice_price);
        voicePriceText = findViewById(R.id.tv_voice_price);

        videoPriceLayout = findViewById(R.id.ll_video_price);
        videoPriceText = findViewById(R.id.tv_video_price);

        tipText = findViewById(R.id.tv_tip);

        actionBar.setStyle(getString(R.string.app_activity_recharge_setting));


        greetLayout.setOnClickListener(v -> {
            AppRouter.getInstance().openGreetingSettings(RechargeSettingActivity.this);
        });

        ConfigBean bean = MoLiaoManager.getInstance().getCachedHallConfig();
        // Both the row and its divider follow the cached hall config's wechat switch; no fetch is
        // made for it here.
        wechatPriceLayout.setVisibility(bean.isWechatSwitch() ? View.VISIBLE : View.GONE);
        wechatPriceLine.setVisibility(bean.isWechatSwitch() ? View.VISIBLE : View.GONE);
        wechatPriceLayout.setOnClickListener(v -> {
            // Until the first loadWechatInfo result arrives, the row only shows a busy toast.
            if (wechatInfo == null) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_common_busy);
                return;
            }

            TUser user = SelfUserManager.getInstance().getSelfUser();
            // With no cached user the tap does nothing.
            if (user == null) {
                return;
            }

            // Opening the wechat settings needs both flags; a user missing either one gets the
            // certification dialog instead.
            if (user.getIsCertified() && user.getIsRealPerson()) {
                AppRouter.getInstance().openWeChatSettings(RechargeSettingActivity.this);
            } else {
                showWechatCertifyDialog();;
            }

        });

        // The null checks are a fallback, because onViewCreated already builds all three pickers.
        letterPriceLayout.setOnClickListener(v -> {
            if (letterPricePicker == null) {
                initLetterPicker();
            }

            letterPricePicker.show();
        });

        voicePriceLayout.setOnClickListener(v -> {
            if (voicePricePicker == null) {
                initVoicePicker();
            }

            voicePricePicker.show();
        });

        videoPriceLayout.setOnClickListener(v -> {
            if (videoPricePicker == null) {
                initVideoPicker();
            }

            videoPricePicker.show();
        });

        // Each checked change sends the new state to the server; success does nothing and only
        // errors are reported.
        matchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MoLiaoManager.getInstance()
                    .loadMatch(isChecked)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                    .subscribe(AppSchedulers.noop(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });

        resetSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MoLiaoManager.getInstance()
                    .loadMatchStatus(isChecked)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                    .subscribe(AppSchedulers.noop(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });

        // Built up front so the option lists start loading before the user opens a picker.
        initLetterPicker();
        initVideoPicker();
        initVoicePicker();

        final TUser user = SelfUserManager.getInstance().getSelfUser();

        // A transparent highlight keeps a tapped clickable span from leaving a coloured
        // background.
        tipText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        if (user != null && user.getGender() == 0 && user.getIsRealPerson()) {
            detailLayout.setVisibility(View.VISIBLE);
            // The tip needs both the tips text and the number. If either is empty, the tip is
            // hidden while the detail section stays visible.
            if (!TextUtils.isEmpty(AppConfigHolder.getInstance().getConfig().getData().getWechatTips()) && !TextUtils.isEmpty(AppConfigHolder.getInstance().getConfig().getData().getWechatNumber())) {
                SpanUtils.with(tipText).append(AppConfigHolder.getInstance().getConfig().getData().getWechatTips() + " ").append(AppConfigHolder.getInstance().getConfig().getData().getWechatNumber())
                        .setClickSpan(0xFF6CB0FA, false, view -> {
                            ClipboardUtils.setText(AppConfigHolder.getInstance().getConfig().getData().getWechatNumber());
                            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_common_copy_wechat_success);
                            //直接打开微信
                            ThirdPartyManager.getInstance().openWechat();
                        }).create();
                tipText.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.GONE);
            }
        }  else {
            // Every other user, including one with no cached user, sees neither the detail section
            // nor the tip.
            detailLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }

        loadPrices();
    }

    private void loadPrices() {
        MoLiaoManager.getInstance()
                .loadPriceInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribe(bean -> {
                    // A price of 0 shows the not-set text. Letters use the show_input_price
                    // format, while voice and video share show_input_voice.
                    letterPriceText.setText(bean.getGeneral().getPrice() == 0 ? getString(R.string.app_activity_recharge_setting_show_input_price_null) : StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_price), bean.getGeneral().getPrice()));
                    voicePriceText.setText(bean.getVoice().getPrice() == 0 ? getString(R.string.app_activity_recharge_setting_show_input_price_null) : StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_voice), bean.getVoice().getPrice()));
                    videoPriceText.setText(bean.getVideo().getPrice() == 0 ? getString(R.string.app_activity_recharge_setting_show_input_price_null) : StringFormatter.format(getString(R.string.app_activity_recharge_setting_show_input_voice), bean.getVideo().getPrice()));
                    matchSwitch.setChecked(bean.getIsOpenMatch());
                    // A null priceresetting leaves the reset switch off.
                    resetSwitch.setChecked(Boolean.TRUE.equals(bean.getPriceresetting()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Maps a picker index back to config.getItems(), counting only entries whose timeCost is not
     * TRUE, the same filter the init methods use to build the picker lists. For items
     * [A(timeCost), B, C(timeCost), D] the picker shows B and D. Index 1 then skips A, counts B as
     * 0, skips C and returns D as 1. An index past the shown count throws
     * IndexOutOfBoundsException.
     */
    private static TacticsConfig.TacticsItem shownItem(TacticsConfig config, int index) {
        int shown = 0;
        for (TacticsConfig.TacticsItem pp : config.getItems()) {
            if (Boolean.TRUE.equals(pp.getTimeCost())) {
                continue;
            }
            // Post-increment: the current count is compared before it goes up.
            if (shown++ == index) {
                return pp;
            }
        }
        throw new IndexOutOfBoundsException("index " + index);
    }

    private void initVideoPicker() {
        if (videoPricePicker == null) {
            videoPricePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                // A selection made before the option list has loaded is ignored.
                if (videoOptions == null) {
                    return;
                }

                // options1 is the picker's selected index. It is mapped onto
                // videoOptions.getItems(), skipping the timeCost entries the picker leaves out.
                final TacticsConfig.TacticsItem item = shownItem(videoOptions, options1);

                // A non-choosable entry is listed but cannot be applied; the toast depends on its
                // ratting flag.
                if (!item.isChoosable()) {
                    if (Boolean.TRUE.equals(item.getRatting())) {
                        ServiceLocator.getInstance(ErrorHandler.class).toast(com.lychat.love.R.string.app_activity_recharge_setting_show_input_out_ratting);
                    } else {
                        ServiceLocator.getInstance(ErrorHandler.class).toast(com.lychat.love.R.string.app_activity_recharge_setting_show_input_out);
                    }
                    return;
                }

                // The chosen item's weight is what gets sent as the new video price.
                updateVideoPrice(item.getWeight());
            })
                    .setAnimationStyle(5)
                    .setCurrentItem(0)
                    .build();


            // The list loads once per picker and is tied to the activity until ON_DESTROY. On
            // error the picker keeps no items.
            MoLiaoManager.getInstance()
                    .loadPriceSettingsByRating()
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(item -> {
                        // Picker entries are PriceOptionItem copies that keep only choosable, desc
                        // and weight, with timeCost entries left out.
                        List<TacticsConfig.TacticsItem> items = item.getItems();
                        List newItems = new ArrayList<>(items.size());
                        for (TacticsConfig.TacticsItem pp : items) {
                            if (Boolean.TRUE.equals(pp.getTimeCost())) {
                                continue;
                            }

                            TacticsConfig.TacticsItem p = new PriceOptionItem();
                            p.setChoosable(pp.isChoosable());
                            p.setDesc(pp.getDesc());
                            p.setWeight(pp.getWeight());
                            newItems.add(p);
                        }
                        videoPricePicker.setItems(newItems);
                        // Stored after setItems; shownItem later walks this unfiltered list to
                        // match picker indexes.
                        videoOptions = item;
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
    }

    private void initVoicePicker() {
        if (voicePricePicker == null) {
            voicePricePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                if (voiceOptions == null) {
                    return;
                }

                // Same index mapping as the video picker, over the voice options.
                final TacticsConfig.TacticsItem item = shownItem(voiceOptions, options1);

                if (!item.isChoosable()) {
                    if (Boolean.TRUE.equals(item.getRatting())) {
                        ServiceLocator.getInstance(ErrorHandler.class).toast(com.lychat.love.R.string.app_activity_recharge_setting_show_input_out_ratting);
                    } else {
                        ServiceLocator.getInstance(ErrorHandler.class).toast(com.lychat.love.R.string.app_activity_recharge_setting_show_input_out);
                    }
                    return;
                }

                // The weight of the chosen voice entry becomes the new voice price.
                updateVoicePrice(item.getWeight());
            })
                    .setAnimationStyle(5)
                    .setCurrentItem(0)
                    .build();


            // Voice options come from loadRatingPriceList, while video options come from
            // loadPriceSettingsByRating.
            MoLiaoManager.getInstance()
                    .loadRatingPriceList()
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(item -> {
                        List<TacticsConfig.TacticsItem> items = item.getItems();
                        List newItems = new ArrayList<>(items.size());
                        for (TacticsConfig.TacticsItem pp : items) {
                            if (Boolean.TRUE.equals(pp.getTimeCost())) {
                                continue;
                            }

                            TacticsConfig.TacticsItem p = new PriceOptionItem();
                            p.setChoosable(pp.isChoosable());
                            p.setDesc(pp.getDesc());
                            p.setWeight(pp.getWeight());
                            newItems.add(p);
                        }
                        voicePricePicker.setItems(newItems);
                        voiceOptions = item;
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
    }

    /** The certification dialog as RechargeSettingClickListener asks for it. */
    public static void showWechatCertifyDialog(RechargeSettingActivity activity) {
        // Static entry point that forwards to the private dialog method on the given activity.
        activity.showWechatCertifyDialog();
    }

    /**
     * Both certification choices dismiss the dialog and open the same auth route, while confirm
     * only dismisses.
     */
    private void showWechatCertifyDialog() {
        WechatCertifyDialog dialog = new WechatCertifyDialog(this);
        dialog.setListener(new WechatCertifyDialog.CertifyListener() {
            @Override
            public void onConfirm(WechatCertifyDialog d) {
                d.dismiss();
            }

            @Override
            public void onRealPerson(WechatCertifyDialog d) {
                d.dismiss();
                AppRouter.getInstance().openAuth(RechargeSettingActivity.this);
            }

            @Override
            public void onRealName(WechatCertifyDialog d) {
                d.dismiss();
                AppRouter.getInstance().openAuth(RechargeSettingActivity.this);
            }
        });
        dialog.show();
    }

    public final void loadWechatInfo() {
        MoLiaoManager.getInstance()
                .loadWechatInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribe(bean -> {
                    wechatInfo = bean;
                    // Status order: a pending audit wins over a set wechat, which wins over not
                    // set. A bean with both auditWechat and wechat non-null shows the auditing
                    // text.
                    if (bean.getAuditWechat() != null) {
                        wechatPriceText.setText(R.string.app_common_auditing);
                    } else if (bean.getWechat() != null) {
                        wechatPriceText.setText(R.string.app_activity_recharge_setting_wechat_set);
                    } else {
                        wechatPriceText.setText(R.string.app_activity_recharge_setting_wechat_not_set);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void initLetterPicker() {
        if (letterPricePicker == null) {
            letterPricePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                if (letterOptions == null) {
                    return;
                }

                // Same index mapping as the other pickers, over the letter options.
                final TacticsConfig.TacticsItem item = shownItem(letterOptions, options1);

                if (!item.isChoosable()) {
                    if (Boolean.TRUE.equals(item.getRatting())) {
                        ServiceLocator.getInstance(ErrorHandler.class).toast(com.lychat.love.R.string.app_activity_recharge_setting_show_input_out_ratting);
                    } else {
                        ServiceLocator.getInstance(ErrorHandler.class).toast(com.lychat.love.R.string.app_activity_recharge_setting_show_input_out);
                    }
                    return;
                }

                updateLetterPrice(item.getWeight());
            })
                    .setAnimationStyle(5)
                    .setCurrentItem(0)
                    .build();

            // Letter options load from loadPriceSettingsByCharm.
            MoLiaoManager.getInstance()
                    .loadPriceSettingsByCharm()
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(item -> {
                        List<TacticsConfig.TacticsItem> items = item.getItems();
                        List newItems = new ArrayList<>(items.size());
                        for (TacticsConfig.TacticsItem pp : items) {
                            if (Boolean.TRUE.equals(pp.getTimeCost())) {
                                continue;
                            }

                            TacticsConfig.TacticsItem p = new PriceOptionItem();
                            p.setChoosable(pp.isChoosable());
                            p.setDesc(pp.getDesc());
                            p.setWeight(pp.getWeight());
                            newItems.add(p);
                        }
                        letterPricePicker.setItems(newItems);
                        letterOptions = item;
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
    }

    public final void updateLetterPrice(long price) {
        MoLiaoManager.getInstance()
                .loadGeneralPrice(price)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribe(bean -> {
                    // The label is rebuilt from the price that was sent, not from the response
                    // bean, and only after the request succeeds.
                    letterPriceText.setText(price == 0 ? RechargeSettingActivity.this.getString(R.string.app_activity_recharge_setting_show_input_price_null) : StringFormatter.format(RechargeSettingActivity.this.getString(R.string.app_activity_recharge_setting_show_input_price), price));
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void updateVideoPrice(long price) {
        MoLiaoManager.getInstance()
                .loadVideoPrice(price)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribe(bean -> {
                    // Video uses the voice format string, as loadPrices does.
                    videoPriceText.setText(price == 0 ? RechargeSettingActivity.this.getString(R.string.app_activity_recharge_setting_show_input_price_null) : StringFormatter.format(RechargeSettingActivity.this.getString(R.string.app_activity_recharge_setting_show_input_voice), price));
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void updateVoicePrice(long price) {
        MoLiaoManager.getInstance()
                .loadVoicePrice(price)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scope(this)))
                .subscribe(bean -> {
                    // A price of 0 shows the not-set text, as in loadPrices.
                    voicePriceText.setText(price == 0 ? RechargeSettingActivity.this.getString(R.string.app_activity_recharge_setting_show_input_price_null) : StringFormatter.format(RechargeSettingActivity.this.getString(R.string.app_activity_recharge_setting_show_input_voice), price));
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }
}
