package com.tormeria;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonpCallback implements JsonWritable {
    public static String commentPrefix = "/**/";
    public String functionName;
    public final List<Object> arguments = new ArrayList<>();

    public JsonpCallback(){}

    public JsonpCallback(String functionName){
        this.functionName = functionName;
    }

    @Override
    public void write(JsonSerializerContext writerContext, Object object, Type type, int features) throws IOException {
        JsonOutputWriter writer = writerContext.out;

        if ((features & WriterFeature.BrowserSecure.mask) != 0
                || writer.isEnabled(WriterFeature.BrowserSecure.mask)
                ) {
            writer.write(commentPrefix);
        }
        writer.write(functionName);
        writer.write('(');
        for (int i = 0; i < arguments.size(); ++i) {
            if (i != 0) {
                writer.write(',');
            }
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
        return JsonCodec.toJsonString(this);
    }
}
