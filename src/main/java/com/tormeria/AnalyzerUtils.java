/*
 * Supplies fixed analyzer settings whatever analyzer is passed: getTargetResolution returns null,
 * getTargetRotation returns 0, and applyTransform ignores both its analyzer and its matrix.
 */
package com.tormeria;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.ExperimentalAnalyzer;
import androidx.camera.core.ImageAnalysis;

/**
 * Default values for image analyzers.
 */
public final class AnalyzerUtils {

    @Nullable
    @ExperimentalAnalyzer
    public static Size getTargetResolution(ImageAnalysis.Analyzer analyzer) {
        return null;
    }

    @ExperimentalAnalyzer
    public static int getTargetRotation(ImageAnalysis.Analyzer analyzer) {
        return 0;
    }

    @ExperimentalAnalyzer
    public static void applyTransform(ImageAnalysis.Analyzer analyzer, @Nullable Matrix matrix) {
    }
}
