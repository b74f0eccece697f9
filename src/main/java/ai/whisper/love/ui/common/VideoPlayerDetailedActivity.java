/*
 * Plays one video described by a VideoPlayerBean and, for a logged-in viewer, shows a like counter
 * and a heartbeat button over it. The bean travels in the launch bundle and is saved and restored
 * under a single key. onViewCreated wires tap-to-pause and the player callbacks, then calls
 * loadLikeStatus to fill liked and likeCount. The like click reads those two fields before sending
 * a like request, and every like tap plays a floating heart from playLikeAnimation. For auto-play
 * beans, a long press offers to save the video through showSaveDialog.
 */
package ai.whisper.love.ui.common;

import ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusBean;
import ai.whisper.center.repository.beans.MoLiaoGetResLikeStatusParamBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.common.model.VideoPlayerBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.dialog.CommonListSelectionDialog;
import ai.whisper.uisp.view.AlivcVideoPlayView;
import ai.whisper.uisp.view.ProgressWheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.aliyun.player.bean.ErrorInfo;
import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.PixelUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaSaver;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.UrlResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/*
 *    视频播放
 */
public class VideoPlayerDetailedActivity extends BasicActivity {

    public static final String CLASS_NAME = "ai.whisper.love.ui.common.VideoPlayerDetailedActivity";
    /**
     * Key under which the VideoPlayerBean is stored in both the launch extras and the saved state.
     */
    public static final String EXTRA_VIDEO_BEAN = VideoPlayerDetailedActivity.class.getName() + ".camera_video_path";

    public CustomActionBar actionBar;
    public AlivcVideoPlayView videoView;
    public ImageView playIcon;
    public LinearLayout heartBeatLayout;
    public TextView likesText;
    public FrameLayout likesHeartLayout;
    public ProgressWheel loadingWheel;

    public VideoPlayerBean videoBean;
    /**
     * Set by loadLikeStatus and after a successful like; while true, like taps only animate and
     * send no request.
     */
    public boolean liked;
    /**
     * Count reported by the server; after a successful like the text shows this value plus one,
     * but the field itself is not changed.
     */
    public int likeCount;

