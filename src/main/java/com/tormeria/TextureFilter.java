/*
 * Renders an input framebuffer texture into its own output framebuffer. It uses a program built
 * from a shared vertex shader and a fragment shader named by the first ColorConfig item. The
 * constructor compiles that program, sets up a clamped, linearly filtered texture, and then
 * applyConfig builds one SubFilter per non-null config item. Each frame binds the output
 * framebuffer, lets every SubFilter render, and then draws a four-vertex quad. applyConfig can be
 * called again to replace the sub-filters, and release frees them along with the texture and
 * vertex buffers.
 */
package com.tormeria;

import android.content.Context;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;
import com.tormeria.beautylibrary.filter.glfilter.utils.TextureRotationUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class TextureFilter extends GlFilter {


    public List<SubFilter> subFilters;
    public int[] textureIds = new int[1];
    public ColorConfig config;

    public FloatBuffer textureBuffer;
    public FloatBuffer cubeBuffer;


    public TextureFilter(GlContext glContext, ColorConfig effectConfig, String effectFilterPath) {
        super(glContext);

        initSubFilterList();
        initBuffers();

        // The config needs at least one item, since only the first item's fragment shader name is
        // loaded.
        DynamicColorData colorData = effectConfig.items.get(0);//加载shader
        String vShader = GlConfigHolder.getInstance().getVertexShader();
        String fShader = readShaderSource(
                BeautySdkManager.getInstance().context, effectFilterPath, colorData.fragmentShader);

        glProgram = new GlProgram(vShader, fShader);
        glProgram.init();
        // These names must match the attribute and uniform declared in the shader sources, or GL
        // reports -1 for the missing one.
        positionAttribute = glProgram.getAttribLocation("position");
        textureCoordAttribute = glProgram.getAttribLocation("inputTextureCoordinate");
        textureUniform = glProgram.getUniformLocation("inputImageTexture");
        glProgram.use();


        //wrapstyle
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);


        //filterparam
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Sub-filters are built last so they can be initialised with the already compiled and
        // active program.
        applyConfig(effectConfig);
    }


    private void draw(final Buffer vertexBuffer, final Buffer textureBuffer) {

        glProgram.use();
        // A framebuffer left from a different output size is destroyed here and recreated below,
        // so a size change is picked up on the next frame.
        if (outputFramebuffer != null && (outputWidth != outputFramebuffer.width || outputHeight != outputFramebuffer.height)) {
            outputFramebuffer.destroy();
            outputFramebuffer = null;
        }

        if (outputFramebuffer == null)
            outputFramebuffer = new FrameBuffer(outputWidth, outputHeight);
        outputFramebuffer.bind();
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Unit 2 matches the value given to textureUniform just after.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputFramebuffer.textures[0]);
        GLES20.glUniform1i(textureUniform, 2);

        // Each sub-filter renders while this program is in use and the input texture is bound,
        // before the quad is drawn.
        if (config != null && config.items != null && subFilters.size() > 0) {
            for (int i = 0; i < subFilters.size(); i++) {
                subFilters.get(i).render();
            }
        }

        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        // Four vertices as a triangle strip form two triangles, and each attribute supplies two
        // floats per vertex.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);


        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordAttribute);
        GLES20.glUseProgram(0);
    }


    @Override
    public void onOutputSizeChanged(int width, int height) {
        // No framebuffer is rebuilt here; draw compares sizes on the next frame.
        super.onOutputSizeChanged(width, height);

    }

    @Override
    public void drawFrame(final Buffer vertexBuffer, final Buffer textureBuffer) {
        draw(vertexBuffer, textureBuffer);
    }

    private synchronized void releaseSubFilters() {
        if (subFilters != null && subFilters.size() > 0) {
            for (SubFilter subFilter : subFilters) {
                subFilter.release();
            }
            subFilters.clear();
        }
    }

    @Override
    public void release() {
        super.release();
        releaseSubFilters();
        // Zeroing the id after deletion lets a second release skip the delete.
        if (textureIds[0] != 0) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
        releaseBuffers();
    }

    private void initBuffers() {

        releaseBuffers();
        cubeBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
        textureBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
    }

    /**
     * Null items are skipped. Sub-filters are appended to the list; applyConfig releases the
     * previous ones first.
     */
    private void createSubFilters() {
        if (this.config != null && this.config.items != null) {


            for (int i = 0; i < config.items.size(); ++i) {
                if (config.items.get(i) != null) {
                    // Every sub-filter gets the config's name as its key, not a per-item value.
                    String captureKey = this.config.name;
                    SubFilter subFilter = new SubFilter(glContext, this,
                            config.items.get(i), captureKey);
                    subFilter.init(glProgram);
                    subFilters.add(subFilter);

                }
            }

        }
    }

    public static String readShaderSource(
            Context context, String basePath, String shaderName) {
        // TextUtils.isEmpty also treats null as empty, so a null base path or name throws too.
        if (TextUtils.isEmpty(basePath) || TextUtils.isEmpty(shaderName)) {
            throw new IllegalArgumentException("shader is empty!");
        }

        String shaderPath = basePath + "/" + shaderName;
        String shader;

        if (shaderPath.startsWith("assets://")) {
            shader = OpenGLUtils.getShaderFromAssets(
                    context, shaderPath.substring("assets://".length()));
        } else if (shaderPath.startsWith("file://")) {
            shader = OpenGLUtils.getShaderFromFile(shaderPath.substring("file://".length()));
        } else {
            shader = OpenGLUtils.getShaderFromFile(shaderPath);
        }

        return shader;
    }

    public final void applyConfig(ColorConfig colorConfig) {
        // The new config is stored before the old sub-filters are released so createSubFilters
        // reads it. A null config or null item list leaves the list empty.
        this.config = colorConfig;
        releaseSubFilters();
        createSubFilters();


    }

    private void initSubFilterList() {
        subFilters = new ArrayList<>();
    }

    private void releaseBuffers() {
        if (cubeBuffer != null) {
            cubeBuffer.clear();
            cubeBuffer = null;
        }
        if (textureBuffer != null) {
            textureBuffer.clear();
            textureBuffer = null;
        }
    }
}
