/*
 * Lets fastjson read and write AtomicReference, WeakReference and SoftReference values as the
 * object they wrap. Reading parses the JSON as the type's first generic argument and wraps the
 * result in the matching reference class. Writing serializes only the referent.
 */
package com.tormeria;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

public class ReferenceAdapter implements ObjectSerializer, ObjectDeserializer {
    public static final ReferenceAdapter INSTANCE = new ReferenceAdapter();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object result;
        // The type must be parameterized, such as WeakReference<User>. A raw reference type fails
        // this cast with ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Object item = parser.parseObject(parameterizedType.getActualTypeArguments()[0]);
        Type rawType = parameterizedType.getRawType();
        if (rawType == AtomicReference.class) {
            result = new AtomicReference(item);
        } else if (rawType == WeakReference.class) {
            result = new WeakReference(item);
        } else if (rawType == SoftReference.class) {
            result = new SoftReference(item);
        } else {
            // Any other raw type is rejected, with its name as the exception message.
            throw new UnsupportedOperationException(rawType.toString());
        }
        return (T) result;
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }

    @Override
    public void write(JSONSerializer writer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // A cleared weak or soft reference gives null, which is passed to the writer as is.
        writer.write(object instanceof AtomicReference ? ((AtomicReference) object).get() : ((Reference) object).get());
    }
}
