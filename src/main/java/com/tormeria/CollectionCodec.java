package com.tormeria;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

public class CollectionCodec implements ValueSerializer, ValueDeserializer {
    public static final CollectionCodec instance = new CollectionCodec();

    @Override
    public void write(JsonWriterContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {

        JsonWriter out = serializer.out;

        // A null collection goes to writeNull with WriteNullListAsEmpty, so that feature decides
        // the output.
        if (object == null) {
            out.writeNull(SerializeFeature.WriteNullListAsEmpty);
            return;
        }

        // The element type is resolved only when WriteClassName is on. Otherwise item serializers
        // get null.
        Type elementType = null;
        if (out.isEnabled(SerializeFeature.WriteClassName)
                || SerializeFeature.isEnabled(features, SerializeFeature.WriteClassName)) {
            elementType = TypeUtilities.getCollectionItemType(fieldType);
        }

        Collection values = (Collection) object;

        JsonPathNode context = serializer.context;
        // The outer context is saved first. The finally block restores it even if an item write
        // throws.
        serializer.setContext(context, object, fieldName, 0);

        // The Set or TreeSet marker is written before '[', and only when the writer has
        // WriteClassName on.
        if (out.isEnabled(SerializeFeature.WriteClassName)) {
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
                // i counts items already seen. For the third item i becomes 3 here, and index 2
                // goes to its serializer.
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

                    if (out.isEnabled(SerializeFeature.WriteClassName)) {
                        // The 'L' suffix follows the digits only under WriteClassName.
                        out.write('L');
                    }
                } else {
                    ValueSerializer itemSerializer = serializer.getObjectWriter(clazz);

                    if (SerializeFeature.isEnabled(features, SerializeFeature.WriteClassName)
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
            serializer.context = context;
        }
    }

    @Override
    public <T> T deserialize(JsonReaderContext parser, Type type, Object fieldName) {
        // Token 8 is consumed and null is returned without parsing an array.
        if (parser.lexer.token() == 8) {
            parser.lexer.nextToken(16);
            return null;
        }

        if (type == JsonArrayValue.class) {
            JsonArrayValue set = new JsonArrayValue();
            parser.parseArray(set);
            return (T) set;
        }

        Collection list;
        // Token 21 is skipped and a set is built instead of the default collection for the type.
        if (parser.lexer.token() == 21) {
            parser.lexer.nextToken();
            list = TypeUtilities.createSet(type);
        } else {
            list = TypeUtilities.createCollection(type);
        }

        parser.parseArray(TypeUtilities.getCollectionItemType(type), list, fieldName);
        return (T) list;
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
