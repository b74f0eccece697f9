/*
 * Writes a value as a JSONP call when a function name is set: an optional prefix, then the name,
 * then the serialized value in parentheses, as in cb({"a":1}). With no name, only the plain value
 * is written.
 */
package com.tormeria;

import com.alibaba.fastjson.serializer.JSONSerializable;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

@Deprecated
public class JsonpValue implements JSONSerializable {

    public final static String JSONP_PREFIX = "/**/";
    public final static int BROWSER_SECURE_FEATURE = SerializerFeature.BrowserSecure.mask;

    public Object value;
    public String functionName;

    public JsonpValue(Object value){
        this.value = value;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;

        if (this.functionName == null) {
            serializer.write(this.value);
            return;
        }

        // safe mode is true
        if ((features & BROWSER_SECURE_FEATURE) != 0
                || out.isEnabled(BROWSER_SECURE_FEATURE)) {

            // The prefix is added when browser-secure is on, either in this call's features or on
            // the writer itself.
            out.write(JSONP_PREFIX);
        }
        out.write(this.functionName);
        out.write('(');   //(
        // The value goes back through the serializer, so nested types are written by their own
        // serializers.
        serializer.write(this.value); // warn : possible nest call place

        out.write(')');   //)
    }

    public String getFunctionName() {
        return functionName;
    }

    public Object getValue() {
        return value;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
