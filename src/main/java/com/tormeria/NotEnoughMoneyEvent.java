package com.tormeria;

/**
 * Posted when the balance is too low for the request.
 */
public final class NotEnoughMoneyEvent {
}
