package com.tormeria;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour effect: its name and its items, each one shader pass with its uniforms. TextureFilter
 * draws it.
 */
public class ColorConfig {

    public String name;
    public List<DynamicColorData> items = new ArrayList<>();
}
