/*
 * Compile-time build constants for a release, non-debug build: package name strings, build type,
 * an empty flavor, and version code and name.
 */
package com.tormeria;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.contrarywind.view";
  @Deprecated
  public static final String BUILD_CONFIG = "com.contrarywind.view";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "4.1.0";
}
