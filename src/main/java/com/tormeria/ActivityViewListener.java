/*
 * Callbacks for an activity attaching and for its view being created.
 */
package com.tormeria;

import android.app.Activity;
import android.view.View;

public interface ActivityViewListener {

    void onActivityAttached(Activity activity);

    void onActivityViewCreated(Activity activity, View view);
}
