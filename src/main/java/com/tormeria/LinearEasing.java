/*
 * Linear easing: every method returns c * t / d + b. For example, t=5, b=10, c=20, d=10 gives 20.
 * compute does the same with x.
 */
package com.tormeria;

public class LinearEasing implements EasingCurve {
    @Override
    public double evaluateX(double t, double b, double c, double d) {
        return c * t / d + b;
    }

    @Override
    public double evaluateY(double t, double b, double c, double d) {
        return c * t / d + b;
    }

    @Override
    public double evaluateDerivative(double t, double b, double c, double d) {
        return c * t / d + b;
    }

    public double compute(double x, double b, double c, double d) {
        return c * x / d + b;
    }
}
