/*
 * A bottom-anchored, full-width dialog for entering a greeting text of up to 50 characters and
 * sending it through AutoGreetManager. After a successful send it closes and passes the returned
 * TextBean to the registered TextAddListener. show() opens the keyboard and registers a soft-input
 * listener that moves the window by the reported offset. dismiss() hides the keyboard and
 * unregisters that listener, so the two stay paired. inputEdit and countText are only assigned in
 * configureWindow.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.TextsBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.AddTextClickListener;
import com.tormeria.ViewClickSource;
import com.tormeria.AutoGreetManager;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.widget.button.ButtonView;

public class GreetSettingAddTextDialog extends BaseDialog {
    public EditText inputEdit;
    public TextView countText;
    /**
     * Enforced by truncation in afterTextChanged and shown as the counter's denominator.
     */
    public final int maxLength = 50;
    /**
     * May be null, in which case a sent text only closes the dialog.
     */
    public TextAddListener listener;

    public GreetSettingAddTextDialog(@NonNull Activity activity) {
        super(activity);
    }

    public interface TextAddListener {
        void onTextAdded(GreetSettingAddTextDialog dialog, TextsBean.TextBean text);
    }

    /**
     * Only an empty input is rejected; whitespace is not trimmed and counts as content, and the
     * untrimmed text is sent. The subscription is bound to addButton's click source. On success
     * the dialog is dismissed before the listener is notified.
     */
    public static void onAddClick(GreetSettingAddTextDialog dialog, ButtonView addButton, View view) {
        if (dialog.inputEdit.getText().length() == 0) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_dialog_greet_setting_add_text_empty);
            return;
        }
        KeyboardUtils.hideSoftInput(dialog.inputEdit);
        // Resets the window offset to 0 after KeyboardUtils.hideSoftInput is called on the input, before the
        // loading dialog shows.
        dialog.setWindowY(0);
        ServiceLocator.getInstance(LoadingDialog.class).show();
        AutoGreetManager.getInstance().sendText(dialog.inputEdit.getText().toString())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.bindTo(ViewClickSource.create(addButton)))
                .subscribe(text -> {
                    dialog.dismiss();
                    TextAddListener l = dialog.listener;
                    if (l != null) {
                        l.onTextAdded(dialog, text);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(inputEdit);
        // Unregistering stops the soft-input callback registered in show from moving the window
        // after it closes.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
        super.dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_greet_setting_add_text;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        inputEdit = findViewById(R.id.et_content);
        countText = findViewById(R.id.tv_count);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxLength) {
                    // Pasting 60 characters deletes positions 50 to 60, leaving 50 and showing
                    // 50/50; the delete re-enters this watcher, which then only updates the
                    // counter.
                    s.delete(maxLength, s.length());
                }
                countText.setText(s.length() + "/" + maxLength);
            }
        });
        // The watcher fires only on changes, so the counter is set once here for the initial text.
        countText.setText(inputEdit.getText().length() + "/" + maxLength);
        ButtonView addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(new AddTextClickListener(this, addButton));
    }

    private void setWindowY(int y) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // Negative values clamp to 0, so the window is never pushed below its bottom-gravity
            // position.
            lp.y = Math.max(0, y);
            window.setAttributes(lp);
        }
    }

    public void setListener(TextAddListener l) {
        this.listener = l;
    }

    @Override
    public void show() {
        super.show();
        KeyboardUtils.showSoftInput(inputEdit);
        // Each value KeyboardUtils.registerSoftInputChangedListener passes to the callback becomes the window's y offset, clamped
        // at 0.
        KeyboardUtils.registerSoftInputChangedListener(activity, y -> setWindowY(y));
    }

}
