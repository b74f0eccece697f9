// Stand-in for the Tencent IM SDK (V2TIM API): image element holding the original, thumbnail and
// large versions of one picture. Downloading copies the picture's source (a local file or an
// http(s) address) to the path the caller gives.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    final List<V2TIMImage> imageList = new ArrayList<>();

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        public static final int V2TIM_IMAGE_TYPE_ORIGIN = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN;
        public static final int V2TIM_IMAGE_TYPE_THUMB = V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB;
        public static final int V2TIM_IMAGE_TYPE_LARGE = V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE;

        String uuid;
        int type;
        int size;
        int width;
        int height;
        String url;

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        /** Copies the picture to path on a worker thread; callbacks come on the main thread. */
        public void downloadImage(final String path, final V2TIMDownloadCallback callback) {
            final String source = getUrl();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    if (source == null || source.isEmpty()) {
                        throw new IllegalStateException("image has no source");
                    }
                    File target = new File(path);
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    long total;
                    InputStream in;
                    if (source.startsWith("http://") || source.startsWith("https://")) {
                        URLConnection connection = new URL(source).openConnection();
                        total = connection.getContentLengthLong();
                        in = connection.getInputStream();
                    } else {
                        File file = new File(source.startsWith("file://") ? source.substring(7) : source);
                        total = file.length();
                        in = new FileInputStream(file);
                    }
                    long done = 0;
                    try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = input.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            final V2ProgressInfo info = new V2ProgressInfo(done, total);
                            main.post(() -> callback.onProgress(info));
                        }
                    }
                    main.post(callback::onSuccess);
                } catch (Exception e) {
                    main.post(() -> callback.onError(6004, String.valueOf(e.getMessage())));
                }
            }, "V2TIMImage-download").start();
        }
    }
}
