package com.tormeria;

import androidx.annotation.Keep;

/**
 * The body of a base-info request the user submits.
 */
@Keep
public class SubmitRequestDto {
}
