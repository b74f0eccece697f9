/*
 * Draws static stickers over a camera frame with OpenGL ES 2.0: the input texture is first drawn
 * into the framebuffer over a quad covering the whole input size, then each loaded sticker texture
 * is drawn on top as a quad at (offsetX, offsetY) sized to the sticker. onInputSizeChanged sets up
 * an orthographic StickerCamera whose combined matrix becomes outputMatrix, and drawSticker
 * rebuilds projectionMatrix to rotate and scale each sticker about its centre; onDrawFrameBegin
 * uploads their product and enables blending. Each drawSticker call also advances the rotation and
 * pulses the scale. touchAt, mapTouchPoint and moveBy map touch points into sticker space and move
 * the sticker.
 */
package com.tormeria;

import android.content.Context;
import android.opengl.GLES20;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;
import com.tormeria.beautylibrary.filter.glfilter.utils.TextureRotationUtils;
import com.tormeria.beautylibrary.gdx.math.Matrix4;

import java.nio.FloatBuffer;

public class StickerFilter extends BaseStickerFilter {

    /**
     * Per-sticker model transform built by drawSticker; reset to identity before the background
     * pass so that pass carries no sticker rotation or scale.
     */
    public final Matrix4 projectionMatrix = new Matrix4();
    /**
     * Copy of the camera's combined matrix, set in onInputSizeChanged; it maps pixel coordinates
     * of the input size to clip space.
     */
    public final Matrix4 outputMatrix = new Matrix4();

    public StickerCamera stickerTransformer;

    /**
     * Scratch matrix holding outputMatrix times projectionMatrix, rewritten in every
     * onDrawFrameBegin.
     */
    public final Matrix4 mvpMatrix = new Matrix4();
    /**
     * Stays -1 when the program handle is invalid, and onDrawFrameBegin then skips the upload.
     */
    public int mvpMatrixLocation;

    public FloatBuffer vertexBuffer;
    /**
     * Corner order is (x, y), (x+w, y), (x, y+h), (x+w, y+h); drawSticker overwrites these values
     * in pixel coordinates.
     */
    public final float[] stickerVertices = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    public FloatBuffer displayVertexBuffer;
    /**
     * Overwritten by updateDisplayVertices with a rectangle of the input size in pixels.
     */
    public final float[] displayVertices = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Static, so this scratch vector is shared by every StickerFilter; transformPoint uses it to
     * unproject the origin.
     */
    public static final Vector3 TEMP_MATRIX_HOLDER = new Vector3();
    /**
     * Static scratch vector reused by moveBy for the dragged distance.
     */
    public static final Vector3 NO_TRANSFORM_HOLDER = new Vector3();
    public float scale;
    public int scaleDirection = 1;


    /**
     * Position of the sticker's (x, y) corner in the same pixel space as the camera's ortho
     * projection.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Degrees; drawSticker uses it, then adds one.
     */
    public int rotationAngle;
    public FloatBuffer textureBuffer;
    /**
     * Size of the sticker drawn most recently; touchAt hit-tests against it.
     */
    public float stickerWidth;
    public float stickerHeight;

    public StickerFilter(Context context, StickerData fuDataPath) {
        super(context, fuDataPath, OpenGLUtils.getShaderFromAssets(context, "shader/sticker/vertex_sticker_normal.glsl"), OpenGLUtils.getShaderFromAssets(context, "shader/sticker/fragment_sticker_normal.glsl"));
        this.rotationAngle = 0;
        this.scale = 1;
        // Only StaticSticker entries get a loader, which is what lets drawFrameBuffer cast each
        // loader's sticker to StaticSticker; each loader's folder is the data folder path joined
        // with the sticker's folder name by "/".
        if (this.stickerData != null && this.stickerData.stickers != null) {
            for (int i = 0; i < this.stickerData.stickers.size(); i++) {
                if (this.stickerData.stickers.get(i) instanceof StaticSticker) {
                    this.stickerLoaders.add(new StickerLoader(true, this, this.stickerData.stickers.get(i), this.stickerData.folderPath + "/" + this.stickerData.stickers.get(i).folderName));
                }
            }
        }
        stickerTransformer = new StickerCamera();
        // Buffers must exist before updateDisplayVertices or drawSticker, because both write into
        // them.
        initBuffers();
    }

    /**
     * FloatBuffer.clear only resets position and limit; nulling the fields is what lets
     * initBuffers allocate fresh buffers, and updateDisplayVertices and drawSticker need
     * initBuffers again after this.
     */
    public final void releaseBuffers() {
        if (this.vertexBuffer != null) {
            this.vertexBuffer.clear();
            this.vertexBuffer = null;
        }
        if (this.displayVertexBuffer != null) {
            this.displayVertexBuffer.clear();
            this.displayVertexBuffer = null;
        }
        if (this.textureBuffer != null) {
            this.textureBuffer.clear();
            this.textureBuffer = null;
        }
    }

