package com.tormeria;

import com.tormeria.beautylibrary.filter.glfilter.utils.OpenGLUtils;

/**
 * A sprite drawn in a GL context: its shaders, the size of the area it is drawn in and its scale.
 */
public class BaseSprite {

    public GlContext glContext;
    public String vertexShader;
    public String fragmentShader;

    public int width;
    public int height;
    public float scaleX = 1f;
    public float scaleY = 1f;

    /**
     * Uses the default pass-through shaders.
     */
    public BaseSprite(GlContext context) {
        this(context, GlConfigHolder.getInstance().getVertexShader(), GlConfigHolder.getInstance().getFragmentShader());
    }

    /**
     * A shader given as source is used as is; a null one is read from its assets path.
     */
    public BaseSprite(GlContext context, String vertex, String vertexAssets, String fragment, String fragmentAssets) {
        this(context,
                vertex != null ? vertex : OpenGLUtils.getShaderFromAssets(BeautySdkManager.getInstance().context, vertexAssets),
                fragment != null ? fragment : OpenGLUtils.getShaderFromAssets(BeautySdkManager.getInstance().context, fragmentAssets));
    }

    public BaseSprite(GlContext context, String vertex, String fragment) {
        this.glContext = context;
        this.vertexShader = vertex;
        this.fragmentShader = fragment;
    }

    /**
     * Called with the size of the area the sprite is drawn in.
     */
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
