/*
 * Tracks which user a customer-service web page was opened for, through a lazily created instance
 * from getInstance. openCustomerService records a user and opens the configured customer-service
 * URL. The user is the given one, or the self user when null. A lifecycle callback registered in
 * the constructor watches each WebActivity whose URL equals that configured URL. It calls
 * ApiManager.enableFlagTrueAgain when one is created and clears currentUser when one is destroyed.
 * The URL is reread from AppConfigHolder on every check.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.love.ui.common.web.WebActivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import java.util.Objects;

public class CustomerServiceManager {

    public static CustomerServiceManager instance;

    @Nullable
    public TUser currentUser;

    public static CustomerServiceManager getInstance() {
        if (instance == null) {
            instance = new CustomerServiceManager();
        }
        return instance;
    }

    public CustomerServiceManager() {
        Utils.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof WebActivity) {
                    // Any exception from reading the config or the page URL is swallowed, so a
                    // failure here never stops the activity's creation.
                    try {
                        String customerService = getCustomerService();
                        // A null configured URL skips the check, so a page whose URL is null does
                        // not match here.
                        if (customerService != null) {
                            String url = ((WebActivity) activity).getUrl();
                            if (Objects.equals(url, customerService)) {
                                ApiManager.getInstance().enableFlagTrueAgain();
                            }
                        }
                    } catch (Exception ignore) {}
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof WebActivity) {
                    String url = ((WebActivity) activity).getUrl();
                    // There is no null guard here. If both the configured URL and the page URL are
                    // null, Objects.equals returns true and currentUser is cleared.
                    if (Objects.equals(url, getCustomerService())) {
                        currentUser = null;
                    }
                }
            }
        });
    }

    @Nullable
    public String getCustomerService(){
        ConfigBean configBean = AppConfigHolder.getInstance().getConfig();
        if (configBean == null) return null;
        return configBean.getCustomerService();
    }

    @Nullable
    public TUser getCurrentUser() {
        return currentUser;
    }

    public void openCustomerService(Activity context, @Nullable TUser user){
        String customerService = getCustomerService();
        // TextUtils.isEmpty covers both null and "", so without a configured URL no user is
        // recorded and no page opens.
        if (TextUtils.isEmpty(customerService)){
            return;
        }
        if (user == null) {
            currentUser = SelfUserManager.getInstance().getSelfUser();
        } else {
            currentUser = user;
        }
        Navigator.getInstance().openWebPage(context, customerService);
    }
}
