/*
 * Extends MediaSegment with one public text field, null until assigned.
 */
package com.tormeria;

public class TextModel extends MediaSegment {

    public String text;
}
