/*
 * fileFor turns a URL and a kind number into a cache path named by the URL's MD5 hash. download
 * hands back that file at once when it exists and no fresh copy is asked for. Otherwise it fetches
 * the URL through ApiClientManager's service, with optional progress, and writes it with save on
 * the IO scheduler. Then it reports the path or the error to the listener. release deletes the
 * URL's file from every kind folder.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

import okhttp3.ResponseBody;

/**
 * Downloads files into the app's cache, one folder per kind of file, and hands back the local
 * path. A file already downloaded is handed back again unless a fresh download is asked for.
 */
public class UploadService {

    public static final String DIR = "downloads";

    /**
     * Told the result of a download: the local file path, or what went wrong.
     */
    public interface DownloadListener {
        void onFailure(UploadService downloader, Throwable error);

        void onSuccess(UploadService downloader, String localFile);
    }

    /**
     * Told how far a download has come.
     */
    public interface ProgressCallback {
        void onProgress(UploadService downloader, long finished, long total);
    }

    /**
     * Name is the hex MD5 of the URL plus the extension when the last dot follows the last slash
     * and the suffix is at most 6 characters. So "a/b.png" gives the hash plus ".png", while
     * "a/b.png?x=1" (suffix ".png?x=1", 8 characters) gives the bare hash.
     */
    public static File fileFor(String url, int kind) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x pads with leading zeros so every name
            // is 32 characters.
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Falls back to the URL's hashCode in hex if MD5 cannot be used.
            name = Integer.toHexString(url.hashCode());
        }
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot > slash && url.length() - dot <= 6) {
            name += url.substring(dot);
        }
        File dir = new File(new File(Utils.getApp().getCacheDir(), DIR), String.valueOf(kind));
        return new File(dir, name);
    }

    public void download(String url, int kind, boolean fresh, @Nullable ProgressCallback progress, DownloadListener listener) {
        final File target = fileFor(url, kind);
        // A cache hit calls onSuccess synchronously on the caller's thread; fresh true downloads
        // again and replaces the file.
        if (!fresh && target.isFile()) {
            listener.onSuccess(this, target.getAbsolutePath());
            return;
        }
        DownloadOptions.ProgressListener progressListener = progress == null ? null
                : (finished, total) -> progress.onProgress(this, finished, total);
        // The chain subscribes on the IO scheduler and applies no observeOn, so this chain does
        // not move the listener calls to another thread.
        ApiClientManager.getInstance().getServiceWithListener(progressListener)
                .get(url, Collections.emptyMap())
                .map(body -> save(body, target))
                .subscribeOn(SchedulerProvider.io())
                .subscribe(file -> listener.onSuccess(this, file.getAbsolutePath()),
                        error -> listener.onFailure(this, error));
    }

    static File save(ResponseBody body, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Writes to a .part file and renames it after, so an interrupted download never leaves a
        // file at target that the isFile check would take as cached.
        File part = new File(target.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            body.close();
        }
        // A failed rename becomes an IOException, which reaches the listener's onFailure.
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
        return target;
    }

    /**
     * Deletes every downloaded copy of url; true when one was there.
     */
    public Single2<Boolean> release(String url) {
        return Single2.fromCallable(() -> {
            boolean deleted = false;
            File root = new File(Utils.getApp().getCacheDir(), DIR);
            File[] kinds = root.listFiles();
            if (kinds != null) {
                for (File kind : kinds) {
                    // Each subfolder name is read as a kind number; a folder whose name is not a
                    // number throws NumberFormatException and fails the Single.
                    File file = fileFor(url, Integer.parseInt(kind.getName()));
                    // The |= keeps the result true once any single delete succeeds.
                    deleted |= file.delete();
                }
            }
            return deleted;
        }).subscribeOn(SchedulerProvider.io());
    }
}
