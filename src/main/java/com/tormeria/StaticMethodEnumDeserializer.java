package com.tormeria;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class StaticMethodEnumDeserializer implements ObjectDeserializer {
    public final Method method;
    public final Class parameterType;

    public StaticMethodEnumDeserializer(Method method) {
        this.method = method;
        // The method must take at least one parameter, otherwise construction throws. The first
        // parameter's type decides how the JSON value is parsed.
        this.parameterType = method.getParameterTypes()[0];
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public <T> T deserialize(JsonParser parser, Type type, Object obj) {
        Object value = parser.parseObject(this.parameterType);

        try {
            // A null receiver means the method must be static. Both reflection failures are
            // wrapped in DeserializeException and keep their cause.
            return (T) this.method.invoke((Object) null, value);
        } catch (IllegalAccessException e) {
            throw new DeserializeException("parse enum error", e);
        } catch (InvocationTargetException e) {
            throw new DeserializeException("parse enum error", e);
        }
    }
}
