/*
 * Writes any Collection as a JSON array with fastjson, and reads a JSON array back into a
 * collection of the declared type. write first pushes a serial context for the collection. When
 * class names are on, it may add a set marker. It then writes each element: Integer and Long go
 * out directly, and every other element goes through the serializer registered for its class, with
 * the element index as the field name. deserialze handles a null token and JSONArray targets,
 * picks a set or a collection, and lets the parser fill it using the item type.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

public class CollectionCodec implements ObjectSerializer, ObjectDeserializer {
    /**
     * One shared instance is enough because the codec keeps no fields of its own.
     */
    public static final CollectionCodec instance = new CollectionCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {

        SerializeWriter out = serializer.out;

        if (object == null) {
            // A null collection writes null, or an empty array when WriteNullListAsEmpty is on.
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        Type elementType = null;
        // The element type is only resolved when class names are requested, on the writer or in
        // this call's feature bits; otherwise item serializers get a null declared type.
        if (out.isEnabled(SerializerFeature.WriteClassName)
                || SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)) {
            elementType = TypeUtils.getCollectionItemType(fieldType);
        }

        Collection values = (Collection) object;

        SerialContext context = serializer.getContext();
        // Pushes a context for this collection so nested values can refer back to it; the finally
        // block restores the previous context even when an element write throws.
        serializer.setContext(context, object, fieldName, 0);

        if (out.isEnabled(SerializerFeature.WriteClassName)) {
            // Any HashSet subclass gets the "Set" prefix, while a TreeSet is matched only by its
            // exact class, so a TreeSet subclass gets no prefix.
            if (HashSet.class.isAssignableFrom(values.getClass())) {
                out.append("Set");
            } else {
                Class<?> clazz = values.getClass();
                if (TreeSet.class == clazz) {
                    out.append("TreeSet");
                }
            }
        }

        try {
            out.append('[');
            int i = 0;

            for (Object item : values) {
                // i counts elements already started, so the first element gets no comma; after the
                // increment i - 1 is the current index, e.g. the third element is written with
                // index 2.
                if (i++ != 0) {
                    out.append(',');
                }

                if (item == null) {
                    out.writeNull();
                    continue;
                }

                Class<?> clazz = item.getClass();

                if (clazz == Integer.class) {
                    out.writeInt((Integer) item);
                } else if (clazz == Long.class) {
                    long value = (Long) item;

                    out.writeLong(value);

                    // With class names on, a Long gets a trailing L so it reads back as a long
                    // rather than an int.
                    if (out.isEnabled(SerializerFeature.WriteClassName)) {
                        out.write('L');
                    }
                } else {
                    ObjectSerializer itemSerializer = serializer.getObjectWriter(clazz);

                    // Only the per-call feature bits, not the writer-wide setting, send bean
                    // elements through writeNoneASM instead of the normal write.
                    if (SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)
                            && itemSerializer instanceof JavaBeanSerializer) {
                        JavaBeanSerializer javaBeanSeializer = (JavaBeanSerializer) itemSerializer;
                        javaBeanSeializer.writeNoneASM(serializer, item, i - 1, elementType, features);
                    } else {
                        itemSerializer.write(serializer, item, i - 1, elementType, features);
                    }
                }
            }

            out.append(']');
        } finally {
            serializer.setContext(context);
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        // On token 8 the lexer is advanced, with 16 as the expected next token, and null is
        // returned without building a collection.
        if (parser.lexer.token() == 8) {
            parser.lexer.nextToken(16);
            return null;
        }

        // A JSONArray target is filled directly, with no item type.
        if (type == JSONArray.class) {
            JSONArray set = new JSONArray();
            parser.parseArray(set);
            return (T) set;
        }

        Collection list;
        // Token 21 is consumed first and makes the target a set from createSet; any other token
        // gets createCollection for the declared type.
        if (parser.lexer.token() == 21) {
            parser.lexer.nextToken();
            list = TypeUtils.createSet(type);
        } else {
            list = TypeUtils.createCollection(type);
        }

        parser.parseArray(TypeUtils.getCollectionItemType(type), list, fieldName);
        return (T) list;
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
