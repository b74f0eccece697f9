/*
 * Share sheet offering four targets: two WeChat entries and two QQ entries. onViewCreated binds
 * the four buttons, routes each tap to the matching shareListener method, and places the popup
 * below its anchor. It also installs slide-up and slide-down animations built by
 * createSlideAnimation. Taps do not close the popup, so the listener decides whether to dismiss
 * it.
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

public class SharePopupWindow extends BasePopupWindow {
    public LinearLayout wxFriendButton, wxCircleButton;
    public LinearLayout qqFriendButton, qqZoneButton;
    public ShareListener shareListener;

    public interface ShareListener {
        void onWxFriend();

        void onWxCircle();

        void onQqFriend();

        void onQqZone();
    }

    public SharePopupWindow(Context context) {
        super(context);
        // Setting the content here leads the base popup to call onViewCreated, where the buttons
        // and animations are configured.
        setContentView(R.layout.w_share_pop);
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Deltas are fractions of the popup's own size because of RELATIVE_TO_SELF, so 1f means one
     * full width or height. Each animation runs for 300 ms and slows toward its end.
     */
    private Animation createSlideAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta
        );
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        wxFriendButton = (LinearLayout) findViewById(R.id.ll_wx_friend);
        wxCircleButton = (LinearLayout) findViewById(R.id.ll_wx_circle);
        qqFriendButton = (LinearLayout) findViewById(R.id.ll_qq_friend);
        qqZoneButton = (LinearLayout) findViewById(R.id.ll_qq_zone);

        // shareListener is called without a null check, so it must be set before the popup is
        // shown.
        wxFriendButton.setOnClickListener(v -> {
            shareListener.onWxFriend();
        });
        wxCircleButton.setOnClickListener(v -> {
            shareListener.onWxCircle();
        });
        qqFriendButton.setOnClickListener(v -> {
            shareListener.onQqFriend();
        });
        qqZoneButton.setOnClickListener(v -> {
            shareListener.onQqZone();
        });
        // offIn moves the popup from one full height below its final position (y = 1f) up to its
        // place (y = 0f); offOut does the reverse. X never changes.
        Animation offIn = createSlideAnimation(0f, 0f, 1f, 0f);
        Animation offOut = createSlideAnimation(0f, 0f, 0f, 1f);
        // Leaves the area behind the popup unblurred.
        super.setBlurBackgroundEnable(false);
        BasePopupWindow.GravityMode RELATIVE_TO_ANCHOR = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
        // With both axes relative to the anchor and gravity BOTTOM, the popup is placed under the
        // view it is shown against.
        setPopupGravityMode(RELATIVE_TO_ANCHOR, RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM);
        super.setShowAnimation(offIn);
        super.setDismissAnimation(offOut);
    }
}
