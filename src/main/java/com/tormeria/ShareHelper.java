/*
 * Shares the invite page in four ways, which differ only in the ThirdPartyManager method they
 * call. share fetches the share URL asynchronously and hops to the UI thread. On success it calls
 * the chosen ShareAction with the app name, a shared description string and a cached icon file. On
 * failure it reports to the callback.
 */
package com.tormeria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the user's invitation page (the share URL with the user's code) to WeChat friends or
 * moments, or to QQ friends or QZone, with the app's name and icon. The callback hears the result;
 * a failure to get the URL is reported to it as well.
 */
public final class ShareHelper {

    /**
     * The call into ThirdPartyManager for one target, given the URL, title, description and an
     * icon path that may be null.
     */
    public interface ShareAction {
        void share(String url, String title, String description, String imagePath);
    }

    public static void shareToWxFriend(ThirdPartyManager.QqShareCallback callback) {
        // The same callback goes both to share, which uses it for URL failures, and to the
        // ThirdPartyManager call, which uses it for the share outcome.
        share(callback, (url, title, description, image) ->
                ThirdPartyManager.getInstance().shareWebpageToSession(url, title, description, image, callback));
    }

    public static void shareToWxCircle(ThirdPartyManager.QqShareCallback callback) {
        share(callback, (url, title, description, image) ->
                ThirdPartyManager.getInstance().shareWebpageToTimeline(url, title, description, image, callback));
    }

    public static void shareToQqFriend(ThirdPartyManager.QqShareCallback callback) {
        share(callback, (url, title, description, image) ->
                ThirdPartyManager.getInstance().shareToQq(url, title, description, image, callback));
    }

    public static void shareToQqZone(ThirdPartyManager.QqShareCallback callback) {
        share(callback, (url, title, description, image) ->
                ThirdPartyManager.getInstance().shareToQzone(url, title, description, image, callback));
    }

    private static void share(ThirdPartyManager.QqShareCallback callback, ShareAction action) {
        // Both outcomes are moved to the UI thread, because the URL may arrive on another thread
        // and the share calls expect the main thread.
        ApiManager.getInstance().getShareUrl2().subscribe(url -> ThreadUtils.runOnUiThread(() -> {
            Context context = Utils.getApp();
            // The title is the app name and the description is the app_common_share string; the
            // icon path is null when the icon could not be written.
            action.share(url, AppUtils.getAppName(), context.getString(R.string.app_common_share), iconPath(context));
        }), e -> ThreadUtils.runOnUiThread(() -> {
            if (callback != null) {
                // URL failures are reported with code 1 and the exception's message. A null
                // callback simply hears nothing.
                callback.onFailure(1, e.getMessage());
            }
        }));
    }

    /** The app icon as a PNG file in the cache, written once. */
    private static String iconPath(Context context) {
        // A fixed name in the cache directory. Once the file exists it is reused without being
        // redrawn.
        File file = new File(context.getCacheDir(), "share_icon.png");
        if (!file.exists()) {
            Drawable icon = AppUtils.getAppIcon();
            if (icon != null) {
                // A drawable with no intrinsic size reports -1, and Bitmap.createBitmap rejects
                // sizes that are not positive, so each side is at least 1. A colour drawable, for
                // example, gives a 1×1 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                        Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Scales the icon to fill the whole bitmap before drawing it.
                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                icon.draw(canvas);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException ignored) {
                    // When writing fails, the share goes ahead with no image path.
                    return null;
                }
            }
        }
        return file.getAbsolutePath();
    }
}
