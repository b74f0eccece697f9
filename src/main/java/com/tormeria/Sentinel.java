package com.tormeria;

/**
 * An empty final class without fields, constructors or methods.
 */
public final class Sentinel {
}
