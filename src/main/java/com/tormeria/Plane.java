package com.tormeria;

/**
 * A plane given by its unit normal and distance: a point p lies on it when normal · p + d = 0.
 * The normal's side is the front.
 */
public class Plane {

    public enum PlaneSide {
        OnPlane, Back, Front
    }

    public final Vector3 normal = new Vector3();
    public float d;

    public Plane(Vector3 normal, float d) {
        this.normal.x = normal.x;
        this.normal.y = normal.y;
        this.normal.z = normal.z;
        normalize(this.normal);
        this.d = d;
    }

    /**
     * Sets the plane through three points; seen from the front they run counter-clockwise.
     */
    public void set(Vector3 point1, Vector3 point2, Vector3 point3) {
        float ax = point1.x - point2.x, ay = point1.y - point2.y, az = point1.z - point2.z;
        float bx = point2.x - point3.x, by = point2.y - point3.y, bz = point2.z - point3.z;
        normal.x = ay * bz - az * by;
        normal.y = az * bx - ax * bz;
        normal.z = ax * by - ay * bx;
        normalize(normal);
        d = -(point1.x * normal.x + point1.y * normal.y + point1.z * normal.z);
    }

    public PlaneSide testPoint(float x, float y, float z) {
        float distance = normal.x * x + normal.y * y + normal.z * z + d;
        if (distance == 0) {
            return PlaneSide.OnPlane;
        }
        return distance < 0 ? PlaneSide.Back : PlaneSide.Front;
    }

    public PlaneSide testPoint(Vector3 point) {
        return testPoint(point.x, point.y, point.z);
    }

    private static void normalize(Vector3 v) {
        float length = (float) Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
        if (length != 0f && length != 1f) {
            v.x /= length;
            v.y /= length;
            v.z /= length;
        }
    }
}
