/*
 * Shows a dialog where the user enters a WeChat ID and a price, prefilled from the given InfoBean,
 * and validates both before reporting them. The ID field accepts only ASCII letters, digits, '-'
 * and '_', up to 20 characters. On confirm the ID must be 6 to 20 characters after trimming, and
 * the price must parse as a long. The price is then checked against a minimum and maximum fetched
 * from AppConfigHolder. Only a value inside that range reaches the OnWechatConfirmListener,
 * together with this dialog.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InfoBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppConfigHolder;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;

public class WechatSetDialog extends BaseDialog {

    /**
     * Kept so the price-range subscription can be bound to the host's ON_DESTROY. The host must
     * implement LifecycleOwner, or the cast on confirm throws ClassCastException.
     */
    public Activity activity2;
    public EditText wechatInput;
    public EditText priceInput;
    public ButtonView confirmButton;
    public final InfoBean info;
    /**
     * Optional; when it is null, a valid confirm runs the validation and then does nothing more.
     */
    @Nullable
    public OnWechatConfirmListener confirmListener;

    public WechatSetDialog(@NonNull Activity activity, InfoBean info) {
        super(activity);
        activity2 = activity;
        this.info = info;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_wechat_set;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        wechatInput = findViewById(R.id.et_wechat);
        priceInput = findViewById(R.id.et_price);
        confirmButton = findViewById(R.id.btn_confirm);

        // 设置默认值
        wechatInput.setText(info.getWechat());
        wechatInput.setKeyListener(new DigitsKeyListener(LanguageUtils.getSystemLanguage()) {
            @NonNull
            @Override
            public char[] getAcceptedChars() {
                return "-_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        wechatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // The price is prefilled only when both the WeChat ID and the price are non-null;
        // otherwise the field is set to null, which leaves it empty.
        priceInput.setText(info.getWechat() != null && info.getPrice() != null ? info.getPrice().toString() : null);
        priceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        confirmButton.setOnClickListener(v -> {
            String wechat = wechatInput.getEditableText().toString().trim();
            // The length filter already caps typing at 20, so in practice this rejects IDs shorter
            // than 6 characters after trimming.
            if (wechat.length() < 6 || wechat.length() > 20) {
                XToastUtils.error(R.string.app_dialog_wechat_set_tip_wechat_error);
                return;
            }

            String priceStr = priceInput.getEditableText().toString().trim();
            long price;
            try {
                // An empty field, a decimal or a value beyond the long range all throw here and
                // show the first price error.
                price = Long.parseLong(priceStr);
            } catch (NumberFormatException e) {
                XToastUtils.error(R.string.app_dialog_wechat_set_tip_price_error1);
                return;
            }

            // 校验价格是否在服务端给出的范围内
            AppConfigHolder.getInstance().getWxPrice().observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.bind(LifecycleProvider.from((LifecycleOwner) activity2, Lifecycle.Event.ON_DESTROY))).subscribe(bean -> {
                // A null config bean ends the click silently, with no toast and no callback.
                if (bean == null) return;

                // Missing bounds fall back to 100 and 29990. With no server bounds, an entry of 50
                // fails and the toast shows the range 100 to 29990.
                long maxPrice = bean.getMaxPrice() == null ? 29990 : bean.getMaxPrice();
                long minPrice = bean.getMinPrice() == null ? 100 : bean.getMinPrice();

                if (price < minPrice || price > maxPrice) {
                    XToastUtils.error(StringFormatter.format(Utils.getApp().getString(R.string.app_dialog_wechat_set_tip_price_error), minPrice, maxPrice));
                    return;
                }

                // The dialog is not dismissed here; the listener receives it as the first argument
                // so it can close it.
                if (confirmListener != null) {
                    confirmListener.onConfirmed(this, wechat, price);
                }
            }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        });
    }

    public void setConfirmListener(@Nullable OnWechatConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives the trimmed ID and the range-checked price.
     */
    public interface OnWechatConfirmListener {
        void onConfirmed(WechatSetDialog dialog, String wechatId, long price);
    }
}
