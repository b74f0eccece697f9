/*
 * Base fragment that inflates its layout from getLayoutId, logs how long inflation took through
 * the AppLogger looked up in onCreate, and drives the status bar through ImmersionBar. onCreate
 * must run before onCreateView, because onCreateView uses the logger. On the first resume the
 * status bar is tied to getImmersionTargetView. On every resume, and on setImmersionEnabled while
 * resumed, the dark-font flag is applied if one has been set. Subclasses override the hooks, which
 * by default return 0, null or false.
 */
package com.tormeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName() + "Lifecycle";
    public boolean hasResumed;
    public AppLogger viewModel;

    /**
     * Null means no choice has been made, and updateImmersionBar then leaves the status bar font
     * alone.
     */
    @Nullable
    public Boolean immersionEnabled;

    public int getLayoutId() {
        return 0;
    }

    public <T extends View> T findView(@IdRes int id) {
        View rootView = getView();
        return rootView == null ? null : rootView.findViewById(id);
    }

    public View getImmersionTargetView() {
        return null;
    }

    public boolean shouldAttachToRoot(@Nullable ViewGroup container) {
        return false;
    }

    @Nullable
    public Boolean getImmersionEnabled() {
        return immersionEnabled;
    }

    public void setImmersionEnabled(boolean enabled) {
        immersionEnabled = enabled;
        // Outside RESUMED the value is only stored, and the next onResume applies it.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            updateImmersionBar();
        }
    }

    public void updateImmersionBar() {
        // An unset flag skips ImmersionBar entirely, so a fragment that never calls
        // setImmersionEnabled does not touch the font.
        if (immersionEnabled == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(immersionEnabled)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ServiceLocator.getInstance(AppLogger.class);
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The default layout id of 0 makes the fragment return no view, and no timing is logged.
        if (getLayoutId() <= 0) {
            return null;
        }
        CostTimer.getInstance().start();
        View view = inflater.inflate(getLayoutId(), container, shouldAttachToRoot(container));
        viewModel.v(TAG, getClass().getSimpleName() + " createView cost: " + CostTimer.getInstance().cost());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasResumed limits applyImmersionBar to the first resume of this instance, while the font
        // update below runs on every resume.
        if (!hasResumed) {
            hasResumed = true;
            applyImmersionBar();
        }
        updateImmersionBar();

    }

    public final void applyImmersionBar() {
        if (getImmersionTargetView() != null) {
            ImmersionBar.with(this).statusBarView(getImmersionTargetView()).init();
        }
    }
}
