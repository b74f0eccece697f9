package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNoviceGuideGiftBean;

/**
 * Static wrapper for the gift a new user sends once in the novice guide.
 */
public class NoviceGuideApi {

    public static final String NOVICE_GIFT_PATH = "/api/user/novice/gift";

    public static Single<UserNoviceGuideGiftBean> sendNoviceGift() {
        return ApiClient2.instance().url(NOVICE_GIFT_PATH).asSingle(UserNoviceGuideGiftBean.class);
    }
}
