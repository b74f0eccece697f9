/*
 * Callback interface that receives a single File through onResult.
 */
package com.tormeria;

import java.io.File;

public interface FileCallback {
    void onResult(File file);
}
