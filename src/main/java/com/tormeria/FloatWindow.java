/*
 * Keeps floating views laid over an activity's decor view in a static registry keyed by tag, one
 * per tag. Builder collects settings; its show inflates the layout, adds it to the decor and
 * registers itself. The static show, dismiss and close look the entry up by tag to reveal or
 * remove its view. A tag can also be marked as showing with no view, which blocks creation until
 * dismiss or close clears it. An attach-state listener drops the entry when its view leaves the
 * window.
 */
package com.tormeria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Floating windows: a layout laid over the activity's decor view, kept under a tag. A window whose
 * activity is in its filter is created hidden, and appears on {@link #show(String)}.
 */
public final class FloatWindow {

    /**
     * Holds a Builder from its successful show until dismiss or the view's detach removes it,
     * including while its view is hidden.
     */
    private static final Map<String, Builder> WINDOWS = new HashMap<>();
    /** Tags counted as showing without a window of their own. */
    private static final Set<String> MARKED = new HashSet<>();

    private FloatWindow() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static boolean isShowing(String tag) {
        Builder w = WINDOWS.get(tag);
        // && binds tighter than ||, so this means a marked tag, or a registered window whose view
        // is visible. A window created hidden is not counted, but Builder.show still refuses its
        // tag because the registry holds it.
        return MARKED.contains(tag) || w != null && w.view != null && w.view.getVisibility() == View.VISIBLE;
    }

    /** Makes a hidden window visible. */
    public static void show(String tag) {
        Builder w = WINDOWS.get(tag);
        if (w == null || w.view == null) {
            return;
        }
        // Calling this on a visible window plays the fade-in again from alpha 0 and repeats the
        // show callback.
        w.view.setVisibility(View.VISIBLE);
        w.animator.enter(w.view).start();
        w.callbacks.show(w.view);
    }

    /** Counts the tag as showing, so a window for it is not created, until it is closed. */
    public static void markShown(String tag) {
        MARKED.add(tag);
    }

    /** Removes the window at once. */
    public static void close(String tag) {
        dismiss(tag, true);
    }

    /** Removes the window; with force false it fades out first. */
    public static void dismiss(String tag, boolean force) {
        // The tag is freed before the view goes, so a new window for it can be created while the
        // old one is still fading out.
        MARKED.remove(tag);
        Builder w = WINDOWS.remove(tag);
        if (w == null || w.view == null) {
            return;
        }
        View view = w.view;
        if (force) {
            w.detach();
        } else {
            Animator exit = w.animator.exit(view);
            exit.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    w.detach();
                }
            });
            exit.start();
        }
        // Runs at once, before an animated exit has removed the view; onHide follows later from
        // detach.
        w.callbacks.dismiss();
    }

    /**
     * Both the settings and, once shown, the live window: the registry stores the Builder itself,
     * and view stays null until show succeeds.
     */
    public static final class Builder {
        final Activity activity;
        int layoutId;
        String tag;
        boolean draggable;
        boolean focusable;
        int x;
        int y;
        int gravity = Gravity.START;
        boolean matchWidth;
        boolean matchHeight;
        FloatAnimator animator = new FloatAnimator();
        Class<?> filter;
        FloatCallbacks callbacks = new FloatCallbacks() {
        };
        View view;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Only {@link FloatTimeType#ALL_TIME}: the window stays until dismissed. */
        public Builder setShowPattern(FloatTimeType type) {
            return this;
        }

        /** Only {@link FloatLayoutGravity#RESULT_HORIZONTAL}: a drag ends at the nearer side. */
        public Builder setSidePattern(FloatLayoutGravity side) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /** Whether the window takes focus (for text input). */
        public Builder hasEditText(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** Margins in px from the horizontal edge given by {@link #setGravity} and from the top. */
        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMatchParent(boolean width, boolean height) {
            this.matchWidth = width;
            this.matchHeight = height;
            return this;
        }

        public Builder setAnimator(FloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        /** The window is created hidden over an activity of this class. */
        public Builder setFilter(Class<?> filter) {
            this.filter = filter;
            return this;
        }

        public Builder registerCallbacks(FloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Creates the window over the activity; does nothing if the tag already has one. */
        public void show() {
            // Refuses when the tag is marked, already registered (visible or hidden) or the
            // activity is finishing, and reports this as onCreated(false) with a null view.
            if (isShowing(tag) || WINDOWS.containsKey(tag) || activity.isFinishing()) {
                callbacks.onCreated(false, tag, null);
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Inflating against the decor resolves the layout's attributes without attaching it;
            // the view is added below with its own parameters.
            view = LayoutInflater.from(activity).inflate(layoutId, decor, false);
            view.setFocusable(focusable);
            view.setFocusableInTouchMode(focusable);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity | Gravity.TOP);
            lp.leftMargin = x;
            lp.rightMargin = x;
            lp.topMargin = y;
            // A window over a filtered activity is added as GONE and gets no fade-in or show
            // callback until FloatWindow.show(tag).
            boolean hidden = filter != null && filter.isInstance(activity);
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
            view.setOnTouchListener(new DragListener());
            decor.addView(view, lp);
            WINDOWS.put(tag, this);
            // The tag is copied so the detach check keeps using the key the window was registered
            // under, even if setTag is called again.
            final String key = tag;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The identity check stops an old view that detaches late, for example after a
                    // fade-out, from removing a newer window registered under the same tag.
                    if (WINDOWS.get(key) == Builder.this) {
                        WINDOWS.remove(key);
                    }
                }
            });
            callbacks.onCreated(true, tag, view);
            if (!hidden) {
                animator.enter(view).start();
                callbacks.show(view);
            }
        }

        void detach() {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            callbacks.onHide(view);
        }

        /**
         * Moves the view by the raw finger delta between events, with no slop and no bounds. Any
         * move event counts as a drag and leads to a snap on release.
         */
        final class DragListener implements View.OnTouchListener {
            float lastX;
            float lastY;
            boolean dragged;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callbacks.onTouch(v, event);
                // Every event is still consumed when dragging is off, so the view's own
                // onTouchEvent never runs.
                if (!draggable) {
                    return true;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Incremental: with translation 10, last raw x 300 and this event at 320,
                        // the translation becomes 30.
                        v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                        v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragged = true;
                        callbacks.onDrag(v, event);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragged) {
                            snapToSide(v);
                            callbacks.onDragEnd(v);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }

            /** Moves the window to the nearer left or right edge of its parent. */
            void snapToSide(View v) {
                View parent = (View) v.getParent();
                if (parent == null) {
                    return;
                }
                // Position in the parent, including translation. Example: parent width 1000, view
                // width 200 and left 650 give a center of 750, past the middle at 500. The target
                // is then 800, and the translation grows by 150 over 150 ms; the vertical position
                // is kept.
                float left = v.getLeft() + v.getTranslationX();
                float center = left + v.getWidth() / 2f;
                float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - v.getWidth();
                v.animate().translationX(v.getTranslationX() + target - left).setDuration(150).start();
            }
        }
    }
}
