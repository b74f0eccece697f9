package com.tormeria;

/**
 * Posted on {@link AppConfigHolder}'s bus once the user has accepted the privacy policy.
 */
public final class PrivacyAgreedEvent {
}
