// Stand-in for XPopup's ConfirmPopupView (com.github.li-xiaojun:XPopup), not served: a centred box with
// title, content, cancel and confirm buttons; show()/dismiss() come from BasePopupView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class ConfirmPopupView extends BasePopupView {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private Runnable onConfirm;
    private Runnable onCancel;

    public ConfirmPopupView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        contentView = new TextView(context);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new TextView(context);
        confirmView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        confirmView.setText(android.R.string.ok);
        for (TextView b : new TextView[]{cancelView, confirmView}) {
            b.setGravity(Gravity.CENTER);
            b.setPadding(pad, pad, pad, pad);
            buttons.addView(b, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(titleView);
        box.addView(contentView);
        box.addView(buttons);
        addView(box, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Both buttons dismiss before running their callback, whereas XPopup runs the listener
        // first and then dismisses (confirm only when auto-dismiss is on).
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    /** What the confirm and cancel buttons run (after dismissing); either may be null. */
    public ConfirmPopupView setListener(Runnable onConfirm, Runnable onCancel) {
        // Takes two Runnables, where XPopup's setListener takes an OnConfirmListener and an
        // OnCancelListener.
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        return this;
    }

    /** Sets the cancel button's text. */
    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelView.setText(text);
        return this;
    }

    /** Sets the confirm button's text. */
    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmView.setText(text);
        return this;
    }

    /** Sets title and content; an empty title is hidden; the hint shows while content is empty. */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        contentView.setHint(hint);
        return this;
    }
}
