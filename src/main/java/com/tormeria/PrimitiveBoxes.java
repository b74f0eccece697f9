/*
 * Mutable Serializable holders, one for each Java primitive plus a generic ObjectBox, each
 * exposing a public value field and printing it with String.valueOf.
 */
package com.tormeria;

import java.io.Serializable;

public class PrimitiveBoxes {

  /**
   * 作为容器，盛装一个boolean值
   */
  public final static class BooleanBox implements Serializable {
    /**
     * Starts at the field default: false here, 0 or the zero char for the numeric and char boxes,
     * and null for ObjectBox.
     */
    public boolean value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个byte值
   */
  public final static class ByteBox implements Serializable {
    public byte value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个char值
   */
  public final static class CharBox implements Serializable {
    public char value;

    @Override
    public String toString() {
      // Prints the character itself, not its numeric code.
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个short值
   */
  public final static class ShortBox implements Serializable {
    public short value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个int值
   */
  public final static class IntBox implements Serializable {
    public int value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个long值
   */
  public final static class LongBox implements Serializable {
    public long value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个float值
   */
  public final static class FloatBox implements Serializable {
    public float value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个double值
   */
  public final static class DoubleBox implements Serializable {
    public double value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * 作为容器，盛装一个泛型数据类型
   */
  public final static class ObjectBox<T> implements Serializable {
    /**
     * Serializing an ObjectBox fails with NotSerializableException when the value it holds is not
     * itself serializable.
     */
    public T value;

    @Override
    public String toString() {
      // A null value prints as the text null.
      return String.valueOf(value);
    }
  }
}
