/*
 * Identifies a recorded audio file by posting it, in a signed multipart form, to a recognition
 * service, and gives the outcome as a Single2 that succeeds with true or fails. A process-wide
 * singleton keeps at most one identify request in pendingTask. Callers asking for the same path
 * and title join the running request, while a different request first cancels and fails the
 * current one. Completion takes and clears pendingTask under the instance lock before notifying
 * the waiters, so only one of finishPending and failPending ever delivers a given task.
 */
package com.tormeria;

import ai.whisper.gateway.services.config.beans.BenDiCfgData;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SongIdentifier {
    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile SongIdentifier instance;

    public static SongIdentifier getInstance() {
        if (instance == null) {
            synchronized (SongIdentifier.class) {
                if (instance == null) {
                    instance = new SongIdentifier();
                }
            }
        }
        return instance;
    }

    public final Single2<Boolean> recognize(byte[] filebyte, String songName) {
        String method = "POST";
        String httpUrl = "/v1/identify";
        String dataType = "audio";
        String signatureVersion = "1";
        // Unix seconds; the same string is both signed and sent as the timestamp field.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        // Host, key and secret are read from the local config on every call rather than cached.
        BenDiCfgData.LocalACRCloudConfig acrCloudKey = ServiceLocator.getInstance(AlbumSettings.class).getLocalConfig().getAcrCloud();

        String accessHost = acrCloudKey.getHost();
        String accessKey = acrCloudKey.getAppKey();
        String accessSecret = acrCloudKey.getAppSecret();

        String reqUrl = "http://" + accessHost + httpUrl;

        // Newline-joined fields in a fixed order; the key, data type, version and timestamp are
        // also sent as form fields next to the signature.
        String stringToSign = method + "\n" + httpUrl + "\n" + accessKey + "\n" + dataType + "\n" + signatureVersion + "\n" + timestamp;

        String sign = sign(stringToSign.getBytes(), accessSecret.getBytes());
        MultipartForm.Builder multipartBody = new MultipartForm.Builder();
        // The whole byte array is uploaded as one AAC part, and its length is sent in
        // sample_bytes.
        multipartBody.addFilePart("sample", "sample", AudioBody.create(filebyte, ContentType.parse("audio/aac")));
        multipartBody.addFormDataPart("access_key", accessKey);
        multipartBody.addFormDataPart("sample_bytes", String.valueOf(filebyte.length));
        multipartBody.addFormDataPart("timestamp", timestamp);
        multipartBody.addFormDataPart("signature", sign);
        multipartBody.addFormDataPart("data_type", dataType);
        multipartBody.addFormDataPart("signature_version", signatureVersion);
        multipartBody.addFormDataPart("title", songName);

        multipartBody.setType(MultipartForm.TYPE_FORM);

        MultipartForm requestBody = multipartBody.build();

        // A nonzero status code becomes an Error carrying the service's message; code 0 maps to
        // true.
        return ApiClient2.create().url(reqUrl).post(requestBody).toSingle(s -> {
            IdentifyResponse response = new Gson().fromJson(s, IdentifyResponse.class);
            if (response.getStatus().getCode() != 0) {
                throw new Error(response.getStatus().getMsg());
            }
            return true;
        });
    }

    /**
     * HMACs the string with the secret through FileNames.hmac and encodes the digest with
     * ByteEncoder; a null digest yields an empty signature instead of an exception.
     */
    public final String sign(byte[] signString, byte[] accessSecret) {
        byte[] sign = FileNames.hmac(signString, accessSecret);
        if (sign != null) {
            return ByteEncoder.encode(sign);
        }
        return "";
    }

    /**
     * Guarded by this instance's monitor; null while no request is running.
     */
    @Nullable
    public IdentifyTask pendingTask;

    /**
     * The work starts when the returned Single2 is subscribed, not when identify is called.
     */
    public Single2<Boolean> identify(String path, String title) {
        return Single2.create(emitter -> {
            // An empty or null path fails at once without touching pendingTask.
            if (TextUtils.isEmpty(path)) {
                emitter.onError(new Error(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_sing_audio_identify_failed)));
                return;
            }
            synchronized (this) {
                if (pendingTask != null) {
                    // 已有一个任务处理中
                    if (Objects.equals(pendingTask.getPath(), path) && Objects.equals(pendingTask.getTitle(), title)) {
                        // With the same path and title, this subscriber waits on the running
                        // request instead of starting another.
                        pendingTask.getEmitters().add(emitter);
                        return;
                    }
                    // A different request replaces the current one: its network call is disposed
                    // and all of its waiters fail with the generic failure message.
                    pendingTask.getDisposable().dispose();
                    failPending(new Error(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_sing_audio_identify_failed)));
                }
                byte[] byteArray = FileWriter.readBytes(path);
                // Any earlier task has already been failed and cleared by this point, so an
                // unreadable file leaves nothing pending.
                if (byteArray == null) {
                    emitter.onError(new Error(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_sing_audio_identify_failed)));
                    return;
                }
                IdentifyTask task = new IdentifyTask();
                task.setPath(path);
                task.setTitle(title);
                List<SingleEmitter<Boolean>> emitters = new ArrayList<>();
                emitters.add(emitter);
                task.setEmitters(emitters);
                // 新建处理任务
                pendingTask = task;
                // pendingTask is set before subscribing, so the result handlers find this task.
                // The disposable is stored for cancellation and cleared in doFinally once the
                // request ends.
                IdentifyTask.attachDisposable(task, recognize(byteArray, title)
                        .subscribeOn(IoScheduler.io())
                        .doFinally(() -> IdentifyTask.attachDisposable(task, null))
                        .subscribe(aBoolean -> this.finishPending(), throwable -> this.failPending(throwable)));
            }
        });
    }

    /**
     * Takes and clears the task under the lock, then errors its emitters outside it; once the task
     * is cleared, identify can no longer append to the list being iterated.
     */
    public final void failPending(Throwable throwable) {
        IdentifyTask task;
        synchronized (this) {
            task = pendingTask;
            pendingTask = null;
        }
        if (task != null) {
            for (SingleEmitter<Boolean> emitter : task.getEmitters()) {
                emitter.onError(throwable);
            }
        }
    }

    /**
     * Same hand-off as failPending, except each waiter receives true.
     */
    public final void finishPending() {
        IdentifyTask task;
        synchronized (this) {
            task = pendingTask;
            pendingTask = null;
        }
        if (task != null) {
            for (SingleEmitter<Boolean> emitter : task.getEmitters()) {
                emitter.onSuccess(true);
            }
        }
    }

    /**
     * A running identify request: the path and title used to match repeat calls, its network
     * disposable, and the emitters awaiting its result.
     */
    public static class IdentifyTask {
        public String path;
        public String title;
        @Nullable
        public Disposable3 disposable;
        public List<SingleEmitter<Boolean>> emitters;

        public static void attachDisposable(IdentifyTask task, Disposable3 disposable) {
            task.disposable = disposable;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Nullable
        public Disposable3 getDisposable() {
            return disposable;
        }

        public List<SingleEmitter<Boolean>> getEmitters() {
            return emitters;
        }

        public void setEmitters(List<SingleEmitter<Boolean>> emitters) {
            this.emitters = emitters;
        }

        public void setDisposable(@Nullable Disposable3 disposable) {
            this.disposable = disposable;
        }
    }

    public static class IdentifyResponse {
        public IdentifyStatus status;

        public IdentifyResponse() {
        }

        public IdentifyStatus getStatus() {
            return status;
        }

        public void setStatus(IdentifyStatus status) {
            this.status = status;
        }

        public static class IdentifyStatus {
            /**
             * recognize treats zero as success; any other value fails the request.
             */
            public int code;
            public String msg;
            public String version;

            public IdentifyStatus() {
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
