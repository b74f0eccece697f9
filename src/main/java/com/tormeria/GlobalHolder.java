package com.tormeria;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App-wide handling of "not enough coins": a screen that runs short calls open with the user the
 * coins were for (null when none), and the recharge page opens over the top activity.
 */
public final class GlobalHolder {

    public static volatile GlobalHolder instance;

    public static GlobalHolder getInstance() {
        if (instance == null) {
            synchronized (GlobalHolder.class) {
                if (instance == null) {
                    instance = new GlobalHolder();
                }
            }
        }
        return instance;
    }

    public GlobalHolder() {
        AppEventBus.getDefault().register(this);
    }

    public void open(@Nullable Long userId) {
        AppEventBus.getDefault().post(new UserIdHolder(userId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotEnoughMoney(UserIdHolder holder) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            AppRouter.getInstance().openRecharge(activity, holder.getUserId());
        }
    }
}
