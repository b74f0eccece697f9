/*
 * A ContextBase subclass that keeps a remaining count and calls the empty onTick hook after each
 * update, so subclasses can override it.
 */
package com.tormeria;

import android.content.Context;

public class CountdownBase extends ContextBase {

    public long remaining;

    public CountdownBase(Context context) {

        super(context);

    }

    public void onTick() {
    }

    public void setRemaining(long remaining) {

        this.remaining = remaining;

        // Runs after the assignment, so an override reads the new remaining value.
        onTick();

    }

    public CountdownBase(Context context, String primaryText, String secondaryText) {

        super(context, primaryText, secondaryText);

    }

}
