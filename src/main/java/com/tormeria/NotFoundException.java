/*
 * Unchecked exception whose message names the missing tag, the names searched for and the names
 * actually found.
 */
package com.tormeria;

import java.util.Arrays;

public class NotFoundException extends RuntimeException {
    public NotFoundException(String tag, String[] expectedNames, String[] assetDataLibs) {
        super("Could not find '" + tag + "'. Looked for: " + Arrays.toString(expectedNames)
                + ", but only found: " + Arrays.toString(assetDataLibs) + ".");
    }
}
