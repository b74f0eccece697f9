/*
 * Saves images and videos into a public DCIM album folder. The media can come from a URL, a
 * bitmap, a file path or a content Uri. URL downloads are first written to the cache directory,
 * and bitmaps are first encoded as JPEG under the Pictures directory; both then re-enter the
 * path-based savers. Each path-based saver waits for the storage permission Single, moves to the
 * io scheduler, opens the source as a stream and hands it to a stream saver. Before Android Q the
 * stream saver writes a file directly; from Q on it inserts a MediaStore row and copies into it. A
 * null result becomes an ApiException with code 1.
 */
package com.tormeria;

import com.blankj.utilcode.util.ImageUtils;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaSaver {
    /**
     * Shared by every bitmap save in the process and starting at 1. Two saves in the same
     * millisecond that draw the same random number still get different names.
     */
    public static final AtomicInteger fileCounter = new AtomicInteger(1);

    public static final String JPG_EXTENSION = "jpg";
    public static final String MP4_EXTENSION = "mp4";

    public static Single<File> downloadImage(String url, @Nullable DownloadOptions.ProgressListener listener) {
        // A URL without an extension falls back to jpg, so a name such as "photo" is staged as
        // "<millis>.jpg".
        String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(url);
        if (extension.length() == 0) {
            extension = JPG_EXTENSION;
        }
        String cacheDir = PathUtils.getCacheDir();
        String filePath = PathUtils.join(cacheDir, System.currentTimeMillis() + "." + extension);
        // The gallery copy runs only after the download Single succeeds. Its emitted value is
        // ignored in favour of the known filePath.
        return Downloader.download(url, filePath, listener).flatMap(s -> saveImageFromPath(filePath));
    }

    public static Single<File> downloadVideo(String url, @Nullable DownloadOptions.ProgressListener listener) {
        String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(url);
        if (extension.length() == 0) {
            extension = MP4_EXTENSION;
        }
        String cacheDir = PathUtils.getCacheDir();
        String filePath = PathUtils.join(cacheDir, System.currentTimeMillis() + "." + extension);
        return Downloader.download(url, filePath, listener).flatMap(s -> saveVideoFromPath(filePath));
    }

    /**
     * Callers map over this result without reading the Boolean, so only an error from the Single
     * stops a save.
     */
    public static Single<Boolean> requestStoragePermission() {
        return Single.wrap(ServiceLocator.getInstance(PermissionRequester.class).checkPermissions(new PermissionRequest("STORAGE", true)));
    }

    public static Single<File> saveBitmapToAlbum(final Bitmap bitmap) {
        return Single.create(emitter -> {
                    // The name has no dot, for example "album/<millis>-0421-3" when Math.random
                    // gives 0.0421 and the counter is at 3. The random part is zero-padded to four
                    // digits in the range 0000 to 9999. Because there is no dot, saveImageFromPath
                    // later falls back to the jpg extension.
                    String filePath = PathUtils.join(PathUtils.getPicturesDir(),
                            "album/" + System.currentTimeMillis() + "-" + StringFormatter.format("%04d", (int) (Math.random() * 10000)) + "-" + fileCounter.getAndIncrement());
                    boolean result = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                    if (result) {
                        emitter.onSuccess(filePath);
                    } else {
                        // A failed encode ends with the same code-1 save-failed ApiException that
                        // the path-based savers raise.
                        throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_save_file_failed));
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(path -> saveImageFromPath((String) path));
    }

    public static Single<File> saveImageFromPath(String path) {
        return requestStoragePermission()
                .observeOn(Schedulers.io())
                .map(aBoolean -> {
                    String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(path);
                    if (extension.length() == 0) {
                        extension = JPG_EXTENSION;
                    }
                    InputStream inputStream;
                    File newFile;
                    if (path.startsWith("content://")) {
                        inputStream = com.blankj.utilcode.util.Utils.getApp().getContentResolver().openInputStream(Uri.parse(path));
                    } else {
                        inputStream = new FileInputStream(path);
                    }
                    // The album copy gets a fresh timestamp name with the source extension, so the
                    // original file name is not kept.
                    newFile = saveImageStream(inputStream, System.currentTimeMillis() + "." + extension);
                    if (newFile != null) {
                        return newFile;
                    } else {
                        throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_save_file_failed));
                    }
                });
    }

    /**
     * Returns null on any failure, and callers turn that null into an ApiException.
     */
    @Nullable
    public static File saveImageStream(InputStream inputStream, String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveToPublicDcim(inputStream, fileName);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            Uri uri;
            // The external collection is used only when external storage reports MEDIA_MOUNTED;
            // otherwise the internal collection is used.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }
            // The relative path DCIM/<album name> matches the folder that saveToPublicDcim writes
            // to before Q, so both branches end up in the same album.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, PathUtils.join(Environment.DIRECTORY_DCIM, ServiceLocator.getInstance(AlbumSettings.class).getAlbumName()));
            return insertAndWrite(values, uri, inputStream);
        }
    }

    /**
     * Writes to DCIM/<album name>/<fileName>. After a successful write it asks the system to scan
     * the file so that galleries list it. It returns null when FileWriter.write reports failure.
     */
    @Nullable
    public static File saveToPublicDcim(InputStream inputStream, String fileName) {
        File dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(dcimPath, PathUtils.join(ServiceLocator.getInstance(AlbumSettings.class).getAlbumName(), fileName));
        boolean result = FileWriter.write(file, inputStream);
        if (result) {
            com.blankj.utilcode.util.FileUtils.notifySystemToScan(file);
            return file;
        }
        return null;
    }

    @Nullable
    public static File insertAndWrite(ContentValues values, Uri uri, InputStream inputStream) {
        // If the insert returns no Uri, nothing can be written, so the input stream is closed here
        // and null is returned.
        Uri insertedUri = com.blankj.utilcode.util.Utils.getApp().getContentResolver().insert(uri, values);
        if (insertedUri == null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        OutputStream outputStream = null;
        try {
            outputStream = com.blankj.utilcode.util.Utils.getApp().getContentResolver().openOutputStream(insertedUri);
            if (outputStream == null) {
                return null;
            }
            // Null is returned when the output stream is null, when the copy fails or when the Uri
            // cannot be opened. In every case the finally block closes any output stream that was
            // opened.
            boolean copyResult = StreamCopier.copy(outputStream, inputStream);
            if (copyResult) {
                // Turns the new content Uri back into a File, so callers get the same type as in
                // the pre-Q branch.
                return MediaUriResolver.resolveFile(insertedUri);
            } else {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as saveImageFromPath, but it defaults to mp4 and hands off to saveVideoStream.
     */
    public static Single<File> saveVideoFromPath(String path) {
        return requestStoragePermission()
                .observeOn(Schedulers.io())
                .map(aBoolean -> {
                    String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(path);
                    if (extension.length() == 0) {
                        extension = MP4_EXTENSION;
                    }
                    InputStream inputStream;
                    File newFile;
                    if (path.startsWith("content://")) {
                        inputStream = com.blankj.utilcode.util.Utils.getApp().getContentResolver().openInputStream(Uri.parse(path));
                    } else {
                        inputStream = new FileInputStream(path);
                    }
                    newFile = saveVideoStream(inputStream, System.currentTimeMillis() + "." + extension);
                    if (newFile != null) {
                        return newFile;
                    } else {
                        throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_save_file_failed));
                    }
                });
    }

    /**
     * Mirrors saveImageStream, using the video MIME type and the Video collections but the same
     * DCIM album folder.
     */
    @Nullable
    public static File saveVideoStream(InputStream inputStream, String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveToPublicDcim(inputStream, fileName);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
            Uri uri;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, PathUtils.join(Environment.DIRECTORY_DCIM, ServiceLocator.getInstance(AlbumSettings.class).getAlbumName()));
            return insertAndWrite(values, uri, inputStream);
        }
    }
}
