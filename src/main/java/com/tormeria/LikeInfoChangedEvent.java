package com.tormeria;

/**
 * Posted when the like info or like price of the sing game changed; only its type is used.
 */
public class LikeInfoChangedEvent {
}
