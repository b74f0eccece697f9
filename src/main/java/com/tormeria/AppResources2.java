/*
 * Holds int resource identifiers as compile-time constants, grouped into nested classes by
 * resource kind: one view id, six string ids and one XML id.
 */
package com.tormeria;



public final class AppResources2 {


    /**
     * Each nested holder is only a namespace for its constants.
     */
    public static final class ViewIds {

        public static final int view_tree_lifecycle_owner = 2131298949;

    }

    public static final class StringIds {

        public static final int app_name = 2131887377;
        public static final int clear_log = 2131888252;
        public static final int live = 2131888578;
        public static final int log_send_no_app = 2131888584;
        public static final int placeholder = 2131888845;
        public static final int share = 2131888913;

    }

    public static final class XmlIds {

        public static final int provider_paths = 2132082691;
    }
}
