/*
 * Builds the invite screen: it shows the user's invite code, a banner image and a per-user QR
 * code, and lets the user share, copy a link, or save the visible share card as a JPEG. onCreate
 * wires the views and buttons, starts the user-info request that fills the code label, then calls
 * refreshContent to load the banner and QR image. Each RxJava chain is bound through
 * AutoDisposeHelper to a lifecycle scope of this activity, and failures go to the ErrorHandler
 * from ServiceLocator. Saving first snapshots the share layout into a bitmap, then asks for
 * storage permission, and writes files only once it is granted.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ClipboardUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.ExposureTracker;
import com.tormeria.ShareHelper;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ThirdPartyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** 邀请*/
public class ShapeInviteActivity2 extends BasicActivity {
    /**
     * Assigned in onCreate; refreshContent and showInviteCode check these for null, so a view id
     * the layout lacks makes them skip that view.
     */
    public ImageView qrImageView;
    public ImageView shareImageView;
    public TextView codeTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomActionBar actionBar = findViewById(R.id.actionbar);
        actionBar.setStyle("邀请");

        qrImageView = findViewById(R.id.share_img_qr);
        shareImageView = findViewById(R.id.share_img);
        codeTextView = findViewById(R.id.tv_code);
        findViewById(R.id.shape_btn).setOnClickListener(v -> shareInvite());
        findViewById(R.id.save_btn).setOnClickListener(v -> saveShareImage());
        // Registers the copy button with ExposureTracker under the key "ic_wode_copy"; the tap
        // itself is handled by onCopyClick.
        ExposureTracker.track("ic_wode_copy", this, findViewById(R.id.copy_uid));
        findViewById(R.id.copy_uid).setOnClickListener(v -> onCopyClick());

