package com.tormeria;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Told by the media scanner when a saved screenshot has been scanned; it then tells the gallery
 * apps about the picture's content uri.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SaveScreenshotClick click;

    public MediaScanListener(SaveScreenshotClick click) {
        this.click = click;
    }

    @Override
    public void onScanCompleted(String path, @Nullable Uri uri) {
        Context context = click.dialog.getContext();
        if (context != null && uri != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }
}
