/*
 * The constructor allocates a framebuffer name and an empty texture, attaches the texture as
 * colour target, then binds 0 for both. bind() sends all later drawing into the texture until
 * another framebuffer is bound, and destroy() frees both names.
 */
package com.tormeria;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer with one RGBA colour texture of width x height. Must be created, bound
 * and destroyed on the GL thread.
 */
public class FrameBuffer {

    public final int width;
    public final int height;
    public final int[] frameBuffers = new int[1];
    public final int[] textures = new int[1];

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // Null data reserves width*height*4 bytes with no set contents; for 256x256 that is 262144
        // bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // Linear filtering with edge clamping lets the texture be sampled at other sizes without
        // wrapping at the borders.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textures[0], 0);
        // Binding 0 afterwards leaves drawing on the default framebuffer until bind() is called.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws go into this framebuffer's texture from now on, over its whole size.
     */
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        // The viewport has to match the texture size; otherwise the viewport last set for another
        // target would still apply.
        GLES20.glViewport(0, 0, width, height);
    }

    public void destroy() {
        // Each name is set to 0 after deletion, so calling destroy() a second time does nothing.
        if (textures[0] != 0) {
            GLES20.glDeleteTextures(1, textures, 0);
            textures[0] = 0;
        }
        if (frameBuffers[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            frameBuffers[0] = 0;
        }
    }
}
