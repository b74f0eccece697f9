/*
 * Handles the two buttons of the clear-cache confirm dialog. Confirming asks the cache manager to
 * clear the cache and then refreshes whichever settings screen built the listener; cancelling only
 * closes the dialog. The constructor sets exactly one of the two screen fields, and onConfirm
 * branches on which one is non-null. The clear runs as an observable tied to that screen's
 * lifecycle through the auto-dispose helper. The dialog is dismissed right after subscribing,
 * without waiting for the result.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CacheManager;
import com.tormeria.ErrorHandler;
import com.tormeria.FileSizeFormatter;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;

/**
 * 功能描述：清理缓存
 **/
public class ClearCacheListener implements CommonWhiteDialog.ActionListener {
    /**
     * Null when the listener was built for the option screen. On the main path it is the lifecycle
     * owner and holds the cache label that gets updated.
     */
    private final SettingAct activity;

    /**
     * Set instead of activity when the dialog serves SettingOptionActivity.
     */
    private final SettingOptionActivity optionActivity;

    public ClearCacheListener(SettingAct activity) {
        this.activity = activity;
        this.optionActivity = null;
    }

    public ClearCacheListener(SettingOptionActivity activity) {
        this.activity = null;
        this.optionActivity = activity;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        // The option-screen branch must come first and return; without it the code below would run
        // with a null activity.
        if (optionActivity != null) {
            onConfirmOption(dialog);
            return;
        }
        CacheManager.getInstance().clearCache()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(activity)))
                .subscribe(success -> {
                    if (success) {
                        // A remaining size of zero clears the label instead of showing a formatted
                        // zero; any other remaining size is formatted and shown.
                        if (CacheManager.getInstance().getCacheSize() == 0) {
                            SettingAct.getCacheSizeText(activity).setText("");
                        } else {
                            SettingAct.getCacheSizeText(activity).setText(FileSizeFormatter.formatSize(CacheManager.getInstance().getCacheSize()));
                        }
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_setting_clean_success);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        // Runs straight after subscribing, so the dialog closes before the clear finishes; success
        // is reported only by the toast.
        dialog.dismiss();
    }

    private void onConfirmOption(CommonWhiteDialog dialog) {
      // Held in a local so the success lambda refers to the option screen directly.
      SettingOptionActivity activity = optionActivity;
      CacheManager.getInstance().clearCache()
              .subscribeOn(SchedulerProvider.io())
              .observeOn(SchedulerProvider.mainThread())
              .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(activity)))
              .subscribe(result -> {
                        if (result) {
                          CacheManager.getInstance().getCacheSize();
                          // The option screen reloads its rows after a successful clear; errors go
                          // to the handler's handle method.
                          activity.loadOptions();
                          ServiceLocator.getInstance(ErrorHandler.class)
                                  .showMessage(R.string.app_mine_setting_clean_success);
                        }
                      },
                      ServiceLocator.getInstance(ErrorHandler.class)::handle);
      dialog.dismiss();
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
    }
}
