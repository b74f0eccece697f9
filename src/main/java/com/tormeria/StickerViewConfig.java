/*
 * Holds mutable settings and runtime flags for one touchable view: which gestures are on, margins,
 * clip rectangles, an outside lifecycle, listeners, stroke and color values, and show, drag and
 * attach state. Only getViewRect has behaviour; callers read and write everything else directly.
 */
package com.tormeria;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class StickerViewConfig {

    public Boolean enableTouch = true;
    public Boolean enableScale = true;
    public Boolean enableRotate = true;
    public Boolean enableDrag = true;
    public Boolean enableClip = false;

    public Boolean locked = false;
    public int downX;
    public int downY;

    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    //裁剪路径
    public ArrayList<Rect> clipRects;
    public Boolean visibleFlag = true;
    public Boolean hiddenFlag = false;

    //引用外部生命周期
    public Lifecycle lifecycle;

    /**
     * Null until assigned; getViewRect needs it set and already measured.
     */
    public View targetView = null;

    public ViewTouchListener touchListener = null;

    public Boolean clickable = true;
    public Boolean focusable = true;

    public ViewEffect gestureListener = null;

    public PointF pivot = null;

    public float strokeWidth = 15f;

    public int colorValue = 0;
    public int alphaValue = 0;
    public int shapeValue = 0;

    public ViewCallback callback = null;

    public PopupViewListener touchHandler;

    public boolean showOnStart = true;
    public boolean showing = false;
    public boolean draggable = true;
    public boolean animated = true;
    public boolean dragging = false;

    public boolean matchWidth = false;
    public boolean matchHeight = false;
    public boolean hasInput = false;
    public boolean immersive = false;
    public boolean keepInScreen = false;

    public boolean attached = false;
    public boolean removed = false;
    public boolean paused = false;

    public int selectedIndex = 0;
    public int activeIndex = -1;
    public int mode = 0;

    public Boolean pending = false;

    public Rect getViewRect() {
        int[] xy = new int[2];
        // Window coordinates plus measured size: a view at (10, 20) measuring 100 by 50 gives
        // Rect(10, 20, 110, 70).
        targetView.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1],
                xy[0]+ targetView.getMeasuredWidth(),
                xy[1]+ targetView.getMeasuredHeight());
    }
}
