/*
 * Plays sounds through one MediaPlayer per call, kept in players under an id taken from nextId.
 * playUri is the common path: the other play methods only turn a raw resource id or a file path
 * into a Uri. The player prepares asynchronously and starts itself when ready; stop, called
 * directly or from the completion and error listeners, removes, stops and releases it. The two
 * synchronized methods share one lock that guards players and nextId.
 */
package com.tormeria;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.RawRes;

import com.blankj.utilcode.util.Utils;

/**
 * Plays short sounds (rings, effect sounds) from raw resources, files or addresses. Each play
 * answers an id (never 0) that stop takes; a sound that is not looped releases itself when it ends.
 * Reached through {@code ServiceLocator.getInstance(SoundPlayer.class)}.
 */
public class SoundPlayer {

    final SparseArray<MediaPlayer> players = new SparseArray<>();
    int nextId = 1;

    public int play(@RawRes int resId, boolean loop) {
        return playResource(resId, loop);
    }

    public int playRaw(@RawRes int resId, boolean loop) {
        return playResource(resId, loop);
    }

    public int playResource(@RawRes int resId, boolean loop) {
        Context context = Utils.getApp();
        return playUri(Uri.parse("android.resource://" + context.getPackageName() + "/" + resId), loop);
    }

    public int play(String path, boolean loop) {
        return playFile(path, loop);
    }

    public int playFile(String path, boolean loop) {
        return playUri(Uri.fromFile(new java.io.File(path)), loop);
    }

    public synchronized int playUri(Uri uri, boolean loop) {
        MediaPlayer player = new MediaPlayer();
        int id = nextId++;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setDataSource(Utils.getApp(), uri);
            player.setLooping(loop);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                if (!mp.isLooping()) {
                    stop(id);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                stop(id);
                // Returning true marks the error as handled, so the completion listener is not
                // also invoked.
                return true;
            });
            // The player is registered before prepareAsync, so a listener that fires later finds
            // it under its id.
            players.put(id, player);
            player.prepareAsync();
        } catch (Exception e) {
            players.remove(id);
            player.release();
        }
        return id;
    }

    public synchronized void stop(int id) {
        MediaPlayer player = players.get(id);
        if (player != null) {
            players.remove(id);
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            player.release();
        }
    }
}
