package com.tormeria;

import ai.whisper.center.db.entity.TUser;

/**
 * The MQTT topics of the logged-in user and of voice rooms. The user's own topics end with the
 * user id; the broadcast topics are shared by all users.
 */
public final class TopicProvider {

    public static final String USER = "user/";
    public static final String USER_CALL = "moliao/user/";
    public static final String USER_IM = "im/user/";
    public static final String NOTICE_ALL = "notice/all";
    public static final String MOLIAO_ALL = "moliao/all";
    public static final String IM_ALL = "im/all";
    public static final String HEARTBEAT = "heartbeat";
    public static final String ROOM = "voiceroom/";

    public static final int QOS = 1;

    private static Single2<MqttClientManager.TopicInfo> forSelf(final String prefix) {
        return Single2.fromCallable(() -> {
            TUser user = SelfUserManager.getInstance().getSelfUser();
            if (user == null) {
                throw new IllegalStateException("not logged in");
            }
            return new MqttClientManager.TopicInfo(prefix + user.getUserId(), MqttClientManager.READ, QOS);
        });
    }

    /** The user's own notifications. */
    public static Single2<MqttClientManager.TopicInfo> getTopic1() {
        return forSelf(USER);
    }

    /** The user's calls and matches. */
    public static Single2<MqttClientManager.TopicInfo> getTopic2() {
        return forSelf(USER_CALL);
    }

    /** The user's chat notices. */
    public static Single2<MqttClientManager.TopicInfo> getTopic3() {
        return forSelf(USER_IM);
    }

    /** Notices to all users. */
    public static Single2<MqttClientManager.TopicInfo> getTopic4() {
        return Single2.just(new MqttClientManager.TopicInfo(NOTICE_ALL, MqttClientManager.READ, QOS));
    }

    /** Call broadcasts to all users. */
    public static Single2<MqttClientManager.TopicInfo> getTopic5() {
        return Single2.just(new MqttClientManager.TopicInfo(MOLIAO_ALL, MqttClientManager.READ, QOS));
    }

    /** Chat broadcasts to all users. */
    public static Single2<MqttClientManager.TopicInfo> getTopic6() {
        return Single2.just(new MqttClientManager.TopicInfo(IM_ALL, MqttClientManager.READ, QOS));
    }

    /** Where the client's heartbeat is published. */
    public static Single2<MqttClientManager.TopicInfo> getTopic7() {
        return Single2.just(new MqttClientManager.TopicInfo(HEARTBEAT, MqttClientManager.WRITE, 0));
    }

    public static MqttClientManager.TopicInfo forRoom(long roomId) {
        return new MqttClientManager.TopicInfo(ROOM + roomId, MqttClientManager.READ, QOS);
    }

    /**
     * The room id at the end of a room topic; -1 for any other topic.
     */
    public static long parseRoomId(String topic) {
        if (topic == null || !topic.startsWith(ROOM)) {
            return -1;
        }
        try {
            return Long.parseLong(topic.substring(ROOM.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
