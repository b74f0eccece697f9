package com.tormeria;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads local media files to the server and answers their remote urls. Each file goes as a
 * multipart body (field "file", with the folder hint as "dir") to the upload path; the answer's
 * data carries the url. Lists are uploaded one file after the other, and their urls come back in
 * the list's order.
 */
public class MediaUploader {

    public static final String UPLOAD_PATH = "/api/common/upload";

    /**
     * Told how far the upload of one file has come: bytes sent of the file's total.
     */
    public interface UploadListener {
        void onProgress(String localPath, long current, long total);
    }

    /** The data of the upload answer. */
    public static class UploadResult {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    private static volatile MediaUploader instance;

    public static MediaUploader getInstance() {
        if (instance == null) {
            synchronized (MediaUploader.class) {
                if (instance == null) {
                    instance = new MediaUploader();
                }
            }
        }
        return instance;
    }

    public Single<String> upload(MediaFileBase file, @Nullable UploadListener listener) {
        return send(file.getLocalPath(), file.getCoverUrl(), listener).doOnSuccess(file::setRemoteUrl);
    }

    public Single<List<String>> upload(List<?> files, @Nullable UploadListener listener) {
        return sendAll(files, listener);
    }

    public Single<List<String>> uploadImages(List<?> images, @Nullable UploadListener listener) {
        return sendAll(images, listener);
    }

    public Single<String> uploadVideo(VideoFile file, @Nullable UploadListener listener) {
        return upload(file, listener);
    }

    public Single<String> uploadFile(MediaResource file, @Nullable UploadListener listener) {
        return send(file.getPath(), file.getCoverUrl(), listener);
    }

    public Single<List<String>> uploadFiles(List<MediaResource> files, @Nullable UploadListener listener) {
        return sendAll(files, listener);
    }

    private Single<List<String>> sendAll(List<?> files, @Nullable UploadListener listener) {
        Single2<List<String>> chain = Single2.just(new ArrayList<>());
        for (Object item : files) {
            chain = chain.flatMap(urls -> sendItem(item, listener).map(url -> {
                urls.add(url);
                return urls;
            }));
        }
        return Single.wrap(chain);
    }

    private Single<String> sendItem(Object item, @Nullable UploadListener listener) {
        if (item instanceof MediaFileBase) {
            return upload((MediaFileBase) item, listener);
        }
        MediaResource resource = (MediaResource) item;
        return send(resource.getPath(), resource.getCoverUrl(), listener);
    }

    private Single<String> send(String localPath, @Nullable String dir, @Nullable UploadListener listener) {
        File file = new File(localPath);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        if (dir != null) {
            body.addFormDataPart("dir", dir);
        }
        if (listener != null) {
            listener.onProgress(localPath, 0, file.length());
        }
        return ApiClient2.newRequest().path(UPLOAD_PATH).post(body.build()).asBean(UploadResult.class).map(result -> {
            if (listener != null) {
                listener.onProgress(localPath, file.length(), file.length());
            }
            return result.getUrl();
        });
    }
}
