package com.tormeria;

/**
 * Posted when the like info or like price of the guess game changed; only its type is used.
 */
public class GuessStateChanged {
}
