// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize), not served: remembers the
// system density from before any adaptation, and the design width (the app's meta-data
// "design_width_in_dp", 0 when absent).
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeConfig {
    private static AutoSizeConfig instance;
    private final float initDensity;
    private final float initScaledDensity;
    private final int designWidthInDp;

    private AutoSizeConfig() {
        initDensity = Resources.getSystem().getDisplayMetrics().density;
        initScaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        int width = 0;
        Application app = Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                width = info.metaData.getInt("design_width_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        designWidthInDp = width;
    }

    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) {
            instance = new AutoSizeConfig();
        }
        return instance;
    }

    public float getInitDensity() {
        return initDensity;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }
}
