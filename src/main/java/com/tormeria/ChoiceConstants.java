/*
 * Source-retained annotation whose only content is three int constants: 0, 1 and 2.
 */
package com.tormeria;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChoiceConstants {
    int x = 0;
    int y = 1;
    int z = 2;
}
