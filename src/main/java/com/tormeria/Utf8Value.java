/*
 * encode writes type 1, the UTF-8 bytes and a byte-sized length; 300 bytes store length 44.
 */
package com.tormeria;

/**
 * Utf8 string type value.
 */
public final class Utf8Value extends TlvValue {
  public final String text;

  public Utf8Value(String text) {
    this.text = text;
  }

  @Override public void encode() throws Exception {
    type = 1; // type tag
    data = text.getBytes("UTF-8");
    length = (byte)data.length;
  }
}
