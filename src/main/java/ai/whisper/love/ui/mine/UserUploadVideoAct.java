/*
 * Shows the user's current profile video or lets them pick, check and upload a new one, all on one
 * screen. The screen has two modes, chosen by openPicture. One loads the uploaded video from the
 * user info and offers delete and re-upload. The other opens the video picker at once. A picked
 * file moves through handlePickedMedia, which checks its size and thumbnail and may copy it to a
 * local cache, and is then stored in videoInfo. The confirm listener checks videoInfo again before
 * uploadVideo sends it and closes the screen on success.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.video.beans.MyBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.love.view.CircleBarView;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.view.AlivcVideoPlayView;
import ai.whisper.uisp.view.ProgressWheel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.aliyun.player.bean.ErrorInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaFileUtil;
import com.tormeria.MediaPathResolver;
import com.tormeria.MoLiaoManager;
import com.tormeria.Navigator;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.ThumbnailUtil;
import com.tormeria.UrlResolver;
import com.blankj.utilcode.util.FileUtils;
import com.tormeria.ImagePicker;
import com.tormeria.PermissionHelper;
import com.tormeria.VideoFile;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class UserUploadVideoAct extends BasicActivity {

    public static final String CLASS_NAME = "ai.whisper.love.ui.mine.UserUploadVideoAct";
    /**
     * Key used both for the launch extras and for the saved instance state, so openPicture
     * survives recreation.
     */
    public static final String OPEN_PICTURE_EXTRA = UserUploadVideoAct.class.getName() + ".is_open_picture";

    // Local copies made from content:// URIs, deleted when the view is destroyed
    public static final Set<String> cachedPaths = new HashSet<>();

    public AlivcVideoPlayView videoView;
    public Button confirmButton;
    public Button resetButton;
    public ImageView playIcon;
    public TextView tipText;
    public TextView uploadProgressText;
    public CircleBarView uploadProgressBar;

    public ProgressWheel loadingWheel;

    /**
     * Stays null until a pick passes every check in handlePickedMedia. The confirm listener and
     * the finish-on-cancel checks read it to tell whether a usable video exists.
     */
    public VideoFile videoInfo;

    /**
     * True when the screen was launched to open the picker immediately rather than show the
     * uploaded video first.
     */
    public boolean openPicture = false;

    /**
     * Builds the extras read back in initBeforeView under OPEN_PICTURE_EXTRA.
     */
    public static Bundle createArguments(boolean openPicture) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(OPEN_PICTURE_EXTRA, openPicture);
        return bundle;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // Saved state takes precedence over the launch extras, so the value stored in
        // onSaveInstanceState is the one restored.
        Bundle bundle = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        this.openPicture = bundle.getBoolean(OPEN_PICTURE_EXTRA);

        // The picker is registered with this activity before the view exists, ahead of any
        // selectVideo call made from onViewCreated.
        ServiceLocator.getInstance(ImagePicker.class)
                .register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_user_uploud_video;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every path gathered in cachedPaths by handlePickedMedia when a content URI was
        // copied locally.
        MediaFileUtil.deleteFiles(cachedPaths);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the mode under the same key initBeforeView reads, keeping the mode across
        // recreation.
        outState.putBoolean(OPEN_PICTURE_EXTRA, this.openPicture);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        videoView = findViewById(R.id.video_view);
        confirmButton = findViewById(R.id.btn_confirm);
        resetButton = findViewById(R.id.btn_reset);
        playIcon = findViewById(R.id.iv_icon);
        tipText = findViewById(R.id.tv_tip);

        loadingWheel = findViewById(R.id.pw_loading);
        uploadProgressBar = findViewById(R.id.clv_bar);
        uploadProgressText = findViewById(R.id.tv_upload_progress);
        videoView.setAutoPlay(false);

        videoView.setLoop(false);
        // The loading wheel shown by showVideo is hidden only once playback is prepared. Play
        // errors show a message and leave the wheel as it is.
        videoView.setListener(new AlivcVideoPlayView.PlayListener() {
            @Override
            public void onPrepared() {
                loadingWheel.setVisibility(View.GONE);
            }

            @Override
            public void onPlayError(ErrorInfo errorInfo) {
                ServiceLocator.getInstance(ErrorHandler.class)
                        .showMessage(R.string.app_dialog_upload_user_video_err);
            }

            @Override
            public void onPlayCompletion() {
                // After playback ends, the video rewinds to the start and the play icon returns,
                // so the next tap replays from the beginning.
                videoView.seekTo(0);
                playIcon.setVisibility(View.VISIBLE);
            }
        });

        resetButton.setOnClickListener(new ResetClickListener(this));

        confirmButton.setOnClickListener(new UserUploadVideoClickListener(this));

        // A tap on the video toggles play and pause and keeps the play icon in step: visible while
        // paused, hidden while playing.
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                playIcon.setVisibility(View.GONE);
            }
        });

        // Picker mode starts picking straight away. Otherwise the currently uploaded video is
        // fetched and shown.
        if (openPicture) {
            pickVideo();
        } else {
            loadExistingVideo();
        }

    }

    /**
     * Fetches the user info and, when it has a video, shows it unplayed with a cover resolved from
     * the same URL. The subscription is disposed at ON_DESTROY. Fetch errors go to the shared
     * error handler.
     */
    public final void loadExistingVideo() {
        CustomActionBar actionBar = findViewById(R.id.actionbar);
        MoLiaoManager.getInstance().loadMyInfo()
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(myBean -> {

                    MyBean.VideoBean video = myBean.getVideo();
                    if (video != null) {
                        UrlResolver urlResolver = ServiceLocator.getInstance(UrlResolver.class);
                        showVideo(urlResolver.resolveVideoUrl(video.getUrl()),
                                urlResolver.resolveCoverUrl(video.getUrl()), false);

                        // Sets up the existing-video state: only the reset button shows, restyled
                        // as the re-upload action, because there is nothing new to confirm yet.
                        resetButton.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.GONE);
                        resetButton.setBackgroundResource(R.drawable.app_new_btn_bg);
                        resetButton.setTextColor(Color.WHITE);
                        // set text
                        resetButton.setText(UserUploadVideoAct.this.getString(R.string.app_user_upload_video_reupload));
                        tipText.setVisibility(View.VISIBLE);

                        // The action bar gets a delete icon bound to this video. The actionbar
                        // view is looked up once, before the request, and may be absent from the
                        // layout.
                        if (actionBar != null) {
                            actionBar.setStyleWithIcon(
                                    UserUploadVideoAct.this.getString(R.string.app_edit_info_video_idt),
                                    R.mipmap.ic_lajitong_pang,
                                    new DeleteVideoClickListener(UserUploadVideoAct.this, video));
                        }
                    } else {
                        // With no uploaded video, an empty source is set, so the player has
                        // nothing to play and the play icon still shows.
                        showVideo("", null, false);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Asks for the permissions the picker needs and calls handlePickedMedia when the request
     * completes. Both the reset button and picker mode start here.
     */
    public void pickVideo() {
        PermissionHelper.requestPermission(this, false, false, this::handlePickedMedia);
    }

    /**
     * Sets the source and poster and shows the loading wheel until onPrepared hides it. With
     * autoPlay the video starts and the play icon hides; without it the icon stays as the cue to
     * tap.
     */
    public final void showVideo(String videoSource, @Nullable String poster, boolean autoPlay) {
        videoView.setSource(Uri.parse(videoSource), poster);
        loadingWheel.setVisibility(View.VISIBLE);
        if (autoPlay) {
            videoView.start();
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the video picker behind a loading dialog. doFinally dismisses the dialog on success,
     * on error and when the subscription is disposed at ON_DESTROY.
     */
    public void handlePickedMedia() {
        ServiceLocator.getInstance(LoadingDialog.class)
                .show();

        ImagePicker imagePicker = ServiceLocator.getInstance(ImagePicker.class);
        imagePicker.selectVideo(this)
                .maxSeconds(60)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        // A cancelled pick closes the screen only if it was opened just to pick
                        // and no earlier pick succeeded. Otherwise the previous video stays.
                        if (openPicture && videoInfo == null) {
                            finish();
                        }

                        return;
                    }

                    LocalMedia localMedia = result.getMedia();
                    String videoPath = MediaPathResolver.resolvePath(localMedia);
                    long videoSize = FileUtils.getFileLength(videoPath);
                    // The limit is 100,000,000 bytes, so a 120,000,000-byte file is rejected and a
                    // 99,000,000-byte file passes. The same limit is checked again on confirm.
                    if (videoSize > 100000000) {
                        ServiceLocator.getInstance(ErrorHandler.class)
                                .showMessage(R.string.app_dialog_upload_user_video_size_tip_toasty);
                        if (openPicture && videoInfo == null) {
                            finish();
                        }

                        return;
                    }

                    Bitmap thumbnail = ThumbnailUtil.getVideoThumbnail(getApplicationContext(), videoPath);
                    // A missing thumbnail rejects the pick, but unlike the two cases above it
                    // never closes the screen, even in picker mode.
                    if (thumbnail == null) {
                        ServiceLocator.getInstance(ErrorHandler.class)
                                .showMessage(R.string.app_common_resolve_video_thumb_failed);
                        return;
                    }
                    int thumbnailWidth = thumbnail.getWidth();
                    int thumbnailHeight = thumbnail.getHeight();
                    // A content URI path is copied into the cache, and the copy's path is used
                    // from here on. It is recorded in cachedPaths so onDestroyView can delete it.
                    if (videoPath.contains("content://")) {
                        Uri uri = Uri.parse(videoPath);
                        videoPath = MediaFileUtil.copyToCache(getApplicationContext(), uri);
                        cachedPaths.add(videoPath);
                    }

                    // Only a pick that passed the size and thumbnail checks reaches this line. The
                    // thumbnail's width and height are stored as the video dimensions alongside
                    // the picker's duration.
                    videoInfo = new VideoFile(videoPath, thumbnailWidth, thumbnailHeight, localMedia.getDuration());
                    showVideo(videoPath, null, true);

                    // Switches to the picked-video state: confirm appears, and reset becomes a
                    // plain text button for choosing again, with the tip hidden.
                    resetButton.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    resetButton.setBackground(null);
                    resetButton.setTextColor(Color.parseColor("#A274FB"));
                    resetButton.setText(UserUploadVideoAct.this.getString(R.string.app_user_upload_video_rechoose));
                    tipText.setVisibility(View.GONE);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Uploads videoInfo with a progress callback that drives the circle bar and percent text. On
     * success a message shows and the screen closes. doFinally hides the bar whether the upload
     * succeeds, fails or is disposed.
     */
    public final void uploadVideo() {
        uploadProgressBar.setVisibility(View.VISIBLE);
        uploadProgressText.setVisibility(View.VISIBLE);
        MoLiaoManager.getInstance().uploadVideo(videoInfo, (objName, current, total) -> {
            uploadProgressBar.setMaxNum(total);
            uploadProgressBar.setProgressNum(current);
            // The percent is truncated, not rounded: current 999 of total 1000 gives 99.9, shown
            // as 99%.
            uploadProgressText.setText(StringFormatter.format("%d%%", (int) (current * 1.0 / total * 100)));
        }).observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> uploadProgressBar.setVisibility(View.GONE))
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_mine_edit_info_load_success);
                    // Closing on success also runs onDestroyView, which clears any cached copy.
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    /**
     * The reset button always re-enters the pick flow, whether it reads as re-upload or rechoose.
     */
    private static class ResetClickListener implements View.OnClickListener {

        private final UserUploadVideoAct activity;

        private ResetClickListener(UserUploadVideoAct activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.pickVideo();
        }
    }

    private static class UserUploadVideoClickListener implements View.OnClickListener {

        private final UserUploadVideoAct activity;

        private UserUploadVideoClickListener(UserUploadVideoAct activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // videoInfo is null until a pick has passed handlePickedMedia's checks.
            if (activity.videoInfo == null) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(com.lychat.love.R.string.app_dialog_upload_user_video_toasty_empty);
                return;
            }

            // The duration is compared in milliseconds against 60,000. A 61,000 ms clip is
            // refused, while exactly 60,000 ms passes.
            if (activity.videoInfo.getDuration() > 60 * 1000L) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(com.lychat.love.R.string.app_dialog_upload_user_video_tip_toasty);
                return;
            }

            // The size is read again from the stored path, which for a content URI pick is the
            // cached copy, using the same 100,000,000-byte limit.
            File videoFile = FileUtils.getFileByPath(activity.videoInfo.getPath());
            if (videoFile.length() > 100000000) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_dialog_upload_user_video_size_tip_toasty);
                return;
            }

            activity.uploadVideo();
        }
    }

    /**
     * Throttled click handler for the action bar's delete icon, bound to the video shown by
     * loadExistingVideo.
     */
    private static class DeleteVideoClickListener implements ThrottleClickListener4 {

        private final MyBean.VideoBean videoBean;

        private final UserUploadVideoAct activity;

        private DeleteVideoClickListener(UserUploadVideoAct activity, MyBean.VideoBean videoBean) {
            this.videoBean = videoBean;
            this.activity = activity;
        }

        @Override
        public void onThrottleClick(View v) {
            // uploadUrl is ApiManager's name for deleting the video at the url.
            MoLiaoManager.getInstance().uploadUrl(videoBean.getUrl())
                    .observeOn(SchedulerProvider.mainThread())
                    .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(aBoolean -> {
                        // Only a true result tells other screens the video changed and closes this
                        // one. A false result does nothing, and errors go to the error handler.
                        if (aBoolean) {
                            ToastUtils.showShort("视频删除成功~~");
                            Navigator.getInstance().notifyVideoChanged(activity, true);
                            activity.finish();
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
    }
}
