/*
 * Mutable holder for one shader effect: vertex and fragment shader strings, uniform names, uniform
 * name/value pairs, a strength, a texel-offset flag, and an audio path with a looping flag.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.List;

public class DynamicColorData {
    public String name;
    public String vertexShader;
    public String fragmentShader;
    /**
     * Both lists start out empty rather than null, but a caller can replace either public field.
     */
    public List<String> uniformList = new ArrayList<>();
    public List<UniformData> uniformDataList = new ArrayList<>();
    public float strength;
    public boolean texelOffset = false;
    public String audioPath;
    public boolean audioLooping;

    @Override
    public String toString() {
        // UniformData does not override toString, so uniformDataList prints each entry in the
        // default Object form, not as its name and value.
        return "DynamicColorData{" +
                "name='" + name + '\'' +
                ", vertexShader='" + vertexShader + '\'' +
                ", fragmentShader='" + fragmentShader + '\'' +
                ", uniformList=" + uniformList +
                ", uniformDataList=" + uniformDataList +
                ", strength=" + strength +
                ", texelOffset=" + texelOffset +
                ", audioPath='" + audioPath + '\'' +
                ", audioLooping=" + audioLooping +
                '}';
    }

    public static class UniformData {
        public String name;
        public String value;

        public UniformData(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
