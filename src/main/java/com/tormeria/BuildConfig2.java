/*
 * Holds compile-time build constants: debugging turned off, a release build type, and a package
 * name string.
 */
package com.tormeria;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.lzf.easyfloat";
  public static final String BUILD_TYPE = "release";
}
