/*
 * Opens the picture selector's camera or gallery for photos, videos or both, and turns its answer
 * into a Single. registerResultLauncher must run first to build a ResultHolder, whose launcher
 * passes each ActivityResult through extractResults to the holder's current callback. On
 * subscription, each public pick or take method points that callback at its own emitter, then
 * launches the selector using one or two of the apply…Config builders plus per-call options.
 * Single-item methods wrap the first item in an ApiResponse and list methods emit the whole list.
 * A cancel emits an empty result, not an error.
 */
package com.tormeria;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.camera.CustomCameraType;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.Collections;
import java.util.List;

import ai.whisper.uisp.util.ImageEngineProvider;

/**
 * 图片/视频选择助手，通过 Activity Result API 接收选择结果。
 */
public class PictureSelectHelper {

    /**
     * Camera settings shared by takePhoto, takeMediaAny and takeVideo: a recording limit in
     * seconds, compression through CompressMediaTask, the custom camera and the shared image
     * engine. Each caller adds its own button choice afterwards.
     */
    private static PictureSelectionModel applyCameraConfig(PictureSelectionModel model, int videoMaxSecond) {
        // The selector calls this engine with its context, the captured items and a callback. The
        // engine only queues a task, and that task answers later through the same callback.
        return model.recordVideoSecond(videoMaxSecond)
                .isCompress(true)
                .compressEngine(((context, source, call) ->
                        PictureThreadUtils.executeBySingle(new CompressMediaTask(context, source, call))))
                .isAndroidQTransform(true)
                .isUseCustomCamera(true)
                .imageEngine(ImageEngineProvider.getInstance());
    }

    /**
     * Gallery defaults: up to maxSelectNum items, at least one, selection mode 2, compression
     * through CompressImageTask, camera entry on, image preview off. Later builder calls replace
     * these values, which is how the cropped pickers switch to mode 1 and the no-camera pickers
     * hide the camera.
     */
    private static PictureSelectionModel applyGalleryConfig(PictureSelectionModel model, int maxSelectNum) {
        return model.maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(2)
                .isCompress(true)
                .compressEngine((context, source, call) ->
                        PictureThreadUtils.executeBySingle(new CompressImageTask(context, source, call)))
                .isPreviewImage(false)
                .isCamera(true)
                .isPreviewEggs(true)
                .filterMinFileSize(5)
                .isAndroidQTransform(true)
                .isUseCustomCamera(true)
                .imageEngine(ImageEngineProvider.getInstance());
    }

    /**
     * Both recordVideoSecond and videoMaxSecond get the same value, with exactly one item in mode
     * 1 and no compression call. When pickAllMedia or pickMixedMedia wrap this in
     * applyGalleryConfig, the gallery settings apply second and win. For example,
     * pickAllMedia(ctx, h, 9, 15) ends with up to 9 items in mode 2, 15 seconds for both video
     * limits, and compression on.
     */
    private static PictureSelectionModel applyVideoConfig(PictureSelectionModel model, int videoMaxSecond) {
        return model.recordVideoSecond(videoMaxSecond)
                .videoMaxSecond(videoMaxSecond)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .isCamera(true)
                .filterMinFileSize(5)
                .isAndroidQTransform(true)
                .isUseCustomCamera(true)
                .imageEngine(ImageEngineProvider.getInstance());
    }

