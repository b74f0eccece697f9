package com.tormeria;

import java.io.File;

public final class LocalConfigReader {
  public static String readConfig(String key) {
    String oss = "";
    try {
      oss = ConfigValues.get(key);
    } catch (Throwable ignored) {
    }

    // A failed or empty lookup falls back to the file .SystemConfig/key.
    if (!StringChecks.isEmpty(oss)) {
      return oss;
    } else {
      return ConfigFiles.read(".SystemConfig" + File.separator + key);
    }
  }
}
