package com.tormeria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * One item of a ColorConfig inside a TextureFilter: loads the item's uniform textures (each
 * UniformData names a sampler uniform and the image under basePath), then on every draw binds them
 * after the filter's input texture and sets the item's strength.
 */
public class SubFilter {

    public static final String TAG = "SubFilter";

    /** The filter binds its input on unit 2; item textures follow from unit 3. */
    public static final int FIRST_TEXTURE_UNIT = 3;

    public GlContext glContext;
    public TextureFilter filter;
    public DynamicColorData colorData;
    public String basePath;

    public int[] uniformHandles;
    public int[] textures;
    public int strengthHandle = -1;
    public int texelWidthOffsetHandle = -1;
    public int texelHeightOffsetHandle = -1;

    public SubFilter(GlContext glContext, TextureFilter filter, DynamicColorData colorData, String basePath) {
        this.glContext = glContext;
        this.filter = filter;
        this.colorData = colorData;
        this.basePath = basePath;
        int count = colorData.uniformDataList.size();
        uniformHandles = new int[count];
        textures = new int[count];
        Context context = BeautySdkManager.getInstance().context;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = loadBitmap(context, basePath + "/" + colorData.uniformDataList.get(i).value);
            textures[i] = OpenGLUtils.createTexture(bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Paths are read like TextureFilter.readShaderSource reads shaders: assets://, file:// or a
     * plain file path.
     */
    private static Bitmap loadBitmap(Context context, String path) {
        if (path.startsWith("assets://")) {
            try (InputStream in = context.getAssets().open(path.substring("assets://".length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e(TAG, "loadBitmap: " + path, e);
                return null;
            }
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Looks up this item's uniforms in the filter's linked program.
     */
    public void init(GlProgram program) {
        for (int i = 0; i < uniformHandles.length; i++) {
            uniformHandles[i] = program.getUniformLocation(colorData.uniformDataList.get(i).name);
        }
        strengthHandle = program.getUniformLocation("strength");
        if (colorData.texelOffset) {
            texelWidthOffsetHandle = program.getUniformLocation("texelWidthOffset");
            texelHeightOffsetHandle = program.getUniformLocation("texelHeightOffset");
        }
    }

    /**
     * Binds the item's textures and uniforms; runs inside the filter's draw, its program in use.
     */
    public void render() {
        for (int i = 0; i < uniformHandles.length; i++) {
            if (uniformHandles[i] >= 0 && textures[i] != 0) {
                OpenGLUtils.bindTexture(uniformHandles[i], textures[i], FIRST_TEXTURE_UNIT + i);
            }
        }
        if (strengthHandle >= 0) {
            GLES20.glUniform1f(strengthHandle, colorData.strength);
        }
        if (colorData.texelOffset && filter.getOutputWidth() > 0 && filter.getOutputHeight() > 0) {
            GLES20.glUniform1f(texelWidthOffsetHandle, 1.0f / filter.getOutputWidth());
            GLES20.glUniform1f(texelHeightOffsetHandle, 1.0f / filter.getOutputHeight());
        }
    }

    public void release() {
        for (int i = 0; i < textures.length; i++) {
            if (textures[i] != 0) {
                GLES20.glDeleteTextures(1, textures, i);
                textures[i] = 0;
            }
        }
    }
}
