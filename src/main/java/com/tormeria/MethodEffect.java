/*
 * Annotation that records the side effects of a method or constructor. Class retention keeps it in
 * compiled classes but makes it unreadable by reflection at runtime.
 */
package com.tormeria;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述方法的副作用：是否为纯函数，以及会修改哪些内容。
 */

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodEffect {
    boolean pure() default false;

    @LiteralString String value() default "";

    @LiteralString String mutates() default "";
}