        // The invite code comes from the fetched user info, not from SelfUserManager; only getCode
        // is read, and a null code is handled by showInviteCode.
        MoLiaoManager.getInstance().fetchMyUserInfo()
                .subscribeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.scopeOf(this)))
                .subscribe(userInfoBean -> {
                    showInviteCode(userInfoBean.getCode());
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

        // Does not wait for the user-info result; the banner and QR loads start independently of
        // it.
        refreshContent();
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shape_invite2;
    }

    private void onCopyClick() {
        copyInviteCode();
    }

    /**
     * Copies the text emitted by getShareUrl2, not the code shown in codeTextView, and shows the
     * app_mine_copy_text message only after the copy; on error nothing is copied and
     * ErrorHandler.onError reports it.
     */
    public final void copyInviteCode() {
        MoLiaoManager.getInstance().getShareUrl2()
                .subscribeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.scopeOf(this)))
                .subscribe(text -> {
                    ClipboardUtils.setText(text);
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_copy_text);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Each loader runs only when its target view was found, since both write straight into that
     * view.
     */
    public final void refreshContent() {
        if (shareImageView != null) {
            loadBanner();
        }

        // A null self user is passed on, and loadQrCode then uses userId 0.
        TUser myself = SelfUserManager.getInstance().getSelfUser();
        if (qrImageView != null) {
            loadQrCode(myself);
        }
    }

    /**
     * Requests banners with the argument 4 and shows only the first banner's image; the
     * subscription ends at ON_DESTROY of this activity.
     */
    public final void loadBanner() {
        AppConfigHolder.getInstance().getBanners(4)
                .subscribeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bannersBean -> {
                    BannersBean.BannerBean[] bannerBeans = bannersBean.getBanners();
                    // A null or empty banner array hides the share image instead of leaving an
                    // empty slot.
                    if (bannerBeans != null && bannerBeans.length > 0) {
                        String url = Arrays.asList(bannerBeans).get(0).getImage();
                        shareImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The loading mipmap is a thumbnail request, so it shows while the banner
                        // URL downloads.
                        Glide.with(shareImageView).load(url).fitCenter().thumbnail(Glide.with(shareImageView).load(R.mipmap.app_ic_loading)).into(shareImageView);
                        shareImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        shareImageView.setVisibility(View.VISIBLE);
                    } else {
                        shareImageView.setVisibility(View.GONE);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * The URL is the configured API server followed by the share-code path and the user id; for
     * server S and user 42 it is S/app/v1/mine/sharecode?userId=42.
     */
    public final void loadQrCode(TUser myself) {
        String imgUrl = AppConfigHolder.getInstance().getServerConfig().getData().getApiServer()
                + "/app/v1/mine/sharecode?userId="
                + (myself != null ? myself.getUserId() : 0L);
        // Memory and disk caching are both skipped, so each call fetches the image from the server
        // again; the loading mipmap shows meanwhile.
        Glide.with(qrImageView)
                .load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(Glide.with(qrImageView).load(R.mipmap.app_ic_loading)).into(qrImageView);
    }

    public final void saveShareImage() {
        // The drawing cache is enabled and the layout redrawn into its bitmap before the
        // permission request, so the saved image is the card as it looked when Save was tapped.
        ConstraintLayout cl = findViewById(R.id.ll_share_img);
        cl.setDrawingCacheEnabled(true);
        Bitmap bitmap = cl.getDrawingCache();
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        cl.draw(canvas);

        ServiceLocator.getInstance(PermissionRequester.class)
                .request(new PermissionRequest("STORAGE", false, false))
                .subscribeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(permissionGranted -> {
                    // Anything but Boolean.TRUE, including null, counts as denied and only an
                    // error message is shown.
                    if (!Boolean.TRUE.equals(permissionGranted)) {
                        ServiceLocator.getInstance(ErrorHandler.class).error("保存截图失败,无读写权限");
                    } else {
                        final String item = getPackageName();

                        // YMD becomes the local time as yyyy-MM-dd-HH-mm-ss, NOW the current
                        // milliseconds modulo 1000 (0 to 999), and PK the package name with dots
                        // turned into underscores, so package a.b.c yields
                        // share_<time>-<ms>_a_b_c.jpg. The time text holds only digits and dashes,
                        // so the later NOW and PK replacements cannot touch it.
                        String img = "share_YMD-NOW_PK.jpg".replace("YMD", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date())).replace("NOW", (System.currentTimeMillis() % 1000) + "").replace("PK", item.replace(".", "_"));
                        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                        final int sdkVersion = Build.VERSION.SDK_INT;
                        // On Android Q and later the folder is DCIM/Camera when it exists, else
                        // DCIM/Screenshots when that exists, else DCIM itself; below Q it is DCIM.
                        if (sdkVersion >= Build.VERSION_CODES.Q) {
                            String path = dir + File.separator + "Camera";
                            if (!new File(path).exists()) {
                                path = dir + File.separator + Environment.DIRECTORY_SCREENSHOTS;
                                if (new File(path).exists()) {
                                    dir = path;
                                }

                            } else {
                                dir = path;
                            }
                        }
                        String path = dir + File.separator + img;
                        File file = new File(path);
                        try {
                            // The JPEG is written at quality 100 and the stream closed before the
                            // success message and media scan, so the scanner sees the finished
                            // file.
                            FileOutputStream fos = new FileOutputStream(path);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            ServiceLocator.getInstance(ErrorHandler.class).info("截图已保存到:" + path);
                            // Asks the media scanner to index the new file; the completion
                            // callback does nothing.
                            MediaScannerConnection.scanFile(ShapeInviteActivity2.this,
                                    new String[]{path}, null, (path1, uri) -> {
                                    });
                            // On Q and later the bitmap is also written through MediaStore under
                            // DCIM with the same display name; a null Uri or null stream skips
                            // this write without a message.
                            if (sdkVersion >= Build.VERSION_CODES.Q) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                if (uri != null) {
                                    try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                                        if (os != null) {
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // An IOException from either write lands here and is reported with the
                            // target path and the exception message.
                            e.printStackTrace();
                            ServiceLocator.getInstance(ErrorHandler.class).error("保存截图失败" + path + " " + e.getMessage());
                        }
                    }

                });
    }

    public final void showInviteCode(String code) {
        // A null code leaves the label as the prefix alone rather than showing the text "null".
        String codeText = "邀请码:" + (code == null ? "" :code);
        if (codeTextView != null) {
            codeTextView.setText(codeText);
        }
    }

    /**
     * Shares through ShareHelper.shareToWxFriend; success needs no UI, while a failure shows the
     * callback's message through ErrorHandler.info.
     */
    public final void shareInvite() {
        ShareHelper.shareToWxFriend(new ThirdPartyManager.QqShareCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String message) {
                ServiceLocator.getInstance(ErrorHandler.class).info(message);

            }
        });
    }
}
