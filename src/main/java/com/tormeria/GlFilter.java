/*
 * Runs one filter stage of a GPU image chain. It draws the texture of an input framebuffer through
 * its shader program onto a quad in an output framebuffer it owns. It then hands that framebuffer
 * and its size to each target stage and draws those targets in turn. Uniform setters queue
 * closures instead of calling GL, and drawFrame runs the queue right after binding the program, so
 * values set between frames apply on the next draw. Before draw, setOutputSize and
 * setInputFramebuffer must have been called, as a parent stage does in drawChildren.
 */
package com.tormeria;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;

/**
 * 滤镜处理
 */
public class GlFilter extends BaseRenderer implements RenderStage {

    public GlContext glContext;

    public GlProgram glProgram;

    /**
     * Resolved once in the constructor from the names position, inputTextureCoordinate and
     * inputImageTexture, so any shader pair passed in must declare them under those names.
     */
    public int textureUniform;
    public int textureCoordAttribute;
    public int positionAttribute;

    /**
     * Source of the texture sampled in drawFrame, which reads textures[0] from it, so it must be
     * set before the first draw.
     */
    public FrameBuffer inputFramebuffer;
    /**
     * Owned by this stage: created on the first draw, replaced when the output size changes and
     * destroyed in release. Targets receive only a reference to it.
     */
    public FrameBuffer outputFramebuffer;

    /**
     * Size used for the output framebuffer, zero until setOutputSize runs; a parent stage passes
     * its own output size down.
     */
    public int outputWidth;
    public int outputHeight;

    /**
     * FIFO of pending GL calls. runOnDraw and runPendingOnDraw use it as their lock, so setters
     * may be called from a thread other than the drawing one.
     */
    public final LinkedList<Runnable> runOnDrawQueue;

    /**
     * Default quad geometry used by draw(); drawFrame also accepts other buffers.
     */
    public Buffer vertexBuffer = BufferUtil.createBuffer(BufferUtil.VERTICES);
    public Buffer textureCoordBuffer = BufferUtil.createBuffer(BufferUtil.TEXTURE_COORDS);

    public GlFilter(GlContext glContext) {
        this(glContext, GlConfigHolder.getInstance().getVertexShader(), GlConfigHolder.getInstance().getFragmentShader());
    }

    public GlFilter(GlContext glContext, String vertexShader, String fragmentShader) {
        this.glContext = glContext;
        runOnDrawQueue = new LinkedList<>();

        glProgram = new GlProgram(vertexShader, fragmentShader);
        glProgram.init();
        positionAttribute = glProgram.getAttribLocation("position");
        textureCoordAttribute = glProgram.getAttribLocation("inputTextureCoordinate");
        textureUniform = glProgram.getUniformLocation("inputImageTexture");
        glProgram.use();
    }

    /**
     * Only records the size and calls the hook; the framebuffer itself is rebuilt lazily at the
     * next drawFrame.
     */
    @Override
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        onOutputSizeChanged(width, height);
    }

    @Override
    public void setInputFramebuffer(FrameBuffer frameBuffer) {
        inputFramebuffer = frameBuffer;
    }

    /**
     * Each setter queues a closure rather than calling GL directly, because glUniform acts on the
     * program bound in the GL context; the value takes effect at the next drawFrame.
     */
    public void setInt(final int location, final int intValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1i(location, intValue);
            }
        });
    }

    public void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    public void setPoint(final int location, final PointF point) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                float[] vec2 = new float[2];
                vec2[0] = point.x;
                vec2[1] = point.y;
                GLES20.glUniform2fv(location, 1, vec2, 0);
            }
        });
    }

    /**
     * Uploads count 1, so only the first element reaches the uniform: for {0.5, 0.2} the uniform
     * gets 0.5, whereas setFloatArray uploads both floats.
     */
    public void setFloatVector(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * The array is wrapped only when the closure runs, so any change made to the same array before
     * the next draw is what gets uploaded.
     */
    public void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setIntArray(final int location, final int[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1iv(location, arrayValue.length, IntBuffer.wrap(arrayValue));
            }
        });
    }

    public void setVec3(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setVec4(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * Transpose is false, so the array must be column-major: 16 floats here, 9 in setMat3, read
     * from offset 0.
     */
    public void setMat4(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
            }
        });
    }

    public void setMat3(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
            }
        });
    }

    /**
     * No-op hook for subclasses, called from setOutputSize.
     */
    public void onOutputSizeChanged(int width, int height) {
    }

    /**
     * Drains in insertion order while holding the lock. A closure that calls runOnDraw reenters
     * the same lock, and its new entry runs in this same drain.
     */
    public void runPendingOnDraw() {
        synchronized (runOnDrawQueue) {
            while (!runOnDrawQueue.isEmpty()) {
                runOnDrawQueue.removeFirst().run();
            }
        }
    }

    public void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.addLast(runnable);
        }
    }

    public void drawFrame(Buffer vertexBuffer, Buffer textureCoordBuffer) {
        glProgram.use();
        // Queued glUniform calls act on the program in use, so they must run after use() above.
        runPendingOnDraw();

        // A framebuffer of the wrong size is destroyed and rebuilt. For example, with a 720x1280
        // buffer and setOutputSize(1080, 1920), the next frame renders into a new 1080x1920 one.
        if (outputFramebuffer != null && (outputWidth != outputFramebuffer.width
                || outputHeight != outputFramebuffer.height)) {
            outputFramebuffer.destroy();
            outputFramebuffer = null;
        }

        if (outputFramebuffer == null) {
            outputFramebuffer = new FrameBuffer(outputWidth, outputHeight);
        }
        outputFramebuffer.bind();
        // Clears to fully transparent black, so any area the quad does not cover stays transparent
        // for the next stage.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Bind the source texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        // Texture unit 2 and the sampler value 2 below must stay in step; changing one alone
        // samples the wrong unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFramebuffer.textures[0]);
        GLES20.glUniform1i(textureUniform, 2);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);
        // Two floats per vertex with stride 0 (tightly packed). The four-vertex triangle strip
        // below needs at least eight floats in each buffer.
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabled again so the next program drawn does not inherit enabled arrays pointing at
        // these buffers.
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordAttribute);
    }

    @Override
    public void draw() {
        drawFrame(vertexBuffer, textureCoordBuffer);
        drawChildren();
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * Two passes: every target gets this stage's output size and framebuffer before any of them
     * draws, then each is drawn in list order.
     */
    public void drawChildren() {
        for (RenderStage stage : getTargets()) {
            stage.setOutputSize(getOutputWidth(), getOutputHeight());
            stage.setInputFramebuffer(outputFramebuffer);
        }
        for (RenderStage stage : getTargets()) {
            stage.draw();
        }
    }

    /**
     * Detaches targets, releases the program, destroys the output framebuffer if one was created
     * and drops the context reference.
     */
    public void release() {
        clearTargets();
        this.glProgram.release();
        if (outputFramebuffer != null) {
            outputFramebuffer.destroy();
        }
        glContext = null;
    }
}
