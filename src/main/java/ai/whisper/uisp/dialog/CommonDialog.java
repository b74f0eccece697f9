/*
 * Confirm dialog whose title, message, button texts, icon and button count are public fields set
 * through chained setters and copied to the views by updateViews. configureWindow binds the views,
 * wires both buttons to the listener and makes the dialog non-cancelable. show calls updateViews
 * again, so setters used after the first creation still reach the views. Button clicks only call
 * the listener, so dismissing is up to the listener.
 */
package ai.whisper.uisp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormeria.UikitResources;

/**
 * - positive, negative, title 可以传 null
 * - icon 可以不传
 */
public class CommonDialog extends BaseDialog {

    public View columnLine;
    public Button negativeButton;
    public Button positiveButton;

    /**
     * -1 means no icon, which hides the icon view.
     */
    public int iconRes = -1;
    @Nullable
    public Listener listener;
    @Nullable
    public String message;
    @Nullable
    public String negativeText;
    @Nullable
    public String positiveText;
    @Nullable
    public String dialogTitle;
    /**
     * Defaults to true, which hides the negative button and its divider line.
     */
    public boolean singleButton = true;

    public ImageView iconView;
    public TextView messageView;
    public TextView titleView;

    public CommonDialog(Activity activity) {
        super(activity, UikitResources.Style.uikit_common_dialog);
    }

    public CommonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public CommonDialog setDialogTitle(@Nullable String title) {
        this.dialogTitle = title;
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return UikitResources.Layout2.uikit_dialog_common;
    }

    /**
     * Views are looked up here because the content layout is already inflated earlier in onCreate;
     * updateViews needs them non-null.
     */
    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        negativeButton = findViewById(UikitResources.Id.negative);
        positiveButton = findViewById(UikitResources.Id.positive);
        titleView = findViewById(UikitResources.Id.title);
        messageView = findViewById(UikitResources.Id.message);
        iconView = findViewById(UikitResources.Id.image);
        columnLine = findViewById(UikitResources.Id.column_line);

        positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick(this);
            }
        });
        negativeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick(this);
            }
        });

        updateViews();
        setCancelable(false);
    }

    public int getIconRes() {
        return iconRes;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getNegativeText() {
        return negativeText;
    }

    @Nullable
    public String getPositiveText() {
        return positiveText;
    }

    @Nullable
    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * super.show creates the dialog on its first call, so the views exist before updateViews
     * refreshes them.
     */
    @Override
    public void show() {
        super.show();
        updateViews();
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    /**
     * An empty or null title hides the title view, and empty button texts fall back to the uikit
     * confirm and cancel strings; an empty message leaves the layout's existing text untouched.
     */
    public final void updateViews() {
        // Title
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleView.setText(dialogTitle);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Message
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // Positive
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText(getContext().getString(UikitResources.StringRes.uikit_common_confirm));
        }


        // Negative
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText(getContext().getString(UikitResources.StringRes.uikit_common_cancel));
        }

        // Icon
        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Example: setSingleButton(false) shows both buttons with the divider between them, while
        // the default true leaves only the positive one.
        if (singleButton) {
            columnLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            columnLine.setVisibility(View.VISIBLE);
        }
    }

    public CommonDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public CommonDialog setListener(@Nullable Listener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setNegativeText(@Nullable String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CommonDialog setPositiveText(@Nullable String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Callbacks receive the dialog, so the caller can dismiss it or read its fields.
     */
    public interface Listener {

        void onPositiveClick(CommonDialog dialog);

        void onNegativeClick(CommonDialog dialog);

    }
}
