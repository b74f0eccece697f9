/*
 * Reads manifest meta-data values for the application, or for an activity, receiver or service
 * class, through the PackageManager of the app held by Utils. Each lookup converts the stored
 * value with String.valueOf, so an absent key yields the text "null". An unknown component is
 * caught instead: its stack trace is printed and an empty string is returned. The instance
 * overloads delegate to the class overloads.
 */
package com.tormeria;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class MetaDataUtils {

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public MetaDataUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getActivityMetaData(@NonNull final Activity activity,
                                       @NonNull final String key) {
        // Uses the runtime class, so a subclass is looked up under its own component name.
        return getActivityMetaData(activity.getClass(), key);
    }

    public static String getActivityMetaData(@NonNull final Class<? extends Activity> replaceMockKeyJson,
                                       @NonNull final String aseKey) {
        PackageManager pm = Utils.getApp().getPackageManager();
        ComponentName cn = new ComponentName(Utils.getApp(), replaceMockKeyJson);
        try {
            // GET_META_DATA is needed for the metaData bundle to be filled in.
            ActivityInfo info = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get(aseKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string marks a missing component, unlike the "null" text returned for a missing
        // key.
        return "";
    }

    public static String getApplicationMetaData(@NonNull final String key) {
        PackageManager pm = Utils.getApp().getPackageManager();
        // Uses the app's own package name, so only this app's application entry is read.
        String pkg = Utils.getApp().getPackageName();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getReceiverMetaData(@NonNull final BroadcastReceiver receiver,
                                       @NonNull final String key) {
        return getReceiverMetaData(receiver.getClass(), key);
    }

    public static String getReceiverMetaData(@NonNull final Class<? extends BroadcastReceiver> clz,
                                       @NonNull final String key) {
        PackageManager pm = Utils.getApp().getPackageManager();
        ComponentName cn = new ComponentName(Utils.getApp(), clz);
        try {
            // PackageManager describes receivers with ActivityInfo, which is why that type appears
            // here.
            ActivityInfo info = pm.getReceiverInfo(cn, PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getServiceMetaData(@NonNull final Service service,
                                      @NonNull final String key) {
        return getServiceMetaData(service.getClass(), key);
    }

    public static String getServiceMetaData(@NonNull final Class<? extends Service> clz,
                                      @NonNull final String key) {
        PackageManager pm = Utils.getApp().getPackageManager();
        ComponentName cn = new ComponentName(Utils.getApp(), clz);
        try {
            // Services are described by ServiceInfo, which carries the same metaData bundle.
            ServiceInfo info = pm.getServiceInfo(cn, PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
