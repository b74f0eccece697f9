/*
 * Dialog for sharing an invitation, shown at the bottom with full width. onCreateDialog inflates
 * the layout and wires the buttons. It then starts loads that fill the dialog in later: the banner
 * image, a QR image fetched by user id, the user's invite code and bind state, and today's and
 * total invitation counts. Each load observes on the main thread and is auto-disposed with this
 * fragment, except the banner, which is tied to the activity's ON_DESTROY. Button clicks pass
 * through ThrottleClickHelper to onThrottleClick, which picks a share channel or copies the share
 * URL by view id. Saving is handled by SaveScreenshotClick.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.UserInfoBean;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lychat.love.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ShareDialogFragment extends DialogFragment implements ThrottleClickListener4 {
    /**
     * Assigned in onCreateDialog; null before it runs.
     */
    public TextView weixinText, friendCircleText, qqText, linkText, saveText, nicknameText;
    public TextView codeText;
    public ImageView shareImage;
    /**
     * Replaced by showInviteCode, and may become null there.
     */
    public String inviteCode = "";
    public ImageView shareQrImage;
    public TextView shareTotalText;
    public TextView goBindText;

    public static ShareDialogFragment newInstance() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        return fragment;
    }

    /**
     * The raw code is stored as given, but null is shown as an empty code after the label.
     */
    private void showInviteCode(@Nullable String invitationCode) {
        this.inviteCode = invitationCode;
        String text = "邀请码:" + (invitationCode == null ? "" : invitationCode);
        if (codeText != null) {
            codeText.setText(text);
        }
    }

    @Override
    public void onClick(final View v) {
        // Only passes the click to ThrottleClickHelper with this listener; the per-button handling
        // is in onThrottleClick.
        ThrottleClickHelper.throttleClick(this, v);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog, since the window setup below needs one.
        Objects.requireNonNull(dialog);
        final Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the inflated layout draw its own shape; the
        // attributes below pin the dialog to the bottom at full width with 0.4 dim.
        dialogWindow.setWindowAnimations(R.style.uikit_dialog_animation);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        if (dialogParams != null) {
            dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogParams.dimAmount = 0.4f;
            dialogParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(dialogParams);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog created by the superclass is discarded; the returned dialog comes from the
        // AlertDialog builder at the end.
        super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.app_dialog_user_mine_share, null);
        weixinText = contentView.findViewById(R.id.tv_weixin);
        nicknameText = contentView.findViewById(R.id.tv_user_nickname);
        // Despite its id, this button runs copyInviteCode, which copies the share URL.
        contentView.findViewById(R.id.copy_uid).setOnClickListener(v -> onCopyLinkClick(this, v));

        friendCircleText = contentView.findViewById(R.id.tv_friend_circle);
        goBindText = contentView.findViewById(R.id.go_bind);
        contentView.findViewById(R.id.bind_other).setOnClickListener(v -> {
            AppRouter.getInstance().openBindCode(requireActivity());
        });

        qqText = contentView.findViewById(R.id.tv_qq);
        shareTotalText = contentView.findViewById(R.id.share_total);

        linkText = contentView.findViewById(R.id.tv_link);
        saveText = contentView.findViewById(R.id.tv_save);
        codeText = contentView.findViewById(R.id.tv_code);
        TUser mainUser = SelfUserManager.getInstance().getSelfUser();

        // Without a known self user, the nickname view keeps the text from the layout.
        if (mainUser != null) {
            String tip = "你的好友`" + mainUser.getNickName() + "`告诉你";
            nicknameText.setText(tip);
        }
        shareImage = contentView.findViewById(R.id.share_img);
        shareQrImage = contentView.findViewById(R.id.share_img_qr);
        final ImageView shareImageView = shareImage;
        shareImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The listener removes itself on its first call, so the resize runs once. It then sets the
        // height to 40 percent of the screen, truncated; a 2000 px screen gives 800 px.
        shareImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shareImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int requestedHeight = ((int) (getResources().getDisplayMetrics().heightPixels * 0.4));
                ViewGroup.LayoutParams layoutParams = shareImageView.getLayoutParams();
                layoutParams.height = requestedHeight;
                shareImageView.setLayoutParams(layoutParams);
            }
        });
        if (shareImage != null) {
            // requireActivity inside loadBanner throws unless the fragment is attached, which
            // holds while the dialog is being created.
            loadBanner();
        }
        if (shareQrImage != null) {
            // mainUser may be null here; loadQrCode then uses id "0".
            loadQrCode(mainUser);
        }
        weixinText.setOnClickListener(this);
        friendCircleText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        linkText.setOnClickListener(this);
        final ConstraintLayout layout = contentView.findViewById(R.id.ll_share_img);

        // The save listener captures ll_share_img, the area that becomes the saved image.
        saveText.setOnClickListener(new SaveScreenshotClick(this, layout));
        //load code
        ApiManager.getInstance()
                .fetchMyUserInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe((UserInfoBean userInfo) -> {
                    String code = userInfo.getCode();
                    // The bind prompt stays hidden unless the server reports that binding is
                    // needed; its click listener is attached only in that case.
                    goBindText.setVisibility(View.GONE);
                    if (userInfo.getNeedBind()) {
                        goBindText.setVisibility(View.VISIBLE);
                        setupBindListener();
                    }
                    showInviteCode(code);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);

        loadShareStats();

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(contentView);
        return builder.create();
    }

    /**
     * Static bridge used by the copy_uid lambda.
     */
    public static void onCopyLinkClick(ShareDialogFragment findDialog, View v) {
        findDialog.copyInviteCode();
    }

    /**
     * Opens InviteDialog under the tag "bc_a"; its callback hides this dialog's bind prompt.
     */
    public static void onBindTipClick(ShareDialogFragment dialog, View v) {
        InviteDialog findDialog = new InviteDialog();
        findDialog.setCallback(view -> {
            dialog.goBindText.setVisibility(View.GONE);
        });

        findDialog.show(dialog.getParentFragmentManager(), "bc_a");
    }

    private void loadShareStats() {
        ApiManager.getInstance()
                .loadInvitationInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe((InfoBean invitationInfo) -> {
                    // Builds one line of the form "today N unit / total M unit", with both count
                    // segments coloured.
                    SpanUtils.with(shareTotalText)
                            .append(getString(R.string.app_activity_user_share_num_today))
                            .append(invitationInfo.getTodayUsers() + getString(R.string.app_activity_user_share_unit))
                            .setForegroundColor(Color.parseColor("#EE1F52"))
                            .append("/")
                            .append(getString(R.string.app_activity_user_share_num_total))
                            .append(invitationInfo.getTotalUsers() + getString(R.string.app_activity_user_share_unit))
                            .setForegroundColor(Color.parseColor("#EE1F52"))
                            .create();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Fetches the share URL and copies it to the clipboard, then confirms and closes the dialog;
     * on error the dialog stays open and ErrorHandler handles it.
     */
    private void copyInviteCode() {
        ApiManager.getInstance()
                .getShareUrl2()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe((String url) -> {
                    ClipboardUtils.setText(url);
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_copy_text);
                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    private void setupBindListener() {
        goBindText.setOnClickListener(v -> onBindTipClick(this, v));
    }

    /**
     * Only the first banner is used; a null or empty array hides the image view.
     */
    private void loadBanner() {
        AppConfigHolder.getInstance()
                .loadBanners(4)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe((BannersBean result) -> {
                    BannersBean.BannerBean[] banners = result.getBanners();
                    if (banners == null || banners.length <= 0) {
                        shareImage.setVisibility(View.GONE);
                        return;
                    }

                    List<BannersBean.BannerBean> banner_l = Arrays.asList(banners);
                    String banner_url = banner_l.get(0).getImage();
                    shareImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The loading mipmap is shown as a thumbnail until the banner arrives.
                    Glide.with(shareImage).load(banner_url).fitCenter().thumbnail(Glide.with(shareImage).load(R.mipmap.app_ic_loading)).into(shareImage);
                    shareImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    shareImage.setVisibility(View.VISIBLE);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    private void loadQrCode(@Nullable TUser user) {
        // The QR image URL is the configured API server plus the sharecode path and the user id.
        String currentServerUrl = AppConfigHolder.getInstance().getServerConfig().getData().getApiServer();
        String userId = "0";
        if (user != null) {
            userId = user.getUserId() + "";
        }
        String shareCodeUrl = currentServerUrl + "/app/v1/mine/sharecode?userId=" + userId;
        // Memory and disk caching are turned off, so each opening fetches the QR image again.
        Glide.with(shareQrImage).load(shareCodeUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(Glide.with(shareQrImage).load(R.mipmap.app_ic_loading)).into(shareQrImage);
    }


    /**
     * The three share buttons close the dialog before starting the share. Failures show the
     * callback's subCode through ErrorHandler.info, and success does nothing. tv_link closes the
     * dialog only after the URL has been copied.
     */
    @Override
    public void onThrottleClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_weixin) {
            dismiss();
            ShareHelper.shareToWxFriend(new ThirdPartyManager.QqShareCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int errorCode, @Nullable String subCode) {
                    ServiceLocator.getInstance(ErrorHandler.class).info(subCode);
                }
            });
        } else if (id == R.id.tv_friend_circle) {
            dismiss();
            ShareHelper.shareToWxCircle(new ThirdPartyManager.QqShareCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int errorCode, @Nullable String subCode) {
                    ServiceLocator.getInstance(ErrorHandler.class).info(subCode);
                }
            });
        } else if (id == R.id.tv_qq) {
            dismiss();
            ShareHelper.shareToQqFriend(new ThirdPartyManager.QqShareCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int errorCode, @Nullable String subCode) {
                    ServiceLocator.getInstance(ErrorHandler.class).info(subCode);
                }
            });
        } else if (id == R.id.tv_link) {
            copyInviteCode();
        }
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