    public static Bundle newArguments(VideoPlayerBean videoPlayerBean) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_VIDEO_BEAN, videoPlayerBean);
        return args;
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_video_layout;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // A saved state wins over the launch extras.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        videoBean = bundle.getParcelable(EXTRA_VIDEO_BEAN);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(EXTRA_VIDEO_BEAN, videoBean);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        VideoPlayerDetailedActivity activity = this;

        actionBar = (CustomActionBar) findViewById(R.id.actionbar);
        videoView = findViewById(R.id.video_view);
        playIcon = findViewById(R.id.iv_icon);
        heartBeatLayout = findViewById(R.id.ll_heart_beat);
        likesText = findViewById(R.id.tv_likes);
        likesHeartLayout = findViewById(R.id.fl_likes_heart);
        loadingWheel = findViewById(R.id.pw_loading);

        actionBar.setBackIconResource(R.mipmap.app_icon_left_return_white);
        // The save option is offered only for auto-play videos.
        if (videoBean.isAutoPlay()) {
            videoView.setOnLongClickListener(v -> {
                showSaveDialog();
                return false;
            });
        }

        // The spinner stays up until the player reports onPrepared.
        loadingWheel.setVisibility(View.VISIBLE);
        // Tapping the video toggles playback; the play icon is shown while paused and hidden while
        // playing.
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                playIcon.setVisibility(View.GONE);
            }
        });
        videoView.setListener(new AlivcVideoPlayView.PlayListener() {
            @Override
            public void onPlayError(ErrorInfo errorInfo) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_dialog_upload_user_video_err);
            }

            @Override
            public void onPrepared() {
                loadingWheel.setVisibility(View.GONE);
            }

            @Override
            public void onPlayCompletion() {
                playIcon.setVisibility(View.VISIBLE);
            }
        });
        // The source is given both as the parsed url and as the resolved form of the bean's
        // getSourcePath.
        videoView.setSource(Uri.parse(videoBean.getUrl()),
                ServiceLocator.getInstance(UrlResolver.class).resolve(videoBean.getSourcePath()));

        // Like & Heartbeat
        if (SelfUserManager.getInstance().getSelfUser() == null) {
            // Without a self user, the like and heartbeat listeners below are never installed and
            // no like status is loaded.
            return;
        }

        // When the bean's getVideoId equals the viewer's user id, both controls are hidden and no
        // like status is requested.
        if (videoBean.getVideoId() == SelfUserManager.getInstance().getSelfUser().getUserId()) {
            heartBeatLayout.setVisibility(View.GONE);
            likesText.setVisibility(View.GONE);
            return;
        } else {
            loadLikeStatus();

            heartBeatLayout.setVisibility(View.VISIBLE);
            likesText.setVisibility(View.VISIBLE);
            // This runnable is scheduled before the alpha is cleared below. It runs later on the
            // main thread, so both controls stay invisible for half a second and then appear at
            // full opacity.
            heartBeatLayout.postDelayed(() -> {
                activity.heartBeatLayout.setAlpha(1.0F);
                activity.likesText.setAlpha(1.0F);
            }, 500L);
        }
        heartBeatLayout.setAlpha(0.0F);
        likesText.setAlpha(0.0F);

        heartBeatLayout.setOnClickListener(v -> {
            ApiManager.getInstance().loadHeartbeat(activity.videoBean.getVideoId())
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(heartbeatBeanResult -> {
                        // A gift id of 0 only shows a success toast; any other id plays that
                        // gift's effect.
                        if (heartbeatBeanResult.getGiftId() == 0) {
                            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_heartbeat_success);
                            return;
                        }

                        EffectManager.getInstance().playGiftEffect(heartbeatBeanResult.getGiftId(), null);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });

        likesText.setOnClickListener(v -> {
            // A like request is sent only while not yet liked, but the heart animation plays on
            // every tap.
            if (!activity.liked) {
                ApiManager.getInstance()
                        .requestLikeAction(activity.videoBean.getVideoId(), activity.videoBean.getDurationMs(), activity.videoBean.getSourcePath())
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(activity)))
                        .subscribe(modifyResult -> {
                            activity.liked = true;
                            activity.likesText.setText(String.valueOf(activity.likeCount + 1));
                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
            }

            activity.playLikeAnimation();
        });
    }

    /**
     * Builds a one-item request list and reads only the first entry of the results, so it expects
     * at least one result back.
     */
    public final void loadLikeStatus() {
        List<MoLiaoGetResLikeStatusParamBean> params = new ArrayList<>(1);
        MoLiaoGetResLikeStatusParamBean item = new MoLiaoGetResLikeStatusParamBean();
        item.setUrl(videoBean.getSourcePath());
        item.setUserId(videoBean.getVideoId());
        item.setType(videoBean.getDurationMs());
        params.add(item);

        ApiManager.getInstance().loadLikeStatus(params)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(LikeDataBean -> {
                    StatusBean.ResultBean resultBean = LikeDataBean.getResults().get(0);
                    likeCount = resultBean.getLikeNum();
                    liked = resultBean.isLike();
                    likesText.setText(String.valueOf(likeCount));
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void playLikeAnimation() {
        // Each tap adds a fresh 70dp heart to likesHeartLayout, so several hearts can overlap;
        // each heart removes itself when its own animation ends.
        final ImageView heartImg = new ImageView(this);
        heartImg.setImageResource(R.mipmap.app_user_album_heart_likes_icon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PixelUtils.dpToPx(70F), PixelUtils.dpToPx(70F));
        params.gravity = Gravity.CENTER;
        heartImg.setLayoutParams(params);
        likesHeartLayout.addView(heartImg);

        // nextInt excludes its upper bound, so the tilt is a whole number of degrees from -35 to
        // 34.
        heartImg.setRotation(ThreadLocalRandom.current().nextInt(-35, 35));

        ObjectAnimator appearScaleX = ObjectAnimator.ofFloat(heartImg, "scaleX", 0.8f, 1f);
        ObjectAnimator appearScaleY = ObjectAnimator.ofFloat(heartImg, "scaleY", 0.8f, 1f);

        ObjectAnimator disappearScaleX = ObjectAnimator.ofFloat(heartImg, "scaleX", 1f, 2f);
        ObjectAnimator disappearScaleY = ObjectAnimator.ofFloat(heartImg, "scaleY", 1f, 2f);
        ObjectAnimator disappearAlpha = ObjectAnimator.ofFloat(heartImg, "alpha", 1f, 0);

        AnimatorSet appearSet = new AnimatorSet();
        appearSet.playTogether(appearScaleX, appearScaleY);
        appearSet.setDuration(1500);
        // Elastic ease-out
        appearSet.setInterpolator(input -> {
            double period = 0.15;
            float scale = 1f;
            // At input 0 this gives 2^0 * sin(-π/2) + 1 = 0, so the scale starts at 0.8. The sine
            // with period 0.15 then swings the scale above and below 1 while 2^(-10·input) shrinks
            // the swings, so it ends within about 0.001 of 1 at input 1.
            return (float) (scale * Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
        });

        AnimatorSet disappearSet = new AnimatorSet();
        disappearSet.playTogether(disappearScaleX, disappearScaleY, disappearAlpha);
        disappearSet.setDuration(200);
        disappearSet.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        // The appear phase runs 1500 ms, then the disappear phase doubles the size and fades to
        // transparent over 200 ms, about 1.7 s in total.
        set.play(appearSet).before(disappearSet);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Removing the view on end keeps finished hearts from piling up in
                // likesHeartLayout.
                likesHeartLayout.removeView(heartImg);
            }
        });
        set.start();
    }

    public void showSaveDialog() {
        CommonListSelectionDialog dialog = new CommonListSelectionDialog(this,
                Collections.singletonList(getString(R.string.app_dialog_user_album_save_context)));
        // The dialog has a single entry, so the listener ignores the index and always starts the
        // download.
        dialog.setListener((dig, index) -> {
            VideoPlayerDetailedActivity activity = this;

            ServiceLocator.getInstance(LoadingDialog.class).show();
            // The loading dialog shown just above is dismissed in doFinally, after success and
            // error alike.
            MediaSaver.downloadVideo(videoBean.getUrl(), null)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(file -> {
                        // The confirmation toast appears only when a file came back.
                        if (file != null) {
                            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_dialog_user_album_save_toasty);
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        dialog.show();
    }
}
