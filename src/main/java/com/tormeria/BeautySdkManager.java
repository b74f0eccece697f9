/*
 * Holds the app credentials, cached licence strings and parsed effect configuration for the beauty
 * SDK as one process-wide instance. init stores the application context and credentials, creates
 * the preferences store and then calls verifyAndInit, which either restores a cached authorization
 * from preferences or hands off to SdkAuthManager to request a new one. Cached JSON is turned into
 * an MHConfigBean tree by parseConfig, and the lookup and filter methods read that tree, passing
 * their inputs through untouched while no config has been set.
 */
package com.tormeria;

import android.content.Context;
import android.text.TextUtils;

import com.tormeria.beautylibrary.MHSDK;
import com.tormeria.beautylibrary.bean.MHCategoryBean;
import com.tormeria.beautylibrary.bean.MHCommonBean;
import com.tormeria.beautylibrary.bean.MHConfigBean;
import com.tormeria.beautylibrary.bean.MHFunctionBean;
import com.tormeria.beautylibrary.bean.MHFunctionItemBean;
import com.tormeria.beautylibrary.manager.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautySdkManager {

    public final String TAG = BeautySdkManager.class.getName();

    public static BeautySdkManager instance;

    public String packageName = "";
    public String appId       = "";
    public String appSecret   = "";
    /**
     * Application context stored by init; null until init has run.
     */
    public Context context;

    public String faceLicence = "";     // 人脸授权信息
    public String sdkConfig;            // sdk配置
    /**
     * Effect tree built by parseConfig; while it is null the filter methods return their input
     * list and listCategoryNames returns an empty list.
     */
    public MHConfigBean config;

    /**
     * Creates the instance lazily on the first call, taking the class lock only while no instance
     * exists yet; later calls return the same object.
     */
    public static BeautySdkManager getInstance() {
        if (instance == null) {
            synchronized (BeautySdkManager.class) {
                if (instance == null) {
                    instance = new BeautySdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取Sdk功能资源地址
     */
    public String getFunctionUrl(String name) {
        // Scans only the functions of the category named by the literal below and returns the url
        // of the first one whose name matches; parseConfig fills that url from the entry's mark
        // field. The result is null when config is unset or nothing matches.
        String url = null;
        if (config != null) {
            for (MHFunctionBean functionBean : config.getFunctions("贴纸")) {
                if (functionBean.getName().equals(name)) {
                    url = functionBean.getUrl();
                    break;
                }
            }
        }
        return url;
    }

    /**
     * 过滤二级列表
     */
    public List<MHCommonBean> filterCategories(List<MHCommonBean> categories, String categoryName) {
        // Delegates to config.getCategories once a config exists; before that the caller's list
        // comes back unchanged.
        if (config == null) {
            return categories;
        }
        return config.getCategories(categories, categoryName);
    }

    /**
     * 过滤功能项配置
     */
    public List<MHCommonBean> filterFunctionItems(List<MHCommonBean> items, String function, String item) {
        // Same pass-through rule: the list is returned as given until config is set, otherwise
        // config.getFunctionItems filters it by function and item name.
        if (config == null) {
            return items;
        }
        return config.getFunctionItems(items, function, item);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Only tears down SdkAuthManager; the credentials, licence strings and config held here
        // are left as they are.
        SdkAuthManager.getInstance().release();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * 提供key、id给用户进行人脸授权验证
     */
    public void init(Context context, String appId, String appSecret) {
        // Empty or null credentials are normalised to empty strings, so the fields and
        // SdkAuthManager never receive null for them.
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }

        if (TextUtils.isEmpty(appSecret)) {
            appSecret = "";
        }

        // Keeps the application context rather than the caller's, so this long-lived instance does
        // not hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
        packageName = this.context.getPackageName();

        // The preferences store must exist before verifyAndInit runs, because that method reads
        // the cached authorization only when prefs is non-null.
        prefs = new SharedPreferencesManager(this.context);

        SdkContext.getInstance().init(this.context);

        verifyAndInit(this.context, appId, appSecret);
    }

    /**
     * Null until init runs; while it is null, verifyAndInit skips every cached path and requests
     * authorization directly.
     */
    public SharedPreferencesManager prefs;

    /**
     * 校验和初始化
     */
    public final void verifyAndInit(Context context, String key, String id) {
        // Any earlier auth session is released first, so each branch below starts from a fresh
        // SdkAuthManager.init or a cached restore.
        SdkAuthManager.getInstance().release();
        if (prefs == null) {
            SdkAuthManager.getInstance().init(context, key, id);
            SdkAuthManager.getInstance().requestAuth();
            return;
        }

        String sdkVersion = prefs.getString("sdk_version", "");
        // A missing or changed stored SDK version forces a new request and records the current
        // version, so cached data saved under another SDK version is never reused.
        if (TextUtils.isEmpty(sdkVersion) || !sdkVersion.equals(MHSDK.getVersion())) {
            SdkAuthManager.getInstance().init(context, key, id);
            SdkAuthManager.getInstance().requestAuth();
            prefs.commitString("sdk_version", MHSDK.getVersion());
            return;
        }

        String verifyName = prefs.getString("verify_identity", "");
        // Status defaults to 1 when nothing is stored; only a stored 0 ends initialization here,
        // with no request made.
        int verifyCode  = prefs.getInt("verify_status", 1);
        if (verifyCode == 0) {
            System.out.println("MHSDK授权状态：异常-包名未授权。错误码：-1010");
            return;
        }

        // No stored identity means no earlier authorization was recorded, so a fresh request is
        // made.
        if (TextUtils.isEmpty(verifyName)) {
            SdkAuthManager.getInstance().init(context, key, id);
            SdkAuthManager.getInstance().requestAuth();
            return;
        }

        // Only the identity "0" can use the cache; any other value falls to a fresh request in the
        // final else.
        if ("0".equals(verifyName)) {
            long lastTime = prefs.getLong("sdk_config_time", 0);
            int days = TimeUtils.daysBetween(lastTime, System.currentTimeMillis());
            // The cache is reused only while TimeUtils.daysBetween reports less than one day since
            // sdk_config_time; otherwise the else branch requests again.
            if (days < 1) {
                String sdkConfig   = prefs.getString("sdk_config", "-1");
                String faceLicence = prefs.getString("face_licence", "-1");
                String _config     = prefs.getString("mh_config", "");
                // The "-1" defaults mark keys that were never stored; if any of the three cached
                // values is missing or empty, the cache counts as unusable and a request is made
                // instead.
                if (TextUtils.isEmpty(sdkConfig) || "-1".equals(sdkConfig)
                        || TextUtils.isEmpty(faceLicence) || "-1".equals(faceLicence)
                        || TextUtils.isEmpty(_config)) {

                    SdkAuthManager.getInstance().init(context, key, id);
                    SdkAuthManager.getInstance().requestAuth();
                    return;
                }

                setSdkConfig(sdkConfig);
                setFaceLicence(faceLicence);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(_config);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The cached config is rebuilt into config before SdkAuthManager applies the
                // cached state, so lookups work without requesting authorization again.
                BeautySdkManager.getInstance().parseConfig(jsonObject);
                SdkAuthManager.getInstance().applyCachedConfig();
            } else {
                SdkAuthManager.getInstance().init(context, key, id);
                SdkAuthManager.getInstance().requestAuth();
            }

        } else {
            SdkAuthManager.getInstance().init(context, key, id);
            SdkAuthManager.getInstance().requestAuth();
        }
    }

    public void setSdkConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public String getSdkConfig() {
        return sdkConfig;
    }

    /**
     * 解析配置
     */
    public void parseConfig(JSONObject jsonObject) {
        // Builds three levels: each entry of "effect" becomes a category, each entry of its "list"
        // a function, and each entry of that function's "list" an item; absent "name" or "mark"
        // keys leave the field null. For example
        // {"effect":[{"name":"A","list":[{"name":"B","mark":"u"}]}]} yields category A holding
        // function B whose url is u.
        MHConfigBean mhConfigBean = new MHConfigBean();
        try {
            if (jsonObject.has("effect")) {
                if (jsonObject.getJSONArray("effect") != null) {
                    List<MHCategoryBean> mhCategoryBeanList = new ArrayList<>();
                    MHCategoryBean mhCategoryBean;
                    JSONArray categoryArrays = jsonObject.getJSONArray("effect");
                    for (int i = 0; i < categoryArrays.length(); i++) {
                        JSONObject categoryObject = categoryArrays.getJSONObject(i);
                        mhCategoryBean = new MHCategoryBean();

                        String categoryName = null;
                        if (categoryObject.has("name")) {
                            categoryName = categoryObject.getString("name");
                        }
                        mhCategoryBean.setName(categoryName);
                        mhCategoryBeanList.add(mhCategoryBean);
                        // The same list object is set on every pass, so the bean holds every
                        // category added before and after this point.
                        mhConfigBean.setMHCategoryBeanList(mhCategoryBeanList);
                        if (categoryObject.has("list")) {
                            if (categoryObject.getJSONArray("list") != null) {
                                JSONArray functionArrays = categoryObject.getJSONArray("list");
                                List<MHFunctionBean> mhFunctionBeanList = new ArrayList<>();
                                for (int j = 0; j < functionArrays.length(); j++) {
                                    JSONObject functionObject = functionArrays.getJSONObject(j);
                                    MHFunctionBean mhFunctionBean = new MHFunctionBean();

                                    String functionName = null;
                                    String mark = null;
                                    if (functionObject.has("name")) {
                                        functionName = functionObject.getString("name");
                                    }
                                    if (functionObject.has("mark")) {
                                        mark = functionObject.getString("mark");
                                    }
                                    mhFunctionBean.setName(functionName);
                                    // The function's mark value is stored as its url, which is
                                    // what getFunctionUrl returns.
                                    mhFunctionBean.setUrl(mark);
                                    mhFunctionBeanList.add(mhFunctionBean);
                                    mhCategoryBean.setMHFunctionBeanList(mhFunctionBeanList);
                                    if (functionObject.has("list")) {
                                        if (functionObject.getJSONArray("list") != null) {
                                            JSONArray functionItemArrays = functionObject.getJSONArray("list");
                                            List<MHFunctionItemBean> mHFunctionItemBeanList = new ArrayList<>();
                                            for (int k = 0; k < functionItemArrays.length(); k++) {
                                                JSONObject functionItemObject = functionItemArrays.getJSONObject(k);
                                                MHFunctionItemBean mhFunctionItemBean = new MHFunctionItemBean();
                                                String itemName = null;
                                                if (functionItemObject.has("name")) {
                                                    itemName = functionItemObject.getString("name");
                                                }
                                                mhFunctionItemBean.setName(itemName);
                                                mHFunctionItemBeanList.add(mhFunctionItemBean);
                                                mhFunctionBean.setMHFunctionItemBeanList(mHFunctionItemBeanList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            JSONObject jsonObject1 = (JSONObject) JSONObject.wrap(mhConfigBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so config keeps whatever categories, functions and
        // items were added before the failure.
        setConfig(mhConfigBean);
    }


    public void setFaceLicence(String faceLicence) {
        this.faceLicence = faceLicence;
    }

    public MHConfigBean getConfig() {
        return config;
    }

    public String getFaceLicence() {
        return faceLicence;
    }
    public void setConfig(MHConfigBean config) {
        this.config = config;
    }

    public Context getContext() {
        return this.context;
    }

    public SharedPreferencesManager getPrefs() {
        return prefs;
    }

    public List<MHCommonBean> filterFunctions(List<MHCommonBean> functions, String catename) {
        // Passes functions through unchanged until config is set; otherwise config.getFunctions
        // filters them by category name.
        if (config == null) {
            return functions;
        }

        return config.getFunctions(functions, catename);
    }

    /**
     * 获取全部二级枚举名称
     */
    public List<String> listCategoryNames() {
        // Returns a new empty list, not null, before config is set.
        if (config == null) {
            return new ArrayList<>();
        }

        return config.getAllCategories();
    }

}
