package com.tormeria;

import java.lang.annotation.Annotation;

public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * True if one of the annotations is of the given annotation type.
     */
    public static boolean contains(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
