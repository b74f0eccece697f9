/*
 * Each call is forwarded to one wrapped library builder and returns this, so calls can be chained.
 * A style applies to the last appended segment, so a style call goes after the append it styles,
 * and create yields the finished text.
 */
package ai.whisper.uisp.util;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds styled text into a TextView, segment by segment: each style call applies to the segment
 * appended last. Backed by AndroidUtilCode's SpanUtils.
 */
public final class SpanUtils {

    private final com.blankj.utilcode.util.SpanUtils spans;

    /**
     * The constructor is private, so instances come only from with, which binds the builder to the
     * text view.
     */
    private SpanUtils(com.blankj.utilcode.util.SpanUtils spans) {
        this.spans = spans;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(com.blankj.utilcode.util.SpanUtils.with(textView));
    }

    public SpanUtils append(@NonNull CharSequence text) {
        spans.append(text);
        return this;
    }

    public SpanUtils appendImage(int resourceId, int align) {
        spans.appendImage(resourceId, align);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        spans.setForegroundColor(color);
        return this;
    }

    /**
     * This form reads the size as pixels. The two-argument form with isSp true reads it as scaled
     * pixels.
     */
    public SpanUtils setFontSize(int size) {
        spans.setFontSize(size);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        spans.setFontSize(size, isSp);
        return this;
    }

    public SpanUtils setBold() {
        spans.setBold();
        return this;
    }

    public SpanUtils setClickSpan(int color, boolean underline, View.OnClickListener listener) {
        spans.setClickSpan(color, underline, listener);
        return this;
    }

    public SpannableStringBuilder create() {
        return spans.create();
    }

}
