package com.tormeria;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * An output of the render chain that shows frames in a native window (a Surface or a
 * SurfaceTexture) through an EGL window surface made in its OutputContext.
 */
public abstract class RenderOutputBase {

    public OutputContext mOutputContext;
    public EGLDisplay windowDisplay;
    public EGLSurface windowSurface = EGL14.EGL_NO_SURFACE;

    public RenderOutputBase(OutputContext outputContext) {
        this.mOutputContext = outputContext;
    }

    /**
     * Replaces the window surface with one on window (a Surface or SurfaceTexture).
     */
    public void nativeSetNativeWindow(Object window) {
        detach();
        windowDisplay = mOutputContext.display;
        windowSurface = EGL14.eglCreateWindowSurface(windowDisplay, mOutputContext.config, window,
                new int[]{EGL14.EGL_NONE}, 0);
    }

    /**
     * Destroys the window surface; the window itself stays with its owner.
     */
    public void detach() {
        if (windowSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(windowDisplay, windowSurface);
            windowSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
