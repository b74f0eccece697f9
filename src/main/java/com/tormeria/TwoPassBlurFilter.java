/*
 * Blurs in two draws per frame. The first uses the base program to draw the input framebuffer's
 * texture into outputFramebuffer; the second uses secondProgram to draw that result into
 * secondPassFramebuffer, where the final image ends up. Both passes upload blurSize to the
 * locations held in firstStepHandle and secondStepHandle, and bindPass runs before each pass with
 * index 0 or 1.
 */
package com.tormeria;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class TwoPassBlurFilter extends GlFilter {

    public int firstStepHandle;
    public int secondStepHandle;
    public float blurSize;

    public FrameBuffer secondPassFramebuffer;
    public GlProgram secondProgram;
    public int secondPositionHandle;
    public int secondTexCoordHandle;
    public int secondTextureHandle;

    /**
     * secondProgram and its handles stay unset here; drawFrame needs them assigned before the
     * second pass.
     */
    public TwoPassBlurFilter(GlContext c) {
        super(c);
    }

    public TwoPassBlurFilter(GlContext c, String vertexShader, String fragmentShader) {
        super(c, vertexShader, fragmentShader);
    }

    public TwoPassBlurFilter(GlContext c, String vertexShader, String fragmentShader, String secondVertexShader, String secondFragmentShader) {
        super(c, vertexShader, fragmentShader);

        secondProgram = new GlProgram(secondVertexShader, secondFragmentShader);
        secondProgram.init();

        // The second shaders must declare these attribute and uniform names, or the lookups return
        // -1.
        secondPositionHandle = secondProgram.getAttribLocation("position");
        secondTexCoordHandle = secondProgram.getAttribLocation("inputTextureCoordinate");
        secondTextureHandle = secondProgram.getUniformLocation("inputImageTexture");

        secondProgram.use();
    }

    @Override
    public void drawFrame(Buffer cubeBuffer, Buffer textureBuffer) {
        // first pass

        glProgram.use();

        // A framebuffer of the wrong size is destroyed and rebuilt, so a resize costs one
        // reallocation on the next frame.
        if (outputFramebuffer != null && (outputWidth != outputFramebuffer.width || outputHeight != outputFramebuffer.height)) {
            outputFramebuffer.destroy();
            outputFramebuffer = null;
        }
        if (outputFramebuffer == null) {
            outputFramebuffer = new FrameBuffer(outputWidth, outputHeight);
        }
        outputFramebuffer.bind();

        bindPass(0);

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Input goes on texture unit 2, and the sampler uniform is set to 2 to match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFramebuffer.textures[0]);
        GLES20.glUniform1i(textureUniform, 2);

        GLES20.glUniform1f(firstStepHandle, blurSize);

        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);

        // Two floats per vertex, tightly packed, for both position and texture coordinates.
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);

        // Four vertices as a triangle strip cover the quad in one call.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);


        // second pass
        secondProgram.use();

        if (secondPassFramebuffer != null && (this.outputWidth != secondPassFramebuffer.width || this.outputHeight != secondPassFramebuffer.height)) {
            secondPassFramebuffer.destroy();
            secondPassFramebuffer = null;
        }
        if (secondPassFramebuffer == null) {
            secondPassFramebuffer = new FrameBuffer(this.outputWidth, this.outputHeight);
        }
        secondPassFramebuffer.bind();

        bindPass(1);

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 3);
        // The second pass reads the first pass's color texture on unit 3.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputFramebuffer.textures[0]);
        GLES20.glUniform1i(secondTextureHandle, 3);

        GLES20.glUniform1f(secondStepHandle, blurSize);

        // The caller's textureBuffer is not reused here; a fresh unrotated coordinate buffer is
        // built on every frame.
        FloatBuffer textureBuffer2 = TextureCoordUtils.toFloatBuffer(TextureCoordUtils.coordsForRotation(TextureCoordUtils.Rotation.kMHGPUImageNoRotation));

        GLES20.glEnableVertexAttribArray(secondPositionHandle);
        GLES20.glEnableVertexAttribArray(secondTexCoordHandle);

        GLES20.glVertexAttribPointer(secondPositionHandle, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glVertexAttribPointer(secondTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer2);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    // called before drawing each pass; subclasses may set extra uniforms here
    public void bindPass(int index) {

    }

}
