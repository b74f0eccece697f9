package com.tormeria.beautylibrary.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed SDK config (categories -> functions -> items). Panels' lists are filtered against it:
 * a bean stays when its mKey is named at the matching level of the config.
 */
public class MHConfigBean {
    public List<MHCategoryBean> mHCategoryBeanList = new ArrayList<>();

    public void setMHCategoryBeanList(List<MHCategoryBean> mHCategoryBeanList) {
        this.mHCategoryBeanList = mHCategoryBeanList;
    }

    public List<MHCategoryBean> getMHCategoryBeanList() {
        return mHCategoryBeanList;
    }

    /** Functions of the category with the given name; empty when there is none. */
    public List<MHFunctionBean> getFunctions(String categoryName) {
        if (mHCategoryBeanList != null) {
            for (MHCategoryBean category : mHCategoryBeanList) {
                if (TextUtils.equals(category.getName(), categoryName) && category.getMHFunctionBeanList() != null) {
                    return category.getMHFunctionBeanList();
                }
            }
        }
        return new ArrayList<>();
    }

    /** Beans whose key names a function of the given category. */
    public List<MHCommonBean> getFunctions(List<MHCommonBean> functions, String categoryName) {
        List<String> names = new ArrayList<>();
        for (MHFunctionBean function : getFunctions(categoryName)) {
            names.add(function.getName());
        }
        return keep(functions, names);
    }

    /** Same filter as getFunctions: the second-level entries of the category. */
    public List<MHCommonBean> getCategories(List<MHCommonBean> categories, String categoryName) {
        return getFunctions(categories, categoryName);
    }

    /** Beans whose key names an item of the function itemName within the category function. */
    public List<MHCommonBean> getFunctionItems(List<MHCommonBean> items, String function, String itemName) {
        List<String> names = new ArrayList<>();
        for (MHFunctionBean functionBean : getFunctions(function)) {
            if (TextUtils.equals(functionBean.getName(), itemName) && functionBean.getMHFunctionItemBeanList() != null) {
                for (MHFunctionItemBean item : functionBean.getMHFunctionItemBeanList()) {
                    names.add(item.getName());
                }
            }
        }
        return keep(items, names);
    }

    /** Names of all functions of all categories. */
    public List<String> getAllCategories() {
        List<String> names = new ArrayList<>();
        if (mHCategoryBeanList != null) {
            for (MHCategoryBean category : mHCategoryBeanList) {
                if (category.getMHFunctionBeanList() == null) {
                    continue;
                }
                for (MHFunctionBean function : category.getMHFunctionBeanList()) {
                    names.add(function.getName());
                }
            }
        }
        return names;
    }

    private static List<MHCommonBean> keep(List<MHCommonBean> beans, List<String> names) {
        List<MHCommonBean> result = new ArrayList<>();
        if (beans == null) {
            return result;
        }
        for (MHCommonBean bean : beans) {
            if (bean != null && names.contains(bean.mKey)) {
                result.add(bean);
            }
        }
        return result;
    }
}
