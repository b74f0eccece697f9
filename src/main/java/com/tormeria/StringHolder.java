/*
 * Holds a single public, static and reassignable string field shared by every caller in the
 * process.
 */
package com.tormeria;

/**
 * 静态字符串持有类
 */
public class StringHolder {

    public static String empty = "";


}
