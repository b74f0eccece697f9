/*
 * fastjson deserializer that reads the JSON value as the type of the given method's first
 * parameter and returns what that static method yields for it.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class StaticMethodEnumDeserializer implements ObjectDeserializer {
    public final Method method;
    public final Class parameterType;

    public StaticMethodEnumDeserializer(Method method) {
        this.method = method;
        // The method must take at least one parameter, or indexing position 0 throws here.
        this.parameterType = method.getParameterTypes()[0];
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object obj) {
        Object value = parser.parseObject(this.parameterType);

        try {
            // Null receiver, so the method has to be static; reflection failures become a
            // JSONException.
            return (T) this.method.invoke((Object) null, value);
        } catch (IllegalAccessException e) {
            throw new JSONException("parse enum error", e);
        } catch (InvocationTargetException e) {
            throw new JSONException("parse enum error", e);
        }
    }
}
