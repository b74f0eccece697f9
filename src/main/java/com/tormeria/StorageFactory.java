package com.tormeria;

/**
 * Makes the app's {@link KeyValueStore}: the MMKV stores of {@link DataCenterKeys}.
 */
public final class StorageFactory {

    public static KeyValueStore createDefault() {
        return () -> Single2.fromCallable(() -> {
            DataCenterKeys.getCommonMMKV();
            return true;
        }).subscribeOn(SchedulerProvider.io());
    }
}
