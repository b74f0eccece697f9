/*
 * Popup with male, female and cancel rows that forwards the tapped row to one listener. The
 * constructor sets the layout. onViewCreated then binds the rows, makes this object their click
 * handler and sets a 300 ms slide-in and slide-out placed below the anchor.
 */
package ai.whisper.love.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lychat.love.R;

import razerdp.basepopup.BasePopupWindow;

public class GenderPopupWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Stays null until setSelectListener is called; until then, taps on the rows are ignored.
     */
    public OnGenderSelectListener selectListener;
    public LinearLayout maleLayout;
    public LinearLayout femaleLayout;
    public LinearLayout cancelLayout;

    public GenderPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.app_widget_gender_pop);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        maleLayout = (LinearLayout) findViewById(R.id.ll_male);
        femaleLayout = (LinearLayout) findViewById(R.id.ll_female);
        cancelLayout = (LinearLayout) findViewById(R.id.ll_cancel);

        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        // Y values are multiples of the popup's own height. Show slides in from one height below,
        // and dismiss slides back down by one height.
        Animation show = createAnimation(0, 0, 1f, 0f);
        Animation dismiss = createAnimation(0, 0, 0f, 1f);

        setBlurBackgroundEnable(false);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR, GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM);
        setShowAnimation(show);
        setDismissAnimation(dismiss);
    }

    public final Animation createAnimation(float fromXValue, float toXValue, float fromYValue,
            float toYValue) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXValue,
                Animation.RELATIVE_TO_SELF, toXValue,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    // 设置选择监听器
    public void setSelectListener(OnGenderSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * All three rows, cancel included, arrive here. The listener tells them apart by the view
     * passed in, and this method does not dismiss the popup.
     */
    @Override
    public void onClick(View v) {
        if (selectListener != null) {
            selectListener.onGenderSelected(v);
        }
    }

    /**
     * 性别选择监听器
     */
    public interface OnGenderSelectListener {
        void onGenderSelected(View v);
    }
}
