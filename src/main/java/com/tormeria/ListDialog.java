/*
 * Builds the app's popups on the XPopup view classes. DialogBuilder collects settings; its
 * factories create a view, most of them pass it through apply for the back-key and outside-tap
 * rules, and return it for the caller to show. InputView and ItemListView lay out their content in
 * code with the shared helpers box, addTitle, button and dp, while ConfirmView and AttachView
 * reuse the library layouts and only add show and setters that return their own type for chaining.
 */
package com.tormeria;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The app's popups (confirm box, input box, list, attached menu, drawer), built by DialogBuilder over
 * the popup views; each built popup shows with show().
 */
public final class ListDialog {

    /** Receives the text of an input popup on confirm. */
    public interface InputListener {
        /**
         * Gets the field's text as a string when confirm is tapped, after dismiss has been called.
         */
        void onInput(String text);
    }

    /** Confirm popup. */
    public static class ConfirmView extends ConfirmPopupView {
        public ConfirmView(Context context) {
            super(context);
        }

        /**
         * Overridden only to return ConfirmView so calls can be chained.
         */
        public ConfirmView setCancelText(CharSequence text) {
            super.setCancelText(text);
            return this;
        }

        public ConfirmView setConfirmText(CharSequence text) {
            super.setConfirmText(text);
            return this;
        }

        /**
         * Returns this typed as ConfirmView, so a factory result can be shown and kept in one
         * expression.
         */
        public ConfirmView show() {
            super.show();
            return this;
        }
    }

    /** Popup with a title, a text field and cancel/confirm buttons. */
    public static class InputView extends BasePopupView {
        /**
         * Public so callers can read or change the field after building.
         */
        public final EditText input;

        public InputView(Context context, @Nullable CharSequence title, @Nullable CharSequence content,
                         @Nullable CharSequence text, @Nullable CharSequence hint, @Nullable InputListener listener) {
            super(context);
            LinearLayout box = box(context);
            addTitle(box, title);
            // Title and content each become a plain text line; addTitle leaves out a null or empty
            // one.
            addTitle(box, content);
            input = new EditText(context);
            input.setText(text);
            input.setHint(hint);
            box.addView(input);
            LinearLayout buttons = new LinearLayout(context);
            // Button texts are the platform's cancel and OK strings.
            TextView cancel = button(context, android.R.string.cancel);
            TextView confirm = button(context, android.R.string.ok);
            // Width 0 with weight 1 splits the row evenly between the two buttons.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            box.addView(buttons);
            // The box fills the popup's width and is centred in it.
            addView(box, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            cancel.setOnClickListener(v -> dismiss());
            confirm.setOnClickListener(v -> {
                // Dismisses first, then passes the field's current text; with a null listener a
                // tap only dismisses.
                dismiss();
                if (listener != null) {
                    listener.onInput(input.getText().toString());
                }
            });
        }

        public InputView show() {
            super.show();
            return this;
        }
    }

    /** Centred list popup with an optional title; a tap on an item dismisses and reports it. */
    public static class ItemListView extends BasePopupView {
        public ItemListView(Context context, @Nullable CharSequence title, String[] items, @Nullable int[] iconIds,
                            OnSelectListener listener) {
            super(context);
            LinearLayout box = box(context);
            addTitle(box, title);
            // 12dp around each item, also used between an icon and its text.
            int pad = dp(context, 12);
            for (int i = 0; i < items.length; i++) {
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setPadding(pad, pad, pad, pad);
                // Icons are optional and matched by index: three items with two icons leave the
                // third plain.
                if (iconIds != null && i < iconIds.length) {
                    // Left drawable only; 0 for the other sides means none.
                    item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                    item.setCompoundDrawablePadding(pad);
                }
                // Copied to a final local so each click lambda reports its own index.
                final int position = i;
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(position, items[position]);
                    }
                });
                box.addView(item);
            }
            addView(box, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public ItemListView show() {
            super.show();
            return this;
        }
    }

