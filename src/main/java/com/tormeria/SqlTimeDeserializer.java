/*
 * Turns a JSON value into java.sql.Time for fastjson. An object form is read token by token for a
 * single long; any other value is parsed generically and converted by its type: numbers are
 * milliseconds, and strings are tried as ISO 8601, then as all digits, then as time-of-day text.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;

public class SqlTimeDeserializer implements ObjectDeserializer {
    /**
     * Shared instance; the class has no fields, so one object can serve every parse.
     */
    public final static SqlTimeDeserializer instance = new SqlTimeDeserializer();

    public SqlTimeDeserializer() {

    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        // This form is read as a fixed token sequence, and any other token at a step throws syntax
        // error; the long read in the middle becomes the time in milliseconds.
        if (lexer.token() == 16) {

            lexer.nextToken(4);
            if (lexer.token() != 4) {
                throw new JSONException("syntax error");
            }

            lexer.nextTokenWithColon(2);

            if (lexer.token() != 2) {
                throw new JSONException("syntax error");
            }

            long time = lexer.longValue();

            lexer.nextToken(13);
            if (lexer.token() != 13) {
                throw new JSONException("syntax error");
            }
            lexer.nextToken(16);

            return (T) new Time(time);
        }

        Object val = parser.parse();

        if (val == null) {
            return null;
        }

        if (val instanceof java.sql.Time) {
            return (T) val;
        }

        if (val instanceof BigDecimal) {
            return (T) new Time(TypeUtils.castToLong((BigDecimal) val));
        }

        if (val instanceof Number) {
            return (T) new Time(((Number) val).longValue());
        }

        if (val instanceof String) {
            String text = (String) val;
            // An empty string yields null, the same as a JSON null.
            if (text.length() == 0) {
                return null;
            }
            JSONScanner dateLexer = new JSONScanner(text);
            if (dateLexer.scanISO8601DateIfMatch()) {
                long millis = dateLexer.getCalendar().getTimeInMillis();

                dateLexer.close();
                return (T) new Time(millis);
            }

            boolean isDigit = true;
            for (int i = 0; i < text.length(); ++i) {
                char ch = text.charAt(i);
                if (ch < '0' || ch > '9') {
                    isDigit = false;
                    break;
                }

            }

            if (isDigit) {
                // Only ASCII digits reach here, so "1000" gives a Time of 1000 ms; a digit string
                // too long for a long makes parseLong throw NumberFormatException.
                long millis = Long.parseLong(text);

                dateLexer.close();
                return (T) new Time(millis);
            }

            dateLexer.close();
            // Time.valueOf accepts only hh:mm:ss, so "12:30:45" works and other text throws
            // IllegalArgumentException.
            return (T) java.sql.Time.valueOf(text);
        }

        throw new JSONException("parse error");
    }
}
