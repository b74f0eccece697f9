/*
 * Holds one string constant, DATA_CENTER, with the value data_center.
 */
package com.tormeria;

public final class DataCenterConstants {
  public static final String DATA_CENTER = "data_center";
}
