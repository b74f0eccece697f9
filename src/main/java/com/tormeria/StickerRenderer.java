/*
 * Renders one face-mask sticker: it loads a sticker package from config.path, turns face landmarks
 * into a mesh with texture coordinates, and picks a GL texture id by sticker type. The constructor
 * loads the package and allocates direct buffers; prepare uploads textures once; update runs per
 * frame to set the face orientation and refill the vertex, texture-coordinate and index buffers
 * that the getters expose; release deletes textures and drops the buffers. Texture ids use -1 to
 * mean no texture.
 */
package com.tormeria;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Pair;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;
import com.tormeria.beautylibrary.filter.glfilter.utils.TextureRotationUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class StickerRenderer {

    public final String logTag = StickerRenderer.class.getName();
    /**
     * Mesh size: computeVertices writes the extra points 106 to 110 itself, and the rest come from
     * the landmark copy.
     */
    public final int pointCount = 111;
    /**
     * Two floats per point, x then y, so 222 entries.
     */
    public final int floatArrayLength = pointCount * 2;
    public GlContext owner;
    public StickerGroup config; // 一组贴纸
    public StickerResource resource;

    public MediaSegment stickerItem; // 1个贴纸
    public FaceInfo faceData;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public ShortBuffer indexBuffer;
    /**
     * Each texture id is -1 when no GL texture is held; deleteTextures and the loaders rely on
     * that sentinel.
     */
    public int maskTexture, colorTexture, overlayTexture;
    public float[] vertices = new float[floatArrayLength];
    public float[] texCoords = new float[floatArrayLength];

    public boolean enabled;
    /**
     * Set by prepare even when nothing loads, so prepare does its work at most once.
     */
    public boolean prepared;
    /**
     * Number of indices to draw, set by fillIndexBuffer.
     */
    public int drawCount;

    public StickerRenderer(GlContext owner, StickerGroup config) {
        this.owner = owner;
        this.config = config;
        // Only the first item of the group is used; an empty list leaves stickerItem null, which
        // makes update and prepare skip their work.
        if (this.config.stickerList.items.size() > 0) {
            stickerItem = this.config.stickerList.items.get(0);
        }

        maskTexture = -1;
        colorTexture = -1;
        overlayTexture = -1;

        loadResource();
        allocateBuffers();
    }

    public StickerGroup getConfig() {
        return config;
    }

    /**
     * The orientation check runs before the null-item check, so faceData and its landmarks must be
     * present even without a sticker item.
     */
    public void update(FaceInfo faceData) {
        this.faceData = faceData;
        checkFaceOrientation();
        if (stickerItem == null) {
            return;
        }
        fillVertexBuffers();
        fillIndexBuffer();
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public final void computeVertices(float[] outVertices, float[] outTexCoords, FaceInfo face) {

        // Copies the raw landmarks in front; the writes below fill points 106 to 110 at float
        // indices 212 to 221.
        System.arraycopy(face.landmarks, 0, outVertices, 0, face.landmarks.length);

        float[] gp = new float[2];

        // extra points 106-110: midpoints of landmark pairs
        GeometryUtils.midpoint(gp,
                outVertices[196], outVertices[196 + 1],
                outVertices[204], outVertices[204 + 1]);
        // Point 106 is the midpoint of the points read at float offsets 196 and 204, which are
        // points 98 and 102.
        outVertices[106 * 2] = gp[0];
        outVertices[106 * 2 + 1] = gp[1];

        GeometryUtils.midpoint(gp,
                outVertices[70], outVertices[70 + 1],
                outVertices[130], outVertices[130 + 1]);
        outVertices[107 * 2] = gp[0];
        outVertices[107 * 2 + 1] = gp[1];

        GeometryUtils.midpoint(gp,
                outVertices[80], outVertices[80 + 1],
                outVertices[140], outVertices[140 + 1]);

        outVertices[108 * 2] = gp[0];
        outVertices[108 * 2 + 1] = gp[1];

        GeometryUtils.midpoint(gp,
                outVertices[10], outVertices[10 + 1],
                outVertices[160], outVertices[160 + 1]);

        outVertices[109 * 2] = gp[0];
        outVertices[109 * 2 + 1] = gp[1];

        GeometryUtils.midpoint(gp,
                outVertices[54], outVertices[54 + 1],
                outVertices[162], outVertices[162 + 1]);
        outVertices[110 * 2] = gp[0];
        outVertices[110 * 2 + 1] = gp[1];

        for (int i = 0; i < pointCount; ++i) {
            int idx = i * 2;
            // Standard points are scaled by 1280, shifted by the sticker image origin and divided
            // by its size: x 0.5 gives 640, and with image.x 440 and width 400 the coordinate is
            // (640-440)/400 = 0.5.
            outTexCoords[idx] = (float) FaceMeshData.standardPoints[idx] * 1280 - stickerItem.image.x;
            outTexCoords[idx] /= stickerItem.image.width;
            outTexCoords[idx + 1] = (float) FaceMeshData.standardPoints[idx + 1] * 1280 - stickerItem.image.y;
            outTexCoords[idx + 1] /= stickerItem.image.height;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ShortBuffer getIndexBuffer() {
        return indexBuffer;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public MediaSegment getStickerItem() {
        return stickerItem;
    }

    /**
     * LIPSTICK and EYELASH pick between the color and overlay textures, NONE clears the mask, and
     * other types keep the mask loaded by loadBackgroundTexture.
     */
    public int resolveTexture() {
        switch (stickerItem.type) {
        case NONE:
            maskTexture = -1;
            break;
        case LIPSTICK:
            maskTexture = selectLipstickTexture();
            break;
        case EYELASH:
            maskTexture = selectEyelashTexture();
            break;
        default:
            break;
        }
        return maskTexture;
    }

    /**
     * Frontal faces, as set by checkFaceOrientation, use colorTexture and side faces use
     * overlayTexture; -1 before any face data.
     */
    public final int selectEyelashTexture() {
        if (faceData != null) {
            // 判断正脸和侧脸
            if (faceData.frontal) {
                return colorTexture;
            } else {
                return overlayTexture;
            }
        }

        return -1;
    }

    /**
     * lipstickMode 1 selects colorTexture and any other mode selects overlayTexture; -1 without
     * face data.
     */
    public final int selectLipstickTexture() {
        if (faceData != null) {
            if (faceData.lipstickMode == 1) {
                return colorTexture;
            } else {
                return overlayTexture;
            }
        }

        return -1;
    }

    public FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public final void allocateBuffers() {
        // Four bytes per float in native byte order, the layout GL reads from client memory.
        vertexBuffer = ByteBuffer.allocateDirect(floatArrayLength * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(floatArrayLength * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The index buffer's capacity is fixed by triangleIndices here; fillIndexBuffer later
        // reuses this buffer for every sticker type.
        indexBuffer = OpenGLUtils.createShortBuffer(FaceMeshData.triangleIndices);
    }

    public final void loadResource() {
        // 加载资源
        if (resource != null) {
            resource = null;
        }

        // Both names in the returned pair are joined to config.path; a null pair leaves no
        // resource.
        Pair<String, String> pair = com.tormeria.beautylibrary.resource.b.b(config.path);
        if (pair != null) {
            resource = new StickerResource(config.path + "/" + pair.first, config.path + "/" + pair.second);
        }
        if (resource != null) {
            try {
                // If opening fails with IOException the resource is dropped, and prepare then
                // holds no textures.
                resource.d();
            } catch (IOException e) {
                // 打开资源失败，不加载面具
                resource = null;
            }
        }
    }

    /**
     * Uploads the bitmap named by url into colorTexture and the one named by subtitle into
     * overlayTexture, deleting any previous texture before replacing it; a missing bitmap sets
     * that id to -1. Each bitmap is recycled once its texture exists.
     */
    public final void loadOverlayTextures() {
        String name;
        Bitmap bitmap;
        name = stickerItem.url;
        bitmap = resource.i(name);
        if (bitmap != null) {
            if (colorTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{colorTexture}, 0);
                colorTexture = -1;
            }
            colorTexture = OpenGLUtils.createTexture(bitmap);
            bitmap.recycle();
        } else {
            colorTexture = -1;
        }

        name = stickerItem.subtitle;
        bitmap = resource.i(name);

        if (bitmap != null) {
            if (overlayTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
                overlayTexture = -1;
            }
            overlayTexture = OpenGLUtils.createTexture(bitmap);
            bitmap.recycle();
        } else {
            overlayTexture = -1;
        }
    }

    /**
     * Creates GL textures, so it has to run with the owner's GL context current.
     */
    public void prepare() {
        if (prepared) {
            return;
        }

        // Without a config, item or opened resource there is nothing to upload; textures are
        // cleared and prepared is still set, so it is not retried.
        if (config == null || stickerItem == null || resource == null) {
            deleteTextures();
            prepared = true;
            return;
        }

        // Lip and eyelash stickers use two textures; every other type uses the single title image
        // as mask.
        switch (stickerItem.type) {
        case LIPSTICK:
        case EYELASH:
            loadOverlayTextures();
            break;
        default:
            loadBackgroundTexture();
            break;
        }

        prepared = true;
    }

    public final void loadBackgroundTexture() {
        String name;
        Bitmap bitmap;
        name = stickerItem.title;
        bitmap = resource.i(name);
        if (bitmap != null) {
            if (maskTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
                maskTexture = -1;
            }
            maskTexture = OpenGLUtils.createTexture(bitmap);
            bitmap.recycle();
        } else {
            maskTexture = -1;
        }
    }

    public void release() {
        if (owner != null) {
            // Makes the owner context current first so the texture deletes apply to it.
            owner.makeCurrent();
        }
        deleteTextures();
        releaseBuffers();
    }

    /**
     * clear only resets position and limit; nulling the fields makes the getters return null after
     * release.
     */
    public final void releaseBuffers() {
        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }
        if (texCoordBuffer != null) {
            texCoordBuffer.clear();
            texCoordBuffer = null;
        }
        if (indexBuffer != null) {
            indexBuffer.clear();
            indexBuffer = null;
        }
    }

    public void deleteTextures() {
        if (maskTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = -1;
        }
        if (colorTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{colorTexture}, 0);
            colorTexture = -1;
        }
        if (overlayTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = -1;
        }
    }

    public final void checkFaceOrientation() {

        float[] gp = faceData.landmarks;

        float box11 = GeometryUtils.distance(gp[150], gp[151], gp[152], gp[153]);
        float box12 = GeometryUtils.distance(gp[144], gp[145], gp[146], gp[147]);
        float box21 = GeometryUtils.distance(gp[104], gp[105], gp[110], gp[111]);
        float box22 = GeometryUtils.distance(gp[158], gp[159], gp[122], gp[123]);

        // Example: a box21 of 90 gives a limit of 10, so a box12 of 8 marks the face as side;
        // either ratio alone is enough.
        if (box12 < box21 / 9.0 || box11 < box22 / 9.0) {
            // 侧脸
            faceData.frontal = false;
        } else {
            faceData.frontal = true;
        }
    }

    /**
     * 判断人脸正面和侧面
     */
    public final void checkFaceSide() {

        float[] gp = faceData.landmarks;

        float box11 = GeometryUtils.distance(gp[196], gp[197], gp[204], gp[205]);

        // Example: a 168-192 distance of 80 gives 10, so a 196-204 distance of 10 or more marks
        // frontSide true.
        double box20 = GeometryUtils.distance(gp[168], gp[169], gp[192], gp[193]) / 8.0;

        if (box20 <= box11) {
            faceData.frontSide = true; // 正面
        } else {
            faceData.frontSide = false; // 侧面
        }
    }

    public final void fillVertexBuffers() {
        switch (stickerItem.type) {
        case NONE:
            // NONE replaces both buffers with new ones built from the fixed cube vertices and
            // texture coordinates instead of filling the allocated ones.
            vertexBuffer = TextureCoordUtils.toFloatBuffer(TextureCoordUtils.cubeVertices);
            texCoordBuffer = TextureCoordUtils.toFloatBuffer(TextureCoordUtils.textureCoords);
            break;
        default:
            computeVertices(vertices, texCoords, faceData);
            vertexBuffer.clear();
            vertexBuffer.put(vertices);
            // Rewinding to 0 lets GL read the data from the start.
            vertexBuffer.position(0);

            texCoordBuffer.clear();
            texCoordBuffer.put(texCoords);
            texCoordBuffer.position(0);
            break;
        }
    }

    public final void fillIndexBuffer() {
        switch (stickerItem.type) {
        case NONE:
            indexBuffer.clear();
            indexBuffer.put(TextureRotationUtils.e);
            indexBuffer.position(0);

            // Only six indices are drawn for the NONE case.
            drawCount = 6;
            break;
        default:
            indexBuffer.clear();
            indexBuffer.put(FaceMeshData.triangleIndices); // 三角形
            indexBuffer.position(0);

            // Capacity equals the triangleIndices length because the buffer was created from that
            // array.
            drawCount = indexBuffer.capacity();
            break;
        }
    }

}
