/*
 * Shows an inflated panel of three seek bars whose values are read from and written to the
 * BeautySettings singleton, each mirrored in a text label. initViews gives all three bars one
 * shared change listener and then loads the stored values, so moving a bar updates its label and
 * its setting at once. show attaches the inflated root view to parent and hide calls
 * detachFromParent; the registered listener hears about both, and hide also calls save on
 * BeautySettings.
 */
package com.tormeria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

public class BeautyPanel extends BaseInflatedView implements FloatingPanel, View.OnClickListener {

    /**
     * Set true at the end of show and false at the end of hide; isShowing reports only this flag.
     */
    public boolean showing;
    public TextView meibaiText;
    public TextView mopiText;
    public TextView hongrunText;

    /**
     * Optional; show and hide each check it for null before calling it.
     */
    public FloatingPanel.OnVisibilityChangeListener callback;

    public BeautyPanel(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * The listener is called before showing is cleared, so isShowing called from inside it still
     * returns true.
     */
    @Override
    public void hide() {
        detachFromParent();
        if (callback != null) {
            callback.onVisibilityChanged(false);
        }
        showing = false;
        BeautySettings.getInstance().save();
    }

    @Override
    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        callback = onVisibilityChangeListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.id.btn_hide) {
            hide();
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.view_beauty_simple;
    }

    @Override
    public void initViews() {
        findView(AppResources.id.btn_hide).setOnClickListener(this);
        SeekBar seekBar = (SeekBar) findView(AppResources.id.seek_bar_meibai);
        SeekBar seekBar2 = (SeekBar) findView(AppResources.id.seek_bar_mopi);
        SeekBar seekBar3 = (SeekBar) findView(AppResources.id.seek_bar_hongrun);
        meibaiText = (TextView) findView(AppResources.id.text_meibai);
        mopiText = (TextView) findView(AppResources.id.text_mopi);
        hongrunText = (TextView) findView(AppResources.id.text_hongrun);
        // The fromUser flag is ignored, so progress set from code is written to BeautySettings
        // exactly like a drag.
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                int id = seekBar.getId();
                if (id == AppResources.id.seek_bar_meibai) {
                    if (meibaiText != null) {
                        meibaiText.setText(String.valueOf(i));
                    }
                    BeautySettings.getInstance().setMeibai(i);
                } else if (id == AppResources.id.seek_bar_mopi) {
                    if (mopiText != null) {
                        mopiText.setText(String.valueOf(i));
                    }
                    BeautySettings.getInstance().setMopi(i);
                } else if (id == AppResources.id.seek_bar_hongrun) {
                    if (hongrunText != null) {
                        hongrunText.setText(String.valueOf(i));
                    }
                    BeautySettings.getInstance().setHongrun(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar2.setOnSeekBarChangeListener(seekBarListener);
        seekBar3.setOnSeekBarChangeListener(seekBarListener);
        // The listener is attached first, so a progress change caused by these calls goes through
        // the same path that sets the label and writes the setting.
        seekBar.setProgress(BeautySettings.getInstance().getMeibai());
        seekBar2.setProgress(BeautySettings.getInstance().getMopi());
        seekBar3.setProgress(BeautySettings.getInstance().getHongrun());
    }

    @Override
    public void show() {
        if (callback != null) {
            callback.onVisibilityChanged(true);
        }
        if (parent != null && rootView != null) {
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // removed from its current parent before addView.
            ViewParent parent2 = rootView.getParent();
            if (parent2 != null) {
                ((ViewGroup) parent2).removeView(rootView);
            }
            parent.addView(rootView);
        }
        showing = true;
    }
}
