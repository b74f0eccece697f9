package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the invitation-parent request: who invited the user.
 */
@Keep
public class ParentInfo {
}
