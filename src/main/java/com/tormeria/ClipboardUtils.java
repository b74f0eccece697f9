/*
 * Static helpers that write an Intent, text or Uri to the system clipboard as the primary clip and
 * read the first item back. Each call looks up the ClipboardManager from the application returned
 * by Utils.getApp(), and nothing is cached between calls.
 */
package com.tormeria;

import static android.content.Context.CLIPBOARD_SERVICE;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

public final class ClipboardUtils {

    /**
     * The constructor is public but always throws, so the class can be used only through its
     * static methods.
     */
    public ClipboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 复制Intent到剪贴板.
     *
     * @param intent Intent
     */
    public static void setIntent(final Intent intent) {
        ClipboardManager clipboard = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(CLIPBOARD_SERVICE);
        // Replaces the whole primary clip with a one-item clip labelled "intent"; setText and
        // setUri also replace the clip rather than adding to it.
        clipboard.setPrimaryClip(ClipData.newIntent("intent", intent));
    }

    /**
     * 复制Text到剪贴板.
     *
     * @param text 文本
     */
    public static void setText(final CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 复制Uri到剪贴板.
     *
     * @param uri Uri
     */
    public static void setUri(final Uri uri) {
        ClipboardManager clipboard = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(CLIPBOARD_SERVICE);
        // ClipData.newUri is given the content resolver so it can look up the Uri's MIME type for
        // the clip description.
        clipboard.setPrimaryClip(ClipData.newUri(com.blankj.utilcode.util.Utils.getApp().getContentResolver(), "uri", uri));
    }

    /**
     * 获取剪贴板的Intent.
     *
     * @return Intent
     */
    public static Intent getIntent2() {
        ClipboardManager clipboard = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // The getters read only item 0 and return null when there is no clip or it has no items.
        if (clip != null && clip.getItemCount() > 0) {
            // getIntent returns null when item 0 holds no Intent, for example after setText.
            return clip.getItemAt(0).getIntent();
        }
        return null;
    }

    /**
     * 获取剪贴板的文本.
     *
     * @return 文本
     */
    public static CharSequence getText() {
        ClipboardManager clipboard = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns a non-text item, such as a Uri or an Intent, into text, so this
            // can still return text after setUri or setIntent.
            return clip.getItemAt(0).coerceToText(com.blankj.utilcode.util.Utils.getApp());
        }
        return null;
    }

    /**
     * 获取剪贴板的Uri.
     *
     * @return Uri
     */
    public static Uri getUri2() {
        ClipboardManager clipboard = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).getUri();
        }
        return null;
    }
}
