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
     * Holds the settings screen so its cache label can be updated after clearing.
     */
    private final SettingAct activity;

    public ClearCacheListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonWhiteDialog dialog) {
        // The dialog is dismissed right after subscribing, without waiting for the clear to
        // finish. The result arrives on the main thread and is disposed with the activity.
        CacheManager.getInstance().clearCache()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(activity)))
                .subscribe(success -> {
                    // A false result leaves the label unchanged and shows no toast.
                    if (success) {
                        // A size of 0 clears the label instead of showing a formatted zero.
                        if (CacheManager.getInstance().getCacheSize() == 0) {
                            SettingAct.getCacheSizeText(activity).setText("");
                        } else {
                            SettingAct.getCacheSizeText(activity).setText(FileSizeFormatter.formatSize(CacheManager.getInstance().getCacheSize()));
                        }
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_setting_clean_success);
                    }
                }, ((ErrorHandler) ServiceLocator.getInstance(ErrorHandler.class))::onError);
        dialog.dismiss();
    }

    @Override
    public void onCancel(CommonWhiteDialog dialog) {
        dialog.dismiss();
    }
}
