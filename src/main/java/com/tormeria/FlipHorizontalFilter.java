/*
 * Renders a mirrored copy of an input texture into a framebuffer owned by this filter. The
 * constructor builds a GlProgram from the shared vertex shader and FRAGMENT_SHADER, calls init,
 * and caches the attribute and uniform locations. drawFrame then makes the program current and
 * recreates the output framebuffer whenever outputWidth or outputHeight no longer match it. It
 * binds the input on texture unit 2 and draws a four-vertex strip. release frees the base
 * resources and then the extra texture held in textureIds.
 */
package com.tormeria;

import android.opengl.GLES20;

import java.nio.Buffer;

public class FlipHorizontalFilter extends GlFilter
{
    /**
     * Mirrors across the vertical axis by sampling at 1.0 - x with y unchanged, so a fragment at x
     * 0.2 reads the input texel at x 0.8.
     */
    public static final String FRAGMENT_SHADER = "precision mediump float;                                   \n"
                                    + "varying vec2 textureCoordinate;                            \n"
                                    + "uniform sampler2D inputImageTexture;                                \n"
                                    + "void main() {                                              \n"
                                    + "    gl_FragColor = texture2D(inputImageTexture, vec2(  (1.0 - textureCoordinate.x) , textureCoordinate.y ) ); \n"
                                    + "}                                                          \n";

    public FlipHorizontalFilter(GlContext glContext)
    {
        super(glContext);
        (glProgram = new GlProgram(GlConfigHolder.getInstance().getVertexShader(), FRAGMENT_SHADER)).init();
        // These names must match the attribute names in the vertex shader from GlConfigHolder and
        // the uniform name in FRAGMENT_SHADER.
        positionAttribute = glProgram.getAttribLocation("position");
        textureCoordAttribute = glProgram.getAttribLocation("inputTextureCoordinate");
        textureUniform = glProgram.getUniformLocation("inputImageTexture");
        glProgram.use();
    }

    @Override
    public void drawFrame(Buffer vertexBuffer, Buffer textureBuffer)
    {
        // The program has to be current before glUniform1i below, because uniforms are set on the
        // program in use.
        glProgram.use();

        // 尺寸变化时释放旧的帧缓冲
        if (outputFramebuffer != null
            && (outputWidth != outputFramebuffer.width || outputHeight != outputFramebuffer.height))
        {
            // The old buffer is destroyed rather than reused when the size changes, so a switch
            // from 720x1280 to 1080x1920 gets a new buffer of the new size.
            outputFramebuffer.destroy();
            outputFramebuffer = null;
        }

        if (outputFramebuffer == null)
        {
            outputFramebuffer = new FrameBuffer(outputWidth, outputHeight);
        }

        // bind
        outputFramebuffer.bind();
        // clear
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 输入数据
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        // inputFramebuffer must be set before drawing. Its first texture goes on unit 2, and the
        // sampler uniform is given the matching unit number 2.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFramebuffer.textures[0]);
        GLES20.glUniform1i(textureUniform, 2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);


        // 绘制操作
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);

        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        // Both buffers must hold four x,y pairs (eight floats each), one per strip vertex.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void release()
    {
        super.release();
        // A value of 0 means no texture is held. Resetting it after deletion makes a second
        // release skip the delete.
        if (textureIds[0] != 0)
        {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
    }

    /**
     * Holds a single texture name in slot 0; 0 means none.
     */
    public int[] textureIds = new int[1];


}
