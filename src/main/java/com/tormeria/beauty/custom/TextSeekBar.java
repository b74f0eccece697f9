/*
 * A seek bar with a progress label that follows the thumb, plus an optional caption on the left.
 * The constructor inflates view_text_seekbar and attaches a change listener. Only user-driven
 * changes refresh the label, so setProgress refreshes it explicitly. updateLabelPosition centers
 * valueText over the thumb's spot on the track, writes the number, and reports the fraction and
 * raw progress to the ProgressCallback if one is set.
 */
package com.tormeria.beauty.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormeria.AppResources;

public class TextSeekBar extends FrameLayout {
    public float density;

    public interface ProgressCallback {
        /**
         * percentage is progress divided by the seek bar's max, so it is 0..1 for progress between
         * 0 and max.
         */
        void onProgress(float percentage, int progress);
    }

    public SeekBar seekBar;
    public TextView valueText;
    public TextView leftText;

    /**
     * Horizontal span in screen pixels, inset from each display edge by thumbOffset plus the seek
     * bar's left padding.
     */
    public int seekBarStart;
    public int seekBarEnd;
    public int thumbOffset;

    public ProgressCallback actionListener;

    public TextSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public TextSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;

        // 20 dp, which is 40 px at density 2.0.
        thumbOffset = dpToPx(20);
        // Inflated unattached and added with addView only after the child views are looked up and
        // the listener is set.
        View contentView = LayoutInflater.from(context).inflate(AppResources.layout.view_text_seekbar, this, false);
        valueText = contentView.findViewById(AppResources.id.text);
        seekBar = contentView.findViewById(AppResources.id.seek_bar);
        leftText = contentView.findViewById(AppResources.id.seekbar_left_text);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes are skipped here, which is why setProgress refreshes the
                // label itself.
                if (fromUser){
                    refreshLabel(TextSeekBar.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        addView(contentView);

        seekBarStart = thumbOffset + seekBar.getPaddingLeft();
        // Uses the full display width, not this view's width. For example, width 1080, offset 40
        // and padding 16 give start 56 and end 1024.
        seekBarEnd = dm.widthPixels - thumbOffset - seekBar.getPaddingLeft();
    }


    public static void refreshLabel(TextSeekBar textSeekBar) {
        textSeekBar.updateLabelPosition();
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 20 dp at density
        // 2.625 gives 52.5 + 0.5, which truncates to 53.
        return (int) (dp * density + 0.5f);
    }

    public final void updateLabelPosition() {
        if (seekBar != null) {
            int progress = seekBar.getProgress();

            // Float division. A max of 0 yields NaN or infinity here.
            float percentage = ((float) progress / seekBar.getMax());

            if (valueText != null) {
                // Puts the label's center at the track's inner left edge plus percentage of its
                // inner width. With x 0, padding 16 on both sides, width 1000, progress 50 of 100
                // and label width 60, the result is 0 + 16 + 968 × 0.5 − 30 = 470. Widths read 0
                // before layout.
                valueText.setX(seekBar.getX() + seekBar.getPaddingLeft() + ((seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * percentage) - (valueText.getWidth() / 2.0f));
                valueText.setText(String.valueOf(progress));
            }

            if (actionListener != null) {
                actionListener.onProgress(percentage, progress);
            }
        }
    }

    public void setActionListener(ProgressCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void setLeftText(int res) {
        // A resource id of 0 clears the text but leaves its visibility unchanged.
        if (res == 0) {
            leftText.setText("");
        } else {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(res);
        }
    }

    public void setMax(int max) {
        if (seekBar != null) {
            // Returns early when the max is unchanged. The label is not refreshed in either case.
            if (seekBar.getMax() == max) {
                return;
            }

            seekBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }

        // Runs even when seekBar is null, since updateLabelPosition checks for that itself.
        updateLabelPosition();
    }
}
