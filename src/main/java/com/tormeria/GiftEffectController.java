/*
 * Plays the on-screen animation for a received gift in one of three styles, chosen by its type.
 * The styles are a single SVGA clip, a box clip followed by a card flip that flies to the
 * receiver, or a clip followed by an avatar-and-mask animation. showEffect tears all three down,
 * then records the gift in currentItem. Each asynchronous load callback compares its gift with
 * currentItem by reference and drops its result once another gift has replaced it. Each style
 * reports through the FinishCallback, including when its resource fails to load, and the
 * activity's destroy event clears every effect.
 */
package com.tormeria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;

import ai.whisper.uisp.util.ImageLoader;

/**
 * 礼物特效管理器
 * 内部包含礼物三种类型的动画播放
 */
public class GiftEffectController {

    public static final String TAG = "s07";

    /**
     * 动画播放完毕接口
     */
    public interface FinishCallback {
        /**
         * 动画播放完毕
         */
        void onFinish();
    }

    /**
     * 位置提供接口
     */
    public interface PositionProvider {
        /**
         * 根据userId找到用户位置
         *
         * @param userId 用户id
         * @return 用户位置，可能为null
         */
        @Nullable
        int[] getPositionByUserId(long userId);
    }

    public final ComponentActivity activity;
    /**
     * Returns coordinates as {x, y}. The box animation measures x from the screen's horizontal
     * centre and subtracts the status bar height from y. A null result makes the box shrink in
     * place instead of flying.
     */
    public final PositionProvider positionProvider;
    public final FinishCallback finishCallback;

    // 当前动画对应的礼物
    public @Nullable
    GiftMessage currentItem;

    // 普通礼物svga
    public final SVGAImageView normalEffectSvga;

    // 盲盒礼物视频容器
    public final SVGAImageView boxEffectSvga;
    // 盲盒礼物展示背景卡
    public final ImageView boxEffectBg;
    // 盲盒图标
    public final ImageView boxEffect;

    // 神秘礼物视频容器
    public final SVGAImageView faceMaskEffectSvga;
    // 头像容器
    public final ConstraintLayout faceMaskContainer;
    // 头像
    public final ImageView faceMaskAvatar;
    // 脸谱
    public final ImageView faceMaskImage;

    // 盲盒动画序列集合
    public AnimatorSet boxAnimatorSet;

    // 盲盒视频准备播放
    public boolean pendingVideoReady = false;
    // 盲盒待播放视频对应的礼物
    public GiftMessage pendingItem;
    // 盲盒待播放视频
    public @Nullable
    SvgaVideoItem pendingVideoItem;

    // 头像动画序列集合
    public AnimatorSet avatarAnimatorSet;

    // 普通礼物播放结束
    public boolean normalEffectFinished;
    // 神秘礼物头像取消标志
    public boolean avatarCancelled;

    /**
     * 构造函数
     */
    public GiftEffectController(ComponentActivity activity, PositionProvider positionProvider, FinishCallback finishCallback) {
        // Looks up all eight views by id in the activity, so its layout must already be set and
        // must contain each of them.
        this(activity, positionProvider, finishCallback,
            activity.findViewById(R.id.svga_iv_normal_effect),
            activity.findViewById(R.id.svga_iv_box_effect),
            activity.findViewById(R.id.iv_box_effect),
            activity.findViewById(R.id.iv_box_effect_bg),
            activity.findViewById(R.id.svga_iv_face_mask_effect),
            activity.findViewById(R.id.cl_face_mask_effect_avatar),
            activity.findViewById(R.id.iv_face_mask_effect_avatar),
            activity.findViewById(R.id.iv_face_mask_effect_face_mask));
    }

