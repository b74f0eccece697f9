/*
 * Reads and writes Long and AtomicLong values for fastjson. deserialze turns the current token
 * into a Long and wraps it in an AtomicLong when that type is requested; write emits the number
 * with an optional L suffix.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

public class LongCodec implements ObjectSerializer, ObjectDeserializer {

    public static LongCodec  INSTANCE = new LongCodec();

    /**
     * Returns 2, the same token that deserialze reads directly with longValue.
     */
    @Override
    public int getFastMatchToken() {
        return 2;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        Long longValue = null;

        JSONLexer lexer = parser.lexer;
        try {
            int token = lexer.token();
            if (token == 2) {
                longValue = lexer.longValue();
                lexer.nextToken(16);
            } else if (token == 3) {
                // A decimal number token is read as a decimal and cast to long.
                longValue = TypeUtils.castToLong(lexer.decimalValue());
                lexer.nextToken(16);
            } else {
                // Token 12 is parsed into an ordered JSONObject and then cast. Any other token is
                // parsed generically, and a cast that yields null makes the whole call return
                // null, even for AtomicLong.
                if (token == 12) {
                    JSONObject array = new JSONObject(true);
                    parser.parseObject(array);
                    longValue = TypeUtils.castToLong(array);
                } else {
                    Object value = parser.parse();
                    longValue = TypeUtils.castToLong(value);
                }

                if (longValue == null) {
                    return null;
                }
            }
        } catch (Exception ex) {
            // Any failure, a failed cast included, is rethrown with the field name attached.
            throw new JSONException("parseLong error, field : " + fieldName, ex);
        }

        if (clazz == AtomicLong.class) {
            return (T) new AtomicLong(longValue);
        }

        return (T) longValue;
    }

    @Override
    public void write(JSONSerializer scope, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = scope.out;

        // writeNull gets WriteNullNumberAsZero, so that feature decides whether zero or null is
        // written.
        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }

        long value = (Long) object;

        out.writeLong(value);
        // With WriteClassName on, a value in int range whose field is not declared as Long gets an
        // L suffix, so 5 becomes 5L. A value such as 3000000000 never gets one.
        if (out.isEnabled(SerializerFeature.WriteClassName)
                && value <= Integer.MAX_VALUE && value >= Integer.MIN_VALUE //
                && fieldType != Long.class && fieldType != Long.TYPE) {
            out.write('L');
        }
    }
}
