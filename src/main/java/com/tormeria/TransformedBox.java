package com.tormeria;

/**
 * An axis-aligned box from min to max; corner i takes x from max when bit 2 of i is set, y when
 * bit 1 is, z when bit 0 is.
 */
public class TransformedBox {

    public final Vector3 min = new Vector3();
    public final Vector3 max = new Vector3();

    private Vector3 corner(int i, Vector3 out) {
        out.x = (i & 4) != 0 ? max.x : min.x;
        out.y = (i & 2) != 0 ? max.y : min.y;
        out.z = (i & 1) != 0 ? max.z : min.z;
        return out;
    }

    public Vector3 getCorner0(Vector3 out) {
        return corner(0, out);
    }

    public Vector3 getCorner1(Vector3 out) {
        return corner(1, out);
    }

    public Vector3 getCorner2(Vector3 out) {
        return corner(2, out);
    }

    public Vector3 getCorner3(Vector3 out) {
        return corner(3, out);
    }

    public Vector3 getCorner4(Vector3 out) {
        return corner(4, out);
    }

    public Vector3 getCorner5(Vector3 out) {
        return corner(5, out);
    }

    public Vector3 getCorner6(Vector3 out) {
        return corner(6, out);
    }

    public Vector3 getCorner7(Vector3 out) {
        return corner(7, out);
    }
}
