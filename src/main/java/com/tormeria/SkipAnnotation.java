/*
 * A runtime instance of the SkipMarker annotation that equals any other SkipMarker and hashes to
 * 0, together with a helper that makes sure an annotation array contains one.
 */
package com.tormeria;

import java.lang.annotation.Annotation;

public final class SkipAnnotation implements SkipMarker {
  public static final SkipMarker INSTANCE = new SkipAnnotation();

  @Override
  public Class<? extends Annotation> annotationType() {
    return SkipMarker.class;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof SkipMarker;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    return "@" + SkipMarker.class.getName() + "()";
  }

  /**
   * Returns the same array when it already has a SkipMarker; otherwise returns a new array with
   * INSTANCE first, e.g. [A, B] becomes [INSTANCE, A, B].
   */
  public static Annotation[] withSkipAnnotation(Annotation[] annotations){
    boolean hasSkipAnnotation = AnnotationUtils.contains(annotations, SkipMarker.class);
    if(hasSkipAnnotation){
      return annotations;
    }
    // 长度+1
    Annotation[] newAnnotations = new Annotation[annotations.length + 1];
    newAnnotations[0] = INSTANCE;
    System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
    return newAnnotations;
  }


}
