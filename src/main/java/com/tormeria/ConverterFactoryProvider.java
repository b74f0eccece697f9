package com.tormeria;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads and writes service method bodies as JSON.
 */
public final class ConverterFactoryProvider {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
