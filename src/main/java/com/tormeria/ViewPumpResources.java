/*
 * Holds two nested int id constants, which the compiler inlines into code that reads them.
 */
package com.tormeria;

public final class ViewPumpResources {
    public static final class Ids {

        public static final int viewpump_layout_res = 2131298954;
        public static final int viewpump_tag_id = 2131298955;
    }
}
