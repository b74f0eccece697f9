/*
 * Reads and writes BigDecimal values for fastjson. Reading takes an integer or float literal
 * straight from the lexer and falls back to a general parse plus conversion for other tokens.
 * Writing picks plain or default text, quotes large integers when browser compatibility is on, and
 * may append a dot when class names are written.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONException;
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
import java.math.BigDecimal;

public class BigDecimalCodec implements ObjectSerializer, ObjectDeserializer {
    /**
     * These bounds are minus and plus 2^53 − 1, the widest range of integers a double holds
     * exactly; write uses them to decide when an integral value must be quoted.
     */
    public static final BigDecimal MIN_SAFE_DECIMAL = BigDecimal.valueOf(-9007199254740991L);
    public static final BigDecimal MAX_SAFE_DECIMAL = BigDecimal.valueOf(9007199254740991L);
    public static final BigDecimalCodec INSTANCE = new BigDecimalCodec();

    /**
     * The BigDecimal or null result is returned through an unchecked cast, so the caller's T must
     * accept a BigDecimal.
     */
    public static <T> T parse( DefaultJSONParser parser) {
        JSONLexer lexer = parser.lexer;
        // token 2: integer literal, token 3: float literal, token 16: comma
        if (lexer.token() == 2) {
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);
            return (T) decimalValue;
        } else if (lexer.token() == 3) {
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);
            return (T) decimalValue;
        } else {
            // Any other token, such as a quoted string or null, is parsed generically and
            // converted by TypeUtils; a JSON null yields null.
            Object object   = parser.parse();
            if (object == null) {
                return null;
            }
            return (T) TypeUtils.castToBigDecimal(object );
        }
    }

    @Override
    public int getFastMatchToken() {
        // integer literal token
        return 2;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        try {
            // Any failure, including a conversion error, is rethrown as JSONException naming the
            // field.
            return parse(parser);
        } catch (Exception e) {
            throw new JSONException("parseDecimal error, field : " + fieldName, e);
        }
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter writer = serializer.out;
        if (object == null) {
            // Null goes through writeNull with WriteNullNumberAsZero, so the writer's feature
            // settings decide what is printed.
            writer.writeNull( SerializerFeature.WriteNullNumberAsZero);
        } else {
            BigDecimal decimal = (BigDecimal)object;
            int scale = decimal.scale();
            String outText;
            // Plain form needs the feature on the field or the writer and a scale in [-100, 100);
            // e.g. 1E+3 has scale -3 and prints as 1000 in plain form, 1E+3 otherwise.
            if ( (SerializerFeature.isEnabled(features, SerializerFeature.WriteBigDecimalAsPlain) || writer.isEnabled(SerializerFeature.WriteBigDecimalAsPlain)) && scale >= -100 && scale < 100) {
                outText = decimal.toPlainString();
            } else {
                outText = decimal.toString();
            }

            // Under BrowserCompatible an integral value with at least 16 characters outside the
            // safe range is quoted; e.g. 9007199254740992 becomes a JSON string while
            // 9007199254740991 stays a number.
            if (scale == 0 && outText.length() >= 16 && (SerializerFeature.isEnabled(features, SerializerFeature.BrowserCompatible) || writer.isEnabled(SerializerFeature.BrowserCompatible)) && (decimal.compareTo(MIN_SAFE_DECIMAL) < 0 || decimal.compareTo(MAX_SAFE_DECIMAL) > 0)) {
                writer.writeString(outText);
            } else {
                writer.write(outText);
                // With WriteClassName, an integral value on a field not declared as BigDecimal
                // gets a trailing dot, so 5 is written as 5.
                if (writer.isEnabled( SerializerFeature.WriteClassName) && fieldType != BigDecimal.class && decimal.scale() == 0) {
                    writer.write((int) '.');
                }

            }
        }
    }
}
