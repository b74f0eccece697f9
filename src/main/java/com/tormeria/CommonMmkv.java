/*
 * Opens the MMKV store with ID "common" and declares the name of one key kept in it.
 */
package com.tormeria;

import com.tencent.mmkv.MMKV;

public class CommonMmkv {

    public static final String STORE_ID = "common";
    public static final String INSTALLED_VERSION_CODE_KEY = "common_installed_version_code_1";

    public static MMKV getCommonMmkv() {
        return MMKV.mmkvWithID(STORE_ID);
    }
}
