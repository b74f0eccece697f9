/*
 * Contract for a curve evaluated at time t with parameters b, c and d, giving separate x and y
 * values and its slope.
 */
package com.tormeria;

public interface Easing
{
    /**
     * 计算x的变化量
     */
    double evaluateX(double t, double b, double c, double d);


    /**
     * 计算y的变化量
     */
    double evaluateY(double t, double b, double c, double d);
    
    /**
     * 动画函数的导数，即动画函数的斜率
     */
    double evaluateDerivative(double t, double b, double c, double d);
}
