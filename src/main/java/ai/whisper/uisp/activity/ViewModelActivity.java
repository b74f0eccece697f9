package ai.whisper.uisp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * An activity with one view model of getViewModelClass(), made through the activity's default
 * view model factory. After the views are created the observers are set up (initObservers, which
 * runs observeViewModel and bindViewModel), then initData runs.
 */
public abstract class ViewModelActivity<T extends ViewModel> extends BasicActivity {

    @Nullable
    private T viewModel;

    public abstract Class<T> getViewModelClass();

    public T getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(getViewModelClass());
        }
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchAborted && !isFinishing()) {
            initObservers();
            initData();
        }
    }

    public void initObservers() {
        observeViewModel();
        bindViewModel();
    }

    public void observeViewModel() {
    }

    public void bindViewModel() {
    }

    public void initData() {
    }
}
