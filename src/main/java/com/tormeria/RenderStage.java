package com.tormeria;

/**
 * One stage of the GL render chain: it is given the output size and the framebuffer to read, then
 * draws.
 */
public interface RenderStage {

    void setOutputSize(int width, int height);

    void setInputFramebuffer(FrameBuffer frameBuffer);

    void draw();
}
