package com.tormeria;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the sticker filters: a GL program drawing a texture as a quad (two floats per vertex,
 * triangle strip), either into its own framebuffer of the input size (drawFrameBuffer, which does
 * not clear, so later draws go over earlier ones) or onto the display (drawFrame). Subclasses set
 * their uniforms in onDrawFrameBegin and undo state in onDrawFrameAfter. Everything runs on the GL
 * thread, the constructor too.
 */
public class BaseStickerFilter {

    public final Context context;
    public final StickerData stickerData;
    public final List<StickerLoader> stickerLoaders = new ArrayList<>();

    public final String vertexShader;
    public final String fragmentShader;

    public int mProgramHandle = -1;
    public int positionHandle = -1;
    public int textureCoordHandle = -1;
    public int inputTextureHandle = -1;

    public int[] mFrameBuffers;
    public int[] mFrameBufferTextures;
    public int textureWidth;
    public int textureHeight;
    public int displayWidth;
    public int displayHeight;

    public BaseStickerFilter(Context context, StickerData stickerData, String vertexShader, String fragmentShader) {
        this.context = context;
        this.stickerData = stickerData;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        initProgramHandle();
    }

    /**
     * Builds the program; mProgramHandle stays -1 when it fails.
     */
    public void initProgramHandle() {
        if (vertexShader == null || fragmentShader == null) {
            mProgramHandle = -1;
            return;
        }
        GlProgram program = new GlProgram(vertexShader, fragmentShader);
        program.init();
        mProgramHandle = program.programHandle != 0 ? program.programHandle : -1;
        if (mProgramHandle != -1) {
            positionHandle = GLES20.glGetAttribLocation(mProgramHandle, "position");
            textureCoordHandle = GLES20.glGetAttribLocation(mProgramHandle, "inputTextureCoordinate");
            inputTextureHandle = GLES20.glGetUniformLocation(mProgramHandle, "inputImageTexture");
        }
    }

    /**
     * Size of the frames drawn in; the framebuffer is rebuilt at this size.
     */
    public void onInputSizeChanged(int width, int height) {
        textureWidth = width;
        textureHeight = height;
        destroyFrameBuffer();
        FrameBuffer frameBuffer = new FrameBuffer(width, height);
        mFrameBuffers = frameBuffer.frameBuffers;
        mFrameBufferTextures = frameBuffer.textures;
    }

    /**
     * Size of the view drawFrame draws onto.
     */
    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * Draws the texture onto the display (the default framebuffer).
     *
     * @return false when nothing could be drawn
     */
    public boolean drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (mProgramHandle == -1 || textureId == 0) {
            return false;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, displayWidth, displayHeight);
        drawTexture(textureId, vertexBuffer, textureBuffer);
        return true;
    }

    /**
     * Draws the texture into this filter's framebuffer, over what it holds.
     *
     * @return the framebuffer's texture, or textureId unchanged when there is no framebuffer or
     * program yet
     */
    public int drawFrameBuffer(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (mProgramHandle == -1 || mFrameBuffers == null || textureId == 0) {
            return textureId;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        GLES20.glViewport(0, 0, textureWidth, textureHeight);
        drawTexture(textureId, vertexBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return mFrameBufferTextures[0];
    }

    private void drawTexture(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(mProgramHandle);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureHandle, 0);
        onDrawFrameBegin();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        onDrawFrameAfter();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Runs with the program in use and the texture bound, just before the draw.
     */
    public void onDrawFrameBegin() {
    }

    /**
     * Runs just after the draw.
     */
    public void onDrawFrameAfter() {
    }

    private void destroyFrameBuffer() {
        if (mFrameBufferTextures != null) {
            GLES20.glDeleteTextures(1, mFrameBufferTextures, 0);
            mFrameBufferTextures = null;
        }
        if (mFrameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, mFrameBuffers, 0);
            mFrameBuffers = null;
        }
    }

    public void release() {
        if (mProgramHandle != -1) {
            GLES20.glDeleteProgram(mProgramHandle);
            mProgramHandle = -1;
        }
        destroyFrameBuffer();
    }
}
