package com.tormeria;

/**
 * 状态提供者
 */
public interface EnabledFlowProvider {

    /**
     * Returns a Single of Boolean from which callers read the enabled state.
     */
    Single<Boolean> getEnabledFlow();
}
