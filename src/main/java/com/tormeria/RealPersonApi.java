/*
 * Each method builds a request through ApiClient2 for one fixed path and puts any argument into a
 * fresh parameter map. It then parses the reply into a bean inside a Single2. verifyCertifyId
 * takes a certify id like the one carried by the RealPersonEntity that submitMetaInfo yields.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.certify.beans.CertifyStateBean;
import ai.whisper.center.http.modules.business.moliao.user.realpersoncertify.beans.IdBean;
import ai.whisper.center.http.modules.business.moliao.user.realpersoncertify.beans.VerifyBean;

import java.util.HashMap;

/**
 * Static wrappers for real-person certification: the ID photo, the face check and its state.
 */
public final class RealPersonApi {

    public static final String ID_PHOTO_PATH = "/api/user/realpersoncertify/id";
    public static final String STATE_PATH = "/api/user/realpersoncertify/state";
    public static final String INIT_PATH = "/api/user/realpersoncertify/init";
    public static final String VERIFY_PATH = "/api/user/realpersoncertify/verify";

    /**
     * The image string is sent under the "img" key exactly as given.
     */
    public static Single2<IdBean> submitIdPhoto(String img) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("img", img);
        return ApiClient2.getInstance().request(ID_PHOTO_PATH).params(params).parse(IdBean.class);
    }

    /**
     * No parameters; the reply is parsed straight into CertifyStateBean.
     */
    public static Single2<CertifyStateBean> fetchRealPersonState() {
        return ApiClient2.getInstance().request(STATE_PATH).parse(CertifyStateBean.class);
    }

    /**
     * Starts a face check with the device's meta info; the answer names the certify id.
     */
    public static Single2<RealPersonEntity> submitMetaInfo(String metaInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("metaInfo", metaInfo);
        return ApiClient2.getInstance().request(INIT_PATH).params(params).parse(RealPersonEntity.class);
    }

    public static Single2<ApiResponse<VerifyBean>> verifyCertifyId(String certifyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        // parseResponse keeps the ApiResponse wrapper around VerifyBean, whereas the other calls
        // here yield only the parsed bean.
        return ApiClient2.getInstance().request(VERIFY_PATH).params(params).parseResponse(VerifyBean.class);
    }
}