    /**
     * 构造函数
     */
    public GiftEffectController(ComponentActivity activity,
                         PositionProvider positionProvider,
                         FinishCallback finishCallback,
                         SVGAImageView normalEffectSvga,
                         SVGAImageView boxEffectSvga,
                         ImageView boxEffect,
                         ImageView boxEffectBg,
                         SVGAImageView faceMaskEffectSvga,
                         ConstraintLayout faceMaskContainer,
                         ImageView faceMaskAvatar,
                         ImageView faceMaskImage) {

        this.activity = activity;
        this.positionProvider = positionProvider;
        this.finishCallback = finishCallback;
        this.normalEffectSvga = normalEffectSvga;
        this.boxEffectSvga = boxEffectSvga;
        this.boxEffectBg = boxEffectBg;
        this.boxEffect = boxEffect;
        this.faceMaskEffectSvga = faceMaskEffectSvga;
        this.faceMaskContainer = faceMaskContainer;
        this.faceMaskAvatar = faceMaskAvatar;
        this.faceMaskImage = faceMaskImage;

        // 监听Activity生命周期变化，在Activity销毁的时候清除礼物动画
        ActivityUtils.addActivityLifecycleCallbacks(this.activity, (new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                super.onActivityDestroyed(activity);
                // Runs the same three teardown steps as showEffect, stopping the clips and
                // cancelling the animator sets.
                hideNormalEffect();
                resetAllEffects();
                hideFaceMaskEffect();
            }
        }));
    }

    /**
     * 显示礼物动画
     *
     * @param giftMessage 礼物信息
     */
    public void showEffect(@Nullable GiftMessage giftMessage) {
        // 清除现有的普通礼物动画
        hideNormalEffect();
        // 清除现有的盲盒礼物动画
        resetAllEffects();
        // 清除现有的神秘礼物动画
        hideFaceMaskEffect();

        // Set before dispatch so the loads started below match it. A null gift still overwrites
        // it, so results of loads already in flight are dropped.
        currentItem = giftMessage;

        if (giftMessage == null) {
            return;
        }

        // Type 1 is the box effect, 2 the face-mask effect and 0 the plain clip; other values are
        // only logged.
        switch (giftMessage.getType()) {
            case 1:
                prepareBoxEffect(giftMessage, finishCallback);
                break;
            case 2:
                playFaceMaskEffect(giftMessage, finishCallback);
                break;
            case 0:
                playNormalSvgaEffect(giftMessage, finishCallback);
                break;
            default:
                CommonUtils.logMessage("Wrong AnimationType: " + giftMessage.getType());
                break;
        }
    }

    /**
     * 加载盲盒图标
     *
     * @param gift 礼物信息
     */
    public final void prepareBoxEffect(GiftMessage gift, FinishCallback callback) {
        // The icon image and the SVGA clip load in parallel, and each success path calls
        // playBoxVideo. Only the call that completes second finds both pendingVideoReady and
        // pendingVideoItem set and starts the clip. resetAllEffects clears both first, so this
        // gift must wait for its own two loads.
        pendingItem = gift;
        resetAllEffects();

        // 加载盲盒图标
        ImageLoader.getInstance().loadImagePlaceholder(activity, gift.getExtra().getResource(),
            boxEffect, 0, new ImageLoader.Callback() {
                @Override
                public void onSuccess() {
                    if (currentItem == gift) {
                        pendingVideoReady = true;
                        // 播放盲盒视频
                        playBoxVideo(gift, callback);
                    }
                }

                @Override
                public void onError(ImageLoader.LoadException e) {
                    if (currentItem == gift) {
                        callback.onFinish();
                    }
                }
            });

        // 加载盲盒视频
        URL url;

        try {
            // UrlResolver turns the effect path into a full address; a result that is not a valid
            // URL ends the effect at once through the callback.
            url = new URL(ServiceLocator.getInstance(UrlResolver.class).resolve(gift.getExtra().getEffect()));
        } catch (MalformedURLException e) {
            callback.onFinish();
            return;
        }

        SvgaLoader.Companion.shared().decodeFromUrl(url, new SvgaLoader.LoadCallback() {
            @Override
            public void onComplete(@NonNullParam SvgaVideoItem videoItem) {
                // 准备播放盲盒视频
                if (currentItem == gift) {
                    pendingVideoItem = videoItem;
                    // 播放盲盒视频
                    playBoxVideo(gift, callback);
                }
            }

            @Override
            public void onError() {
                if (currentItem == gift) {
                    callback.onFinish();
                }
            }
        }, null);
    }

    /**
     * 播放盲盒视频
     *
     * @param gift 礼物信息
     */
    public final void playBoxVideo(GiftMessage gift, FinishCallback callback) {
        // Does nothing until both loads have succeeded. For example, when the icon arrives first
        // this call is a no-op, and the clip's onComplete later starts playback.
        if (pendingVideoReady && pendingVideoItem != null) {
            boxEffectSvga.setVisibility(View.VISIBLE);
            boxEffectSvga.setVideoItem(pendingVideoItem);
            boxEffectSvga.setLoops(1);
            boxEffectSvga.startAnimation();
            boxEffectSvga.setCallback(new SvgaCallback() {
                @Override
                public void onPause() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                    // Every step from frame 10 onward reaches here. The isStarted check lets the
                    // first of them start the card animation, and later steps see the running set
                    // and skip it.
                    if (frame >= 10) {
                        // 播放盲盒图标的入场动画
                        if (boxAnimatorSet == null || !boxAnimatorSet.isStarted()) {
                            playBoxCardAnimation(gift, callback);
                        }
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {
                }
            });
        }
    }

    /**
     * 播放盲盒卡和图标的动画逻辑
     *
     * @param gift 礼物信息
     */
    public final void playBoxCardAnimation(GiftMessage gift, FinishCallback callback) {
        // Cancelling first removes the previous set's end listener, so an older run cannot hide
        // the views or report completion during this one.
        cancelBoxAnimation();
        // 缩放入场动画
        ImageLoader.getInstance().loadResourceImage(activity, R.mipmap.app_gift_effect_box_card_back, boxEffectBg, null);
        boxEffectBg.setVisibility(View.VISIBLE);
        Animator boxBgScaleXAnim1 = ObjectAnimator.ofFloat(boxEffectBg, "scaleX", 0f, 1f).setDuration(500);
        Animator boxBgScaleYAnim1 = ObjectAnimator.ofFloat(boxEffectBg, "scaleY", 0f, 1f).setDuration(500);

        // 移动时长
        long animationDuration = 500;

        // 动画起始位置
        int itemTopMargin = PixelUtils.dpToPx(45.5f);
        int itemHeight = PixelUtils.dpToPx(100);
        int boxEffectHeight = PixelUtils.dpToPx(50);
        int height = ImmersionBar.getStatusBarHeight(activity);
        // With 2 px per dp, a 2000 px screen and a 50 px status bar, the start is 2000 − 50 − 91 −
        // 100 = 1759.
        int itemBottomStartPosition = ScreenSize.getScreenHeight() - height - itemTopMargin - itemHeight / 2;
        // 礼包目标位置
        int itemBottomHeight = PixelUtils.dpToPx(200);
        // In the same example the peak is 400 + 50 = 450, so the rise translates the card by 450 −
        // 1759 = −1309 px, that is, upward.
        int giftEffectTargetY = itemBottomHeight + boxEffectHeight / 2;

        // 盒子向上移动，达到最高
        Animator boxBgMoveTopY1 = ObjectAnimator.ofFloat(boxEffectBg, "translationY", 0, giftEffectTargetY - itemBottomStartPosition).setDuration(animationDuration);

        // 盒子向上移动到顶点开始翻转并缩小
        Animator boxBgScaleXAnim3 = ObjectAnimator.ofFloat(boxEffectBg, "scaleX", 1f, 0f).setDuration(200);
        // The swap happens while the card is zero wide, so the change to the front image and the
        // icon's appearance are not seen mid-flip.
        boxBgScaleXAnim3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 上面动画结束后，切图且回复大小
                ImageLoader.getInstance().loadResourceImage(activity, R.mipmap.app_gift_effect_box_card_front, boxEffectBg, null);
                boxEffect.setVisibility(View.VISIBLE);
            }
        });
        Animator boxBgScaleXAnim4 = ObjectAnimator.ofFloat(boxEffectBg, "scaleX", 0f, 1f).setDuration(200);
        Animator giftScaleXAnim3 = ObjectAnimator.ofFloat(boxEffect, "scaleX", 0f, 1f).setDuration(200);

        // Timeline in milliseconds, since after(long) starts an animation that many milliseconds
        // into the set. Over 0–500 the card back grows from zero and rises to its peak. Over
        // 500–700 it squeezes to zero width and flips to the front. Over 700–900 card and icon
        // widen together.
        boxAnimatorSet = new AnimatorSet();
        boxAnimatorSet.play(boxBgScaleXAnim1).with(boxBgScaleYAnim1).with(boxBgMoveTopY1)
            .before(boxBgScaleXAnim3);
        boxAnimatorSet.play(boxBgScaleXAnim4).with(giftScaleXAnim3).after(boxBgScaleXAnim1.getDuration() + boxBgScaleXAnim3.getDuration());

        // 飞向用户
        int[] position = positionProvider.getPositionByUserId(gift.getReceiver().getUserId());

        // With a known position, icon and card fly there after a 1000 ms hold. Without one, both
        // shrink away in place.
        if (position != null) {
            // 屏幕中心点距离左边的位置
            int halfScreenWidth = ScreenSize.getScreenWidth() / 2;

            // 动画目标点位置
            int giftEffectTargetX = position[0];
            // Continuing the example, a receiver at (300, 900) on a 1080 px wide screen gives an x
            // offset of 300 − 540 = −240. The icon moves 850 − 450 = 400 px down, and the card's
            // translationY goes from −1309 to 850 − 1759 = −909.
            int userTargetY = position[1] - height;

            // 图标水平移动
            Animator boxBgMoveRightX = ObjectAnimator.ofFloat(boxEffect, "translationX", 0, giftEffectTargetX - halfScreenWidth)
                .setDuration(animationDuration);
            // 图标竖直移动
            Animator boxBgMoveTopY2 = ObjectAnimator.ofFloat(boxEffect, "translationY", 0, userTargetY - giftEffectTargetY)
                .setDuration(animationDuration);
            Animator giftScaleXAnim4 = ObjectAnimator.ofFloat(boxEffect, "scaleX", 1f, 0.5f).setDuration(animationDuration);
            Animator giftScaleYAnim4 = ObjectAnimator.ofFloat(boxEffect, "scaleY", 1f, 0.5f).setDuration(animationDuration);

            Animator boxBgMoveRightX2 = ObjectAnimator.ofFloat(boxEffectBg, "translationX", 0, giftEffectTargetX - halfScreenWidth)
                .setDuration(animationDuration);
            Animator boxBgMoveTopY3 = ObjectAnimator.ofFloat(boxEffectBg, "translationY", giftEffectTargetY - itemBottomStartPosition, userTargetY - itemBottomStartPosition)
                .setDuration(animationDuration);
            Animator boxBgScaleXAnim5 = ObjectAnimator.ofFloat(boxEffectBg, "scaleX", 1f, 0.5f).setDuration(animationDuration);
            Animator boxBgScaleYAnim5 = ObjectAnimator.ofFloat(boxEffectBg, "scaleY", 1f, 0.5f).setDuration(animationDuration);

            // The fly starts at 500 + 200 + 200 + 1000 = 1900 ms and ends at 2400 ms, while both
            // views shrink to half size.
            boxAnimatorSet.play(boxBgMoveRightX).with(boxBgMoveTopY2).with(giftScaleXAnim4).with(giftScaleYAnim4)
                .with(boxBgMoveRightX2).with(boxBgMoveTopY3).with(boxBgScaleXAnim5).with(boxBgScaleYAnim5)
                .after(boxBgScaleXAnim1.getDuration() + boxBgScaleXAnim3.getDuration() + boxBgScaleXAnim4.getDuration() + 1000);

            // This animator changes no view. It only fills 2400–2900 ms as a pause, after which
            // the fade runs from 2900 to 3200 ms.
            ValueAnimator firework = ValueAnimator.ofFloat(0.0f, 1.0f);
            firework.setDuration(500);

            Animator alphaAnim = ObjectAnimator.ofFloat(boxEffect, "alpha", 1f, 0f).setDuration(300);
            Animator bgAlphaAnim = ObjectAnimator.ofFloat(boxEffectBg, "alpha", 1f, 0f).setDuration(300);
            boxAnimatorSet.play(firework).after(boxBgScaleXAnim1.getDuration() + boxBgScaleXAnim3.getDuration() + boxBgScaleXAnim4.getDuration() + 1000 + boxBgMoveRightX.getDuration());
            boxAnimatorSet.play(alphaAnim).with(bgAlphaAnim).after(boxBgScaleXAnim1.getDuration() + boxBgScaleXAnim3.getDuration() + boxBgScaleXAnim4.getDuration() + 1000
                + boxBgMoveRightX.getDuration() + firework.getDuration());
        } else {
            // Both views shrink to zero over 1900–2200 ms, and the set ends there.
            Animator boxBgScaleXAnim6 = ObjectAnimator.ofFloat(boxEffect, "scaleX", 1f, 0f).setDuration(300);
            Animator boxBgScaleYAnim6 = ObjectAnimator.ofFloat(boxEffect, "scaleY", 1f, 0f).setDuration(300);
            Animator boxBgScaleXAnim6b = ObjectAnimator.ofFloat(boxEffectBg, "scaleX", 1f, 0f).setDuration(300);
            Animator boxBgScaleYAnim6b = ObjectAnimator.ofFloat(boxEffectBg, "scaleY", 1f, 0f).setDuration(300);
            boxAnimatorSet.play(boxBgScaleXAnim6).with(boxBgScaleYAnim6).with(boxBgScaleXAnim6b).with(boxBgScaleYAnim6b)
                .after(boxBgScaleXAnim1.getDuration() + boxBgScaleXAnim3.getDuration() + boxBgScaleXAnim4.getDuration() + 1000);
        }

        // Fires when the last animation of either branch ends. It clears the clip and views before
        // reporting the finish, and cancelBoxAnimation removes it before cancelling.
        boxAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideBoxVideo();
                resetBoxViews();
                callback.onFinish();
            }
        });

        boxAnimatorSet.start();
    }

    /**
     * 播放神秘礼物的特效动画
     *
     * @param gift 礼物信息
     */
    public final void playFaceMaskEffect(GiftMessage gift, FinishCallback callback) {
        // 隐藏取消
        hideFaceMaskEffect();

        // 显示
        faceMaskEffectSvga.setVisibility(View.VISIBLE);

        // 加载视频资源
        URL url;

        try {
            url = new URL(ServiceLocator.getInstance(UrlResolver.class).resolve(gift.getExtra().getEffect()));
        } catch (MalformedURLException e) {
            callback.onFinish();
            return;
        }

        // SvgaLoadCallback and SvgaPlayCallback handle playback and the avatar step. The finish is
        // reported when the avatar animation ends, not when the clip ends.
        SvgaLoader.Companion.shared().decodeFromUrl(url, new SvgaLoadCallback(this, gift, callback), null);
    }

    /**
     * 播放普通礼物效果
     *
     * @param gift 礼物信息
     */
    public final void playNormalSvgaEffect(GiftMessage gift, FinishCallback callback) {
        // 隐藏取消
        hideNormalEffect();

        // 显示
        normalEffectSvga.setVisibility(View.VISIBLE);

        // 加载视频资源
        URL url;

        try {
            url = new URL(ServiceLocator.getInstance(UrlResolver.class).resolve(gift.getExtra().getEffect()));
        } catch (MalformedURLException e) {
            callback.onFinish();
            return;
        }

        SvgaLoader.Companion.shared().decodeFromUrl(url, new SvgaLoader.LoadCallback() {

            @Override
            public void onComplete(@NonNullParam SvgaVideoItem videoItem) {
                // The check drops a clip that arrives after another gift, or showEffect(null), has
                // replaced this one.
                if (currentItem == gift) {
                    normalEffectSvga.setVideoItem(videoItem);
                    normalEffectSvga.setLoops(1);
                    normalEffectSvga.startAnimation();
                    normalEffectSvga.setCallback(new SvgaCallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }

                        @Override
                        public void onFinished() {
                            // hideNormalEffect sets the flag, so an onFinished arriving after the
                            // effect was hidden does not report completion.
                            if (!normalEffectFinished) {
                                callback.onFinish();
                            }
                        }

                        @Override
                        public void onRepeat() {
                        }
                    });
                    // Cleared only after the new callback is attached, re-arming the finish report
                    // for this clip.
                    normalEffectFinished = false;
                }
            }

            @Override
            public void onError() {
                if (currentItem == gift) {
                    callback.onFinish();
                }
            }
        }, null);
    }

    /**
     * 隐藏盲盒动画
     */
    public final void hideBoxVideo() {
        boxEffectSvga.setVisibility(View.GONE);
        boxEffectSvga.stopAnimation(true);
    }

    /**
     * 重置盲盒各个View
     */
    public final void resetBoxViews() {
        boxEffectBg.setTranslationX(0);
        boxEffectBg.setTranslationY(0);
        boxEffectBg.setScaleX(1f);
        boxEffectBg.setScaleY(1f);
        boxEffectBg.setAlpha(1f);
        boxEffectBg.setVisibility(View.GONE);

        boxEffect.setTranslationX(0);
        boxEffect.setTranslationY(0);
        boxEffect.setScaleX(1f);
        boxEffect.setScaleY(1f);
        boxEffect.setAlpha(1f);
        boxEffect.setVisibility(View.GONE);
    }

    /**
     * 隐藏并重置所有盲盒动画
     */
    public final void resetAllEffects() {
        // Also clears both readiness markers, so the next box gift starts from neither load done.
        hideBoxVideo();
        cancelBoxAnimation();

        pendingVideoReady = false;
        pendingVideoItem = null;
    }

    /**
     * 盲盒动画取消
     */
    public final void cancelBoxAnimation() {
        if (boxAnimatorSet != null) {
            // Listeners are removed first because AnimatorSet.cancel calls onAnimationEnd.
            // Otherwise a cancelled effect would hide its views and report completion.
            boxAnimatorSet.removeAllListeners();
            boxAnimatorSet.cancel();
        }

        // Runs even when no set exists yet, returning scale, translation and alpha to rest values
        // and hiding both views.
        resetBoxViews();
    }

    /**
     * 头像动画取消
     */
    public final void cancelAvatarAnimation() {
        faceMaskContainer.setVisibility(View.GONE);

        if (avatarAnimatorSet != null) {
            // playAvatarAnimation clears this flag again just before it starts the set.
            avatarCancelled = true;
            avatarAnimatorSet.removeAllListeners();
            avatarAnimatorSet.cancel();
        }
    }

    /**
     * 隐藏神秘礼物动画
     */
    public final void hideFaceMaskEffect() {
        faceMaskEffectSvga.setVisibility(View.GONE);
        faceMaskEffectSvga.stopAnimation(true);
        cancelAvatarAnimation();
    }

    /**
     * 隐藏普通礼物动画
     */
    public final void hideNormalEffect() {
        // Set before stopping, so the clip's onFinished does not report completion for a hidden
        // effect.
        normalEffectFinished = true;
        normalEffectSvga.setVisibility(View.GONE);
        normalEffectSvga.stopAnimation(true);
    }

    /**
     * 播放神秘礼物的头像和脸谱动画
     *
     * @param gift 礼物信息
     */
    public final void playAvatarAnimation(GiftMessage gift, FinishCallback callback) {
        // The same set is reused, so cancelling first also removes the end listener added by the
        // previous run.
        cancelAvatarAnimation();

        ImageLoader.getInstance().loadImagePlaceholder(activity, gift.getReceiver().getPortrait(),
            faceMaskAvatar, 0, null);
        ImageLoader.getInstance().loadImagePlaceholder(activity, gift.getExtra().getResource(),
            faceMaskImage, 0, null);
        faceMaskContainer.setVisibility(View.VISIBLE);

        // The animators are built once and reused; only the end listener is added anew each call.
        // A run is 500 ms of the mask shrinking from double size with a bounce while fading in,
        // then a 2700 ms hold, 3200 ms in all.
        if (avatarAnimatorSet == null) {
            // 大变小动画
            ValueAnimator animScale = ValueAnimator.ofFloat(2f, 1f);
            animScale.addUpdateListener((ValueAnimator animation) -> {
                float currentScale = (float) animation.getAnimatedValue();
                faceMaskImage.setScaleX(currentScale);
                faceMaskImage.setScaleY(currentScale);
            });
            animScale.setDuration(500);
            animScale.setInterpolator(new BounceInterpolator());

            // 脸谱显示出来动画
            ValueAnimator animAlpha = ValueAnimator.ofFloat(0f, 1f);
            animAlpha.addUpdateListener((ValueAnimator animation) -> {
                faceMaskImage.setAlpha((float) animation.getAnimatedValue());
            });
            animAlpha.setDuration(500);

            // 动画保持2.7秒
            ValueAnimator firework = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Changes no view; it only keeps the mask on screen before the set ends.
            firework.setDuration(2700);

            avatarAnimatorSet = new AnimatorSet();
            avatarAnimatorSet.play(animScale).with(animAlpha).before(firework);
        }

        avatarAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!avatarCancelled) {
                    callback.onFinish();
                }
            }
        });
        // Cleared after the listener is attached and before start, so the end of this run reports
        // completion.
        avatarCancelled = false;
        avatarAnimatorSet.start();
    }

}
