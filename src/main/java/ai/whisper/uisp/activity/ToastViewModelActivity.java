/*
 * Adds a message observer for a MessageViewModel after the parent's observers, using this activity
 * as lifecycle owner. Each non-null message goes to ErrorHandler.info, and then reset is called on
 * the view model.
 */
package ai.whisper.uisp.activity;

import com.tormeria.ErrorHandler;
import com.tormeria.MessageViewModel;
import com.tormeria.ServiceLocator;

public abstract class ToastViewModelActivity<T extends MessageViewModel> extends ViewModelActivity<T> {

    @Override
    public void initObservers() {
        super.initObservers();

        ((MessageViewModel) getViewModel()).getMessage().observe(this, message -> {
            if (message != null) {
                ServiceLocator.getInstance(ErrorHandler.class).info(message);
                ((MessageViewModel) getViewModel()).reset();
            }
        });
    }

}
