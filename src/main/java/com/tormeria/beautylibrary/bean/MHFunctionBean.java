package com.tormeria.beautylibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One function of a category in the SDK config, with its resource url and its items.
 */
public class MHFunctionBean {
    public String name;
    public String url;
    public List<MHFunctionItemBean> mHFunctionItemBeanList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MHFunctionItemBean> getMHFunctionItemBeanList() {
        return mHFunctionItemBeanList;
    }

    public void setMHFunctionItemBeanList(List<MHFunctionItemBean> mHFunctionItemBeanList) {
        this.mHFunctionItemBeanList = mHFunctionItemBeanList;
    }
}
