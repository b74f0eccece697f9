/*
 * Stores and reads a per-conversation video-tip flag. Both calls build a Single2 that runs on the
 * io scheduler. Each call picks the key-value store when it runs: the signed-in user's own store,
 * or the common one when no user is signed in. A flag written while signed out is therefore not
 * seen after sign-in.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TConversation;
import ai.whisper.center.db.entity.TUser;

import com.tencent.mmkv.MMKV;

import java.util.Optional;

/**
 * The locally kept state of conversations (whether the video tip was closed), stored per
 * conversation id in the signed-in user's data store.
 */
public class ConversationRepository {

    public static final String KEY_VIDEO_TIP_CLOSED = "conversation_video_tip_closed_";

    public static volatile ConversationRepository instance;

    /**
     * Double-checked locking on the volatile field yields one instance even when first calls come
     * in at the same time.
     */
    public static ConversationRepository getInstance() {
        if (instance == null) {
            synchronized (ConversationRepository.class) {
                if (instance == null) {
                    instance = new ConversationRepository();
                }
            }
        }
        return instance;
    }

    public final MMKV store() {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        return user == null ? DataCenterKeys.getCommonMMKV() : DataCenterKeys.getUserMMKV(user.getUserId());
    }

    public Single2<Boolean> setVideoTipClosed(String conversationId, boolean closed) {
        return Single2.<Boolean>create(emitter -> {
            // Kept as an int rather than a boolean so a key that was never written can be told
            // apart: 1 means closed, 0 means open.
            store().encode(KEY_VIDEO_TIP_CLOSED + conversationId, closed ? 1 : 0);
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Empty when nothing was ever stored for the conversation.
     */
    public Single2<Optional<TConversation>> getConversation(String conversationId) {
        return Single2.<Optional<TConversation>>create(emitter -> {
            // -1 is returned only for a key never written, which gives an empty Optional; a stored
            // 1 gives a closed tip and a stored 0 an open one.
            int closed = store().getInt(KEY_VIDEO_TIP_CLOSED + conversationId, -1);
            emitter.onSuccess(closed < 0 ? Optional.empty() : Optional.of(new TConversation(closed == 1)));
        }).subscribeOn(Schedulers.io());
    }
}
