package com.tormeria;

import ai.whisper.center.proxy.beans.ProvinceCityBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The cached province and city dictionary, saved under {@link DataCenterKeys#DICS}.
 */
public final class ProvinceCityStore extends JsonConfigStore<List<ProvinceCityBean>> {

    public static volatile ProvinceCityStore instance;

    public static ProvinceCityStore getInstance() {
        if (instance == null) {
            synchronized (ProvinceCityStore.class) {
                if (instance == null) {
                    instance = new ProvinceCityStore();
                }
            }
        }
        return instance;
    }

    private ProvinceCityStore() {
        super(DataCenterKeys.DICS, new TypeToken<List<ProvinceCityBean>>() {
        }.getType());
    }
}
