package ai.whisper.uisp.util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds styled text into a TextView, segment by segment: each style call applies to the segment
 * appended last. Backed by AndroidUtilCode's SpanUtils; the short names are the ones the screens
 * use (e0 = with, b = append, d = appendImage, J = foreground colour, H = font size, w = bold,
 * s = create).
 */
public final class SpanUtils {

    private final com.blankj.utilcode.util.SpanUtils spans;

    private SpanUtils(com.blankj.utilcode.util.SpanUtils spans) {
        this.spans = spans;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(com.blankj.utilcode.util.SpanUtils.with(textView));
    }

    public static SpanUtils e0(TextView textView) {
        return with(textView);
    }

    public SpanUtils append(@NonNull CharSequence text) {
        spans.append(text);
        return this;
    }

    public SpanUtils b(@NonNull CharSequence text) {
        return append(text);
    }

    public SpanUtils appendImage(int resourceId, int align) {
        spans.appendImage(resourceId, align);
        return this;
    }

    public SpanUtils d(int resourceId, int align) {
        return appendImage(resourceId, align);
    }

    public SpanUtils setForegroundColor(int color) {
        spans.setForegroundColor(color);
        return this;
    }

    public SpanUtils J(int color) {
        return setForegroundColor(color);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        spans.setFontSize(size, isSp);
        return this;
    }

    public SpanUtils H(int size, boolean isSp) {
        return setFontSize(size, isSp);
    }

    public SpanUtils setBold() {
        spans.setBold();
        return this;
    }

    public SpanUtils w() {
        return setBold();
    }

    public SpannableStringBuilder create() {
        return spans.create();
    }

    public SpannableStringBuilder s() {
        return create();
    }
}