    @Override
    public boolean drawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Renders background and stickers into the framebuffer first, then draws the resulting
        // texture with the caller's buffers.
        return super.drawFrame(drawFrameBuffer(textureId, cubeBuffer, textureBuffer), cubeBuffer, textureBuffer);
    }

    /**
     * The caller's cubeBuffer is ignored here; the background uses displayVertexBuffer and each
     * sticker uses vertexBuffer, and the result is the base class's first framebuffer texture.
     */
    @Override
    public int drawFrameBuffer(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        projectionMatrix.idt();
        super.drawFrameBuffer(textureId, displayVertexBuffer, textureBuffer);
        if (this.stickerLoaders.size() > 0) {
            for (int i = 0; i < this.stickerLoaders.size(); i++) {
                // The lock is taken per sticker, so texture update, vertex rebuild and draw for
                // one sticker do not interleave with other code synchronized on this filter.
                synchronized (this) {
                    this.stickerLoaders.get(i).updateTexture();
                    StaticSticker external = (StaticSticker) this.stickerLoaders.get(i).getSticker();
                    drawSticker(external);
                    super.drawFrameBuffer(this.stickerLoaders.get(i).getTexture(), this.vertexBuffer, this.textureBuffer);
                }
            }
        }

        return mFrameBufferTextures[0];
    }

    @Override
    public void initProgramHandle() {
        super.initProgramHandle();
        if (mProgramHandle != -1) {
            // The shader's uMVPMatrix uniform receives outputMatrix times projectionMatrix in
            // onDrawFrameBegin.
            mvpMatrixLocation = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        } else {
            mvpMatrixLocation = -1;
        }
    }

    @Override
    public void onDisplaySizeChanged(final int width, final int height) {
        super.onDisplaySizeChanged(width, height);
        if (stickerTransformer != null) {
            // Keeps the camera's display size in step with the display; transformPoint unprojects
            // through this camera.
            stickerTransformer.setDisplaySize(width, height);
        }

    }

    @Override
    public void onDrawFrameAfter() {
        super.onDrawFrameAfter();
        // Turns off the blending that onDrawFrameBegin enabled, so later passes draw without it.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onDrawFrameBegin() {
        super.onDrawFrameBegin();
        // Matrix4.mul multiplies on the right, so vertices get the sticker's rotate and scale
        // first and the ortho projection second.
        mvpMatrix.set(outputMatrix).mul(projectionMatrix);
        if (mvpMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix.val, 0);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        // Colour uses ONE and ONE_MINUS_SRC_ALPHA, the blend for premultiplied-alpha textures;
        // alpha is added with ONE, ONE.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);
    }

    @Override
    public void onInputSizeChanged(final int width, final int height) {
        super.onInputSizeChanged(width, height);
        if (stickerTransformer != null) {
            // An orthographic view with y pointing up over width by height pixels, so the sticker
            // and background vertices can be given in pixels.
            stickerTransformer.setToOrtho(false, width, height);
            stickerTransformer.update();
            this.outputMatrix.set(stickerTransformer.combined);
        }
        // Resizes the background quad to the same pixel space, e.g. 720 by 1280 gives corners
        // (0,0), (720,0), (0,1280), (720,1280).
        updateDisplayVertices(width, height);
    }

    public StickerFilter touchAt(final Vector3 point) {
        // The caller's vector is changed in place; e.g. offset (100, 200), no rotation, scale 1
        // and a 50 by 80 sticker map (120, 230) to (20, 30), which is inside, so this is returned.
        mapTouchPoint(point);
        if (point.x >= 0 && point.x < stickerWidth && point.y >= 0 && point.y < stickerHeight) {
            return this;
        }
        return null;
    }

    public void setScale(final float scale) {
        // drawSticker uses this value for the next sticker and then keeps pulsing from it, so a
        // value above 1.2 starts shrinking at once.
        this.scale = scale;
    }

    @Override
    public void release() {
        super.release();
        // Only the loaders are released and the list is emptied, so later drawFrameBuffer calls
        // draw just the background.
        for (int i = 0; i < this.stickerLoaders.size(); i++) {
            if (this.stickerLoaders.get(i) != null) {
                this.stickerLoaders.get(i).release();
            }
        }
        this.stickerLoaders.clear();
    }

    public void moveBy(final float x, final float y) {
        final Vector3 tmp = NO_TRANSFORM_HOLDER;
        // transformPoint turns the drag distance into world units, which are then subtracted from
        // the offset; e.g. a world delta of (10, -5) moves offset (100, 200) to (90, 205).
        transformPoint(tmp.set(x, y, 0));
        setOffset(this.offsetX - tmp.x, this.offsetY - tmp.y);
    }

    public void setRotation(final int rotation) {
        // Degrees; drawSticker keeps adding one per call from this starting value.
        this.rotationAngle = rotation;
    }

    public void updateDisplayVertices(int width, int height) {
        displayVertices[0] = 0 + 0;
        displayVertices[1] = 0;
        displayVertices[2] = 0 + width;
        displayVertices[3] = 0;
        displayVertices[4] = 0;
        displayVertices[5] = 0 + height;
        displayVertices[6] = 0 + width;
        displayVertices[7] = 0 + height;

        // Rewrites the buffer from index 0 so the new corners replace the old ones.
        displayVertexBuffer.clear();
        displayVertexBuffer.position(0);
        displayVertexBuffer.put(displayVertices);
    }

    /**
     * Positions the quad at the offset, builds a rotate and scale about the sticker centre, e.g.
     * offset (100, 200) and a 50 by 80 sticker give centre (125, 240), then advances angle and
     * scale; the matrix uses the values from before the step, and with several stickers each call
     * steps again, so stickers in one frame get different angles.
     */
    public final void drawSticker(final StaticSticker external) {
        stickerWidth = external.width;
        stickerHeight = external.height;

        float x = offsetX;
        float y = offsetY;

        stickerVertices[0] = x;
        stickerVertices[1] = y;
        stickerVertices[2] = x + stickerWidth;
        stickerVertices[3] = y;
        stickerVertices[4] = x;
        stickerVertices[5] = y + stickerHeight;
        stickerVertices[6] = x + stickerWidth;
        stickerVertices[7] = y + stickerHeight;

        vertexBuffer.clear();
        vertexBuffer.position(0);
        vertexBuffer.put(stickerVertices);

        projectionMatrix.idt();
        float centerX = stickerVertices[0] + stickerWidth / 2;
        float centerY = stickerVertices[1] + stickerHeight / 2;
        projectionMatrix.translate(centerX, centerY, 0);
        projectionMatrix.rotate(Vector3.Z_AXIS, rotationAngle);
        projectionMatrix.scale(scale, scale, scale);
        projectionMatrix.translate(-centerX, -centerY, 0);

        // rotate one degree per frame and pulse the scale between 0.8 and 1.2
        rotationAngle++;

        // Float steps of 0.01 may not land exactly on 1.2 or 0.8, which is why the bounds use >=
        // and <=; from 1.0 the scale climbs to about 1.2, turns, and falls to about 0.8.
        if (scale >= 1.2f) {
            scaleDirection = -1;
        }
        if (scale <= 0.8f) {
            scaleDirection = 1;
        }
        scale += scaleDirection * 0.01f;
    }

    // maps a point into the sticker's local, unrotated and unscaled space
    public Vector3 mapTouchPoint(final Vector3 point) {
        final float rotation = rotationAngle;
        final float scaleX = this.scale;
        final float scaleY = this.scale;
        final float translateX = offsetX;
        final float translateY = offsetY;

        final float centerX = stickerWidth / 2;
        final float centerY = stickerHeight / 2;
        // With no rotation and scale 1 only the offset is removed; with scale alone the distance
        // from the centre is divided, e.g. scale 2, offset 0 and width 100 map x 150 to (150 - 50)
        // / 2 + 50 = 100.
        if (rotation == 0f) {
            if (scaleX == 1 && scaleY == 1) {
                point.x -= translateX;
                point.y -= translateY;
                return point;
            } else {
                point.x = (point.x - translateX - centerX) / scaleX + centerX;
                point.y = (point.y - translateY - centerY) / scaleY + centerY;
                return point;
            }
        }


        // 0.017453292 is pi over 180, converting degrees to radians.
        double rad = rotation * 0.017453292F;
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // Moves the point so the sticker centre is the origin before undoing rotation and scale.
        float x0 = point.x - translateX - centerX;
        float y0 = point.y - translateY - centerY;

        // Rotates by minus the angle, undoing drawSticker's rotation; at 90 degrees (10, 0)
        // becomes (0, -10) before the centre is added back.
        point.x = (x0 * cos + y0 * sin) / scaleX + centerX;
        point.y = (x0 * -sin + y0 * cos) / scaleY + centerY;
        return point;
    }

    public void setOffset(final float x, final float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public final void transformPoint(final Vector3 point) {
        // Subtracting the unprojected origin turns a screen vector into a world vector, so the
        // camera's translation cancels out and only scale and axis flips remain.
        stickerTransformer.unproject(point);
        point.sub(stickerTransformer.unproject(TEMP_MATRIX_HOLDER.set(0, 0, 0)));
    }

    public final void initBuffers() {
        // Releasing first lets repeated calls replace the buffers, which are filled from the
        // current arrays and the shared TextureRotationUtils.TextureVertices coordinates.
        releaseBuffers();
        this.displayVertexBuffer = OpenGLUtils.createFloatBuffer(displayVertices);
        this.vertexBuffer = OpenGLUtils.createFloatBuffer(stickerVertices);
        this.textureBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
    }

}
