/*
 * Computes back easing values, which overshoot past the target before settling, from time t, start
 * b, change c and duration d. evaluateX returns backIn with the default overshoot, evaluateY
 * returns backInOut with overshoot 0.9, and evaluateDerivative returns backOut with the default
 * overshoot.
 */
package com.tormeria;

/**
 * @Description 穿越效果函数
 */
public class BackEasing implements EasingCurve {

    @Override
    public double evaluateX(double t, double b, double c, double d) {
        return backIn(t, b, c, d, 0.0);
    }


    @Override
    public double evaluateY(double t, double b, double c, double d) {
        return backInOut(t, b, c, d, 0.9);
    }


    @Override
    public double evaluateDerivative(double t, double b, double c, double d) {
        return backOut(t, b, c, d, 0.0);
    }



    public double backIn(double t, double b, double c, double d, double p_s) {
        double s;
        if (p_s == 0.0)
            p_s = 1.70158;                                            //  default overshoot

        t /= d;

        s = p_s;
        // At t=0 this gives b, and at t=d it gives c*((s+1)-s)+b = b+c.
        return c*t*t*((s + 1)*t - s) + b;
    }

    /**
     * @param t  当前时间
     * @param b  开始位置
     * @param c  变化量
     * @param d  持续时间
     * @param p_s 回弹幅度，为 0 时使用默认值
     */
    public double backInOut(double t, double b, double c, double d, double p_s) {
        double s;
        if (p_s == 0.0)
            p_s = 1.70158;                                            //  default overshoot

        t /= (d / 2);
        // With the 0.9 passed by evaluateY, s is 1.3725.
        s = 1.525*p_s;
        if (t < 1) return c/2*(t*t*((s + 1)*t - s)) + b;

        // Shifts the second half into -1..0, so t=d gives c/2*(0+2)+b = b+c.
        t -= 2;
        s = 1.525*p_s;
        return c/2*(t*t*((s + 1)*t + s) + 2) + b;
    }


    public double backOut(double t, double b, double c, double d, double p_s) {
        double s;
        if (p_s == 0.0)
            p_s = 1.70158;                                            //  default overshoot


        t /= d;
        // Shifts t into -1..0; at t=0 the bracket is -(s+1)+s+1 = 0, giving b.
        t--;
        s = p_s;
        return (c*(t*t*((s + 1)*t + s) + 1) + b);
    }
}
