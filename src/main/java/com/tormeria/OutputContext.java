package com.tormeria;

/**
 * The GL context a render output draws with; outputs make their window surfaces on its display
 * and config.
 */
public class OutputContext extends GlContext {
}
