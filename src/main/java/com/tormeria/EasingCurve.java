package com.tormeria;

/**
 * An easing curve in the (t, b, c, d) form: t is elapsed time, b the start value, c the change and
 * d the duration. Each implementation gives an ease-in (evaluateX), an ease-in-out (evaluateY) and
 * an ease-out (evaluateDerivative) form.
 */
public interface EasingCurve {

    double evaluateX(double t, double b, double c, double d);

    double evaluateY(double t, double b, double c, double d);

    double evaluateDerivative(double t, double b, double c, double d);
}
