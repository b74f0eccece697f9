package com.tormeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the beauty panel: a horizontal list (contentView, a RecyclerView) added to the given
 * container, filled by initView. The seek bar listener is told when the page's seek bar is shown
 * or hidden.
 */
public abstract class BeautyPanelBase {

    public interface SeekBarChangeListener {
        void onProgressChanged(boolean show, int max, int progress, int type);
    }

    public Context context;
    public ViewGroup container;
    public View contentView;
    public SeekBarChangeListener seekBarChangeListener;

    public BeautyPanelBase(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.view_beauty_list, container, false);
        container.addView(contentView);
        initView();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public abstract void initView();

    public void hideSeekBar() {
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(false, 0, 0, 0);
        }
    }
}
