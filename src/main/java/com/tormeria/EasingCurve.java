package com.tormeria;

/**
 * An easing curve in the (t, b, c, d) form: t is elapsed time, b the start value, c the change and
 * d the duration. Each implementation gives an ease-in (evaluateX), an ease-in-out (evaluateY) and
 * an ease-out (evaluateDerivative) form: the methods of {@link Easing}.
 */
public interface EasingCurve extends Easing {
}
