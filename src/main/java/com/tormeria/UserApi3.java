package com.tormeria;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.List;

/**
 * Which of the given users the current user can send a heartbeat to.
 */
public class UserApi3 {
    public static final String heartbeatStatusUrl = "/api/user/heartbeat/status";

    /**
     * User ids are sent as a JSON array body; the answer lists the ids that can take a heartbeat.
     */
    public static Single<HeartbeatStatusBean> getHeartbeatStatus(List<Long> userIds) {
        return ApiClient2.newRequest().path(heartbeatStatusUrl)
                .body(new Gson().toJson(userIds))
                .asBean(HeartbeatStatusBean.class);
    }

    @Keep
    public static class HeartbeatStatusBean {
        private List<Long> users;

        public List<Long> getUsers() {
            return users;
        }
    }
}
