/*
 * Mutable 3D vector whose set and sub change the instance in place and return it, so calls can be
 * chained.
 */
package com.tormeria;

/**
 * A point or direction in 3D space.
 */
public class Vector3 {

    public static final Vector3 Z_AXIS = new Vector3(0, 0, 1);

    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /**
     * Subtracts in place: (3, 2, 1).sub((1, 1, 1)) leaves this vector at (2, 1, 0).
     */
    public Vector3 sub(Vector3 other) {
        return set(x - other.x, y - other.y, z - other.z);
    }
}
