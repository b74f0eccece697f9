/*
 * Builds and runs a private-chat title bar that switches between a plain title and a heart layout
 * showing both users' avatars, the other user's nickname and an online dot. The constructor
 * attaches the helper to the activity lifecycle. ON_CREATE inflates the views into parent, seeds
 * the self user, other user and online state from the caches, and registers on two event buses;
 * ON_DESTROY unregisters them. The heart layout appears only for two different users of different
 * gender while the activity is resumed. While it is shown, a repeating timer rereads the cached
 * intimacy every 10 seconds and passes it through updateLevel to the LevelListener, and
 * cache-change events refresh the user, intimacy and online dot as they arrive.
 */
package ai.whisper.love.ui.message.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.HeartGuideComponent;
import com.tormeria.MoLiaoManager;
import com.tormeria.SelfUserManager;
import com.tormeria.UserDataManager;
import com.tormeria.UserHolder;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.UserIntimacy;
import com.tormeria.UserIntimacyInfoMemoryCacheChangedEvent;
import com.tormeria.UserOnlineInfo;
import com.tormeria.UserOnlineInfoMemoryCacheChangedEvent;
import com.tormeria.Subscribe;

import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class HeartTitleHelper implements LifecycleObserver {
    @Nullable
    public TUser selfUser;

    @Nullable
    public TUser otherUser;

    public final ComponentActivity activity;
    public final long userId;
    public final ViewGroup parent;
    public final LevelListener listener;
    public LinearLayout normalLayout;
    public LinearLayout heartLayout;
    public ImageView leftAvatar;
    public TextView heartText;
    public ImageView rightAvatar;
    public GifImageView heartGif;
    public TextView titleText;
    public CountDownTimer timer;
    public LinearLayout heartContainer;

    @Nullable
    public Guide guideView;

    public boolean timerRunning = false;

    public View heartOnlineDot;
    public View normalOnlineDot;
    public final int[] emptyLevels = new int[0];

    public HeartTitleHelper(ComponentActivity activity, final long userId, ViewGroup parent, LevelListener listener) {
        this.activity = activity;
        this.userId = userId;
        this.parent = parent;
        this.listener = listener;
        // Registering here means the lifecycle callbacks below, not the caller, decide when views
        // are inflated, the timer starts and the buses are joined.
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        // Passing parent attaches the inflated title to it, so the returned view is the parent and
        // both layouts are looked up inside it.
        View view = View.inflate(activity, R.layout.app_widget_private_chat_title, parent);

        heartLayout = view.findViewById(R.id.ll_title_heart);
        leftAvatar = heartLayout.findViewById(R.id.iv_avatar_left);
        leftAvatar.setVisibility(View.GONE);
        heartText = heartLayout.findViewById(R.id.tv_heart);
        heartText.setOnClickListener(v -> {
            if (otherUser != null) {
                AppRouter.getInstance().openUserHomeIfNotBanned(activity, otherUser.getUserId());
            }
        });
        rightAvatar = heartLayout.findViewById(R.id.iv_avatar_right);
        rightAvatar.setVisibility(View.GONE);
        heartOnlineDot = heartLayout.findViewById(R.id.vw_online_heart);
        heartContainer = heartLayout.findViewById(R.id.ll_heart);
        heartGif = heartLayout.findViewById(R.id.giv_heart);

        heartContainer.setOnClickListener(v -> handleGuideClick());
        rightAvatar.setOnClickListener(this::openSelfChat);
        leftAvatar.setOnClickListener(this::openHeartChat);

        normalLayout = view.findViewById(R.id.ll_title_normal);
        titleText = normalLayout.findViewById(R.id.tv_title_normal);
        normalOnlineDot = normalLayout.findViewById(R.id.vw_online_normal);

        // otherUser is a public field, so it can only be non-null here if it was assigned directly
        // before creation; setOtherUser below overwrites it from the cache either way.
        if (otherUser != null) {
            heartText.setText(otherUser.getNickName());
        }

        // These calls run during ON_CREATE, before RESUMED, so updateVisibility keeps the plain
        // title for now; onResume checks again and may switch to the heart layout.
        setSelfUser(SelfUserManager.getInstance().getSelfUser());
        // The cache lookup is for a single id, and its result is handed straight to setOtherUser,
        // which accepts null and then clears the title.
        setOtherUser(UserDataManager.getInstance().getCachedUsers(Collections.singletonList(userId)).get(0));
        UserOnlineInfo onlineInfo = UserDataManager.getInstance().getCachedOnlineInfos(Collections.singleton(userId), true).get(0);
        // A missing online record is treated the same as offline.
        setOnlineVisible(onlineInfo != null && onlineInfo.isOnline());

        // Registration comes after every view is bound, because each subscriber below writes to
        // views.
        SelfUserManager.getInstance().getEventBus().register(this);
        UserDataManager.getInstance().getEventBus().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so no cache event reaches this
        // helper after the activity is destroyed.
        SelfUserManager.getInstance().getEventBus().unregister(this);
        UserDataManager.getInstance().getEventBus().unregister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        // Pausing stops the periodic intimacy refresh; onResume restarts it through
        // updateVisibility when the heart layout is still allowed.
        stopTimer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        UserIntimacy intimacy = UserDataManager.getInstance().getCachedIntimacies(Collections.singleton(userId), true).get(0);
        // A user with no cached intimacy counts as level input 0.
        this.updateLevel(intimacy == null ? 0 : intimacy.getIntimacy());
        this.updateVisibility();
    }

    private void setSelfUser(@Nullable TUser selfUser) {
        this.selfUser = selfUser;
        if (selfUser != null) {
            ImageLoader.getInstance().loadAvatarImage(activity, selfUser.getPortrait(), rightAvatar, null);
        }
        this.updateVisibility();
    }

    public final void updateVisibility() {
        // Any single condition forces the plain title and stops the timer. For example, two users
        // with the same gender value, or an activity that has only reached STARTED, always get the
        // plain layout.
        if (selfUser == null || otherUser == null || selfUser.getUserId() == otherUser.getUserId() || selfUser.getGender() == otherUser.getGender() || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            heartLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            stopTimer();
        } else {
            heartLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);

            // startTimer cancels and restarts the countdown, so calling it on every update would
            // keep pushing the next tick back; the flag lets a running timer continue.
            if (!timerRunning) {
                startTimer();
            }

            //气泡引导
            if (!MoLiaoManager.getInstance().hasSomeFlagTwo()) {
                // The bubble guide needs heartContainer's measured position, so it is built on the
                // next layout pass. The flag is set right after queuing the listener, so later
                // calls to updateVisibility never queue a second guide.
                heartContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Layout passes repeat, so the listener removes itself first to
                                // build the guide only once.
                                heartContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                //注册回退拦截器
                                OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
                                    @Override
                                    public void handleOnBackPressed() {
                                        guideView.dismiss();
                                    }
                                };
                                // While the guide is showing, the back key dismisses the guide
                                // instead of leaving the activity.
                                activity.getOnBackPressedDispatcher().addCallback(backPressedCallback);
                                guideView = new GuideBuilder().setTargetView(heartContainer).setAlpha(168).setHighTargetGraphStyle(1).addComponent(new HeartGuideComponent(activity)).setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                                    @Override
                                    public void onShown() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                        // Clearing the reference and removing the callback on
                                        // dismiss hands the back key back to the activity.
                                        guideView = null;
                                        //移除回退取消
                                        backPressedCallback.remove();
                                    }
                                }).createGuide();


                            }
                        }
                );
                MoLiaoManager.getInstance().enableFlagTrue();
            }
        }
    }

    /**
     * Cancels any running countdown, then reuses the same CountDownTimer instance if one exists.
     * With a Long.MAX_VALUE duration it effectively never finishes, so it keeps ticking every
     * 10000 ms until stopTimer cancels it.
     */
    public final void startTimer() {
        stopTimer();

        if (timer == null) {
            timer = new CountDownTimer(Long.MAX_VALUE, 10000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick reads only the local cache, so the value changes only when
                    // something else has updated the cached intimacy.
                    UserIntimacy intimacy = UserDataManager.getInstance().getCachedIntimacies(Collections.singleton(userId), true).get(0);
                    updateLevel(intimacy == null ? 0 : intimacy.getIntimacy());
                }

                @Override
                public void onFinish() {
                }
            };
        }
        timer.start();
        timerRunning = true;
    }


    /**
     * The flag is reset even when no timer was ever created, so the next updateVisibility sees the
     * timer as stopped and starts it.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timerRunning = false;
    }

    /**
     * Both dots are set together, so the online state is already correct in whichever layout
     * becomes visible.
     */
    public final void setOnlineVisible(boolean online) {
        heartOnlineDot.setVisibility(online ? View.VISIBLE : View.GONE);
        normalOnlineDot.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    /**
     * Main-thread delivery is required because the handler loads an avatar into a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfUserInfoChanged(UserHolder holder) {
        setSelfUser(holder.getUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        // Only the first entry for this chat's userId is applied; other users in the same event
        // are ignored.
        for (TUser user : event.getUsers()) {
            if (user.getUserId() == userId) {
                setOtherUser(user);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIntimacyInfoMemoryCacheChanged(UserIntimacyInfoMemoryCacheChangedEvent event) {
        // Pushes the new intimacy straight to the listener without waiting for the next timer
        // tick.
        for (UserIntimacy intimacy : event.getIntimacies()) {
            if (intimacy.getUserId() == userId) {
                updateLevel(intimacy.getIntimacy());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOnlineInfoMemoryCacheChanged(UserOnlineInfoMemoryCacheChangedEvent event) {
        for (UserOnlineInfo availableManagerServerAuthenticationEvent : event.getOnlineInfos()) {
            if (availableManagerServerAuthenticationEvent.getUserId() == userId) {
                setOnlineVisible(availableManagerServerAuthenticationEvent.isOnline());
                break;
            }
        }
    }

    /**
     * The plain title shows getShowName while the heart text shows getNickName. A null user clears
     * the plain title only, and every call ends by re-evaluating which layout is visible.
     */
    public final void setOtherUser(@Nullable TUser otherUser) {
        this.otherUser = otherUser;
        if (otherUser == null) {
            titleText.setText("");
        } else {
            ImageLoader.getInstance().loadAvatarImage(activity, otherUser.getPortrait(), leftAvatar, null);
            String showName = otherUser.getShowName();
            titleText.setText(showName);
        }
        if (this.otherUser != null) {
            heartText.setText(this.otherUser.getNickName());
        }
        this.updateVisibility();
    }


    private void openHeartChat(View view) {
        AppRouter.getInstance().openUserHomeIfNotBanned(activity, userId);
    }

    /**
     * Uses the id from SelfUserManager's profile rather than the selfUser field, and does nothing
     * while that profile is null.
     */
    private void openSelfChat(View view) {
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
        if (profile != null) {
            AppRouter.getInstance().openUserHomeIfNotBanned(activity, profile.getUserId());
        }
    }

    /**
     * Receives the raw intimacy value; turning it into a level is up to the implementer.
     */
    public interface LevelListener {
        void onLevelChanged(HeartTitleHelper helper, double intimacy);
    }

    /**
     * Pairs the value with the level config cached in MoLiaoManager and hands both to notifyLevel.
     */
    public final void updateLevel(double intimacy) {
        LevelConfigBean config = MoLiaoManager.getInstance().getCachedLevelConfig();
        notifyLevel(intimacy, config);
    }

    @SuppressLint("SetTextI18n")
    public final void notifyLevel(double intimacy, LevelConfigBean config) {
        // A null listener is tolerated; level changes are then dropped.
        LevelListener listener = this.listener;
        if (listener != null) {
            listener.onLevelChanged(this, intimacy);
        }
    }

    //点击爱心区域，暂无操作
    public final void handleGuideClick() {
    }

}
