package com.tormeria;

/**
 * Makes the {@link ConfigLoader} that reads the server config from the server the app's
 * {@link AlbumSettings} name.
 */
public final class ConfigLoaderFactory {

    public static ConfigLoader create() {
        return () -> {
            AlbumSettings settings = ServiceLocator.getInstance(AlbumSettings.class);
            if (settings == null) {
                ServiceLocator.register(AlbumSettings.class, SettingsFactory.createAlbumSettings());
                settings = ServiceLocator.getInstance(AlbumSettings.class);
            }
            return AppConfig.getInstance().loadServerConfig(settings);
        };
    }
}
