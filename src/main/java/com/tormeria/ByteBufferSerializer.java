/*
 * Fastjson codec for ByteBuffer. write emits an object with array, limit and position fields, and
 * deserialze reads that same shape into BufferSnapshot and rebuilds a buffer from it. One shared
 * instance is kept in INSTANCE.
 */
package com.tormeria;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferSerializer implements ObjectSerializer, ObjectDeserializer {

    public final static ByteBufferSerializer INSTANCE = new ByteBufferSerializer();

    @Override
    public int getFastMatchToken() {
        return 14;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        BufferSnapshot snapshot = parser.parseObject(BufferSnapshot.class);
        return (T) snapshot.toBuffer();
    }

    @Override
    public void write(JSONSerializer ctx, Object object, Object paramObject, Type fieldType, int feature) throws IOException {
        ByteBuffer buffer = (ByteBuffer) object;
        // array() needs an accessible backing array, so a direct or read-only buffer throws here.
        // The whole array is written, whatever the position and limit.
        byte[] array = buffer.array();
        SerializeWriter wrt = ctx.out;
        wrt.write('{');
        wrt.writeFieldName("array");
        wrt.writeByteArray(array);
        wrt.writeFieldValue(',', "limit", buffer.limit());
        wrt.writeFieldValue(',', "position", buffer.position());
        wrt.write('}');
    }

    public static class BufferSnapshot {

        public byte[] array;
        public int limit;
        public int position;

        public ByteBuffer toBuffer() {
            ByteBuffer res = ByteBuffer.wrap(array);
            ((Buffer) res).limit(limit);
            ((Buffer) res).position(position);
            return res;
        }
    }
}
