package com.tormeria.beautylibrary.gdx.math;

import com.tormeria.Vector3;

/**
 * A 4x4 matrix in column-major order (val[column * 4 + row]), as OpenGL takes it. A new matrix
 * is the identity.
 */
public class Matrix4 {

    public static final int M00 = 0, M01 = 4, M02 = 8, M03 = 12;
    public static final int M10 = 1, M11 = 5, M12 = 9, M13 = 13;
    public static final int M20 = 2, M21 = 6, M22 = 10, M23 = 14;
    public static final int M30 = 3, M31 = 7, M32 = 11, M33 = 15;

    public final float[] val = new float[16];
    private final float[] tmp = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0f);
        val[M00] = 1f;
        val[M11] = 1f;
        val[M22] = 1f;
        val[M33] = 1f;
        return this;
    }

    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }

    /**
     * this = this x matrix.
     */
    public Matrix4 mul(Matrix4 matrix) {
        android.opengl.Matrix.multiplyMM(tmp, 0, val, 0, matrix.val, 0);
        System.arraycopy(tmp, 0, val, 0, 16);
        return this;
    }

    /**
     * Post-multiplies a translation.
     */
    public Matrix4 translate(float x, float y, float z) {
        android.opengl.Matrix.translateM(val, 0, x, y, z);
        return this;
    }

    /**
     * Post-multiplies a rotation of degrees around axis.
     */
    public Matrix4 rotate(Vector3 axis, float degrees) {
        android.opengl.Matrix.rotateM(val, 0, degrees, axis.x, axis.y, axis.z);
        return this;
    }

    /**
     * Post-multiplies a scale.
     */
    public Matrix4 scale(float x, float y, float z) {
        android.opengl.Matrix.scaleM(val, 0, x, y, z);
        return this;
    }

    /**
     * Inverts this matrix; a singular matrix is left as it is.
     */
    public Matrix4 inv() {
        if (android.opengl.Matrix.invertM(tmp, 0, val, 0)) {
            System.arraycopy(tmp, 0, val, 0, 16);
        }
        return this;
    }

    /**
     * Projects numVecs 3D vectors in vecs, in place: each (x, y, z) starting at offset and stride
     * floats apart is multiplied by mat as (x, y, z, 1) and divided by the resulting w.
     */
    public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        for (int i = 0, index = offset; i < numVecs; i++, index += stride) {
            float x = vecs[index], y = vecs[index + 1], z = vecs[index + 2];
            float w = 1f / (x * mat[M30] + y * mat[M31] + z * mat[M32] + mat[M33]);
            vecs[index] = (x * mat[M00] + y * mat[M01] + z * mat[M02] + mat[M03]) * w;
            vecs[index + 1] = (x * mat[M10] + y * mat[M11] + z * mat[M12] + mat[M13]) * w;
            vecs[index + 2] = (x * mat[M20] + y * mat[M21] + z * mat[M22] + mat[M23]) * w;
        }
    }
}
