package com.tormeria;

/**
 * The default shaders of the GL filters: a pass-through that draws inputImageTexture unchanged.
 * Filters use them where they give no shader of their own.
 */
public final class GlConfigHolder {

    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";

    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    private static final GlConfigHolder INSTANCE = new GlConfigHolder();

    private GlConfigHolder() {
    }

    public static GlConfigHolder getInstance() {
        return INSTANCE;
    }

    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }
}
