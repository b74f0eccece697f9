package com.tormeria;

/**
 * A list page inside a paged screen: the host hands it a listener, then asks it to refresh or to
 * load the next page. The page reports back through the listener when a load ends.
 */
public interface FragmentPageCallback {

    void setListLoader(PickerCallback listener);

    void loadMore();

    void refresh();
}
