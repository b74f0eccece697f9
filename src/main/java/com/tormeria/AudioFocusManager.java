/*
 * A process-wide singleton that asks the system for music-stream audio focus and passes each focus
 * change on to its listeners. init must run before requestAudioFocus, which otherwise returns
 * without doing anything. init fetches the AudioManager once, from the application context.
 * hasFocus is true only after a change equal to AUDIOFOCUS_GAIN, so any kind of loss clears it.
 */
package com.tormeria;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's music audio focus for every player that asks for it, and passes each focus
 * change on to the registered listeners. A request granted at once counts as a gain.
 */
public final class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public static final AudioFocusManager INSTANCE = new AudioFocusManager();

    /**
     * Copy-on-write, so a listener may add or remove itself while a change is being dispatched
     * without breaking the loop.
     */
    public final List<AudioManager.OnAudioFocusChangeListener> listeners = new CopyOnWriteArrayList<>();

    public AudioManager audioManager;

    public volatile boolean hasFocus;

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void addListener(AudioManager.OnAudioFocusChangeListener listener) {
        // Adding a listener that is already registered keeps one entry, so it is told once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioManager.OnAudioFocusChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean hasAudioFocus() {
        return hasFocus;
    }

    public void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // An immediate grant is reported only through this return value, so the gain is dispatched
        // here by hand. A delayed or refused request leaves hasFocus as it was.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A transient loss, for example, sets hasFocus to false even though focus may come back
        // later.
        hasFocus = focusChange == AudioManager.AUDIOFOCUS_GAIN;
        for (AudioManager.OnAudioFocusChangeListener listener : listeners) {
            listener.onAudioFocusChange(focusChange);
        }
    }
}
