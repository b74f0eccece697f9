package com.tormeria;

/**
 * The own user has made a first recharge.
 */
public class SelfChargedEvent {
}
