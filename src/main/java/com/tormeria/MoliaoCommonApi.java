package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.VerifyBean;
import ai.whisper.gateway.services.config.beans.BenDiCfgData;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for the common endpoints of the business module: the app config, the local
 * (client SDK) config and the SMS verify code.
 */
public final class MoliaoCommonApi {

    public static final String CONFIG_PATH = "/api/common/config";
    public static final String BENDI_CONFIG_PATH = "/api/common/local_config";
    public static final String VERIFY_PATH = "/api/common/verify";

    public static Single2<ConfigBean> config() {
        return ApiClient2.getInstance().request(CONFIG_PATH).parse(ConfigBean.class);
    }

    public static Single2<BenDiCfgData> benDiConfig() {
        return ApiClient2.getInstance().request(BENDI_CONFIG_PATH).parse(BenDiCfgData.class);
    }

    /**
     * Sends an SMS code of the given type to phone. The captcha id and code are sent only when
     * the server asked for a captcha first.
     */
    public static Single2<VerifyBean> verify(int type, String phone, @Nullable String captchaId, @Nullable String captchaCode, @Nullable String channelCode) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("type", type);
        form.put("phone", phone);
        if (captchaId != null) {
            form.put("captchaId", captchaId);
        }
        if (captchaCode != null) {
            form.put("captchaCode", captchaCode);
        }
        if (channelCode != null) {
            form.put("channelCode", channelCode);
        }
        return ApiClient2.getInstance().request(VERIFY_PATH).form(form).parse(VerifyBean.class);
    }
}
