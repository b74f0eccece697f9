/*
 * Full-screen image preview built on TuPianYuLanActivity that adds a like counter, a heartbeat
 * button and an album shortcut, each shown only when the launch flags allow it. The user id, the
 * two flags and the image list come from the launch extras or, after recreation, from saved state,
 * and onSaveInstanceState writes the same keys back. When the heartbeat and like row is on,
 * loadLikeStatus fetches like data for every image and stores it on the HeartImageAndVideoBean
 * entries. The page listener and the like click then read those entries to show the count for the
 * current page. Click handling lives in static methods that take the activity, and static getters
 * expose its views and list the same way.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusBean;
import ai.whisper.center.repository.beans.MoLiaoGetResLikeStatusParamBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;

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
import androidx.viewpager.widget.ViewPager;

import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CustomPreviewClickListener;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PixelUtils;
import com.tormeria.PreviewAlbumClickListener;
import com.tormeria.PreviewLikesClickListener;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.quanenor.photosp.TuPianYuLanActivity;
import com.quanenor.photosp.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * @description 自定义预览图片
 */
public class CustomTuPianYuLanActivity extends TuPianYuLanActivity {

    public static final String className = CustomTuPianYuLanActivity.class.getName();

    /**
     * Extra keys are prefixed with the full class name, so they do not share names with keys other
     * screens put in the same Bundle.
     */
    public static final String userIdKey = className + ".user_id";

    public static final String showRightIconKey = className + ".is_show_right_icon";

    public static final String showHeartbeatAndLikeKey = className + ".is_show_heartbeat_and_like";

    public ImageView albumIcon;

    public LinearLayout heartBeatLayout;

    public TextView likesText;

    public FrameLayout likesHeartContainer;

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 是否显示右侧图标
     */
    public boolean showRightIcon;

    /**
     * 是否显示心动和点赞
     */
    public boolean showHeartbeatAndLike;

