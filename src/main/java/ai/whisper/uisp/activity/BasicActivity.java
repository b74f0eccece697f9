/*
 * Base activity whose onCreate first aborts the launch when the crash directory was modified
 * within the last four seconds or the app is not initialized. Otherwise it runs initBeforeView,
 * setContentView with getLayoutId, the status bar setup and onViewCreated in that order, logging
 * the cost of each step. Touches can hide the soft keyboard, and user interaction refreshes a
 * shared InteractionWatcher. The status bar font color is reapplied on every resume. The
 * launchAborted flag set during onCreate decides whether onDestroy later calls onDestroyView.
 */
package ai.whisper.uisp.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tormeria.AppDirs;
import com.tormeria.AppInitializer;
import com.tormeria.AppLogger;
import com.tormeria.CostTimer;
import com.tormeria.Navigator;
import com.tormeria.InteractionWatcher;
import com.tormeria.ServiceLocator;
import com.tormeria.TouchUtils;
import com.tormeria.UikitResources;

import java.io.File;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BasicActivity extends AppCompatActivity {

    private static final String TAG = BasicActivity.class.getSimpleName();
    private static final String TAG_LIFECYCLE = TAG + "Lifecycle";

    /**
     * Logger looked up in onCreate; the lookup can yield null, so every log call in onCreate
     * checks it first.
     */
    @SuppressWarnings("WeakerAccess")
    protected AppLogger blogger;

    /**
     * 如果需要在 initBeforeView 中 finish，请将 launchAborted 设置为 true
     */
    protected boolean launchAborted;

    /**
     * Desired status bar font darkness; it defaults to dark and is pushed to ImmersionBar by
     * updateStatusBarDark.
     */
    private boolean statusBarDark = true;
    /**
     * When set, this replaces the default TouchUtils check in dispatchTouchEvent.
     */
    @Nullable
    private KeyboardHideChecker keyboardHideChecker;

    /**
     * Pads the view whose id getStatusBarId returns below the status bar, and skips it for zero or
     * negative ids; it runs after setContentView so the id can be found.
     */
    private void updateStatusBarView() {
        if (getStatusBarId() > 0) {
            ImmersionBar.with(this).statusBarView(getStatusBarId()).init();
        }
    }

    /**
     * On every touch, asks the custom checker if one is set, or TouchUtils with the focused view
     * otherwise, whether to hide the keyboard; the event still goes to super, so hiding never
     * consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final boolean shouldHideKeyboard =
                (keyboardHideChecker == null) ? TouchUtils.shouldHideKeyboard(getCurrentFocus(), ev) :
                        keyboardHideChecker.shouldHideKeyboard(ev);

        if (shouldHideKeyboard) {
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getBackgroundDrawableResource() {
        return 0;
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * On the main thread, reapplies AutoSize's global density conversion before each Resources
     * lookup so sizes keep the adapted density; other threads get the resources without
     * conversion.
     */
    @Override
    public Resources getResources() {
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    public int getStatusBarId() {
        return 0;
    }

    /**
     * Hook run before the layout is inflated; if it finishes the activity, set launchAborted so
     * onDestroy skips onDestroyView, and the isFinishing check then stops the view setup.
     */
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
    }

    public boolean isStatusBarDark() {
        return statusBarDark;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        blogger = ServiceLocator.getInstance(AppLogger.class);

        // Example: crash directory modified at 10,000 ms and now 13,000 ms gives 3,000, within
        // 4,000, so the launch aborts; File.lastModified returns 0 for a missing directory, so the
        // gap is large and launch proceeds.
        CostTimer.getInstance().start();
        // 文件在 4 秒内刚被修改过，视为异常重启
        if (System.currentTimeMillis() - new File(AppDirs.getCrashDir()).lastModified() <= 4000) {
            // If the first lookup returned no logger, it is looked up again before the warning is
            // written.
            if (blogger == null) {
                blogger = ServiceLocator.getInstance(AppLogger.class);
                if (blogger != null) {
                    blogger.w(TAG, "异常重启. 类名: " + getClass().getName());
                }
            }
            launchAborted = true;
            finishAffinity();
            return;
        }

        // When the app is not initialized, finishes this activity and those below it with the same
        // affinity and asks the Navigator to relaunch; launchAborted keeps onDestroy from touching
        // views.
        if (!AppInitializer.getInstance().isInitialized()) {
            ServiceLocator.getInstance(AppLogger.class).w(TAG, "跳初始化: " + getClass().getName());
            launchAborted = true;
            finishAffinity();

            ServiceLocator.getInstance(Navigator.class).relaunch(this);
            return;
        }

        CostTimer.getInstance().start();
        initBeforeView(savedInstanceState);
        if (blogger != null) {
            blogger.v(TAG_LIFECYCLE, getClass().getSimpleName() + " initBeforeView cost: " + CostTimer.getInstance().cost());
        }

        // initBeforeView may have finished the activity, in which case no layout, status bar or
        // onViewCreated work is done.
        if (!isFinishing()) {
            if (getLayoutId() > 0) {
                CostTimer.getInstance().start();
                setContentView(getLayoutId());
                if (blogger != null) {
                    blogger.v(TAG_LIFECYCLE, getClass().getSimpleName() + " setContentView cost: " + CostTimer.getInstance().cost());
                }
            }

            updateStatusBarView();

            CostTimer.getInstance().start();
            onViewCreated(savedInstanceState);
            if (blogger != null) {
                blogger.v(TAG_LIFECYCLE, getClass().getSimpleName() + " onViewCreated cost: " + CostTimer.getInstance().cost());
                blogger.v(TAG_LIFECYCLE, getClass().getSimpleName() + " create cost: " + CostTimer.getInstance().cost());
            }
        }
    }

    /**
     * Final so subclasses release views in onDestroyView instead; that hook is skipped when the
     * launch was aborted, because the views were never built.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!launchAborted) {
            CostTimer.getInstance().start();
            onDestroyView();
            blogger.v(TAG_LIFECYCLE, getClass().getSimpleName() + " onDestroyView cost: " + CostTimer.getInstance().cost());
        }
    }

    public void onDestroyView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, which also applies any value set through setStatusBarDark while the
        // activity was not resumed.
        updateStatusBarDark();
    }

    @Override
    public void onUserInteraction() {
        // Every user touch or key event refreshes the shared InteractionWatcher.
        super.onUserInteraction();
        ServiceLocator.getInstance(InteractionWatcher.class).refresh();
    }

    /**
     * Sets the window background from getBackgroundDrawableResource, falling back to the uikit
     * window color when it returns 0; overrides should call super to keep it.
     */
    @SuppressWarnings("WeakerAccess")
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        int backgroundDrawableRes = getBackgroundDrawableResource();
        getWindow().setBackgroundDrawableResource(backgroundDrawableRes == 0 ? UikitResources.Color2.uikit_window_background_color : backgroundDrawableRes);
    }

    public void setKeyboardHideChecker(@Nullable KeyboardHideChecker checker) {
        keyboardHideChecker = checker;
    }

    /**
     * The new value is applied at once only when the activity is at least RESUMED; otherwise it
     * waits for onResume.
     */
    public void setStatusBarDark(boolean statusBarDark) {
        this.statusBarDark = statusBarDark;

        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            updateStatusBarDark();
        }
    }

    public void updateStatusBarDark() {
        ImmersionBar.with(this).statusBarDarkFont(isStatusBarDark()).init();
    }

    /**
     * Lets a screen replace the default rule for hiding the keyboard on touch; install it with
     * setKeyboardHideChecker, or pass null to restore the default.
     */
    public interface KeyboardHideChecker {
        boolean shouldHideKeyboard(MotionEvent ev);
    }
}
