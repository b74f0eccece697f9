/*
 * Holds one curve's bounds, radius, mode and float values, and makes deep copies of a single
 * instance, an array, or the values of a SparseArray. Each copy gets its own values array, so
 * edits to a copy don't reach the source.
 */
package com.tormeria;

import android.util.SparseArray;

public class CurveParams {

    public static final int MODE_NONE = 0;
    public static final int MODE_FIXED = 1;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public float radius;

    public int mode;

    public float[] values;

    public static CurveParams[] fromSparseArray(SparseArray<CurveParams> sparseChanges) {
        // Null input yields null rather than an empty array, and cloneArray does the same.
        if (sparseChanges == null) {
            return null;
        }
        CurveParams[] copies = new CurveParams[sparseChanges.size()];
        for (int i = 0; i < sparseChanges.size(); i++) {
            // valueAt(i) reads by position, so the entries are copied in key order whatever the keys are.
            copies[i] = sparseChanges.valueAt(i).clone();
        }
        return copies;
    }

    public static CurveParams[] cloneArray(CurveParams[] input) {
        if (input == null) {
            return null;
        }
        CurveParams[] output = new CurveParams[input.length];
        for (int i = 0; i < input.length; i++) {
            // Each element must be non-null, since clone is called on it.
            output[i] = input[i].clone();
        }
        return output;
    }

    @Override
    public CurveParams clone() {
        CurveParams output = new CurveParams();
        output.left = this.left;
        output.top = this.top;
        output.right = this.right;
        output.bottom = this.bottom;
        output.radius = this.radius;
        output.mode = this.mode;
        // values must be non-null here, or this throws NullPointerException.
        output.values = this.values.clone();
        return output;
    }
}
