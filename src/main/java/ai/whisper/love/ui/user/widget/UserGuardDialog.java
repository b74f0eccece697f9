/*
 * Shows a user's guard status in one of three layouts: the viewer looking at themselves, another
 * user with no guard, or another user whose guard is given as guardInfo. configureWindow sets the
 * avatar, name, button and tip for that case and then starts loadGuardDesc. loadGuardDesc formats
 * a fetched number into the description text for the same case. The request is kept in
 * subscription and disposed in onStop, so a reply after the dialog stops does not reach its views.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.IntimacyRankResponse;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.StringFormatter;

public class UserGuardDialog extends BaseDialog {
    public ImageView avatarView;
    public FrameLayout guardAvatarFrame;
    public ImageView guardAvatarView;
    public TextView nameText;
    public TextView descText;
    public Button confirmButton;
    public TextView bottomTipText;
    /**
     * The running description request; set to null once onStop disposes it.
     */
    public Disposable3 subscription;
    @Nullable
    public IntimacyRankResponse.RankItem guardInfo;
    public TUser user;

    public UserGuardDialog(@NonNull Activity activity, TUser targetUser, @Nullable IntimacyRankResponse.RankItem guardInfo) {
        super(activity);
        this.guardInfo = guardInfo;
        this.user = targetUser;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_guard;
    }

    @Override
    public void configureWindow(Bundle bundle) {
        super.configureWindow(bundle);
        this.avatarView = (ImageView)this.findViewById(R.id.iv_user_avatar);
        this.guardAvatarFrame = (FrameLayout)this.findViewById(R.id.clv_guard_avatar);
        this.guardAvatarView = (ImageView)this.findViewById(R.id.iv_guard_avatar);
        this.nameText = (TextView)this.findViewById(R.id.tv_user_name);
        this.descText = (TextView)this.findViewById(R.id.tv_desc);
        this.confirmButton = (Button)this.findViewById(R.id.btn_confirm);
        this.bottomTipText = (TextView)this.findViewById(R.id.tv_bottom_tip);
        ImageLoader.getInstance().loadAvatarImage(this.getContext(), this.user.getPortrait(), this.avatarView, null);
        this.nameText.setText(this.user.getNickName());
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        // Viewer is the target: the guard avatar and tip are hidden and the button only closes. A
        // null self user never matches, so the guard checks below decide instead.
        if (selfUser != null && this.user.getUserId() == selfUser.getUserId()) {
            this.guardAvatarFrame.setVisibility(View.GONE);
            this.bottomTipText.setVisibility(View.GONE);
            this.confirmButton.setText(R.string.app_dialog_user_guard_btn_text1);
            this.confirmButton.setOnClickListener((view) -> {
                this.dismiss();
            });
        } else if (this.guardInfo == null) {
            // No guard: the button opens the target's guardian page before closing, while the tip
            // only closes.
            this.guardAvatarFrame.setVisibility(View.GONE);
            this.bottomTipText.setVisibility(View.VISIBLE);
            this.bottomTipText.setText(R.string.app_dialog_user_guard_tip_text1);
            this.bottomTipText.setOnClickListener((view) -> {
                this.dismiss();
            });
            this.confirmButton.setText(R.string.app_dialog_user_guard_btn_text2);
            this.confirmButton.setOnClickListener((view) -> {
                AppRouter.getInstance().openUserGuardian(this.activity, this.user.getUserId());
                this.dismiss();
            });
        } else {
            // With a guard, its portrait fills the frame; the button opens the same guardian page
            // as the no-guard case but carries its own label.
            this.guardAvatarFrame.setVisibility(View.VISIBLE);
            this.bottomTipText.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAvatarImage(this.getContext(), this.guardInfo.getUser().getPortrait(), this.guardAvatarView, null);
            this.bottomTipText.setText(R.string.app_dialog_user_guard_tip_text2);
            this.bottomTipText.setOnClickListener((view) -> {
                this.dismiss();
            });
            this.confirmButton.setText(R.string.app_dialog_user_guard_btn_text3);
            this.confirmButton.setOnClickListener((view) -> {
                AppRouter.getInstance().openUserGuardian(this.activity, this.user.getUserId());
                this.dismiss();
            });
        }

        this.loadGuardDesc();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.subscription != null && !this.subscription.isDisposed()) {
            // Disposing stops the pending request; clearing the field makes the check above skip
            // on a later stop.
            this.subscription.dispose();
            this.subscription = null;
        }

    }

    public final void loadGuardDesc() {
        // Reward coins are fetched first. For another user who has a guard, the value shown comes
        // from loadTargetPayout (what is left to reach the guard's payout) and the coin count is
        // dropped; in every other case the coin count passes through.
        this.subscription = MoLiaoManager.getInstance().getLevelRewardCoins(this.user.getUserId()).flatMap((count) -> {
            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
            return (selfUser == null || this.user.getUserId() != selfUser.getUserId()) && this.guardInfo != null ? MoLiaoManager.getInstance().loadTargetPayout(this.user.getUserId(), this.guardInfo.getIntimacy().getPayout()) : Single2.just(count);
        }).observeOn(SchedulerProvider.mainThread()).subscribe((count) -> {
            // Picks the string with the same three-way test as configureWindow, so each layout
            // gets its own wording around the number.
            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
            if (selfUser != null && this.user.getUserId() == selfUser.getUserId()) {
                this.descText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_user_guard_desc_text1), count));
            } else if (this.guardInfo == null) {
                this.descText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_user_guard_desc_text2), count));
            } else {
                this.descText.setText(StringFormatter.format(this.getContext().getString(R.string.app_dialog_user_guard_desc_text3), count));
            }

        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }
}
