/*
 * Holds one nullable password mirrored in the common MMKV store under a fixed key. It is read once
 * when the double-checked singleton is built. It is written back and announced with a
 * TeenPasswordChangedEvent only when setPassword receives a different value. Reads and writes both
 * go through one lock.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.util.Objects;

public class TeenPasswordStore extends ObservableSubclassHolder {
    public final Object lock = new Object();
    @Nullable
    public String password;

    /**
     * volatile so that a thread skipping the lock in getInstance sees a fully built instance.
     */
    public static volatile TeenPasswordStore instance;

    public static TeenPasswordStore getInstance() {
        if (instance == null) {
            synchronized (TeenPasswordStore.class) {
                if (instance == null) {
                    instance = new TeenPasswordStore();
                }
            }
        }
        return instance;
    }

    public TeenPasswordStore() {
        loadPassword();
    }

    private void loadPassword() {
        password = DataCenterKeys.getCommonMMKV().decodeString("data_center_teen_password");
    }

    private void savePassword() {
        DataCenterKeys.getCommonMMKV().encode("data_center_teen_password", password);
    }

    @Nullable
    public String getPassword() {
        synchronized (lock) {
            return password;
        }
    }

    public void setPassword(@Nullable String password) {
        synchronized (lock) {
            // Objects.equals is null-safe; setting "1234" and then "1234" again neither writes nor
            // posts the second time.
            if (!Objects.equals(this.password, password)) {
                this.password = password;
                savePassword();
                eventBus().post(new TeenPasswordChangedEvent(this.password));
            }
        }
    }
}
