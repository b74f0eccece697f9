/*
 * Renders the input frame into its own framebuffer through a shader program that samples the input
 * along with two asset textures, gray.png and lookup.png. The constructor compiles the program,
 * resolves attribute and uniform locations and loads the textures, so a GL context must be
 * current. drawFrame then draws each frame, setStrength feeds the white uniform, and release frees
 * the textures.
 */
package com.tormeria;

import android.content.Context;
import android.opengl.GLES20;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;

import java.nio.Buffer;

//灰度图特效
public class GrayLookupFilter extends GlFilter {
    public static final String tagName = "d";
    public int grayTextureId;
    public int lookupTextureId;
    public Context context;
    public int[] tempTextures = new int[1];
    public float strength;
    public int grayLocation;
    public int lookupLocation;
    public int whiteLocation;

    public GrayLookupFilter(GlContext glContext, Context context) {
        super(glContext);
        this.context = context;

        // The shaders come from GlConfigHolder, so the attribute and uniform names looked up below
        // must be declared in them.
        glProgram = new GlProgram(GlConfigHolder.getInstance().getVertexShader(), GlConfigHolder.getInstance().getFragmentShader());
        glProgram.init();
        positionAttribute = glProgram.getAttribLocation("position");
        textureCoordAttribute = glProgram.getAttribLocation("inputTextureCoordinate");
        textureUniform = glProgram.getUniformLocation("inputImageTexture");
        grayLocation = glProgram.getUniformLocation("grayTexture");
        lookupLocation = glProgram.getUniformLocation("lookupTexture");
        whiteLocation = glProgram.getUniformLocation("white");
        loadTextures();

        glProgram.use();
    }

    private void loadTextures() {
        grayTextureId = OpenGLUtils.createTextureFromAssets(context, "texture/gray.png");
        lookupTextureId = OpenGLUtils.createTextureFromAssets(context, "texture/lookup.png");
    }

    @Override
    public void drawFrame(Buffer vertexBuffer, Buffer textureBuffer) {
        glProgram.use();

        // The output framebuffer is rebuilt whenever outputWidth or outputHeight differ from its
        // size, for example after a change from 720x1280 to 1080x1920.
        if (outputFramebuffer != null && (outputWidth != outputFramebuffer.width || outputHeight != outputFramebuffer.height)) {
            outputFramebuffer.destroy();
            outputFramebuffer = null;
        }

        if (outputFramebuffer == null) {
            outputFramebuffer = new FrameBuffer(outputWidth, outputHeight);
        }

        outputFramebuffer.bind();
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The input uses texture unit 2, while the gray and lookup textures are bound with 1 and
        // 3, keeping all three on separate units.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFramebuffer.textures[0]);
        GLES20.glUniform1i(textureUniform, 2);

        OpenGLUtils.bindTexture(grayLocation, grayTextureId,1);
        OpenGLUtils.bindTexture(lookupLocation, lookupTextureId,3);

        GLES20.glUniform1f(whiteLocation, strength);

        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);
        // Each vertex has two floats for position and two for texture coordinates; four vertices
        // drawn as a triangle strip cover the quad.
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordAttribute);

        // The program is unbound after drawing, which is why drawFrame calls use again at its
        // start.
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        super.release();
        if (tempTextures[0] != 0) {
            GLES20.glDeleteTextures(1, tempTextures, 0);
            tempTextures[0] = 0;
        }
        // Ids are zeroed after deletion, so a second release deletes nothing again.
        if (grayTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{grayTextureId}, 0);
            grayTextureId = 0;
        }
        if (lookupTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{lookupTextureId}, 0);
            lookupTextureId = 0;
        }
    }

    public void setStrength(float strength) {
        // The net effect is strength times 0.5: an input of 1.0 gives 0.5, and 0.6 gives 0.3.
        this.strength = strength * 100 * 0.005f;
    }
}
