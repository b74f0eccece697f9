package com.tormeria;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrapper for claiming a reward. The caller reads only whether the claim succeeded, so
 * the answer's data is kept as parsed.
 */
public class RewardApi {

    public static final String CLAIM_PATH = "/api/user/reward/claim";

    /**
     * A null targetId is left out.
     */
    public static Single<ApiResponse<Object>> claim(long id, int type, @Nullable Long targetId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        if (targetId != null) {
            params.put("targetId", targetId);
        }
        return ApiClient2.instance().url(CLAIM_PATH).params(params).asResponse(Object.class);
    }
}
