/*
 * Declares one hook that receives an Android Intent for the implementer to act on.
 */
package com.tormeria;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
