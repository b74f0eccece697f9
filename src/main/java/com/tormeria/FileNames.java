package com.tormeria;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * File names derived from addresses.
 */
public final class FileNames {
    private FileNames() {
    }

    /**
     * The last path segment of the address, without query or fragment: "https://h/a/b.jpg?x=1"
     * gives "b.jpg"; null gives null.
     */
    public static String fromUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The MD5 digest of the text as upper-case hex, e.g. for passwords before they are sent.
     */
    public static String normalize(String str) {
        return EncryptUtils.encryptMD5ToString(str);
    }

    /**
     * The extension of the file name without its dot, e.g. "a/b.mp3" gives "mp3"; "" when there
     * is none.
     */
    public static String getExtension(String path) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(path);
    }

    /**
     * The local file path a resource id stands for: a "file://" address gives its path, any other
     * id already is a local path.
     */
    public static String toLocalPath(String id) {
        if (id != null && id.startsWith("file://")) {
            return Uri.parse(id).getPath();
        }
        return id;
    }

    /**
     * HMAC-SHA1 of the data with the key; null when the platform cannot compute it.
     */
    @Nullable
    public static byte[] hmac(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
