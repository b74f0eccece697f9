/*
 * A full-screen image preview that can also show a heartbeat button and a tappable like count for
 * one piece of content. The user id, content id, like state, count and display flag arrive as
 * extras and are written back on save, so a recreated screen keeps the current count. Tapping the
 * count sends a like request only while unliked and idle, and plays a heart burst on every tap.
 * Tapping heartbeat asks the server for a heartbeat and shows either a message or a gift effect.
 * Both controls are hidden when the exit transition starts.
 */
package ai.whisper.love.ui.dynamic;

import ai.whisper.love.manager.effect.EffectManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import androidx.annotation.StyleRes;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.HeartbeatClickListener;
import com.tormeria.LifecycleProvider;
import com.tormeria.MomentManager;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.quanenor.photosp.TuPianYuLanActivity;

import java.util.concurrent.ThreadLocalRandom;

public class DynamicTuPianYuLanActivity extends TuPianYuLanActivity {
    /**
     * Prefix for the extra keys below, keeping them distinct from the keys of other screens.
     */
    public final static String CLASS_NAME = "ai.whisper.love.ui.dynamic.DynamicTuPianYuLanActivity";

    public final static String USER_ID_KEY = CLASS_NAME + ".user_id";
    public final static String CONTENT_ID_KEY = CLASS_NAME + ".content_id";
    public final static String IS_LIKES_KEY = CLASS_NAME + ".is_likes";
    public final static String LIKES_NUM_KEY = CLASS_NAME + ".likes_num";
    public final static String IS_SHOW_HEARTBEAT_KEY = CLASS_NAME + ".is_show_heartbeat_and_like";

    public ImageView albumImage;
    public LinearLayout heartbeatLayout;
    public TextView likesText;
    public FrameLayout likesHeartLayer;

    public long userId;
    public long contentId;
    public boolean isLiked;
    public int likesNum;
    public boolean showHeartbeat;
    /**
     * Blocks a second like request while one is in flight; it is not saved, so it starts false
     * after recreation.
     */
    private boolean likePending;

    /**
     * Builds the extras read by initBeforeView; the last flag decides whether the heartbeat and
     * like controls appear at all.
     */
    public static Bundle createArguments(long userId, long contentId, boolean isLikes, int likesNum, boolean showHeartbeatAndLike) {
        Bundle args = new Bundle();
        args.putLong(USER_ID_KEY, userId);
        args.putLong(CONTENT_ID_KEY, contentId);
        args.putBoolean(IS_LIKES_KEY, isLikes);
        args.putInt(LIKES_NUM_KEY, likesNum);
        args.putBoolean(IS_SHOW_HEARTBEAT_KEY, showHeartbeatAndLike);
        return args;
    }

    @StyleRes
    @Override
    public int getFullScreenTheme() {
        return R.style.app_theme_preview_fullscreen;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // A fresh launch reads the intent extras, and recreation reads what onSaveInstanceState
        // stored, so a like made on this screen survives.
        if (null == savedInstanceState) {
            savedInstanceState = getIntent().getExtras();
        }

        userId = savedInstanceState.getLong(USER_ID_KEY);
        contentId = savedInstanceState.getLong(CONTENT_ID_KEY);
        isLiked = savedInstanceState.getBoolean(IS_LIKES_KEY);
        likesNum = savedInstanceState.getInt(LIKES_NUM_KEY);
        showHeartbeat = savedInstanceState.getBoolean(IS_SHOW_HEARTBEAT_KEY);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        setStatusBarDark(false);

        albumImage = findViewById(R.id.iv_album);
        heartbeatLayout = findViewById(R.id.ll_heart_beat);
        likesText = findViewById(R.id.tv_likes);
        likesHeartLayer = findViewById(R.id.fl_likes_heart);

        if (showHeartbeat) {
            heartbeatLayout.setVisibility(View.VISIBLE);
            likesText.setVisibility(View.VISIBLE);

            // Both controls start transparent and turn opaque after 500 ms; the delayed task is
            // posted before alpha is zeroed, but it runs later, so the controls end up visible.
            heartbeatLayout.postDelayed(() -> {
                heartbeatLayout.setAlpha(1);
                likesText.setAlpha(1);
            }, 500);

            heartbeatLayout.setAlpha(0);
            likesText.setAlpha(0);

            likesText.setText(String.valueOf(likesNum));

            //点击心跳发送信息
            heartbeatLayout.setOnClickListener(new HeartbeatClickListener(this));

            likesText.setOnClickListener(v -> {
                // A like request goes out only while not yet liked and none is pending. The count
                // rises only after the server responds successfully.
                if (!isLiked && !likePending) {
                    likePending = true;
                    MomentManager.getInstance().likeContent(contentId, true)
                            .observeOn(SchedulerProvider.mainThread())
                            .to(AutoDisposeHelper.autoDisposable(
                                    LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)
                            ))
                            .subscribe(
                                    response -> {
                                        likePending = false;
                                        isLiked = true;
                                        likesNum++;
                                        likesText.setText(String.valueOf(likesNum));
                                    },
                                    error -> {
                                        likePending = false;
                                        ServiceLocator.getInstance(ErrorHandler.class).handleError(error);
                                    }
                            );
                }
                // The burst plays on every tap, whether or not a request was sent or succeeds.
                showLikeBurst();
            });
        } else {
            heartbeatLayout.setVisibility(View.GONE);
            likesText.setVisibility(View.GONE);
        }

