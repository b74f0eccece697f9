/*
 * Pairs a category name with its functions. The list starts empty, not null, but
 * setMHFunctionBeanList can replace it with null.
 */
package com.tormeria.beautylibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the SDK config with its functions.
 */
public class MHCategoryBean {
    public String name;
    public List<MHFunctionBean> mHFunctionBeanList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, so adding to it changes this category.
     */
    public List<MHFunctionBean> getMHFunctionBeanList() {
        return mHFunctionBeanList;
    }

    public void setMHFunctionBeanList(List<MHFunctionBean> mHFunctionBeanList) {
        this.mHFunctionBeanList = mHFunctionBeanList;
    }
}
