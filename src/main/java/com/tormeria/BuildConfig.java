package com.tormeria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LOGCAT_ID = "info.hannes.logcat";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.11.3";
}
