package com.tormeria;

import com.tormeria.beautylibrary.gdx.math.Matrix4;

/**
 * Orthographic camera of the sticker filter: maps a viewport in pixels to GL clip space
 * (combined), and touch points on the display back into the viewport (unproject).
 */
public class StickerCamera {

    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();

    public float viewportWidth;
    public float viewportHeight;
    public boolean yDown;

    public int displayWidth;
    public int displayHeight;

    /**
     * Size of the view touch points are given in.
     */
    public void setDisplaySize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    /**
     * The viewport runs from (0, 0) to (viewportWidth, viewportHeight); with yDown y grows
     * downwards. Takes effect at update.
     */
    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        this.yDown = yDown;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void update() {
        android.opengl.Matrix.orthoM(combined.val, 0, 0, viewportWidth,
                yDown ? viewportHeight : 0, yDown ? 0 : viewportHeight, -1, 1);
        invProjectionView.set(combined).inv();
    }

    /**
     * Turns a point on the display (y down, z from 0 to 1) into viewport coordinates, in place.
     * Without a display size the viewport size is taken.
     */
    public Vector3 unproject(Vector3 screen) {
        float width = displayWidth > 0 ? displayWidth : viewportWidth;
        float height = displayHeight > 0 ? displayHeight : viewportHeight;
        float[] v = {
                2f * screen.x / width - 1f,
                2f * (height - screen.y) / height - 1f,
                2f * screen.z - 1f
        };
        Matrix4.prj(invProjectionView.val, v, 0, 1, 3);
        return screen.set(v[0], v[1], v[2]);
    }
}
