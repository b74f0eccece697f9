package com.tormeria;

import java.util.List;

/**
 * An effect group's config: the folder its resources lie in and the config of each effect.
 */
public class EffectConfig {
    public String path;
    public List<LoaderConfiguration> items;
}