        albumImage.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_custom_image_preview_photo;
    }

    //发送心跳
    public static void sendHeartbeat(DynamicTuPianYuLanActivity activity, View v) {
        // Asks for a heartbeat to the previewed user; the reply is handled on the main thread and
        // dropped at ON_DESTROY. A gift id of 0 shows the success message, and any other id is
        // passed to the gift effect player.
        MoLiaoManager.getInstance().loadHeartbeat(activity.userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(
                        LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)
                ))
                .subscribe(
                        bean-> {
                            if (bean.getGiftId() == 0) {
                                ServiceLocator.getInstance(ErrorHandler.class)
                                        .showMessage(R.string.app_common_heartbeat_success);
                            } else {
                                EffectManager.getInstance().playGiftEffect(bean.getGiftId(), null);
                            }
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                );
    }

    /**
     * Adds a 70 dp heart centred in the overlay, scales it in, then enlarges and fades it before
     * removing it.
     */
    private void showLikeBurst() {

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.app_user_album_heart_likes_icon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PixelUtils.dpToPx(70), PixelUtils.dpToPx(70));
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        likesHeartLayer.addView(imageView);

        // nextInt excludes its upper bound, so the tilt is a whole number of degrees from -35 to
        // 34.
        imageView.setRotation(ThreadLocalRandom.current().nextInt(-35, 35));

        //组合一：在X，Y轴的缩放动画
        ObjectAnimator x1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1.0f);
        ObjectAnimator y1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.8f, 1.0f);

        //组合二：在X，Y轴的缩放动画 和 透明度动画
        ObjectAnimator x2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 2.0f);
        ObjectAnimator y2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 2.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);

        //组合一
        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(y1, x1);
        // Elastic curve 1 + 2^(-10t)·sin((t - 0.0375)·2π/0.15): at t = 0 the sine is sin(-π/2) =
        // -1, giving fraction 0 and scale 0.8. It then swings above and below 1 and, with 2^(-10)
        // ≈ 0.001 left at t = 1, ends near scale 1.0.
        animatorSet1.setInterpolator(input -> (float) (1 + Math.pow(2, -10 * input) * Math.sin((input - 0.15 / 4) * (2 * Math.PI) / 0.15)));
        animatorSet1.setDuration(1500);

        //组合二
        final AnimatorSet animatorSet2 = new AnimatorSet();
        // Phase two doubles the size and fades the heart out linearly in 200 ms, so a whole burst
        // lasts 1700 ms.
        animatorSet2.playTogether(x2, y2, alpha);
        animatorSet2.setInterpolator(new LinearInterpolator());
        animatorSet2.setDuration(200);

        //组合三
        final AnimatorSet animatorSet = new AnimatorSet();
        //组合一 播放完成后播放 组合二
        animatorSet.play(animatorSet1).before(animatorSet2);

        // Each tap adds a new view, so removing it at the end keeps the overlay from filling with
        // finished hearts.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likesHeartLayer.removeView(imageView);
            }
        });
        animatorSet.start();
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(USER_ID_KEY, userId);
        outState.putLong(CONTENT_ID_KEY, contentId);
        outState.putBoolean(IS_LIKES_KEY, isLiked);
        outState.putInt(LIKES_NUM_KEY, likesNum);
        outState.putBoolean(IS_SHOW_HEARTBEAT_KEY, showHeartbeat);
    }

    /**
     * Hides both controls as soon as the exit transition begins, so they are not shown during it.
     */
    @Override
    public void transformOut() {
        super.transformOut();
        heartbeatLayout.setVisibility(View.GONE);
        likesText.setVisibility(View.GONE);
    }
}
