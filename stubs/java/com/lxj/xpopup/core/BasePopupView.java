// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup), not served: show(), dismiss()
// and the onShow() hook run after showing. The popup is a full-screen shaded layer added to the activity's decor view; its content is the
// layout of getInnerLayoutId(), inflated at construction so subclasses can look views up at once.
// Like the library's, it is a LifecycleOwner: created at construction, resumed while shown,
// destroyed once dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        setBackgroundColor(0x7F000000);
        int layoutId = getInnerLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout of the popup's content; 0 when a subclass builds its views in code. */
    public int getInnerLayoutId() {
        return 0;
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    /** Shows the popup over the activity. */
    public BasePopupView show() {
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
            onShow();
        }
        return this;
    }

    /** Dismisses the popup. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    /** Called once the popup has been shown. */
    public void onShow() {
    }
}
