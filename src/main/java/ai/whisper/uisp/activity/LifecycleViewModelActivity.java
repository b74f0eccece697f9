package ai.whisper.uisp.activity;

import ai.whisper.uisp.lifecycle.LifecycleViewModel;

/**
 * A view model activity whose view model follows the activity's lifecycle.
 */
public abstract class LifecycleViewModelActivity<T extends LifecycleViewModel> extends ViewModelActivity<T> {

    @Override
    public void initObservers() {
        getLifecycle().addObserver(getViewModel());
        super.initObservers();
    }
}
