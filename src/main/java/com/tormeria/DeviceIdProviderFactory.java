package com.tormeria;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

public class DeviceIdProviderFactory {

    /**
     * The provider of this build: the Android id is read from the system; the advertising id
     * (OAID) needs a vendor SDK the app does not ship, and the IMEI and MAC are not given to apps
     * by current Android, so those three end with an error.
     */
    public static DeviceIdProvider create() {
        return new DeviceIdProvider() {
            @Override
            public Single<String> getOAID() {
                return Single2.error(new UnsupportedOperationException("OAID"));
            }

            @Override
            public Single<String> getImei() {
                return Single2.error(new UnsupportedOperationException("IMEI"));
            }

            @Override
            public Single<String> getAndroidId() {
                return Single2.<String>createTyped(emitter -> {
                    String id = DeviceIdProvider.getDeviceId(Utils.getApp());
                    if (TextUtils.isEmpty(id)) {
                        emitter.onError(new IllegalStateException("no android id"));
                    } else {
                        emitter.onSuccess(id);
                    }
                });
            }

            @Override
            public Single<String> getMac() {
                return Single2.error(new UnsupportedOperationException("MAC"));
            }
        };
    }
}
