package com.tormeria;

/**
 * Static wrapper for how many of the given hammers and gifts the user's bag holds: {@link BagApi}'s call.
 */
public class HammerApi extends BagApi {
}
