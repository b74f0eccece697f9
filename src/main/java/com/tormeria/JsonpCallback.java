/*
 * Serializes itself with fastjson as a JSONP call: the function name, then the arguments as JSON
 * inside parentheses, optionally preceded by a comment prefix. toString runs this through
 * JSON.toJSONString.
 */
package com.tormeria;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializable;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonpCallback implements JSONSerializable {
    /**
     * Static and mutable, so changing it affects the output of every instance.
     */
    public static String commentPrefix = "/**/";
    public String functionName;
    public final List<Object> arguments = new ArrayList<>();

    public JsonpCallback(){}

    public JsonpCallback(String functionName){
        this.functionName = functionName;
    }

    @Override
    public void write(JSONSerializer writerContext, Object object, Type type, int features) throws IOException {
        SerializeWriter writer = writerContext.out;

        // The prefix is written if BrowserSecure is in this call's features or is enabled on the
        // writer.
        if ((features & SerializerFeature.BrowserSecure.mask) != 0
                || writer.isEnabled(SerializerFeature.BrowserSecure.mask)
                ) {
            writer.write(commentPrefix);
        }
        writer.write(functionName);
        writer.write('(');
        for (int i = 0; i < arguments.size(); ++i) {
            if (i != 0) {
                writer.write(',');
            }
            // Each argument goes through the serializer, so nested values use the same settings as
            // the outer call.
            writerContext.write(arguments.get(i));
        }
        writer.write(')');
    }

    public void addArgument(Object value) {
        arguments.add(value);
    }


    public String getFunctionName() {
        return functionName;
    }

    /**
     * Returns the live list, so adding to it changes the next output.
     */
    public List<Object> getArguments() {
        return arguments;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String toText() {
        return this.toString();
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
