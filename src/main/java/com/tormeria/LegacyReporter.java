package com.tormeria;

/**
 * Receiver of the values the old device-id reporting sent; DeviceUtils.reportLegacy no longer
 * calls it.
 */
public interface LegacyReporter {
}
