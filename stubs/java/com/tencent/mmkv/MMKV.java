// Stand-in for MMKV (com.tencent:mmkv), whose store is native: a key-value store per ID, kept in memory
// and written through to a properties file under <files dir>/mmkv/. Parcelables are stored as their
// marshalled Parcel bytes.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps each ID's entries in a Properties map that is loaded from one file per ID and rewritten
 * whole on every change, with instances cached per ID. Each value carries a one-letter type prefix
 * (i, s or p), so reading a key as another type, such as getInt on a value stored as "s5", gives
 * the default or null rather than a converted value.
 */
public class MMKV {
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getFilesDir(), "mmkv");
            rootDir.mkdirs();
        }
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize() must be called first");
        }
        MMKV kv = INSTANCES.get(id);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, id));
            INSTANCES.put(id, kv);
        }
        return kv;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public synchronized boolean encode(String key, int value) {
        values.setProperty(key, "i" + value);
        return save();
    }

    public synchronized int getInt(String key, int defValue) {
        String raw = values.getProperty(key);
        return raw != null && raw.startsWith("i") ? Integer.parseInt(raw.substring(1)) : defValue;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, "s" + value);
        }
        return save();
    }

    public synchronized boolean encode(String key, Parcelable value) {
        if (value == null) {
            values.remove(key);
            return save();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            values.setProperty(key, "p" + Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
        return save();
    }

    public synchronized String decodeString(String key) {
        String raw = values.getProperty(key);
        return raw != null && raw.startsWith("s") ? raw.substring(1) : null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> type) {
        String raw = values.getProperty(key);
        if (raw == null || !raw.startsWith("p")) {
            return null;
        }
        byte[] bytes = Base64.decode(raw.substring(1), Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) type.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