    /**
     * Preview entries read from the "imagePaths" extra. The like code casts them to
     * HeartImageAndVideoBean and indexes them in step with currentIndex and the pager position.
     */
    public ArrayList<IThumbViewInfo> images;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_custom_image_preview_photo;
    }

    @Override
    @StyleRes
    public int getFullScreenTheme() {
        return R.style.app_theme_preview_fullscreen;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state, when present, wins over the launch extras, so the values written in
        // onSaveInstanceState survive recreation. Keys absent from both read as 0 or false.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        images = args.getParcelableArrayList("imagePaths");
        userId = args.getLong(userIdKey);
        showRightIcon = args.getBoolean(showRightIconKey);
        showHeartbeatAndLike = args.getBoolean(showHeartbeatAndLikeKey);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("imagePaths", images);
        outState.putLong(userIdKey, userId);
        outState.putBoolean(showRightIconKey, showRightIcon);
        outState.putBoolean(showHeartbeatAndLikeKey, showHeartbeatAndLike);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        setStatusBarDark(false);
        albumIcon = findViewById(R.id.iv_album);
        heartBeatLayout = findViewById(R.id.ll_heart_beat);
        likesText = findViewById(R.id.tv_likes);
        likesHeartContainer = findViewById(R.id.fl_likes_heart);
        if (showHeartbeatAndLike) {
            // Started before the row is revealed. The count text is filled in only when the result
            // arrives.
            loadLikeStatus();
            heartBeatLayout.setVisibility(View.VISIBLE);
            likesText.setVisibility(View.VISIBLE);
            // The delayed task is posted first but runs 500 ms later, after the alpha is set to 0
            // below. The row and count are laid out but stay invisible for half a second, then
            // appear at once.
            heartBeatLayout.postDelayed(() -> {
                heartBeatLayout.setAlpha(1F);
                likesText.setAlpha(1F);
            }, 500L);
            heartBeatLayout.setAlpha(0F);
            likesText.setAlpha(0F);
            heartBeatLayout.setOnClickListener(new CustomPreviewClickListener(this));
            likesText.setOnClickListener(new PreviewLikesClickListener(this));
            getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The list index matches the pager position. For a HeartImageAndVideoBean, the
                    // position field holds the like count stored by loadLikeStatus or onLikeClick.
                    // Other entry types leave the text unchanged.
                    IThumbViewInfo thumbViewInfo = images.get(position);
                    if (thumbViewInfo instanceof HeartImageAndVideoBean) {
                        HeartImageAndVideoBean imageAndVideoBean = (HeartImageAndVideoBean) thumbViewInfo;
                        likesText.setText(String.valueOf(imageAndVideoBean.getPosition()));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            heartBeatLayout.setVisibility(View.GONE);
            likesText.setVisibility(View.GONE);
        }
        // The album listener is set in both branches; only the icon's visibility depends on
        // showRightIcon.
        albumIcon.setOnClickListener(new PreviewAlbumClickListener(this));
        albumIcon.setVisibility(showRightIcon ? View.VISIBLE : View.GONE);
    }

    private void loadLikeStatus() {
        List<MoLiaoGetResLikeStatusParamBean> tempList = new ArrayList<>();
        for (IThumbViewInfo thumbViewInfo : images) {
            // Every entry must be a HeartImageAndVideoBean here, since each is cast without a
            // check.
            HeartImageAndVideoBean imageAndVideoBean = (HeartImageAndVideoBean) thumbViewInfo;
            MoLiaoGetResLikeStatusParamBean paramBean = new MoLiaoGetResLikeStatusParamBean();
            // 媒体类型 3 为视频
            if (imageAndVideoBean.getMediaType() == 3) {
                paramBean.setUrl(imageAndVideoBean.getRawVideoUrl());
            } else {
                paramBean.setUrl(imageAndVideoBean.getImageUrl());
            }
            paramBean.setUserId(userId);
            paramBean.setType(imageAndVideoBean.getMediaType());
            tempList.add(paramBean);
        }
        // Results are handled on the main thread and the subscription ends with this activity's
        // lifecycle. Errors go to the shared ErrorHandler.
        ApiManager.getInstance().loadLikeStatus(tempList)
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(result -> {
                    List<StatusBean.ResultBean> resultBeans = result.getResults();
                    // Results are matched to images by index, so the i-th result is applied to the
                    // i-th image. The id goes into timestamp, the like count into position and the
                    // liked flag into selected.
                    for (int i = 0; i < resultBeans.size(); i++) {
                        StatusBean.ResultBean bean = resultBeans.get(i);
                        HeartImageAndVideoBean imageAndVideoBean = (HeartImageAndVideoBean) images.get(i);
                        imageAndVideoBean.setTimestamp(bean.getId());
                        imageAndVideoBean.setPosition(bean.getLikeNum());
                        imageAndVideoBean.setSelected(bean.isLike());
                    }
                    // Once all entries are updated, the count for the page shown now is written,
                    // because onPageSelected only fires on later page changes.
                    HeartImageAndVideoBean imageAndVideoBean = (HeartImageAndVideoBean) images.get(currentIndex);
                    likesText.setText(String.valueOf(imageAndVideoBean.getPosition()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
    }

    @Override
    public void transformOut() {
        super.transformOut();
        // Hides the heartbeat row and count once the exit transition starts, so they are not shown
        // while the preview closes.
        heartBeatLayout.setVisibility(View.GONE);
        likesText.setVisibility(View.GONE);
    }

    /**
     * Builds only the id and flag extras. The image list travels under "imagePaths", which this
     * method does not set.
     */
    public static Bundle createArguments(long userId, boolean showRightIcon, boolean showHeartbeatAndLike) {
        Bundle args = new Bundle();
        args.putLong(userIdKey, userId);
        args.putBoolean(showRightIconKey, showRightIcon);
        args.putBoolean(showHeartbeatAndLikeKey, showHeartbeatAndLike);
        return args;
    }

    /**
     * A like is sent only when the current entry is not yet selected. On success the local count
     * goes up by one and the entry is marked, so a second tap sends nothing. The heart animation
     * plays on every tap, liked or not.
     */
    public static void onLikeClick(CustomTuPianYuLanActivity activity, View v) {
        HeartImageAndVideoBean imageAndVideoBean = (HeartImageAndVideoBean) activity.images.get(activity.currentIndex);
        if (!imageAndVideoBean.isSelected()) {
            // Type 3 entries are liked by their raw video URL and all others by image URL, the
            // same choice loadLikeStatus makes for each entry.
            ApiManager.getInstance().requestLikeAction(activity.userId, imageAndVideoBean.getMediaType(), imageAndVideoBean.getMediaType() == 3 ? imageAndVideoBean.getRawVideoUrl() : imageAndVideoBean.getImageUrl())
                    .observeOn(SchedulerProvider.mainThread())
                    .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(activity)))
                    .subscribe(response -> {
                        imageAndVideoBean.setPosition(imageAndVideoBean.getPosition() + 1);
                        imageAndVideoBean.setSelected(true);
                        activity.likesText.setText(String.valueOf(imageAndVideoBean.getPosition()));
                    }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
        }
        activity.playLikeAnimation();
    }

    /**
     * Opens the album edit screen for the previewed user, then closes the preview.
     */
    public static void openUserAlbum(CustomTuPianYuLanActivity activity, View v) {
        AppRouter.getInstance().openUserAlbumEdit(activity, activity.userId);
        activity.finish();
    }

    /**
     * This request is disposed at ON_DESTROY rather than through LifecycleProvider.from. A gift id
     * of 0 shows the success toast; any other id plays that gift's effect.
     */
    public static void onHeartbeatClick(CustomTuPianYuLanActivity activity, View v) {
        ApiManager.getInstance().loadHeartbeat(activity.userId)
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if (bean.getGiftId() == 0) {
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_heartbeat_success);
                    } else {
                        EffectManager.getInstance().playGiftEffect(bean.getGiftId(), null);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
    }

    /**
     * Each call adds a new 70 dp heart at the center of the container. Rapid taps therefore stack
     * several hearts, each with its own random tilt and its own removal when its animation ends.
     */
    private void playLikeAnimation() {
        ImageView image = new ImageView(this);
        image.setImageResource(R.mipmap.app_user_album_heart_likes_icon);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(PixelUtils.dpToPx(70), PixelUtils.dpToPx(70));
        layoutParams.gravity = Gravity.CENTER;
        image.setLayoutParams(layoutParams);
        likesHeartContainer.addView(image);
        // nextInt excludes its upper bound, so the tilt is a whole number of degrees from -35 to
        // 34.
        int rotation = ThreadLocalRandom.current().nextInt(-35, 35);
        image.setRotation(rotation);

        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(image, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(image, "scaleY", 0.8f, 1.0f);
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(image, "scaleX", 1.0f, 2.0f);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(image, "scaleY", 1.0f, 2.0f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(image, "alpha", 1.0f, 0.0f);

        // The first phase scales from 0.8 to 1.0 over 1500 ms along f(t) = 1 + 2^(-10t)·sin((t −
        // 0.0375)·2π/0.15). At t = 0 the sine term is sin(−π/2) = −1, giving 0, so the scale
        // starts at 0.8, overshoots 1.0 and settles. By t = 1 the factor 2^(-10) ≈ 0.001 leaves it
        // at about 1.0.
        AnimatorSet inSet = new AnimatorSet();
        inSet.playTogether(scaleYIn, scaleXIn);
        // 这里设置弹性动画插值器，实现回弹形式动画
        inSet.setInterpolator(input -> (float) (1 + Math.pow(2, -10 * input) * Math.sin((input - 0.0375) * 2 * Math.PI / 0.15)));
        inSet.setDuration(1500);

        // The second phase doubles the size from 1.0 to 2.0 while fading alpha from 1 to 0,
        // linearly over 200 ms.
        AnimatorSet outSet = new AnimatorSet();
        outSet.playTogether(scaleXOut, scaleYOut, fadeOut);
        outSet.setInterpolator(new LinearInterpolator());
        outSet.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        // The second phase starts only after the first ends, giving 1700 ms in total.
        set.play(inSet).before(outSet);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The finished heart is taken out so the container does not keep spent views.
                getLikesHeartContainer(CustomTuPianYuLanActivity.this).removeView(image);
            }
        });
        set.start();
    }

    /**
     * Static accessors hand the fields to code holding an activity reference, as the end listener
     * in playLikeAnimation does.
     */
    public static ArrayList<IThumbViewInfo> getImages(CustomTuPianYuLanActivity activity) {
        return activity.images;
    }

    public static FrameLayout getLikesHeartContainer(CustomTuPianYuLanActivity activity) {
        return activity.likesHeartContainer;
    }

    public static TextView getLikesText(CustomTuPianYuLanActivity activity) {
        return activity.likesText;
    }
}