    /** Menu popup attached to a view or a point. */
    public static class AttachView extends AttachListPopupView {
        /**
         * Items, icons and listener go straight to the library popup; asAttachList sets its
         * position afterwards.
         */
        public AttachView(Context context, String[] items, int[] iconIds, OnSelectListener listener) {
            super(context, items, iconIds, listener);
        }

        public AttachView show() {
            super.show();
            return this;
        }
    }

    /**
     * Mutable settings shared by every popup it builds; apply reads them when a popup is built, so
     * a change affects only popups built afterwards.
     */
    public static class DialogBuilder {
        public final Context context;
        /**
         * Both default to true: the back key and a tap outside the box dismiss.
         */
        public boolean dismissOnBackPressed = true;
        public boolean dismissOnTouchOutside = true;
        /**
         * If set, asAttachList places the menu below this view, ahead of touchPoint.
         */
        @Nullable
        public View atView;
        @Nullable
        public PointF touchPoint;
        /**
         * A caller-made popup stored by attachView for show().
         */
        @Nullable
        public BasePopupView attachedView;
        @Nullable
        public PopupAnimationType animation;
        public int duration;
        @Nullable
        public PopupSide position;
        /**
         * False by default, so show() makes an attached popup's background transparent unless
         * turned on.
         */
        public boolean shadowEnabled;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Dialog-style names for the two dismiss settings.
         */
        public DialogBuilder setCancelable(boolean cancelable) {
            return dismissOnBackPressed(cancelable);
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            return dismissOnTouchOutside(cancel);
        }

        public DialogBuilder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public DialogBuilder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public DialogBuilder atView(View view) {
            this.atView = view;
            return this;
        }

        /** Attaches the next menu popup at this window point. */
        public DialogBuilder atPoint(PointF point) {
            this.touchPoint = point;
            return this;
        }

        public DialogBuilder setAnimation(PopupAnimationType animation) {
            this.animation = animation;
            return this;
        }

        public DialogBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public DialogBuilder setPosition(PopupSide position) {
            this.position = position;
            return this;
        }

        public DialogBuilder setShadowEnabled(boolean enabled) {
            this.shadowEnabled = enabled;
            return this;
        }

        /** A popup of the caller's own, shown by show(). */
        public DialogBuilder attachView(BasePopupView view) {
            this.attachedView = view;
            return this;
        }

        /**
         * Shows only the popup given by attachView; popups from the factories are shown by their
         * own show().
         */
        public void show() {
            // Without attachView nothing is shown.
            if (attachedView != null) {
                if (!shadowEnabled) {
                    attachedView.setBackgroundColor(Color.TRANSPARENT);
                }
                // The dismiss rules are applied at show time, so settings changed after attachView
                // still count.
                apply(attachedView);
                attachedView.show();
            }
        }

        public ConfirmView asConfirm(@Nullable CharSequence title, @Nullable CharSequence content, @Nullable Runnable onConfirm) {
            // The cancel callback is null.
            return asConfirm(title, content, onConfirm, null);
        }

        public ConfirmView asConfirm(@Nullable CharSequence title, @Nullable CharSequence content,
                                     @Nullable Runnable onConfirm, @Nullable Runnable onCancel) {
            ConfirmView view = new ConfirmView(context);
            view.setTitleContent(title, content, null);
            view.setListener(onConfirm, onCancel);
            apply(view);
            return view;
        }

        public ConfirmView asConfirm(@Nullable CharSequence title, @Nullable CharSequence content,
                                     @Nullable CharSequence cancelText, @Nullable CharSequence confirmText,
                                     @Nullable Runnable onConfirm, @Nullable Runnable onCancel, boolean isHideCancel) {
            // Texts are set only when given, so null keeps the library's defaults.
            ConfirmView view = asConfirm(title, content, onConfirm, onCancel);
            if (cancelText != null) {
                view.setCancelText(cancelText);
            }
            if (confirmText != null) {
                view.setConfirmText(confirmText);
            }
            return view;
        }

