package com.tormeria;

/**
 * Makes the app's {@link AlbumSettings}.
 */
public final class SettingsFactory {

    public static AlbumSettings createAlbumSettings() {
        return AlbumSettingsImpl.getInstance();
    }
}
