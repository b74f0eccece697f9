/*
 * Binds a render output to a native window taken from either a Surface or a SurfaceTexture. Only
 * the Surface form can be rebound to a new output context with attach.
 */
package com.tormeria;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceRenderOutput extends RenderOutputBase  {


    public boolean releaseSurface;
    public Surface surface;

    public SurfaceRenderOutput(OutputContext outputContext, Surface surface, boolean releaseSurface) {
        super(outputContext);
        nativeSetNativeWindow(surface);
        this.surface = surface;
        this.releaseSurface = releaseSurface;

    }

    /**
     * Leaves surface null, so attach later throws and release only detaches.
     */
    public SurfaceRenderOutput(OutputContext outputContext, SurfaceTexture surfaceTexture) {
        super(outputContext);
        nativeSetNativeWindow(surfaceTexture);
    }

    public void attach(OutputContext outputContext) {
        if (surface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        this.mOutputContext = outputContext;
        nativeSetNativeWindow(surface);
    }

    public void release() {
        detach();
        if(surface!=null){
            // Only a surface passed with releaseSurface true is released here; the field is
            // cleared either way, so repeating release skips this block.
            if(releaseSurface){
                surface.release();
            }
            surface = null;
        }
    }
}
