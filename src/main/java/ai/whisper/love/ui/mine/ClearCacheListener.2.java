package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CacheManager;
import com.tormeria.ServiceLocator;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;

/**
 * Handles the clear-cache confirm dialog for SettingOptionActivity.
 */
public class ClearCacheListener implements CommonWhiteDialog.ActionListener {
  private final SettingOptionActivity activity;

  public ClearCacheListener(SettingOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(CommonWhiteDialog dialog) {
    CacheManager.getInstance().clearCache()
            .subscribeOn(SchedulerProvider.io())
            .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(activity)))
            .subscribe(result -> {
                      // Only a true result reloads the rows, which refreshes the cache size text,
                      // and shows the success message. A false result changes nothing.
                      if (result) {
                        CacheManager.getInstance().getCacheSize();
                        activity.loadOptions();
                        ServiceLocator.getInstance(ErrorHandler.class)
                                .showMessage(R.string.app_mine_setting_clean_success);
                      }
                    },
                    ServiceLocator.getInstance(ErrorHandler.class)::handle);
    // Dismissed right away. The clear keeps running and reports through the callback.
    dialog.dismiss();
  }

  @Override
  public void onCancel(CommonWhiteDialog dialog) {
    dialog.dismiss();
  }
}
