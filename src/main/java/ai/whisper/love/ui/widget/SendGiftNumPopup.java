/*
 * Shows a pop-up that slides up from the bottom and offers fixed gift quantities (1, 10, 66, 99,
 * 188, 520, 999 and 1314) plus an "other" entry. Every constructor first lets the base popup
 * configure itself, then sets the content layout. Once the content view exists, onViewCreated
 * binds the nine option views, applies backgroundDrawable and attaches click handlers. Each click
 * reports the choice to numListener and then closes the popup. numListener must therefore be set
 * before any option is tapped.
 */
package ai.whisper.love.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lychat.love.R;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class SendGiftNumPopup extends BasePopupWindow {
    /**
     * Option rows for the fixed amounts; each is looked up by id in onViewCreated and is null
     * until then.
     */
    public LinearLayout num1Option, num10Option, num66Option, num99Option;
    public LinearLayout num188Option, num520Option, num999Option, num1314Option;
    public LinearLayout otherNumOption;
    /**
     * Applied as the popup background when the content view is bound, so it must be assigned
     * before that happens to have any effect.
     */
    public Drawable backgroundDrawable;

    public GiftNumListener numListener;

    /**
     * A fixed amount arrives through onNumSelected; onOtherNumSelected only signals that the user
     * wants to enter a custom amount.
     */
    public interface GiftNumListener {
        void onNumSelected(int num);

        void onOtherNumSelected();
    }

    /**
     * Shared by every constructor and runs after super so the base popup is ready to accept
     * content.
     */
    private void initLayout() {
        setContentView(R.layout.gift_num_select);
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Slides in from the bottom edge on show.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Reverses the show animation by sliding back down on dismiss.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }

    public void setNumListener(GiftNumListener listener) {
        this.numListener = listener;
    }

    public SendGiftNumPopup(Context context) {
        super(context);
        initLayout();
    }

    public SendGiftNumPopup(Context context, int width, int height) {
        super(context, width, height);
        initLayout();
    }

    public SendGiftNumPopup(Fragment fragment) {
        super(fragment);
        initLayout();
    }

    public SendGiftNumPopup(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        initLayout();
    }

    public SendGiftNumPopup(Dialog dialog) {
        super(dialog);
        initLayout();
    }

    public SendGiftNumPopup(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        initLayout();
    }

    @Override
    public void onViewCreated(View contentView) {
        num1Option = contentView.findViewById(R.id.tv_1);
        num10Option = contentView.findViewById(R.id.tv_10);
        num66Option = contentView.findViewById(R.id.tv_66);
        num99Option = contentView.findViewById(R.id.tv_99);
        num188Option = contentView.findViewById(R.id.tv_188);
        num520Option = contentView.findViewById(R.id.tv_520);
        num999Option = contentView.findViewById(R.id.tv_999);
        num1314Option = contentView.findViewById(R.id.tv_1314);
        otherNumOption = contentView.findViewById(R.id.ll_other_num);
        // A null drawable is passed through as is when backgroundDrawable was never set.
        setBackground(backgroundDrawable);
        // The listener is notified before dismiss, so it runs while the popup is still showing.
        num1Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(1);
            dismiss();
        });
        num10Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(10);
            dismiss();
        });
        num66Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(66);
            dismiss();
        });
        num99Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(99);
            dismiss();
        });
        num188Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(188);
            dismiss();
        });
        num520Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(520);
            dismiss();
        });
        num999Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(999);
            dismiss();
        });
        num1314Option.setOnClickListener(v1 -> {
            numListener.onNumSelected(1314);
            dismiss();
        });
        // Only signals the choice, with no number; the receiver is expected to collect the amount
        // itself.
        otherNumOption.setOnClickListener(v1 -> {
            numListener.onOtherNumSelected();
            dismiss();
        });

    }
}
