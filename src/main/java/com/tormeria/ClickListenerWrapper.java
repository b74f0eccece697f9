package com.tormeria;

/**
 * The throttled list item click listener under the name some screens implement (see ItemClickListener).
 */
public interface ClickListenerWrapper extends ItemClickListener {
}
