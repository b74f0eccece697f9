/*
 * Holds two int states, idle at 0 and active at 1, plus a source-retained Mode annotation.
 */
package com.tormeria;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModeConstants {

    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
