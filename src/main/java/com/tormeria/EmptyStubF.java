package com.tormeria;

/**
 * 占位数据
 */
public final class EmptyStubF {
}