        public ConfirmView setContent(@Nullable CharSequence title, @Nullable CharSequence content,
                                      @Nullable Runnable onConfirm, @Nullable Runnable onCancel) {
            // setContent and setTitleAndContent are other names for the four-argument asConfirm.
            return asConfirm(title, content, onConfirm, onCancel);
        }

        public ConfirmView setTitleAndContent(@Nullable CharSequence title, @Nullable CharSequence content,
                                              @Nullable Runnable onConfirm, @Nullable Runnable onCancel) {
            return asConfirm(title, content, onConfirm, onCancel);
        }

        public InputView setInput(@Nullable CharSequence title, @Nullable CharSequence content, @Nullable CharSequence text,
                                  @Nullable CharSequence hint, @Nullable InputListener listener) {
            InputView view = new InputView(context, title, content, text, hint, listener);
            apply(view);
            return view;
        }

        public ItemListView asList(@Nullable CharSequence title, String[] items, @Nullable PickerSelectListener listener) {
            // Adapts the picker listener to OnSelectListener; with a null listener taps only
            // dismiss.
            return items(title, items, null, (position, text) -> {
                if (listener != null) {
                    // The tapped index and text go to onSexSelected.
                    listener.onSexSelected(position, text);
                }
            });
        }

        public ItemListView setItems(@Nullable CharSequence title, String[] items, @Nullable OnSelectListener listener) {
            return items(title, items, null, (position, text) -> {
                if (listener != null) {
                    listener.onSelect(position, text);
                }
            });
        }

        /**
         * The list popup built for asList and setItems; the dismiss rules are applied here.
         */
        public ItemListView items(@Nullable CharSequence title, String[] items, @Nullable int[] iconIds,
                                  OnSelectListener listener) {
            ItemListView view = new ItemListView(context, title, items, iconIds, listener);
            apply(view);
            return view;
        }

        public AttachView asAttachList(String[] items, @Nullable int[] iconIds, OnSelectListener listener) {
            AttachView view = new AttachView(context, items, iconIds, listener);
            // A view anchor places the menu at its left edge just below it, in window coordinates:
            // a view at (40, 100) that is 50 tall gives (40, 150).
            if (atView != null) {
                int[] location = new int[2];
                atView.getLocationInWindow(location);
                view.setPosition(location[0], location[1] + atView.getHeight());
            } else if (touchPoint != null) {
                // Otherwise the stored point is used as is; with neither set, no position is set
                // here.
                view.setPosition(touchPoint.x, touchPoint.y);
            }
            return view;
        }

        /** A tap on the shade or the back key dismisses the popup unless turned off. */
        public final void apply(BasePopupView view) {
            // With back dismissal turned off, the popup is made focusable so its key listener can
            // receive the back key.
            if (!dismissOnBackPressed) {
                view.setFocusableInTouchMode(true);
                // Returning true for BACK consumes both its down and up events, so the popup
                // stays; other keys pass on.
                view.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                // Keys reach only the focused view, so the popup takes focus once shown.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.requestFocus();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            if (dismissOnTouchOutside) {
                // A click the box doesn't take reaches the popup view itself and dismisses it.
                view.setOnClickListener(v -> view.dismiss());
            } else {
                // Clickable with no listener, so taps outside the box are consumed and don't reach
                // views underneath.
                view.setClickable(true);
            }
        }
    }

    /**
     * The vertical white box with 16dp padding that each code-built popup puts its rows in.
     */
    static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // Clickable so taps inside the box stop here and never reach the popup's dismiss listener.
        box.setClickable(true);
        int pad = dp(context, 16);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    static void addTitle(LinearLayout box, @Nullable CharSequence title) {
        // TextUtils.isEmpty covers both null and zero length, so optional texts can be passed
        // straight through.
        if (!TextUtils.isEmpty(title)) {
            TextView view = new TextView(box.getContext());
            view.setText(title);
            box.addView(view);
        }
    }

    static TextView button(Context context, int textId) {
        TextView view = new TextView(context);
        // setText(int) takes a string resource id.
        view.setText(textId);
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    static int dp(Context context, int dp) {
        // The cast truncates toward zero: 12dp at density 1.33125 is 15.975, giving 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
