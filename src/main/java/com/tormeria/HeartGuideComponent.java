/*
 * Supplies the guide overlay's view as a white TextView carrying the heart-guide string. The view
 * is created directly with the stored activity as its context, so the inflater argument is not
 * needed.
 */
package com.tormeria;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.lychat.love.R;

/**
 * The tip shown beside the highlighted heart in the chat title.
 */
public class HeartGuideComponent implements Component {
    public final Activity activity;

    public HeartGuideComponent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(activity);
        tip.setText(R.string.app_message_heart_guide);
        tip.setTextColor(Color.WHITE);
        return tip;
    }
}
