package com.tormeria.beautylibrary.manager;

/**
 * The beauty library's switches: useFaces holds one on/off flag (1/0) per face feature group
 * (slot 1 face shaping, slot 3 distorting mirror). Getters hand out copies; setUseFaces stores.
 */
public class MHBeautyManager {

    public int[] useFaces = new int[4];

    public int[] getUseFaces() {
        return useFaces.clone();
    }

    public void setUseFaces(int[] useFaces) {
        this.useFaces = useFaces.clone();
    }
}
