package com.tormeria;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Picks images and videos for one host (an activity or a fragment) through PictureSelectHelper.
 * The result launcher is registered when the manager is made, so a host asks for its manager
 * (ImagePicker.register) while it is being created; each pick answers once, with an empty result
 * when the user cancels.
 */
public class HostRequestManager {
    @Nullable
    private final Activity activity;
    @Nullable
    private final Fragment fragment;
    private final PictureSelectHelper.ResultHolder holder;

    public HostRequestManager(@NonNull Activity activity, PictureSelectHelper.ResultHolder holder) {
        this.activity = activity;
        this.fragment = null;
        this.holder = holder;
    }

    public HostRequestManager(@NonNull Fragment fragment, PictureSelectHelper.ResultHolder holder) {
        this.activity = null;
        this.fragment = fragment;
        this.holder = holder;
    }

    /** Takes one photo with the camera. */
    public Single<ApiResponse<LocalMedia>> takePhoto() {
        return fragment != null ? PictureSelectHelper.takePhoto(fragment, holder)
                : PictureSelectHelper.takePhoto(activity, holder);
    }

    public Single<ApiResponse<LocalMedia>> openCamera() {
        return takePhoto();
    }

    public Single<ApiResponse<LocalMedia>> start() {
        return takePhoto();
    }

    /** Picks one image from the gallery, cropped. */
    public Single<ApiResponse<LocalMedia>> pickImage() {
        return fragment != null ? PictureSelectHelper.pickSingleCroppedImage(fragment, holder)
                : PictureSelectHelper.pickSingleCroppedImage(activity, holder);
    }

    public Single<ApiResponse<LocalMedia>> pick() {
        return pickImage();
    }

    /** Picks up to maxSelectNum images; an empty list when cancelled. */
    public Single<List<LocalMedia>> pick(int maxSelectNum) {
        return fragment != null ? PictureSelectHelper.pickImages(fragment, holder, maxSelectNum)
                : PictureSelectHelper.pickImages(activity, holder, maxSelectNum);
    }

    public Single<List<LocalMedia>> openGallery(int maxSelectNum) {
        return pick(maxSelectNum);
    }

    public Single<List<LocalMedia>> selectImages(int maxSelectNum) {
        return pick(maxSelectNum);
    }

    /** Picks up to maxSelectNum images and videos, videos of at most videoMaxSecond seconds. */
    public Single<List<LocalMedia>> selectMedia(int maxSelectNum, int videoMaxSecond) {
        return fragment != null ? PictureSelectHelper.pickAllMedia(fragment, holder, maxSelectNum, videoMaxSecond)
                : PictureSelectHelper.pickAllMedia(activity, holder, maxSelectNum, videoMaxSecond);
    }

    /** Takes one photo or a video of at most videoMaxSecond seconds with the camera. */
    public Single<ApiResponse<LocalMedia>> selectSingle(int videoMaxSecond) {
        return fragment != null ? PictureSelectHelper.takeMediaAny(fragment, holder, videoMaxSecond)
                : PictureSelectHelper.takeMediaAny(activity, holder, videoMaxSecond);
    }

    /** Picks one video of at most videoMaxSecond seconds. */
    public Single<ApiResponse<LocalMedia>> selectVideo(int videoMaxSecond) {
        return fragment != null ? PictureSelectHelper.pickVideos(fragment, holder, videoMaxSecond)
                : PictureSelectHelper.pickVideos(activity, holder, videoMaxSecond);
    }

    /** A video pick whose length limit is given next. */
    public VideoRequest selectVideo() {
        return new VideoRequest(this);
    }

    public static final class VideoRequest {
        private final HostRequestManager manager;

        VideoRequest(HostRequestManager manager) {
            this.manager = manager;
        }

        public Single<ApiResponse<LocalMedia>> maxSeconds(int seconds) {
            return manager.selectVideo(seconds);
        }
    }
}
