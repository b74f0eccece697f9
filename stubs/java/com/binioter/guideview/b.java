// Stand-in for GuideView's GuideBuilder (com.binioter:guideview), not served; `b` and the names below
// are the obfuscated ones the app calls: s = setTargetView, c = setAlpha, i = setHighTargetGraphStyle,
// a = addComponent, p = setOnVisibilityChangedListener, b = createGuide; b_2 = the visibility listener.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class b {
    public interface b_2 {
        void onShown();

        void onDismiss();
    }

    final List<Component> components = new ArrayList<>();
    View target;
    int alpha = 255;
    int graphStyle;
    b_2 listener;

    public b s(View target) {
        this.target = target;
        return this;
    }

    public b c(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public b i(int graphStyle) {
        this.graphStyle = graphStyle;
        return this;
    }

    public b a(Component component) {
        components.add(component);
        return this;
    }

    public b p(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public a b() {
        if (target == null) {
            throw new IllegalStateException("the guide needs a target view");
        }
        return new a(this);
    }
}
