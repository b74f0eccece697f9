package com.tormeria.beautylibrary;

import android.text.TextUtils;

import com.tormeria.BeautySdkManager;
import com.tormeria.BeautyLibBuildInfo;
import com.tormeria.beautylibrary.bean.MHCommonBean;

import java.util.List;

/**
 * Entry points of the beauty library: its version, whether its authorization succeeded, and the
 * panels' item lists filtered by the loaded SDK config (BeautySdkManager).
 */
public class MHSDK {

    public static String getVersion() {
        return BeautyLibBuildInfo.getVersion();
    }

    /** Authorized once a face licence has been obtained or restored from the cached config. */
    public static boolean isVerifySuccess() {
        String licence = BeautySdkManager.getInstance().getFaceLicence();
        return !TextUtils.isEmpty(licence) && !"-1".equals(licence);
    }

    public static List<MHCommonBean> getFunctionItems(List<MHCommonBean> items, String function, String item) {
        return BeautySdkManager.getInstance().filterFunctionItems(items, function, item);
    }

    public static List<MHCommonBean> getCategories(List<MHCommonBean> categories, String categoryName) {
        return BeautySdkManager.getInstance().filterCategories(categories, categoryName);
    }
}
