/*
 * Holds one enter and one exit animation resource id. The constructor is private, and create,
 * defaultOptions and defaults all return a new instance with the platform fade_in and fade_out
 * animations.
 */
package com.tormeria;

/**
 * The window animations with which the picture preview opens: a cross-fade.
 */
public final class TransitionOptions {
    private final int enterAnim;
    private final int exitAnim;

    private TransitionOptions(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public static TransitionOptions create() {
        return new TransitionOptions(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static TransitionOptions defaultOptions() {
        return create();
    }

    public static TransitionOptions defaults() {
        return create();
    }

    /**
     * Read back by whoever starts the preview, as the enter and exit animation resource ids.
     */
    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }
}
