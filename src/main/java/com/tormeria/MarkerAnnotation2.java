package com.tormeria;

/**
 * 标记接口
 * */
@InterfaceMarker
public interface MarkerAnnotation2 {
}
