/*
 * Writes a JDBC Clob as a JSON string value for fastjson, or JSON null for a null object. The
 * whole character stream is read into memory before anything is written.
 */
package com.tormeria;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.sql.Clob;
import java.sql.SQLException;

public class ClobTypeSerializer implements ObjectSerializer {
    /**
     * Shared instance; the serializer has no fields, so one object serves every call.
     */
    public static final ClobTypeSerializer INSTANCE = new ClobTypeSerializer();

    @Override
    public void write(JSONSerializer jserializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        try {
            if (object == null) {
                jserializer.writeNull();
                return;
            }

            Reader reader = ((Clob) object).getCharacterStream();
            StringBuilder buf = new StringBuilder();
            try {
                char[] chars = new char[2048];
                // Reads until read returns a negative count. For example, a 5000-character Clob
                // arrives in chunks of 2048, 2048 and 904 characters before the end is reached.
                for (; ; ) {
                    int len = reader.read(chars, 0, chars.length);
                    if (len < 0) {
                        break;
                    }

                    buf.append(chars, 0, len);
                }
            } catch (Exception e) {
                // Read failures surface as fastjson's JSONException, while an SQLException from
                // getCharacterStream becomes an IOException below.
                throw new JSONException("read string from reader error", e);
            }

            String strValue = buf.toString();
            reader.close();

            jserializer.write(strValue);
        } catch (SQLException ex) {
            throw new IOException("write clob error", ex);
        }
    }

}
