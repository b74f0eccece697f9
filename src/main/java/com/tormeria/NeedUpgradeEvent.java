package com.tormeria;

/**
 * Posted when the server asks for a newer app.
 */
public final class NeedUpgradeEvent {
}
