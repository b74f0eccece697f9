package com.tormeria;

/**
 * The pull-to-refresh layout a GestureViewHost is placed in (given to it through
 * setRefreshLayout).
 */
public interface RefreshLayoutHandle {
}
