/*
 * Mutable record describing a shader: name, vertex and fragment source, an optimized flag and a
 * revision number. It also holds two lists that start empty: named float arrays (FloatParam) and
 * key/value string pairs (StringPair).
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.List;

public class ShaderDefinition {
    public String name;
    public String vertexSource;
    public String fragmentSource;
    public boolean optimized;
    public List<FloatParam> floatParams = new ArrayList<FloatParam>();
    public List<StringPair> stringPairs = new ArrayList<StringPair>();
    public int revision;

    public static class FloatParam {
        public String name;
        public float[] values;

        public FloatParam(String name, float[] values) {
            this.name = name;
            this.values = values;
        }
    }

    public static class StringPair {
        public String key;
        public String value;

        public StringPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
