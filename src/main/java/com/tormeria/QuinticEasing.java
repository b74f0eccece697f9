/*
 * Quintic curves taking t, b, c and d, each returning b at t = 0 and b + c at t = d; evaluateX
 * speeds up, evaluateDerivative slows down, and evaluateY does both.
 */
package com.tormeria;

public class QuinticEasing implements EasingCurve {
    @Override
    public double evaluateX(double t, double b, double c, double d) {
        return c * (t /= d) * t * t * t * t + b;
    }

    @Override
    public double evaluateY(double t, double b, double c, double d) {
        // At t = d/2 the scaled t is exactly 1, so the second branch runs and gives b + c/2.
        if ((t /= d / 2) < 1) return c / 2 * t * t * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t * t * t + 2) + b;
    }

    @Override
    public double evaluateDerivative(double t, double b, double c, double d) {
        return c * ((t = t / d - 1) * t * t * t * t + 1) + b;
    }
}
