// Stand-in for GuideView's Component (com.binioter:guideview), not served: a view shown beside the
// highlighted target (the app's HeartGuideComponent is to implement it).
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);
}
