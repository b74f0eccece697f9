/*
 * A lazily created singleton ImagePicker whose four methods each forward directly to the matching
 * static RequestManagerRegistry call for a Fragment or a ComponentActivity. It keeps no state of
 * its own besides the instance.
 */
package com.tormeria;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public class FragmentRequestManagerProvider implements ImagePicker {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static FragmentRequestManagerProvider instance;

    // 获取单例实例的方法
    public static FragmentRequestManagerProvider getInstance() {
        // 如果实例为空，则创建实例
        if (instance == null) {
            instance = new FragmentRequestManagerProvider();
        }
        return instance;
    }
    @Override
    public HostRequestManager fragmentRequestManager(Fragment fragment) {
        // The lookup is left entirely to the registry; this class caches nothing.
        return RequestManagerRegistry.forFragment(fragment);
    }

    @Override
    public HostRequestManager activityRequestManager(ComponentActivity activity) {
        return RequestManagerRegistry.forActivity(activity);
    }

    @Override
    public void removeForActivity(ComponentActivity activity) {
        RequestManagerRegistry.removeForActivity(activity);
    }

    @Override
    public void removeForFragment(Fragment target) {
        RequestManagerRegistry.removeForFragment(target);
    }
}
