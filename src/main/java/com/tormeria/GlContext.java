/*
 * Holds one EGL display, config, context and pbuffer surface for off-screen OpenGL ES 2 drawing.
 * The constructor builds them in order and ends by binding the context to the constructing thread.
 * makeCurrent rebinds the same surface and context on whatever thread calls it.
 */
package com.tormeria;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * The EGL context the GL filters and stickers draw in: an OpenGL ES 2 context on a 1x1 pbuffer,
 * created on the thread that constructs it. makeCurrent binds it to the calling thread.
 */
public class GlContext {

    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface surface;

    public GlContext() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The version array gets the major number at index 0 and the minor number at index 1.
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one matching config and writes it into configs[0], which the next steps
        // use.
        EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, count, 0);
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        config = configs[0];
        // EGL_NO_CONTEXT means this context shares no GL objects with any other context.
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        // A 1x1 pbuffer gives the context a surface to be current on without a window.
        surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, 0);
        makeCurrent();
    }

    public void makeCurrent() {
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }
}
