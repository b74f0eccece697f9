package com.tormeria;

/**
 * Selection callback of a list popup: the position and the text of the chosen item.
 */
public interface zy5 {
    void a(int position, String text);
}
