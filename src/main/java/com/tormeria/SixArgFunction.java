package com.tormeria;

/**
 * 六参数函数式接口，用于处理6个参数并返回结果的计算
 * 
 * 该接口允许函数抛出受检异常，支持6个输入参数。
 * 
 * @param <T1> 第一个参数的类型
 * @param <T2> 第二个参数的类型
 * @param <T3> 第三个参数的类型
 * @param <T4> 第四个参数的类型
 * @param <T5> 第五个参数的类型
 * @param <T6> 第六个参数的类型
 * @param <R> 计算结果的类型
 */
public interface SixArgFunction<T1, T2, T3, T4, T5, T6, R> {
    /**
     * 将6个输入参数转换为输出值
     * 
     * @param v1 函数的第一个输入参数
     * @param v2 函数的第二个输入参数
     * @param v3 函数的第三个输入参数
     * @param v4 函数的第四个输入参数
     * @param v5 函数的第五个输入参数
     * @param v6 函数的第六个输入参数
     * @return 函数的结果
     * @throws Exception 如果无法计算结果
     */
    @RxNonNull R apply(@RxNonNull T1 v1, @RxNonNull T2 v2, @RxNonNull T3 v3, @RxNonNull T4 v4, @RxNonNull T5 v5, @RxNonNull T6 v6) throws Exception;
}
