// Stand-in for GuideView's GuideBuilder (com.binioter:guideview), not served.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    final List<Component> components = new ArrayList<>();
    View target;
    int alpha = 255;
    int graphStyle;
    OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int graphStyle) {
        this.graphStyle = graphStyle;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Of this builder, the Guide here uses only the listener; target, alpha, style and components
     * are never drawn, while the library's guide draws its mask and components around the target.
     */
    public Guide createGuide() {
        if (target == null) {
            throw new IllegalStateException("the guide needs a target view");
        }
        return new Guide(this);
    }
}
