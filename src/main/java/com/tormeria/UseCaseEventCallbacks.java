package com.tormeria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

/**
 * Helper class for reading the EventCallback option of a {@link UseCaseEventConfig}.
 */
public final class UseCaseEventCallbacks {

    /**
     * Finds the {@link UseCase.EventCallback} as an option of a {@link UseCaseEventConfig}.
     *
     * @param config   {@link UseCaseEventConfig} to find the EventCallback option in.
     */
    @NonNull
    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig config) {
        // Has no fallback, unlike getEventCallbackOr, so the option must already be set in config.
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    /**
     * Finds the {@link UseCase.EventCallback} as an option of a {@link UseCaseEventConfig}, or
     * returns {@code valueIfMissing} if the EventCallback is not already set as an option.
     */
    @Nullable
    public static UseCase.EventCallback getEventCallbackOr(
            UseCaseEventConfig config, @Nullable UseCase.EventCallback valueIfMissing) {
        // Returns valueIfMissing, which may be null, when config has no event callback option.
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK,
                valueIfMissing);
    }
}
