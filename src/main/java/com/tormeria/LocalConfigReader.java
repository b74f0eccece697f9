/*
 * Reads a config value by key, preferring a system property; if that lookup throws or gives an
 * empty string, it reads a file named after the key under .SystemConfig in external storage.
 */
package com.tormeria;

import java.io.File;

public final class LocalConfigReader {
  public static String readConfig(String key) {
    String oss = "";
    try {
      oss = StringUtils2.getSystemProperty(key, "");
    } catch (Throwable ignored) {
    }

    if (!StringUtils5.isEmpty(oss)) {
      return oss;
    } else {
      return com.blankj.utilcode.util.FileIOUtils.readFile2String(
          new File(android.os.Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + key));
    }
  }
}
