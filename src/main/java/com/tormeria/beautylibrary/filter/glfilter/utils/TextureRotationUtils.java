package com.tormeria.beautylibrary.filter.glfilter.utils;

/**
 * Vertex and texture coordinates of the full-screen quad the beauty filters draw.
 */
public final class TextureRotationUtils {

    /** x, y of the four corners as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    public static final float[] CubeVertices = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** Texture coordinates matching CubeVertices. */
    public static final float[] TextureVertices = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private TextureRotationUtils() {
    }
}
