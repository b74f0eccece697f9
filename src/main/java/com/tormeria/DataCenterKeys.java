/*
 * Holds MMKV store ids and the string keys used for values in them: getCommonMMKV opens one shared
 * store and getUserMMKV opens one store per user id. Each key is the prefix data_center_ followed
 * by the constant name in lower case, so SELF_INFO is data_center_self_info.
 */
package com.tormeria;

import com.tencent.mmkv.MMKV;

/**
 * 用户资料数据中心
 */

public final class DataCenterKeys {

    public static MMKV getCommonMMKV(){
        //保存共享资料
        return MMKV.mmkvWithID("data_center");
    }
    /**
     * The user id is appended to the store id, so user 42 gets data_center_42, kept apart from the
     * common store and from other users.
     */
    public static MMKV getUserMMKV(long userId){
        //保存用户相关资料
        return MMKV.mmkvWithID("data_center_"+userId);
    }


    //通用
    public static final String SERVER_CONFIG = "data_center_server_config";
    /**
     * Keys must stay unique within a store, because two constants with the same string would read
     * and write one value.
     */
    public static final String API_CONFIG = "data_center_api_config";
    public static final String DICS = "data_center_dics";
    public static final String LEVEL_CONFIG = "data_center_level_config";
    public static final String VOICE_CONFIG = "data_center_voice_config";
    public static final String VOICE_ROOM_CONFIG = "data_center_voice_room_config";
    public static final String MO_LIAO_CONFIG = "data_center_mo_liao_config";
    public static final String CHARM_LEVEL_CONFIG = "data_center_charm_level_config";
    public static final String PRIVILEGE_CONFIG = "data_center_privilege_config";

    //用户相关
    public static final String SELF_INFO = "data_center_self_info";
    /**
     * These are plain strings, and nothing here ties a key to the common or the user store; the
     * caller picks the store.
     */
    public static final String SEARCH_HISTORY = "data_center_search_history";
    public static final String TEEN_PASSWORD = "data_center_teen_password";
    public static final String USER_EXTEND_INFO = "data_center_user_extend_info";
    public static final String APP_INFO = "data_center_app_info";


    //模聊
    public static final String MO_LIAO_CHAT_SETTING_CONFIG = "data_center_mo_liao_chat_setting_config";
    public static final String MO_LIAO_MEDAL_CONFIG = "data_center_mo_liao_medal_config";
    public static final String MO_LIAO_INTIMACY_LEVEL_CONFIG = "data_center_mo_liao_intimacy_level_config";
    public static final String MO_LIAO_STICKER = "data_center_mo_liao_sticker";
    public static final String MO_LIAO_FAMILY_LEVEL_CONFIG = "data_center_mo_liao_family_level_config";
    public static final String MO_LIAO_GREET_CONFIG = "data_center_mo_liao_greet_config";
    public static final String MO_LIAO_IM_QUICK_WORDS_URL = "data_center_mo_liao_im_quick_words_url";



}
