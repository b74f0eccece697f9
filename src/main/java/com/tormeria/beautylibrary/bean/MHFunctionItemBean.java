package com.tormeria.beautylibrary.bean;

/**
 * One item of a function in the SDK config.
 */
public class MHFunctionItemBean {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
