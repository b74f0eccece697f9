/*
 * Builds the user certification requests. Each static method fills a fresh HashMap of parameters,
 * passes it with one of the path constants to the ApiClient2 singleton, and returns a Single2 that
 * parses the reply into a bean type. No state is kept between calls. getCertifyState sends no
 * parameters. verifyCertify alone uses parseAsResponse, so its result keeps the ApiResponse
 * wrapper around the bean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.certify.beans.CertifyBean;
import ai.whisper.center.http.modules.base.user.certify.beans.CertifyStateBean;
import ai.whisper.center.http.modules.base.user.certify.beans.CertifyTypeBean;
import ai.whisper.center.http.modules.base.user.certify.beans.IDBean;
import ai.whisper.center.http.modules.base.user.certify.beans.VerifyBean;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class CertifyApi {


    public static final String CERTIFY_PATH = "/api/user/certify";
    public static final String CERTIFY_TYPE_PATH = "/api/user/certify/type";
    public static final String CERTIFY_STATE_PATH = "/api/user/certify/state";
    public static final String CERTIFY_VERIFY_PATH = "/api/user/certify/verify";
    public static final String CERTIFY_ID_PATH = "/api/user/certify/id";

    /**
     * 无认证方式
     */
    public static final int WAY_NONE = 0;
    /**
     * 人工认证
     */
    public static final int WAY_MANUAL = 1;


    /**
     * 无认证类型
     */
    public static final int TYPE_NONE = 0;


    /**
     * Both marker annotations are retained only in source, so they leave nothing in compiled
     * classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CertifyWay {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CertifyType {
    }

    /**
     * 身份信息认证
     *
     * @param certifyType certifyType 0无，1图文
     * @param name 姓名
     * @param number 身份证号
     * @param certifyWay certifyWay 0无，1人工
     */
    public static Single2<CertifyBean> submitCertify(int certifyType, String name, String number, int certifyWay) {


        // All four values are sent exactly as given under fixed keys; nothing here checks the ints
        // against the WAY_ or TYPE_ constants.
        HashMap<String, Object> params = new HashMap<>();
        params.put("certifyType", certifyType);
        params.put("name", name);
        params.put("number", number);
        params.put("certifyWay", certifyWay);

        return ApiClient2.getInstance()
                .url(CERTIFY_PATH)
                .params(params)
                .parseAs(CertifyBean.class);
    }


    /**
     * 获取认证状态
     */
    public static Single2<CertifyStateBean> getCertifyState() {

        return ApiClient2.getInstance()
                .url(CERTIFY_STATE_PATH)
                .parseAs(CertifyStateBean.class);
    }


    /**
     * 获取认证类型
     *
     * @param type type 0查询认证类型 1查询认证方式
     */
    public static Single2<CertifyTypeBean> getCertifyType(Integer type) {


        HashMap<String, Object> params = new HashMap<>();
        // A null type falls back to 0, so the "type" key is always sent; for example,
        // getCertifyType(null) sends type=0.
        if (type == null) {
            type = 0;
        }
        params.put("type", type);


        return ApiClient2.getInstance()
                .url(CERTIFY_TYPE_PATH)
                .params(params)
                .parseAs(CertifyTypeBean.class);
    }


    /**
     * 身份证信息
     *
     * @param name 姓名
     * @param idNumber 身份证号
     */
    public static Single2<IDBean> submitIdCard(String faceId, String name, String idNumber, @Nullable String frontImg, @Nullable String backImg) {

        HashMap<String, Object> params = new HashMap<>();


        // faceId is optional: when it is null, the metaInfo key is left out of the map rather than
        // sent empty.
        if (faceId != null) {
            params.put("metaInfo", faceId);
        }

        params.put("name", name);
        params.put("number", idNumber);
        // Missing images become empty strings, so the icPicPositive and icPicReverse keys are
        // always present in the request.
        if (frontImg == null) {
            frontImg = "";
        }
        if (backImg == null) {
            backImg = "";
        }
        params.put("icPicPositive", frontImg);
        params.put("icPicReverse", backImg);


        return ApiClient2.getInstance()
                .url(CERTIFY_ID_PATH)
                .params(params)
                .parseAs(IDBean.class);
    }


    /**
     * 获取认证状态
     */
    public static Single2<ApiResponse<VerifyBean>> verifyCertify(String certifyId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);

        // The return type wraps VerifyBean in ApiResponse, so callers get the response envelope
        // and not the bean alone.
        return ApiClient2.getInstance()
                .url(CERTIFY_VERIFY_PATH)
                .params(params)
                .parseAsResponse(VerifyBean.class);
    }


}
