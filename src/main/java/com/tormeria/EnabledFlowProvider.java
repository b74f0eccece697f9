package com.tormeria;

/**
 * 状态提供者
 */
public interface EnabledFlowProvider {

    /**
     * Returns an eu7 of Boolean from which callers read the enabled state.
     */
    eu7<Boolean> getEnabledFlow();
}
