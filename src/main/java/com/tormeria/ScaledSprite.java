/*
 * Sprite that tracks a uniform scale and a height computed from the current size. When
 * keepAspectRatio is set, each size change recomputes computedHeight from widthRatio and width, or
 * from heightRatio and height when widthRatio is not positive.
 */
package com.tormeria;

public class ScaledSprite extends BaseSprite {

    public float widthRatio;
    public float heightRatio;

    public float baseScale;


    public float computedHeight;
    public int alignment;
    public boolean keepAspectRatio;

    public ScaledSprite(GlContext context) {
        super(context);
    }

    public ScaledSprite(GlContext context, String vertex, String vertexAssets, String fragment, String fragmentAssets) {
        super(context, vertex, vertexAssets, fragment, fragmentAssets);
        // setScale() runs onSizeChanged() while keepAspectRatio is still false, so computedHeight
        // is set to 2 only by the next line.
        setScale(1f);
        computedHeight = 2f;
        keepAspectRatio = false;
    }

    public ScaledSprite(GlContext context, String vertex, String fragment) {
        super(context, vertex, fragment);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);


        if (keepAspectRatio) {
            // Example: widthRatio 0.5 with width 800 gives 400; with widthRatio 0 and heightRatio
            // 0.25, a height of 600 gives 150.
            if (widthRatio > 0) {
                computedHeight = widthRatio * this.width;

            } else {
                computedHeight = heightRatio * this.height;
            }
        }

    }

    public void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
        this.baseScale = scale;
        // Re-running the size logic with the current size keeps computedHeight consistent after a
        // scale change.
        onSizeChanged(this.width, this.height);
    }


    public void setComputedHeight(float computedHeight) {
        this.computedHeight = computedHeight;
    }

    /**
     * This does not recompute computedHeight; the new ratio takes effect at the next
     * onSizeChanged() or setScale().
     */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public int getAlignment() {
        return alignment;
    }

    public float getComputedHeight() {
        return computedHeight;
    }

    public float getBaseScale() {
        return baseScale;
    }
}
