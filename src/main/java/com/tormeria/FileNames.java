package com.tormeria;

import com.blankj.utilcode.util.EncryptUtils;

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
}
