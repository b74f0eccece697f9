package com.tormeria.beautylibrary.bean;

/**
 * Base of the beauty panels' list items: mKey is the name the SDK config lists the item under.
 */
public class MHCommonBean {
    public String mKey;
}