    /**
     * Takes one photo: the camera opens for images with only the capture button, and the first
     * returned item is emitted in an ApiResponse.
     */
    public static Single<ApiResponse<LocalMedia>> takePhoto(Activity context, ResultHolder holder) {
        // Nothing runs until subscription, and then on the scheduler from
        // SchedulerProvider.mainThread(). The callback is set before forResult so that the result
        // from this launch reaches this emitter.
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            // This replaces any earlier callback on the holder. If two Singles share one holder,
            // only the one subscribed last receives results.
            holder.callback = result -> {
                // An empty list comes from a cancel or from missing data in extractResults, and
                // here becomes ApiResponse.empty() rather than an error.
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    // Only the first item is wrapped; any further items are dropped.
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            applyCameraConfig(PictureSelector.create(context).openCamera(PictureMimeType.ofImage()), 10)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same as the Activity version, but the selector is created from the Fragment.
     */
    public static Single<ApiResponse<LocalMedia>> takePhoto(Fragment context, ResultHolder holder) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            applyCameraConfig(PictureSelector.create(context).openCamera(PictureMimeType.ofImage()), 10)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Takes one photo or video: the camera opens for all media with both capture and record
     * buttons, and recording is limited to videoMaxSecond.
     */
    public static Single<ApiResponse<LocalMedia>> takeMediaAny(Activity context, ResultHolder holder, int videoMaxSecond) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            applyCameraConfig(PictureSelector.create(context).openCamera(PictureMimeType.ofAll()), videoMaxSecond)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Fragment counterpart of the Activity version, with the same settings.
     */
    public static Single<ApiResponse<LocalMedia>> takeMediaAny(Fragment context, ResultHolder holder, int videoMaxSecond) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            applyCameraConfig(PictureSelector.create(context).openCamera(PictureMimeType.ofAll()), videoMaxSecond)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Records one video: the camera opens for video with only the record button, and
     * videoMaxSecond is the recording limit.
     */
    public static Single<ApiResponse<LocalMedia>> takeVideo(Activity context, ResultHolder holder, int videoMaxSecond) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            applyCameraConfig(PictureSelector.create(context).openCamera(PictureMimeType.ofVideo()), videoMaxSecond)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * Fragment counterpart of the Activity version, with the same settings.
     */
    public static Single<ApiResponse<LocalMedia>> takeVideo(Fragment context, ResultHolder holder, int videoMaxSecond) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            applyCameraConfig(PictureSelector.create(context).openCamera(PictureMimeType.ofVideo()), videoMaxSecond)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }
    /**
     * 从 ActivityResult 中取出选择结果，取消或没有数据时返回空列表。
     */
    public static List<LocalMedia> extractResults(ActivityResult result) {
        // Only RESULT_OK with a non-null Intent is parsed. Any other result code, or OK without
        // data, yields an immutable empty list. Single-item methods turn that into
        // ApiResponse.empty(), and list methods emit it as is.
        List<LocalMedia> res;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                res = PictureSelector.obtainMultipleResult(data);
            } else {
                res = Collections.emptyList();
            }
        } else {
            res = Collections.emptyList();
        }
        return res;
    }

    /**
     * Pairs one launcher, set only by registerResultLauncher, with the callback of the latest
     * subscribed Single, set by each pick or take method.
     */
    public static class ResultHolder {
        private ActivityResultLauncher<Intent> launcher;
        /**
         * Null until the first subscription. Nothing here clears it after a result, so it keeps
         * pointing at the last emitter.
         */
        private Consumer<List<LocalMedia>> callback;
    }

    /**
     * 注册用于处理Activity结果的回调，选择结果返回时交给当前设置的回调。
     */
    public static ResultHolder registerResultLauncher(ActivityResultCaller caller) {
        // Call this before the caller reaches STARTED, as registerForActivityResult requires.
        // Every pick and take method needs the holder it returns.
        ResultHolder holder = new ResultHolder();
        holder.launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A result that arrives before any Single has set a callback is dropped.
            if (holder.callback != null) {
                holder.callback.accept(extractResults(result));
            }
        });
        return holder;
    }

    /**
     * 使用裁剪选择一个图片，不显示拍照入口。
     */
    public static Single<ApiResponse<LocalMedia>> pickSingleCroppedImageWithoutCamera(Activity context, ResultHolder holder) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            // Starts from the gallery defaults with a limit of 1, then turns crop on and the
            // camera entry off, sets a square 1:1 crop with output quality 80, and switches from
            // mode 2 to mode 1.
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), 1)
                    .isEnableCrop(true)
                    .isCamera(false)
                    .withAspectRatio(1, 1)
                    .cutOutQuality(80)
                    .selectionMode(1)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<ApiResponse<LocalMedia>> pickSingleCroppedImageWithoutCamera(Fragment context, ResultHolder holder) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            // Same chain as the Activity version, without the cutOutQuality(80) call.
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), 1)
                    .isEnableCrop(true)
                    .isCamera(false)
                    .withAspectRatio(1, 1)
                    .selectionMode(1)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * 使用裁剪选择一个图片。
     */
    public static Single<ApiResponse<LocalMedia>> pickSingleCroppedImage(Activity context, ResultHolder holder) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            // isCamera stays true from applyGalleryConfig, so the camera entry is shown. The crop
            // is square at quality 80, and mode 1 replaces mode 2.
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), 1)
                    .isEnableCrop(true)
                    .withAspectRatio(1, 1)
                    .cutOutQuality(80)
                    .selectionMode(1)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<ApiResponse<LocalMedia>> pickSingleCroppedImage(Fragment context, ResultHolder holder) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            // Same chain as the Activity version, without the cutOutQuality(80) call.
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), 1)
                    .isEnableCrop(true)
                    .withAspectRatio(1, 1)
                    .selectionMode(1)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * 多选图片，不进行裁剪，可以拍照。
     */
    public static Single<List<LocalMedia>> pickImagesSimple(Activity context, ResultHolder holder, int maxSelectNum) {
        return Single.<List<LocalMedia>>create(emitter -> {
            // Emits the list exactly as extractResults returned it: every chosen item, or an empty
            // list on cancel.
            holder.callback = emitter::onSuccess;
            // The gallery defaults apply unchanged: up to maxSelectNum images, camera entry on,
            // compression on.
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), maxSelectNum)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<List<LocalMedia>> pickImagesSimple(Fragment context, ResultHolder holder, int maxSelectNum) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), maxSelectNum)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * 多选图片，不进行裁剪，不显示拍照入口。
     */
    public static Single<List<LocalMedia>> pickImages(Activity context, ResultHolder holder, int maxSelectNum) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            // The only difference from pickImagesSimple is isCamera(false), which turns off the
            // camera entry that applyGalleryConfig enabled.
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), maxSelectNum)
                    .isCamera(false)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<List<LocalMedia>> pickImages(Fragment context, ResultHolder holder, int maxSelectNum) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            applyGalleryConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofImage()), maxSelectNum)
                    .isCamera(false)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<List<LocalMedia>> pickAllMedia(Activity context, ResultHolder holder, int maxSelectNum, int videoMaxSecond) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            // Video settings come first and gallery settings second, so the gallery's count and
            // mode win. The camera buttons are set to BOTH, and the camera entry is then turned
            // off.
            applyGalleryConfig(applyVideoConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofAll()), videoMaxSecond), maxSelectNum)
                    .isCamera(false)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<List<LocalMedia>> pickAllMedia(Fragment context, ResultHolder holder, int maxSelectNum, int videoMaxSecond) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            // This version has no isCamera(false), so the camera entry from applyGalleryConfig
            // stays on.
            applyGalleryConfig(applyVideoConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofAll()), videoMaxSecond), maxSelectNum)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_BOTH)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<List<LocalMedia>> pickMixedMedia(Activity context, ResultHolder holder, int maxSelectNum, int videoMaxSecond) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            // Same chain as pickAllMedia, except that the buttons are set to record only instead
            // of BOTH.
            applyGalleryConfig(applyVideoConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofAll()), videoMaxSecond), maxSelectNum)
                    .isCamera(false)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<List<LocalMedia>> pickMixedMedia(Fragment context, ResultHolder holder, int maxSelectNum, int videoMaxSecond) {
        return Single.<List<LocalMedia>>create(emitter -> {
            holder.callback = emitter::onSuccess;
            // This version has no isCamera(false), so the camera entry stays on.
            applyGalleryConfig(applyVideoConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofAll()), videoMaxSecond), maxSelectNum)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<ApiResponse<LocalMedia>> pickVideos(Activity context, ResultHolder holder, int videoMaxSecond) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            // Only applyVideoConfig applies here: one video in mode 1, with no compression call.
            // The first item is wrapped in an ApiResponse.
            applyVideoConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofVideo()), videoMaxSecond)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

    public static Single<ApiResponse<LocalMedia>> pickVideos(Fragment context, ResultHolder holder, int videoMaxSecond) {
        return Single.<ApiResponse<LocalMedia>>create(emitter -> {
            holder.callback = result -> {
                if (result.isEmpty()) {
                    emitter.onSuccess(ApiResponse.empty());
                } else {
                    emitter.onSuccess(ApiResponse.of(result.get(0)));
                }
            };
            // Fragment counterpart of the Activity version, with the same settings.
            applyVideoConfig(PictureSelector.create(context).openGallery(PictureMimeType.ofVideo()), videoMaxSecond)
                    .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                    .forResult(holder.launcher);
        }).subscribeOn(SchedulerProvider.mainThread());
    }

}
