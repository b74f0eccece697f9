package com.tormeria;

/**
 * What a face sticker item paints: NONE draws a full-frame quad, LIPSTICK and EYELASH choose
 * their texture per frame from the face pose; the other kinds use one mask image.
 */
public enum MediaType {
    NONE,
    LIPSTICK,
    EYELASH
}
