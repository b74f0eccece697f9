/*
 * A MediaPlayer that starts only while the shared AudioFocusManager reports focus and asks for
 * focus otherwise. Its listener pauses playback on full or transient loss and calls start() again
 * when focus is gained. The constructor initialises the manager singleton and subscribes the
 * listener, and release() unsubscribes it. onStarted and onReleased are empty hooks for
 * subclasses.
 */
package com.tormeria;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioFocusMediaPlayer extends MediaPlayer {
    public AudioFocusManager focusManager;
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int localAudioFocus) {
            // Any focus change other than the three cases below, such as a request to duck, leaves
            // playback as it is.
            switch (localAudioFocus) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    resumePlayback();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pauseIfPlaying();
                    break;
            }
        }
    };

    public void pauseIfPlaying() {
        if (isPlaying()) {
            pause();
        }
    }

    public void resumePlayback() {
        start();
    }

    public AudioFocusMediaPlayer(Context context) {
        focusManager = AudioFocusManager.getInstance();
        focusManager.init(context);
        focusManager.addListener(focusListener);
    }

    @Override
    public void release() {
        super.release();
        focusManager.removeListener(focusListener);
        onReleased();
    }

    public void onReleased() {
    }

    @Override
    public void start() throws IllegalStateException {
        // Without focus nothing plays yet; playback begins only when an AUDIOFOCUS_GAIN callback
        // later runs resumePlayback, which comes back through this check.
        if (focusManager.hasAudioFocus()) {
            super.start();
            onStarted();
        } else {
            focusManager.requestAudioFocus();
        }
    }

    public void onStarted() {
    }
}
