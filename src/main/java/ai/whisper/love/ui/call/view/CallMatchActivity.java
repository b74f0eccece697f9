/*
 * Drives a call-matching screen. LiveData values from the view model toggle the return, match and
 * cancel buttons, the avatar, the rotating aperture and the timeout dialog. Clicks start, cancel
 * or finish a match through Rx calls to the view model. Each Rx call shows the shared loading
 * dialog, observes on the main thread, hides the dialog in doFinally and is disposed at
 * ON_DESTROY. The match type and auto-start flag come from saved state or intent extras, are saved
 * again on recreation, and feed the view model factory; subclasses supply the layout and must
 * assign the view fields before this class's onViewCreated runs.
 */
package ai.whisper.love.ui.call.view;

import ai.whisper.love.ui.call.model.CallMatchViewModel;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.uisp.activity.LifecycleToastViewModelActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.ApiException;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ConfirmDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.VideoModule;

/**
 * Serves as the ConfirmDialog listener for the voice-identification dialog and as its own source
 * of the default view-model factory.
 */
public abstract class CallMatchActivity
        extends LifecycleToastViewModelActivity<CallMatchViewModel>
        implements HasDefaultViewModelProviderFactory,
        ConfirmDialog.Listener {

    public static final String CLASS_NAME = "ai.whisper.love.ui.call.view.CallMatchActivity";
    /**
     * Extra keys are built from the class name, so buildArgs, initBeforeView and
     * onSaveInstanceState all read and write the same keys.
     */
    public static final String ARG_TYPE = CLASS_NAME + ".arg_type";
    public static final String ARG_AUTO_START = CLASS_NAME + ".arg_auto_start";

    public static final String PREFIX = CallMatchActivity.class.getName() + "_";
    /**
     * Fragment tag of the voice-identification dialog: showVoicePermissionDialog uses it to avoid
     * showing a second copy, and onDialogPositive uses it to route the positive click.
     */
    public static final String RECORD_VOICE_TAG = PREFIX + "record_voice";

    /**
     * The view fields are left unset here; subclasses fill them from their own layouts before
     * calling super.onViewCreated.
     */
    public CommonWhiteDialog timeoutDialog;
    public ImageView returnButton;
    public ImageView avatarView;
    public Button matchButton;
    public Button cancelButton;
    public ImageView apertureView;
    /**
     * Non-null only while a rotation is set up; it is cleared when the animation ends or is
     * stopped, so startRotation builds a fresh one next time.
     */
    public ObjectAnimator rotateAnimator;
    public TextView stateTipView;

    public TextView stateTip2View;

    /**
     * Selects which module check startMatch makes: 1 checks voice, 2 checks video, and any other
     * value makes startMatch do nothing.
     */
    public int matchType;
    public boolean autoStart;

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated activity keeps the values
        // written by onSaveInstanceState; on first launch the extras from buildArgs are used.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        // Missing keys read as 0 and false, so a launch without these extras leaves matchType at
        // 0, which startMatch ignores.
        matchType = savedInstanceState.getInt(ARG_TYPE);
        autoStart = savedInstanceState.getBoolean(ARG_AUTO_START);
    }

    @Override
    public Class<CallMatchViewModel> getViewModelClass() {
        return CallMatchViewModel.class;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        CallMatchViewModel vm = getViewModel();

        // The getMatching value controls only the return button's visibility.
        vm.getMatching().observe(this, visible ->
                returnButton.setVisibility(visible ? View.VISIBLE : View.GONE));

        vm.getPortrait().observe(this, url -> ImageLoader.getInstance()
                .loadAvatarImage(CallMatchActivity.this, url, avatarView, null));

        // True starts the aperture spin and shows the matching tip; false stops it and restores
        // the idle tip.
        vm.getMatchReady().observe(this, matching -> {
            if(matching) {
                startRotation();
                stateTipView.setText(R.string.app_match_video_match_title_tip_matching);
            }else {
                stopRotation();
                stateTipView.setText(R.string.app_match_video_match_title_tip);
            }
        });

        // The match button follows getMatchEnded and the cancel button follows getMatchFound; exit
        // also reads getMatchFound to decide whether to ask for confirmation.
        vm.getMatchEnded().observe(this, visible -> matchButton.setVisibility(visible ? View.VISIBLE : View.GONE));
        vm.getMatchFound().observe(this, visible -> cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE));
        // The same dialog instance is shown or dismissed as the timed-out value flips.
        vm.getTimedOut().observe(this, timeout -> {
            if (timeout) {
                showTimeoutDialog();
            } else {
                dismissTimeoutDialog();
            }
        });

        // Auto start runs after every observer is registered, so any state changes it causes reach
        // views that are already bound. Because autoStart is also saved, a recreated activity that
        // runs this method again starts another match.
        if(autoStart){
            startMatch();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_TYPE, matchType);
        outState.putBoolean(ARG_AUTO_START, autoStart);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Keeps the screen on for as long as this window is shown, while the user waits for a
        // match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These calls need the view fields set beforehand. Subclasses assign them before calling
        // this method; otherwise these calls throw NullPointerException.
        returnButton.setOnClickListener(this::onBackClick);
        matchButton.setOnClickListener(this::onMatchClick);
        cancelButton.setOnClickListener(this::cancelMatch);
    }

    /**
     * Runs the same getMatchResult request as finishMatch but ignores the result, so the activity
     * stays open; errors go to the shared ErrorHandler.
     */
    protected void cancelMatch(View v) {
        // The loading dialog is shown before subscribing and hidden in doFinally, which runs on
        // success, on error or on disposal at ON_DESTROY.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        getViewModel().getMatchResult()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper
                        .autoDisposable(LifecycleProvider
                                .from(this, Lifecycle.Event.ON_DESTROY))
                ).subscribe(
                        AppSchedulers.emptyConsumer(),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle
                );
    }

    private void onMatchClick(View view) {
        startMatch();
    }

    private void onBackClick(View view) {
        exit();
    }

    /**
     * Asks for confirmation only when getMatchFound holds TRUE. A false or not-yet-set null value
     * finishes straight away, and Boolean.TRUE.equals handles the null case without a separate
     * check.
     */
    private void exit() {
        if (Boolean.TRUE.equals(getViewModel().getMatchFound().getValue())) {
            CommonWhiteDialog whiteDialog = new CommonWhiteDialog(this);
            whiteDialog.setMessageText(getString(R.string.app_match_exit_dialog_content));
            whiteDialog.setListener(new CommonWhiteDialog.ActionListener() {
                @Override
                public void onConfirm(CommonWhiteDialog dialog) {
                    dialog.dismiss();
                    // The dialog is dismissed before finishMatch, so it closes whether or not the
                    // request succeeds.
                    finishMatch();
                }

                @Override
                public void onCancel(CommonWhiteDialog dialog) {
                    dialog.dismiss();
                }
            });
            whiteDialog.show();
        } else {
            finishMatch();
        }
    }

    /**
     * Closes the activity only after getMatchResult succeeds; on error the handler reports it and
     * the screen stays open.
     */
    public final void finishMatch() {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        getViewModel().getMatchResult()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper
                        .autoDisposable(LifecycleProvider
                                .from(this, Lifecycle.Event.ON_DESTROY))
                ).subscribe(
                        result -> finish(),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle
                );
    }

    /**
     * The dialog is null until showTimeoutDialog first runs, so a false timed-out value before any
     * timeout does nothing.
     */
    public final void dismissTimeoutDialog() {
        if(timeoutDialog != null) {
            timeoutDialog.dismiss();
        }
    }

    /**
     * Builds the animator lazily: 0 to 360 degrees over 2000 ms with a linear interpolator,
     * repeating forever, which is one full turn every 2 seconds.
     */
    public final void startRotation() {
        if(rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(apertureView, View.ROTATION, 0,360);

            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            // An infinitely repeating animator only ends through cancel or end; clearing the field
            // then lets the next startRotation build a new one.
            rotateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rotateAnimator = null;
                }
            });
        }
        rotateAnimator.start();
        apertureView.setVisibility(View.VISIBLE);
    }

    public final void stopRotation() {
        if(rotateAnimator != null) {
            // Cancel makes the listener clear the field as well; the explicit null here does not
            // depend on that callback.
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // The aperture is hidden even if no animator existed, so a false value before any spin
        // still leaves it hidden.
        apertureView.setVisibility(View.GONE);
    }

    public final void showTimeoutDialog() {
        // Created once and reused afterwards. Its buttons are hidden, and a confirm action asks
        // the view model to reset the timeout without dismissing the dialog itself.
        if (timeoutDialog == null) {
            timeoutDialog = new CommonWhiteDialog(this);
            timeoutDialog.setMessageText(getString(R.string.app_match_timeout_content));
            timeoutDialog.hideButtons();
            timeoutDialog.setListener(new CommonWhiteDialog.ActionListener() {
                @Override
                public void onConfirm(CommonWhiteDialog dialog) {
                    getViewModel().resetTimeout();
                }

                @Override
                public void onCancel(CommonWhiteDialog dialog) {

                }
            });
        }
        timeoutDialog.show();
    }

    public final void showVoicePermissionDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Skips showing when a dialog with this tag is already attached; showNow commits at once,
        // so a second call straight after finds it and does nothing.
        if (fm.findFragmentByTag(RECORD_VOICE_TAG) == null) {
            ConfirmDialog.newInstance(true,
                    getString(R.string.app_common_dialog_title),
                    getString(R.string.app_activity_match_voice_dialog_context),
                    getString(R.string.app_voice_identify),
                    null,
                    null)
                    .showNow(getSupportFragmentManager(), RECORD_VOICE_TAG);
        }
    }

    @Override
    public void onDialogPositive(ConfirmDialog dialog) {
        // Only RECORD_VOICE_TAG is expected here, and any other tag throws an Error. A new
        // ConfirmDialog shown from this activity therefore needs its own branch here.
        String tag = dialog.getTag();
        if (tag.equals(RECORD_VOICE_TAG)) {
            AppRouter.getInstance().openVoiceIdentify(this);
        } else {
            throw new Error("Wrong common white dialog tag: " + tag);
        }
    }

    @Override
    public void onDialogNegative(ConfirmDialog dialog) {

    }

    /**
     * Checks the module for matchType before any request. An uninitialized module shows a toast
     * and returns; an unknown type returns silently, without the loading dialog.
     */
    public final void startMatch() {
        switch (matchType) {
            case 1:
                if(!ServiceLocator.getInstance(VideoModule.class).isVoiceInitialized()) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_voice_module_not_init);
                    return;
                }
                break;
            case 2:
                if(!ServiceLocator.getInstance(VideoModule.class).isVideoInitialized()) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_video_module_not_init);
                    return;
                }
                break;
            default:
                return;
        }
        // From here the flow mirrors finishMatch, but success is ignored and errors are filtered
        // below.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        getViewModel().startMatch()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper
                        .autoDisposable(LifecycleProvider
                                .from(this, Lifecycle.Event.ON_DESTROY))
                ).subscribe(
                        AppSchedulers.emptyConsumer(),
                        throwable -> {
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                // Error code 14 asks the user to complete voice identification first
                                if (apiException.getCode() == 14) {
                                    showVoicePermissionDialog();
                                    return;
                                }
                            }
                            // Every other error, including ApiException with any other code, goes
                            // to the shared handler.
                            ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                        }
                );
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory is built from matchType as it stands when it is requested, so a view model
        // created before initBeforeView reads the extras gets 0.
        return new MatchViewModelFactory(matchType);
    }

    /**
     * Apart from the cast, the requested class is not consulted: this factory always builds a
     * CallMatchViewModel with the given type.
     */
    public static class MatchViewModelFactory implements ViewModelProvider.Factory {
        public final int matchType;

        public MatchViewModelFactory(int matchType) {
            this.matchType = matchType;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Class.cast throws ClassCastException if the requested class is neither
            // CallMatchViewModel nor a supertype of it.
            return modelClass.cast(new CallMatchViewModel(matchType));
        }
    }

    /**
     * Builds the launch extras that initBeforeView reads; for example, buildArgs(2, true) opens
     * with the video check and starts matching right away.
     */
    public static Bundle buildArgs(int matchType, boolean autoStart) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, matchType);
        bundle.putBoolean(ARG_AUTO_START, autoStart);
        return bundle;
    }

}
