/*
 * Exposes a ToastController through a ViewModel. Every method passes its arguments unchanged to
 * the one controller held in toastController, so shown messages, logs and errors all go through
 * that shared instance, and so does the LiveData that getMessages returns.
 */
package ai.whisper.uisp.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.tormeria.ToastController;

/**
 * 支持Toast IO 的 ViewModel
 */
public class LifecycleToastViewModel extends LifecycleViewModel {

    public final ToastController toastController = new ToastController();

    public void clear() {
        toastController.clear();
    }

    public MutableLiveData<String> getMessages() {
        return toastController.getMessages();
    }

    public void show(String message) {
        toastController.show(message);
    }

    public void log(@Nullable String tag, @NonNull String message) {
        toastController.log(tag, message);
    }

    public void logError(Throwable e) {
        toastController.logError(e);
    }

    public void logErrorWithMessage(Throwable e, @NonNull String message) {
        toastController.logErrorWithMessage(e, message);
    }
}
