package com.tormeria;

import com.blankj.utilcode.util.Utils;

/**
 * The {@link UserService} registered at start: a visitor is known by the device's id.
 */
public final class UserServiceImpl implements UserService {

    public static volatile UserServiceImpl instance;

    public static UserServiceImpl getInstance() {
        if (instance == null) {
            synchronized (UserServiceImpl.class) {
                if (instance == null) {
                    instance = new UserServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Single<String> requestGuestId() {
        return Single2.fromCallable(() -> DeviceIdProvider.getDeviceId(Utils.getApp()));
    }
}
