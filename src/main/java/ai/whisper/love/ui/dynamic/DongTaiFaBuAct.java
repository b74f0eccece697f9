package ai.whisper.love.ui.dynamic;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.home.bean.VideoInfoBean;
import ai.whisper.love.ui.home.bean.VoiceInfoBean;
import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.VideoThumbnailUtils;
import com.tormeria.MediaFileItem;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.ImageFile;
import com.tormeria.FileUtils;
import com.tormeria.VideoFile;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.MomentManager;
import com.blankj.utilcode.util.ImageUtils;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.tormeria.UserIdParams;
import com.tormeria.MediaPathResolver;
import com.tormeria.ResourceUtils;
import com.tormeria.LifecycleProvider;
import com.tormeria.TransitionOptions;
import com.tormeria.AppRouter;
import com.tormeria.PixelUtils;
import com.tormeria.ImagePicker;
import com.tormeria.MediaAdapter;
import com.tormeria.SchedulerProvider;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;
import com.quanenor.photosp.PhotoPreviewBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DongTaiFaBuAct extends BasicActivity {
    /**
     * Request code for the voice recording screen; RETURN_DATA_KEY is both passed to that screen
     * and used to read the VoiceInfoBean back in onActivityResult.
     */
    public static final int REQUEST_VOICE_CODE = 101;
    public static final String RETURN_DATA_KEY = "return_data";
    /**
     * Static, so one set is shared by every instance of this activity; submit and setVideo add
     * converted file paths, and onDestroyView deletes every path it holds.
     */
    public final static Set<String> tempFiles = new HashSet<>();
    public EditText contentInput;
    public RecyclerView imageRecycler;
    public ImageView videoCover;
    public Group videoGroup;
    public TextView voiceInfo, wordCountView;
    public ImageView voiceClear;
    public ImageButton albumButton, voiceButton;
    /**
     * Upper bound on images; remaining slots are computed as maxCount minus the adapter's current
     * size, e.g. 4 images leave 2.
     */
    public final int maxCount = 6;
    public MediaAdapter mediaAdapter;
    // 0 未选择媒体, 1 视频, 2 图片
    public int mediaType = 0;
    /**
     * Set only by setVideo, where title holds the resolved local file path and url the file name;
     * clearImages sets it back to null.
     */
    public VideoInfoBean videoBean;
    /**
     * Filled from the recorder's result; its title is the path playVoice plays and submit
     * publishes, and clearVoice sets it to null.
     */
    public VoiceInfoBean voiceBean;
    /**
     * Created lazily by playVoice and released in releasePlayer; playingPath records the clip
     * loaded into it so a repeat click toggles pause instead of reloading.
     */
    public MediaPlayer player;
    public String playingPath;

    @Override
    public int getLayoutId() {
        return R.layout.act_dongtai_fabu;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle bundle) {
        super.initBeforeView(bundle);
        // 注册选择器
        ServiceLocator.getInstance(ImagePicker.class).attach(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including a cancelled recording, leaves the earlier voice clip and
        // button states as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VOICE_CODE && data != null) {
            voiceBean = data.getParcelableExtra(RETURN_DATA_KEY);

            // The timestamp is divided by 1000 before formatting, so a value of 15000 is shown as
            // 15.
            voiceInfo.setText(StringFormatter.format(getString(R.string.app_activity_dynamic_list_voice_time), voiceBean.getTimestamp() / 1000));
            voiceInfo.setVisibility(View.VISIBLE);
            voiceClear.setVisibility(View.VISIBLE);
            // Disabling the album keeps voice and images/video mutually exclusive; clearVoice
            // restores the button.
            albumButton.setImageResource(R.mipmap.app_dynamic_release_selection_album_gray);
            albumButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the same check as the header back button, so entered content is
        // not dropped without confirmation.
        showExitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the MediaPlayer, then deletes the converted temp files collected during
        // this session.
        releasePlayer();
        FileUtils.deleteFiles(tempFiles);
    }

    @Override
    public void onViewCreated(@Nullable Bundle bundle) {
        super.onViewCreated(bundle);

        KeyboardUtils.fixAndroidBug5497(this);

        View backView = findViewById(R.id.header_back);
        backView.setOnClickListener(v -> showExitDialog());

        Button submitButton = findViewById(R.id.btn_release);
        contentInput = findViewById(R.id.et_user_input);
        imageRecycler = findViewById(R.id.rv_dynamic_img);
        videoCover = findViewById(R.id.iv_video_cover);
        ImageView videoClear = findViewById(R.id.iv_video_clear);
        videoGroup = findViewById(R.id.gp_video);
        voiceInfo = findViewById(R.id.tv_voice_info);
        wordCountView = findViewById(R.id.tv_shurutongji);
        voiceClear = findViewById(R.id.iv_voice_clear);
        albumButton = findViewById(R.id.ibtn_album);
        voiceButton = findViewById(R.id.ibtn_voice);

        // 语音动画图标
        Drawable voiceDrawable = ResourceUtils.getDrawable(R.drawable.app_voice_dynamic_open_anim);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 28.7
        // × 12 dp; playVoice later casts this drawable to AnimationDrawable.
        voiceDrawable.setBounds(0, 0, PixelUtils.dpToPx(28.7F), PixelUtils.dpToPx(12F));
        voiceInfo.setCompoundDrawables(voiceDrawable, null, null, null);

        // 添加监听器
        albumButton.setOnClickListener(v -> {
            // With 6 images already chosen remaining is 0 and no chooser opens.
            int remaining = maxCount - mediaAdapter.getData().size();
            if (remaining > 0) {
                showMediaChooser(remaining);
            }
        });
        // The recorded clip comes back through onActivityResult under REQUEST_VOICE_CODE and
        // RETURN_DATA_KEY.
        voiceButton.setOnClickListener(v -> AppRouter.getInstance().openDynamicRecordVoice(this, REQUEST_VOICE_CODE, RETURN_DATA_KEY));
        videoCover.setOnClickListener(v -> {
            if (videoBean != null) {
                // The title holds the local file path stored by setVideo.
                PictureSelector.create(this).externalPictureVideo(videoBean.getTitle());
            }
        });
        // The voice row becomes visible only after onActivityResult has set voiceBean.
        voiceInfo.setOnClickListener(v -> playVoice(voiceBean.getTitle(), voiceInfo));
        // Clearing the video goes through clearImages, which hides both the image grid and the
        // video group and resets mediaType to 0.
        videoClear.setOnClickListener(v -> clearImages());
        voiceClear.setOnClickListener(v -> clearVoice());

        // 文本输入框
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // The counter shows the current length against 1000, e.g. "Hello" shows
                    // 5/1000.
                    wordCountView.setText(s.length() + "/1000");
                } else {
                    wordCountView.setText("0/1000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 提交发布动态
        submitButton.setOnClickListener(v -> submit());

        // 初始化图片列表
        initMediaList();
    }

    /**
     * The first visible kind of media wins, in the order images, video, voice; text alone is
     * published only when none is shown, and a trimmed empty text with no media only shows an info
     * message.
     */
    void submit() {
        String text = contentInput.getText().toString().trim();

        if (imageRecycler.getVisibility() == View.VISIBLE) {
            List<ImageFile> images = new ArrayList<>();

            for (LocalMedia localMedia : mediaAdapter.getData()) {
                String path = MediaPathResolver.resolvePath(localMedia);

                // content:// 路径转换为文件路径
                if (path.contains("content://")) {
                    Uri uri = Uri.parse(path);
                    path = FileUtils.getPath(getApplicationContext(), uri);

                    // 记录临时文件
                    tempFiles.add(path);
                }

                // ImageUtils.getSize returns width at index 0 and height at index 1, which
                // ImageFile receives in that order.
                int[] size = ImageUtils.getSize(path);
                images.add(new ImageFile(path, size[0], size[1]));
            }

            // 图片
            publishImages(text, images);
        } else if (videoGroup.getVisibility() == View.VISIBLE && videoBean != null) {
            VideoFile video = new VideoFile(videoBean.getTitle(), videoBean.getWidth(), videoBean.getHeight(), videoBean.getDuration());

            // 视频
            publishVideo(text, video);
        } else if (voiceInfo.getVisibility() == View.VISIBLE && voiceBean != null) {
            MediaFileItem item = new MediaFileItem(voiceBean.getTitle(), voiceBean.getUrl(), voiceBean.getTimestamp());

            // 音频
            publishVoice(text, item);
        } else if (!TextUtils.isEmpty(text)) {
            publishText(text);
        } else {
            ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_null_release));
        }
    }

    /**
     * isCamera forces branch 3, a single capture, whatever mediaType is; otherwise 2 picks up to
     * count images, 1 a single video, and any other value mixed media. Every branch shows the
     * loading dialog, subscribes on the io scheduler, hides the dialog in doFinally, is disposed
     * at ON_DESTROY, and sends errors to ErrorHandler.
     */
    public void pickMedia(int count, boolean isCamera) {
        switch (isCamera ? 3 : mediaType) {
            case 3: {
                ServiceLocator.getInstance(LoadingDialog.class).show();

                ServiceLocator.getInstance(ImagePicker.class).from(this)
                        .selectSingle(30)
                        .subscribeOn(SchedulerProvider.io())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                        .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(result -> {
                            LocalMedia media = result.getValue();

                            // A null value means nothing was captured, so the grid stays as it is.
                            if (media == null) {
                                return;
                            }

                            // 设置图片
                            addImages(UserIdParams.toList(media));
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

                break;
            }
            case 2: {
                ServiceLocator.getInstance(LoadingDialog.class).show();

                ServiceLocator.getInstance(ImagePicker.class).from(this)
                        .selectImages(count)
                        .subscribeOn(SchedulerProvider.io())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                        .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(mediaList -> {
                            if (mediaList.isEmpty()) {
                                return;
                            }

                            // 设置图片
                            addImages(mediaList);
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

                break;
            }
            case 1: {
                ServiceLocator.getInstance(LoadingDialog.class).show();

                ServiceLocator.getInstance(ImagePicker.class).from(this)
                        .selectVideo(30)
                        .subscribeOn(SchedulerProvider.io())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                        .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(result -> {
                            // An unsuccessful pick leaves any existing video unchanged.
                            if (!result.isSuccess()) {
                                return;
                            }

                            // 设置视频
                            setVideo(result.getValue());
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

                break;
            }
            default: {
                ServiceLocator.getInstance(LoadingDialog.class).show();

                ServiceLocator.getInstance(ImagePicker.class).from(this)
                        .selectMedia(count, 30)
                        .subscribeOn(SchedulerProvider.io())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                        .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(mediaList -> {
                            if (mediaList.isEmpty()) {
                                return;
                            }

                            // 视频只能单独选择一个
                            LocalMedia media = mediaList.get(0);
                            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                if (mediaList.size() > 1) {
                                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_selection_num));
                                    return;
                                }

                                // 设置视频
                                setVideo(media);
                                return;
                            }

                            // 设置图片
                            addImages(mediaList);
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

                break;
            }
        }
    }

    /**
     * 显示拍照/相册选择对话框
     *
     * @param count 可选数量
     */
    public void showMediaChooser(int count) {
        // The listener keeps count and hands it back to pickMedia once the user chooses camera or
        // album.
        CameraImageUtils.show(this, new CameraChooserListener(this, count));
    }

    /**
     * Finishes at once with RESULT_CANCELED when the text is empty and the voice row, image grid
     * and video group are all GONE; otherwise asks first, and only onConfirm finishes, while
     * onCancel just closes the dialog.
     */
    public final void showExitDialog() {
        // 未输入内容且未选择任何资源
        if (TextUtils.isEmpty(contentInput.getText())
                && voiceInfo.getVisibility() == View.GONE
                && imageRecycler.getVisibility() == View.GONE
                && videoGroup.getVisibility() == View.GONE) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        dialog.setTitleText(getString(R.string.app_activity_dynamic_release_exit_title));
        dialog.setMessageText(getString(R.string.app_activity_dynamic_release_exit_context));
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onCancel(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void initMediaList() {
        int space = PixelUtils.dpToPx(10.0F);
        // Three columns with 10 dp gaps and no outer edge spacing; the same 3 and space values
        // feed the item width below.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        imageRecycler.setItemAnimator(null);
        // The item width is computed once, on the first layout where the grid is shown, and then
        // the listener removes itself. For example, a 1080 px wide grid with 30 px gaps gives
        // (1080 - 60) / 3 = 340 px.
        imageRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (imageRecycler.isShown()) {
                    imageRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mediaAdapter.setItemWidth((imageRecycler.getWidth() - space * (3 - 1)) / 3);
                }
            }
        });

        // The adapter's add callback forces image mode (2) so the album option picks images only,
        // then offers the remaining slots.
        mediaAdapter = new MediaAdapter(this, () -> {
            mediaType = 2;

            showMediaChooser(maxCount - mediaAdapter.getData().size());
        });
        mediaAdapter.setMaxCount(maxCount);
        imageRecycler.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> list = mediaAdapter.getData();
            if (list.isEmpty()) {
                return;
            }

            // 显示图片
            TUser user = SelfUserManager.getInstance().getSelfUser();
            if (user == null) {
                return;
            }

            List<HeartImageAndVideoBean> beans = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = list.get(i);

                HeartImageAndVideoBean imageBean = new HeartImageAndVideoBean();
                // A compressed file always wins; otherwise the cropped path is used when the item
                // was cut, else the original path.
                String filePath = localMedia.isCut() && !localMedia.isCompressed()
                        ? localMedia.getCutPath()
                        : !localMedia.isCompressed() ? localMedia.getPath() : localMedia.getCompressPath();

                imageBean.setImageUrl(filePath);
                imageBean.setLocal(true);
                imageBean.setMediaType(1);

                // The rect stays empty when the item's holder is not laid out, e.g. scrolled off
                // screen; otherwise it gets the image view's on-screen bounds for the transition.
                Rect rect = new Rect();
                RecyclerView.ViewHolder holder = imageRecycler.findViewHolderForLayoutPosition(i);

                if (holder != null) {
                    View view1 = holder.itemView.findViewById(R.id.fiv);
                    if (view1 != null) {
                        view1.getGlobalVisibleRect(rect);
                    }
                }

                imageBean.setSourceRect(rect);
                beans.add(imageBean);
            }

            // Opens the preview at the clicked position with indicator and delete shown and edit
            // hidden.
            PhotoPreviewBuilder.with(DongTaiFaBuAct.this)
                    .to(CustomTuPianYuLanActivity.class,
                            CustomTuPianYuLanActivity.createArguments(user.getUserId(),
                                    false, false))
                    .setImages(beans)
                    .setFragment(PhotoPreviewFragment.class)
                    .setPosition(position)
                    .showIndicator(true)
                    .showDelete(true)
                    .showEdit(false)
                    .setTransition(TransitionOptions.create());
        });
        mediaAdapter.setOnItemRemoveListener((holder, view, position) -> {
            // Uses the holder's current position rather than the captured one; NO_POSITION means
            // the holder is no longer bound to a valid position, so the click is ignored.
            int index = holder.getBindingAdapterPosition();

            if (index == RecyclerView.NO_POSITION) {
                return;
            }

            List<LocalMedia> list = mediaAdapter.getData();
            list.remove(index);
            mediaAdapter.notifyItemRemoved(index);

            // Removing the last image calls clearImages, which hides the grid, resets mediaType to
            // 0 and re-enables the voice button.
            if (list.size() == 0) {
                clearImages();
            }
        });
    }

    /**
     * New picks are appended to existing images, or replace the empty list. Either way the grid is
     * shown, mediaType becomes 2, and voice recording is disabled.
     */
    public final void addImages(List<LocalMedia> mediaList) {
        List<LocalMedia> oldMediaList = mediaAdapter.getData();

        if (oldMediaList.size() > 0) {
            oldMediaList.addAll(mediaList);
            mediaAdapter.setData(oldMediaList);
        } else {
            mediaAdapter.setData(mediaList);
        }

        mediaType = 2;
        mediaAdapter.notifyDataSetChanged();
        imageRecycler.setVisibility(View.VISIBLE);
        voiceButton.setImageResource(R.mipmap.app_dynamic_release_selection_voice_gray);
        voiceButton.setEnabled(false);
    }

    /**
     * Resets both image and video state; a video counts as cleared because videoBean is nulled and
     * its group hidden.
     */
    public final void clearImages() {
        imageRecycler.setVisibility(View.GONE);
        videoGroup.setVisibility(View.GONE);

        if (mediaAdapter != null) {
            mediaAdapter.getData().clear();
            mediaAdapter.notifyDataSetChanged();
        }

        videoBean = null;
        mediaType = 0;
        voiceButton.setImageDrawable(getDrawable(R.drawable.app_ic_maikefeng));
        voiceButton.setEnabled(true);
    }

    /**
     * Called from CameraChooserListener.onCamera to reset the mode before a capture.
     */
    void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Undoes what onActivityResult did, re-enabling the album button.
     */
    public final void clearVoice() {
        voiceInfo.setVisibility(View.GONE);
        voiceClear.setVisibility(View.GONE);
        voiceBean = null;
        albumButton.setImageDrawable(getDrawable(R.drawable.app_ic_xiangji));
        albumButton.setEnabled(true);
    }

    /**
     * Resolves and, if needed, converts the path, then extracts a thumbnail. A null thumbnail
     * shows a toast and leaves the earlier state untouched. Otherwise the thumbnail's pixel size
     * becomes the video's width and height, and voice is disabled.
     */
    public final void setVideo(LocalMedia media) {
        String filePath = MediaPathResolver.resolvePath(media);

        // content:// 路径转换为文件路径
        if (filePath.contains("content://")) {
            Uri uri = Uri.parse(filePath);
            filePath = FileUtils.getPath(getApplicationContext(), uri);

            // 记录临时文件
            tempFiles.add(filePath);
        }

        Bitmap videoCoverBitmap = VideoThumbnailUtils.getThumbnail(getApplicationContext(), filePath);
        if (videoCoverBitmap == null) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_resolve_video_thumb_failed);
            return;
        }

        videoBean = new VideoInfoBean();
        videoBean.setUrl(media.getFileName());
        videoBean.setTitle(filePath);
        videoBean.setDuration(media.getDuration());
        videoBean.setWidth(videoCoverBitmap.getWidth());
        videoBean.setHeight(videoCoverBitmap.getHeight());
        videoCover.setImageBitmap(videoCoverBitmap);
        videoGroup.setVisibility(View.VISIBLE);
        mediaType = 1;
        voiceButton.setImageResource(R.mipmap.app_dynamic_release_selection_voice_gray);
        voiceButton.setEnabled(false);
    }

    /**
     * Like the other publish methods, shows the loading dialog, runs the MomentManager call on the
     * io scheduler, then on success shows the release-ok message and finishes; failures go to
     * ErrorHandler and the screen stays open.
     */
    public final void publishImages(@Nullable String content, List<ImageFile> images) {
        ServiceLocator.getInstance(LoadingDialog.class).show();

        MomentManager.getInstance().createImageMoment(content, images)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_ok));
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void publishText(String content) {
        ServiceLocator.getInstance(LoadingDialog.class).show();

        MomentManager.getInstance().createTextMoment(content)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_ok));
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void publishVoice(@Nullable String content, MediaFileItem audio) {
        ServiceLocator.getInstance(LoadingDialog.class).show();

        MomentManager.getInstance().createAudioMoment(content, audio)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_ok));
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void publishVideo(@Nullable String content, VideoFile video) {
        // Videos longer than 60000 ms (60 s) are refused, e.g. 61000 ms; files over 100000000
        // bytes are refused next; neither case starts an upload.
        if (video.getDuration() > 60000L) {
            ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_video_sound));
            return;
        }

        if (com.blankj.utilcode.util.FileUtils.getFileByPath(video.getLocalPath()).length() > 100000000L) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_activity_dynamic_release_video_size);
            return;
        }

        ServiceLocator.getInstance(LoadingDialog.class).show();

        MomentManager.getInstance().createVideoMoment(content, video)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_activity_dynamic_release_ok));
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void playVoice(String path, TextView textView) {
        // Relies on the compound drawable set in onViewCreated being an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) textView.getCompoundDrawables()[0];

        // 首次使用时初始化
        if (player == null) {
            player = new MediaPlayer();

            // 错误监听
            player.setOnErrorListener((mediaPlayer, what, extra) -> {
                // Returning false makes MediaPlayer call the completion listener after an error,
                // which stops the animation.
                return false;
            });
            // 准备就绪监听
            player.setOnPreparedListener(mediaPlayer -> {
                player.start();
                drawable.start();
            });
            // 播放完成监听
            player.setOnCompletionListener(mediaPlayer -> {
                drawable.stop();
            });
        }

        try {
            // Same path: toggles pause and resume. Another path: resets, loads it asynchronously
            // and stops the animation until onPrepared restarts it. No path yet: the fresh player
            // is idle, so the source is set directly.
            if (playingPath != null) {
                if (playingPath.equals(path)) {
                    if (player.isPlaying()) {
                        player.pause();
                        drawable.stop();
                    } else {
                        player.start();
                        drawable.start();
                    }
                } else {
                    player.reset();
                    player.setDataSource(path);
                    player.prepareAsync();
                    playingPath = path;
                    drawable.stop();
                }
            } else {
                player.setDataSource(path);
                player.prepareAsync();
                playingPath = path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling both fields makes the next playVoice build a new player and treat any path as new.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }

            player.release();
        }

        player = null;
        playingPath = null;
    }
}
