/*
 * Writes an annotation instance as a JSON object that maps each member name to its value. A value
 * that implements anything other than exactly one interface, or whose one interface is not an
 * annotation type, is skipped and nothing is written. Member accessors are found by reflection
 * through the JDK-internal sun.reflect.annotation.AnnotationType: its getInstance gives a
 * descriptor for the annotation interface, and members() on that descriptor gives the accessors by
 * name. The reflective handles are cached in static fields. Any failure sets a static flag, and
 * from then on every annotation value raises JSONException.
 */
package com.tormeria;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

public class AnnotationSerializer implements ObjectSerializer {
    /**
     * Shared instance; the class keeps no per-instance state, so one object serves every call.
     */
    public static AnnotationSerializer INSTANCE = new AnnotationSerializer();
    
    /**
     * Reflective handles, filled on first use and shared by all threads; volatile so a handle set
     * by one thread is seen by others, and two threads racing only repeat the same lookup.
     */
    public static volatile Class annotationTypeClass;
    public static volatile Method getInstanceMethod;
    public static volatile Method membersMethod;
    /**
     * Once set, the lookups are never retried, and every later annotation value ends in
     * JSONException at one of the checks below.
     */
    public static volatile boolean lookupFailed;
    
    @Override
    public void write(JSONSerializer out, Object value, Object fieldName, Type expectType, int features) throws IOException {
        Class<?> cls = value.getClass();
        
        Class[] interfaces = cls.getInterfaces();
        // Annotation instances are proxies that implement exactly their annotation interface, so
        // any other shape returns without output.
        if (interfaces.length != 1) {
            return;
        }
        
        Class<?> annotationType = interfaces[0];
        if (!annotationType.isAnnotation()) {
            return;
        }
        
        // Each lookup runs only while its handle is still null and nothing has failed yet, so a
        // failure at any step is remembered for all later calls.
        if (annotationTypeClass == null && !lookupFailed) {
            try {
                annotationTypeClass = Class.forName("sun.reflect.annotation.AnnotationType");
            } catch (Throwable e) {
                lookupFailed = true;
                throw new JSONException("not support Type Annotation.", e);
            }
        }
        
        // Reached with a null class only after an earlier failure, when the lookup above was
        // skipped.
        if (annotationTypeClass == null) {
            throw new JSONException("not support Type Annotation.");
        }
        
        if (getInstanceMethod == null && !lookupFailed) {
            try {
                getInstanceMethod = annotationTypeClass.getMethod("getInstance", Class.class);
            } catch (Throwable e) {
                lookupFailed = true;
                throw new JSONException("not support Type Annotation.", e);
            }
        }
        
        if (membersMethod == null && !lookupFailed) {
            try {
                membersMethod = annotationTypeClass.getMethod("members");
            } catch (Throwable e) {
                lookupFailed = true;
                throw new JSONException("not support Type Annotation.", e);
            }
        }
        
        // If an earlier method lookup failed, lookupFailed is set and control falls through to the
        // final throw.
        if (getInstanceMethod != null && !lookupFailed) {
            Object annotationType2;
            try {
                // getInstance is static, so the receiver is null; it returns the descriptor for
                // this annotation interface.
                annotationType2 = getInstanceMethod.invoke(null, annotationType);
            } catch (Throwable e) {
                lookupFailed = true;
                throw new JSONException("not support Type Annotation.", e);
            }
            
            Map<String, Method> members;
            try {
                // The map key is the member name and the value is the accessor method; calling
                // that accessor on the proxy gives the member's value.
                members = (Map<String, Method>) membersMethod.invoke(annotationType2);
            } catch (Throwable e) {
                lookupFailed = true;
                throw new JSONException("not support Type Annotation.", e);
            }
            
            JSONObject values = new JSONObject(members.size());
            Object defaultValue = null;
            for (Map.Entry<String, Method> entry : members.entrySet()) {
                try {
                    Method method = entry.getValue();
                    defaultValue = method.invoke(value);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                }
                // JSON.toJSON turns nested values such as arrays or enums into JSON structures, so
                // @Tag(name="a", order=2) becomes {"name":"a","order":2}.
                values.put(entry.getKey(), JSON.toJSON(defaultValue));
            }
            
            out.write(values);
            
            return;
        }
        
        throw new JSONException("not support Type Annotation.");
    }
}
