/*
 * Declares one method that maps an object and a class name to a reflective Type.
 */
package com.tormeria;

import java.lang.reflect.Type;

public interface TypeResolver extends Marker {

    /**
     * 根据对象和名称解析出对应的类型
     */
    Type resolveType(Object object, String className);
}
