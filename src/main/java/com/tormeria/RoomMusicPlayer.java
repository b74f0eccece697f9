package com.tormeria;

/**
 * The voice room's background music, mixed into the room channel by the voice SDK. RoomManager
 * pauses it while a game runs or the room is left and resumes it when the room returns to chat.
 */
public final class RoomMusicPlayer {
    public static volatile RoomMusicPlayer instance;

    public static RoomMusicPlayer getInstance() {
        if (instance == null) {
            synchronized (RoomMusicPlayer.class) {
                if (instance == null) {
                    instance = new RoomMusicPlayer();
                }
            }
        }
        return instance;
    }

    public void pause() {
        ModuleRegistry.getInstance().getVoiceSdk().pauseAudioMixing();
    }

    public void resume() {
        ModuleRegistry.getInstance().getVoiceSdk().resumeAudioMixing();
    }
}
