/*
 * Holds one lazily built registry for the process. init fills the module list, voice SDK and IM
 * manager; subscriber lookups walk the indexes in the order they were added; and a synchronized,
 * insertion-ordered map stores string values by key. Before init, the getters give an empty list
 * and null objects. reset empties the value map before asking DeviceInfoManager for the device ids
 * again.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the app's modules meet: the session modules, the voice SDK, the IM helper, the event bus
 * indexes, and the device values that go with every server request.
 */
public final class ModuleRegistry {

    public static volatile ModuleRegistry instance;

    public final List<ModuleComponent> modules = new CopyOnWriteArrayList<>();
    public final List<SubscriberInfoIndex> subscriberIndexes = new CopyOnWriteArrayList<>();
    public final Map<String, String> params = Collections.synchronizedMap(new LinkedHashMap<>());
    @Nullable
    public VoiceSdkBase voiceSdk;
    @Nullable
    public IMManager imManager;

    public static ModuleRegistry getInstance() {
        // Checked once without the lock and again inside it; volatile makes the finished instance
        // visible to threads that take the first, unlocked path.
        if (instance == null) {
            synchronized (ModuleRegistry.class) {
                if (instance == null) {
                    instance = new ModuleRegistry();
                }
            }
        }
        return instance;
    }

    public void init(List<? extends ModuleComponent> modules, VoiceSdkBase voiceSdk, IMManager imManager, @Nullable SubscriberInfoIndex subscriberIndex) {
        // The previous modules are replaced, not merged, but indexes added by earlier calls stay.
        this.modules.clear();
        this.modules.addAll(modules);
        this.voiceSdk = voiceSdk;
        this.imManager = imManager;
        if (subscriberIndex != null) {
            addSubscriberIndex(subscriberIndex);
        }
    }

    public List<ModuleComponent> getModules() {
        return modules;
    }

    @Nullable
    public VoiceSdkBase getVoiceSdk() {
        return voiceSdk;
    }

    /**
     * Returns the same field as getVoiceSdk.
     */
    @Nullable
    public VoiceSdkBase getVoiceEngine() {
        return voiceSdk;
    }

    @Nullable
    public IMManager getImManager() {
        return imManager;
    }

    public ImSdkHelper getEventDispatcher() {
        // Returns the IM manager typed as an ImSdkHelper; it is null before init.
        return imManager;
    }

    public ImSdkHelper getDispatcher() {
        return getEventDispatcher();
    }

    // ---- event bus indexes

    public void addSubscriberIndex(SubscriberInfoIndex index) {
        subscriberIndexes.add(index);
    }

    @Nullable
    public SubscriberInfo2 findSubscriberInfo(Class<?> subscriberClass) {
        // The first index that knows the class wins; the result is null when none does or when no
        // index was added.
        for (SubscriberInfoIndex index : subscriberIndexes) {
            SubscriberInfo2 info = index.getSubscriberInfo(subscriberClass);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    // ---- device values sent with requests

    public void put(String key, @Nullable String value) {
        // A null value deletes the key, so get returns null both for a key never set and for a
        // cleared one.
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    @Nullable
    public String get(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        // The copy is made under the map's own lock, which a synchronizedMap needs while
        // iterating; the copy keeps insertion order, and later puts don't reach it.
        synchronized (params) {
            return new LinkedHashMap<>(params);
        }
    }

    /**
     * Reads the device ids; needs the PHONE permission.
     */
    public void initialize() {
        DeviceInfoManager.getInstance().requestDeviceIds();
    }

    /**
     * Forgets the device ids read so far and reads them again.
     */
    public void reset() {
        // Every stored key is removed, not just the device ids.
        params.clear();
        DeviceInfoManager.getInstance().requestDeviceIds();
    }
}
