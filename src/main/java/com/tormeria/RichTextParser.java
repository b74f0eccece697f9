package com.tormeria;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Reads the rich text of system tips and notices (HTML markup: colours, bold, links) into text
 * that TextViews show with its styling, or into plain text for previews and notifications.
 */
public final class RichTextParser {
    private RichTextParser() {
    }

    public static RichText parse(String content) {
        return new RichText(HtmlCompat.fromHtml(content == null ? "" : content, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public static final class RichText {
        private final Spanned spanned;

        RichText(Spanned spanned) {
            this.spanned = spanned;
        }

        public Spanned toSpanned() {
            return spanned;
        }

        public String toPlainText() {
            return spanned.toString();
        }
    }
}
