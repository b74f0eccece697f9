// Stand-in for Agora's io.agora.base.TextureBuffer (io.agora.rtc:full-sdk), native SDK: a GL texture
// described by context, size, type, id and transform; nothing reads it back on this host. The last
// three arguments (conversion handler, converter, release callback) are accepted and unused.
package io.agora.base;

import android.graphics.Matrix;
import android.opengl.EGLContext;
import android.os.Handler;

public class TextureBuffer implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final Type type;
    private final int textureId;

    public TextureBuffer(EGLContext eglContext, int width, int height, Type type, int textureId,
            Matrix transformMatrix, Handler toI420Handler, Object yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.textureId = textureId;
    }
}
