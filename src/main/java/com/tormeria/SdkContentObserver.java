/*
 * Forwards every content-change notification to a callback, tagged with the kind and name given at
 * construction; with a null callback the change is ignored.
 */
package com.tormeria;

import android.database.ContentObserver;

public class SdkContentObserver extends ContentObserver {

    public static final String TAG = "VMS_IDLG_SDK_Observer";
    public ContentChangeCallback callback;
    public int kind;
    public String name;


    public SdkContentObserver(ContentChangeCallback callback,int kind, String name) {
        // A null Handler means onChange is not posted to any particular looper.
        super(null);
        this.callback = callback;
        this.kind = kind;
        this.name = name;
    }

    @Override
    public void onChange(boolean selfChange) {
        if(callback != null) {
            callback.onContentChanged(kind,name);
        }
    }
}
