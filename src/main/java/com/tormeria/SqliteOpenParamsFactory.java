/*
 * Returns a new, unconfigured builder for Android SQLite open parameters.
 */
package com.tormeria;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteOpenParamsFactory {
    public static SQLiteDatabase.OpenParams.Builder newBuilder() {
        return new SQLiteDatabase.OpenParams.Builder();
    }
}
