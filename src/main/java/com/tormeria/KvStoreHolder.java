/*
 * Gives static access to the MMKV key-value instance that is opened under the MMKV_ID identifier.
 */
package com.tormeria;

import com.tencent.mmkv.MMKV;

public class KvStoreHolder {
    public final static String MMKV_ID = "tormeria";
    public final static String MMKV_DATA_ID = "tormeria_mei_yan_data";

    public static MMKV getStore(){
        return MMKV.mmkvWithID(MMKV_ID);
    }
}
