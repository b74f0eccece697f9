// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): the chat's input: a text field with
// send, an emoji row and a "more" panel (photo, camera and the app's own entries). Whatever is
// composed goes to the message handler as a ready item (text or image message).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This stub composes only text, the emoji row, gallery photos and camera shots, unlike TUIKit's
 * InputLayout, which also records voice messages and sends files and video.
 */
public class InputLayout extends LinearLayout {
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83C\uDF39"};
    private static final AtomicInteger KEYS = new AtomicInteger();

    /** Receives each composed item to send. */
    public interface MessageHandler {
        void sendMessage(MessageInfo info);
    }

    private final EditText input;
    private final View emojiButton;
    private final View moreButton;
    private final LinearLayout emojiPanel;
    private final LinearLayout morePanel;
    private final List<InputMoreActionUnit> customActions = new ArrayList<>();
    private boolean moreInputDisabled;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView emoji = new TextView(context);
        emoji.setText(EMOJIS[0]);
        emojiButton = emoji;
        input = new EditText(context);
        ImageView more = new ImageView(context);
        more.setImageResource(android.R.drawable.ic_input_add);
        moreButton = more;
        ImageView send = new ImageView(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        row.addView(emojiButton);
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(moreButton);
        row.addView(send);
        emojiPanel = new LinearLayout(context);
        emojiPanel.setVisibility(GONE);
        for (String e : EMOJIS) {
            TextView t = new TextView(context);
            t.setText(e);
            t.setPadding(12, 12, 12, 12);
            t.setOnClickListener(v -> insertText(e));
            emojiPanel.addView(t);
        }
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(row);
        addView(emojiPanel);
        addView(morePanel);
        emojiButton.setOnClickListener(v -> handleEmojiClicked());
        moreButton.setOnClickListener(v -> {
            emojiPanel.setVisibility(GONE);
            morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        send.setOnClickListener(v -> sendText());
        rebuildMorePanel();
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    /** Hides the built-in photo and camera entries; the app's own entries stay. */
    public void disableMoreInput(boolean disable) {
        moreInputDisabled = disable;
        rebuildMorePanel();
    }

    public void disableEmojiInput(boolean disable) {
        emojiButton.setVisibility(disable ? GONE : VISIBLE);
        if (disable) emojiPanel.setVisibility(GONE);
    }

    public void addInputMoreMenu(InputMoreActionUnit unit) {
        if (unit != null) {
            customActions.add(unit);
            rebuildMorePanel();
        }
    }

    private void rebuildMorePanel() {
        morePanel.removeAllViews();
        if (!moreInputDisabled) {
            addAction(android.R.drawable.ic_menu_gallery, 0, v -> startSendPhoto());
            addAction(android.R.drawable.ic_menu_camera, 0, v -> startCapture());
        }
        for (InputMoreActionUnit unit : customActions) {
            addAction(unit.getIconResId(), unit.getTitleId(), unit.getOnClickListener());
        }
        moreButton.setVisibility(morePanel.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void addAction(int iconResId, int titleId, View.OnClickListener listener) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(getContext());
        if (iconResId != 0) icon.setImageResource(iconResId);
        cell.addView(icon);
        if (titleId != 0) {
            TextView title = new TextView(getContext());
            title.setText(titleId);
            cell.addView(title);
        }
        cell.setOnClickListener(listener);
        morePanel.addView(cell);
    }

    /** Shows or hides the emoji row; a tapped emoji goes into the text. */
    public void handleEmojiClicked() {
        morePanel.setVisibility(GONE);
        emojiPanel.setVisibility(emojiPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Puts "@name " into the text at the cursor, mentioning the user userId. */
    public void updateInputText(String name, String userId) {
        // This stub ignores userId and inserts only the "@name " text, so no mention list goes out
        // with the message; TUIKit keeps the id so that the text is sent as a group @ message.
        if (TextUtils.isEmpty(name)) return;
        insertText("@" + name + " ");
    }

    private void insertText(String text) {
        Editable editable = input.getText();
        int at = Math.max(input.getSelectionStart(), 0);
        editable.insert(Math.min(at, editable.length()), text);
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        input.setText("");
        send(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** Lets the user pick a picture and sends it. */
    public void startSendPhoto() {
        ComponentActivity activity = activityOf(getContext());
        if (activity == null) return;
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("tuikit_photo_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher[0].unregister();
                    if (uri != null) sendImage(copyToCache(uri));
                });
        launcher[0].launch("image/*");
    }

    /** Lets the user take a picture and sends it. */
    public void startCapture() {
        ComponentActivity activity = activityOf(getContext());
        if (activity == null) return;
        final ActivityResultLauncher<Void>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("tuikit_capture_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                    launcher[0].unregister();
                    if (bitmap != null) sendImage(saveToCache(bitmap));
                });
        launcher[0].launch(null);
    }

    private void sendImage(String path) {
        if (path != null) send(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    private void send(V2TIMMessage msg) {
        MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
        if (info != null && messageHandler != null) messageHandler.sendMessage(info);
    }

    private File newCacheFile(String suffix) {
        File dir = new File(getContext().getCacheDir(), "tuikit/send");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + KEYS.incrementAndGet() + suffix);
    }

    private String copyToCache(Uri uri) {
        File file = newCacheFile(".img");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private String saveToCache(Bitmap bitmap) {
        File file = newCacheFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static ComponentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
