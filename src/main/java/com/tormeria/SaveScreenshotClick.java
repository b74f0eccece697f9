/*
 * Saves a snapshot of the share card to the gallery when the save button is clicked. The click
 * goes through ThrottleClickHelper; the throttled handler draws the layout into its drawing-cache
 * bitmap and then asks PermissionRequester for storage access. Once access is granted, the bitmap
 * is written as a JPEG under DCIM and passed to the media scanner. On API 29 and above, a second
 * copy is also inserted through MediaStore. Results and failures are reported through
 * ErrorHandler.
 */
package com.tormeria;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveScreenshotClick implements ThrottleClickListener4 {
    public final ShareDialogFragment dialog;
    public final ConstraintLayout layout;

    public SaveScreenshotClick(ShareDialogFragment shareDialogFragment, ConstraintLayout layout) {
        this.dialog = shareDialogFragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ThrottleClickHelper.throttleClick(this, view);
    }

    @Override
    public void onThrottleClick(View view) {
        // The bitmap is captured at click time, before the permission answer, so later layout
        // changes are not saved.
        layout.setDrawingCacheEnabled(true);
        Bitmap obm = layout.getDrawingCache();
        final Canvas bigcanvas = new Canvas();
        bigcanvas.setBitmap(obm);
        layout.draw(bigcanvas);

        PermissionRequester launcher = ServiceLocator.getInstance(PermissionRequester.class);
        // Results come back on the main thread, and the subscription is dropped when the host
        // activity reaches ON_DESTROY.
        launcher.checkPermissions(new PermissionRequest("STORAGE", false, false)).observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(dialog.requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe((Boolean isOk) -> {
                    if (Boolean.TRUE.equals(isOk)) {
                        String packageName = dialog.requireActivity().getPackageName().replace(".", "_");
                        String mThumbFileName = "share_YMD-NOW_PK.jpg";
                        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
                        long now = System.currentTimeMillis();
                        // Each placeholder is filled in turn: YMD gets the formatted time, NOW
                        // gets the millisecond remainder (0 to 999), and PK gets the package name.
                        // For package a.b the result is share_<time>_<ms>_a_b.jpg.
                        mThumbFileName = mThumbFileName.replace("YMD", time).replace("NOW", (now % 1000) + "").replace("PK", packageName);
                        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                        String SAVE_REAL_PATH = filePath;
                        // prefer DCIM/Camera, then DCIM/Screenshots, else DCIM itself
                        if (Build.VERSION.SDK_INT >= 29) {
                            SAVE_REAL_PATH = filePath + File.separator + "Camera";
                            File saveFile = new File(SAVE_REAL_PATH);
                            if (!saveFile.exists()) {
                                SAVE_REAL_PATH = filePath + File.separator + Environment.DIRECTORY_SCREENSHOTS;
                                saveFile = new File(SAVE_REAL_PATH);
                                if (!saveFile.exists()) {
                                    SAVE_REAL_PATH = filePath;
                                }
                            }
                        }
                        String fileName = SAVE_REAL_PATH + File.separator + mThumbFileName;
                        final File link_file = new File(SAVE_REAL_PATH);
                        FileOutputStream fos = null;
                        try {
                            // Writes straight to the chosen path at full JPEG quality, and then
                            // the media scanner is told about the file.
                            fos = new FileOutputStream(fileName);
                            obm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            ServiceLocator.getInstance(ErrorHandler.class).info("截图已保存到:" + fileName);
                            MediaScannerConnection.scanFile(dialog.requireContext(), new String[]{fileName}, null, new MediaScanListener(this));
                            // On these versions the image is written a second time, through a
                            // MediaStore entry with the same display name under DCIM.
                            if (Build.VERSION.SDK_INT >= 29) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DISPLAY_NAME, mThumbFileName);
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                                Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                                ContentResolver resolver = dialog.requireActivity().getContentResolver();
                                Uri item = resolver.insert(external, values);
                                // If insert returns null or no stream opens, the MediaStore copy
                                // is skipped without a message.
                                if (item != null) {
                                    try (OutputStream out = resolver.openOutputStream(item)) {
                                        if (out != null) {
                                            obm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ServiceLocator.getInstance(ErrorHandler.class).error("保存截图失败" + fileName + " " + e.getMessage());
                        }
                    } else {
                        // Storage access was denied, so nothing is written.
                        ServiceLocator.getInstance(ErrorHandler.class).error("保存截图失败,无读写权限");
                    }
                });

    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
