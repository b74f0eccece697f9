/*
 * Adds an observer on the view model's messages after the parent's observers, tied to this
 * activity's lifecycle. Each non-null message is shown through the ErrorHandler's info, and then
 * clear is called on the view model.
 */
package ai.whisper.uisp.activity;

import ai.whisper.uisp.lifecycle.LifecycleToastViewModel;

import com.tormeria.ErrorHandler;
import com.tormeria.ServiceLocator;

public abstract class LifecycleToastViewModelActivity<T extends LifecycleToastViewModel> extends LifecycleViewModelActivity<T> {

    @Override
    public void initObservers() {
        super.initObservers();

        ((LifecycleToastViewModel) getViewModel()).getMessages().observe(this, message -> {
            if (message != null) {
                ServiceLocator.getInstance(ErrorHandler.class).info(message);
                ((LifecycleToastViewModel) getViewModel()).clear();
            }
        });
    }

}
