package com.tormeria;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Quad coordinates for the GL filters and stickers, and texture coordinates per rotation.
 */
public final class TextureCoordUtils {

    public enum Rotation {
        kMHGPUImageNoRotation
    }

    /** x, y of the four corners as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    public static final float[] cubeVertices = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** Texture coordinates matching cubeVertices, unrotated. */
    public static final float[] textureCoords = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private TextureCoordUtils() {
    }

    /**
     * @return a new array of the texture coordinates for the rotation
     */
    public static float[] coordsForRotation(Rotation rotation) {
        switch (rotation) {
            case kMHGPUImageNoRotation:
            default:
                return textureCoords.clone();
        }
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
