package com.tormeria;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The topic rounds of the guess game. dispatch opens a round for the local user: mode 0 while the
 * user is the player presenting the topic, mode 1 while the user guesses it. A round stays open
 * until cancelTimers closes it; the word picked in an open round reaches the registered
 * listeners (onTopicPicked in mode 0, onWordPicked in mode 1) with the round's topic id.
 * No part of the tree picks a word yet (the room screens are missing), so rounds only open and
 * close.
 */
public final class EventCenter {

    public interface Listener {
        void onWordPicked(String word, int topicId);

        void onTopicPicked(String word, int topicId);
    }

    public static volatile EventCenter instance;

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Nullable
    public Round round;

    public static EventCenter getInstance() {
        if (instance == null) {
            synchronized (EventCenter.class) {
                if (instance == null) {
                    instance = new EventCenter();
                }
            }
        }
        return instance;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Opens a round, replacing any open one. */
    public synchronized void dispatch(int mode, @Nullable String topic, int topicId) {
        round = new Round(mode, topic, topicId);
    }

    /** Closes the open round, if any. */
    public synchronized void cancelTimers() {
        round = null;
    }

    public static final class Round {
        public final int mode;
        @Nullable
        public final String topic;
        public final int topicId;

        Round(int mode, @Nullable String topic, int topicId) {
            this.mode = mode;
            this.topic = topic;
            this.topicId = topicId;
        }
    }
}
