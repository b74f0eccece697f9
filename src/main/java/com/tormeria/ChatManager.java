package com.tormeria;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's chat preferences, kept in that user's store: the custom quick words,
 * a few switches and the times of the once-a-day checks. Opened by initUser at login and closed
 * by clear at logout; with no user every read gives its default and writes are dropped.
 */
public class ChatManager {

    public static final String KEY_CUSTOM_WORDS = "chat_custom_words";
    public static final String KEY_FEATURE_A = "chat_feature_a";
    public static final String KEY_AUTO_REPLY = "chat_auto_reply";
    public static final String KEY_SOME_FLAG = "chat_some_flag";
    public static final String KEY_FLAG_TWO = "chat_flag_two";
    public static final String KEY_VIP_INTRO = "chat_vip_intro";
    public static final String KEY_LAST_CHANGE_TIME = "chat_last_change_time";
    public static final String KEY_LAST_RATING_TIME = "chat_last_rating_time";
    public static final String KEY_LAST_RECOMMEND_TIME = "chat_last_recommend_time";
    public static final String KEY_LAST_CHECK_TIME = "chat_last_check_time";

    public static volatile ChatManager instance;

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    private volatile MMKV store;

    public void initUser(long userId) {
        store = DataCenterKeys.getUserMMKV(userId);
    }

    public void clear() {
        store = null;
    }

    private boolean readBool(String key, boolean def) {
        MMKV s = store;
        String v = s == null ? null : s.decodeString(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    private void writeBool(String key, boolean value) {
        MMKV s = store;
        if (s != null) {
            s.encode(key, String.valueOf(value));
        }
    }

    private long readLong(String key) {
        MMKV s = store;
        String v = s == null ? null : s.decodeString(key);
        return v == null ? 0L : Long.parseLong(v);
    }

    private void writeLong(String key, long value) {
        MMKV s = store;
        if (s != null) {
            s.encode(key, String.valueOf(value));
        }
    }

    // ---- custom quick words

    public List<String> getCustomWords() {
        MMKV s = store;
        String json = s == null ? null : s.decodeString(KEY_CUSTOM_WORDS);
        if (json == null) {
            return new ArrayList<>();
        }
        List<String> words = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        return words == null ? new ArrayList<>() : words;
    }

    /**
     * Adds the words to the custom words; false when they are there already or no user is open.
     */
    public boolean checkWords(String words) {
        MMKV s = store;
        List<String> list = getCustomWords();
        if (s == null || list.contains(words)) {
            return false;
        }
        list.add(words);
        s.encode(KEY_CUSTOM_WORDS, new Gson().toJson(list));
        return true;
    }

    /** Whether the words are among the custom words. */
    public boolean checkBannedWords(String words) {
        return getCustomWords().contains(words);
    }

    // ---- switches

    public boolean isFeatureOnA() {
        return readBool(KEY_FEATURE_A, true);
    }

    public void setFlagValue(boolean value) {
        writeBool(KEY_FEATURE_A, value);
    }

    public boolean isAutoReplyOn() {
        return readBool(KEY_AUTO_REPLY, false);
    }

    public void setValueFlag(boolean value) {
        writeBool(KEY_AUTO_REPLY, value);
    }

    public boolean isSomeFlagOn() {
        return readBool(KEY_SOME_FLAG, true);
    }

    /** Whether the one-time guide was shown. */
    public boolean hasSomeFlagTwo() {
        return readBool(KEY_FLAG_TWO, false);
    }

    public void setEnableFlag(boolean value) {
        writeBool(KEY_FLAG_TWO, value);
    }

    /** Whether the VIP intro may still be offered after a failed recharge. */
    public boolean isVipIntroEnabled() {
        return readBool(KEY_VIP_INTRO, true);
    }

    public void disableVipIntro() {
        writeBool(KEY_VIP_INTRO, false);
    }

    // ---- times of the once-a-day checks

    public long getLastChangeTime() {
        return readLong(KEY_LAST_CHANGE_TIME);
    }

    public void setTimestamp(long time) {
        writeLong(KEY_LAST_CHANGE_TIME, time);
    }

    public long getLastRatingTime() {
        return readLong(KEY_LAST_RATING_TIME);
    }

    public void setTimestamp2(long time) {
        writeLong(KEY_LAST_RATING_TIME, time);
    }

    public long getLastRecommendTime() {
        return readLong(KEY_LAST_RECOMMEND_TIME);
    }

    public void setLastRecommendTime(long time) {
        writeLong(KEY_LAST_RECOMMEND_TIME, time);
    }

    public long getLastCheckTime() {
        return readLong(KEY_LAST_CHECK_TIME);
    }

    public void setLastUpdateTime(long time) {
        writeLong(KEY_LAST_CHECK_TIME, time);
    }
}
