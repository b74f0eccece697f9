/*
 * Shows a user card with avatar, name, a summary line, a body text and a confirm button, and
 * reports avatar, confirm and cancel clicks to an optional Listener. The type passed in picks
 * once, in configureWindow, between the call and message wording and icon. While the dialog is
 * started it listens on UserInfoService's event bus for both user and extend-info cache changes,
 * and each matching change replaces the stored record and rebuilds every view through
 * refreshViews.
 */
package ai.whisper.love.ui.main;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.StringFormatter;
import com.tormeria.Subscribe;
import com.tormeria.TagParser;
import com.tormeria.UserExtendInfoList2;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.UserInfoService;
import com.tormeria.UserTags;
import com.tormeria.ViewOffsets;

import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class ExitUserDialog extends BaseDialog {

    public interface Listener {
        void onAvatarClick(ExitUserDialog dialog);
        void onConfirm(ExitUserDialog dialog);
        void onCancel(ExitUserDialog dialog);
    }

    /**
     * 0 selects the call variant and any other value selects the message variant.
     */
    public final int type;
    public final long userId;

    public ImageView avatarView;
    public TextView nameView;
    public TextView infoView;
    public TextView contentView;
    public LinearLayout confirmLayout;
    public ImageView confirmIconView;
    public TextView confirmView;
    public TextView cancelView;

    @Nullable
    public TUser user;

    /**
     * Carries the attributes that height and weight are parsed from; while it is null the summary
     * line is not written at all.
     */
    @Nullable
    public TUserExtendInfo extendInfo;

    @Nullable
    public Listener listener;

    public ExitUserDialog(@NonNull Activity activity, int type, long userId) {
        super(activity);
        this.type = type;
        this.userId = userId;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exit_user;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        infoView = findViewById(R.id.tv_info);
        contentView = findViewById(R.id.tv_content);
        confirmLayout = findViewById(R.id.ll_confirm);
        confirmIconView = findViewById(R.id.iv_confirm);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        // type 0 offers a call, anything else a message
        if (type == 0) {
            // Each variant sets its own icon size and image, so the icon matches the one whose
            // size was just set.
            contentView.setText(R.string.app_dialog_exit_user_content_call);

            // The call icon is sized 27 by 24 in ViewOffsets' units.
            ViewOffsets.setWidth(confirmIconView, 27.0F);
            ViewOffsets.setHeight(confirmIconView, 24.0F);
            ImageLoader.getInstance().loadResourceImage(getContext(), R.mipmap.app_dialog_exit_user_confirm_call, confirmIconView, null);

            confirmView.setText(R.string.app_dialog_exit_user_confirm_call);
        } else {
            contentView.setText(R.string.app_dialog_exit_user_content_message_male);

            // The message icon is sized 29 by 25.
            ViewOffsets.setWidth(confirmIconView, 29.0F);
            ViewOffsets.setHeight(confirmIconView, 25.0F);
            ImageLoader.getInstance().loadResourceImage(getContext(), R.mipmap.app_dialog_exit_user_confirm_message, confirmIconView, null);

            confirmView.setText(R.string.app_dialog_exit_user_confirm_message);
        }

        avatarView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(ExitUserDialog.this);
            }
        });
        confirmLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(ExitUserDialog.this);
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(ExitUserDialog.this);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lookup passes a one-element list, so index 0 is the entry for userId; either entry
        // may be null, and refreshViews handles that.
        user = UserInfoService.getInstance().getCachedUsers(Collections.singletonList(userId)).get(0);
        extendInfo = UserInfoService.getInstance().getExtendInfos(Collections.singletonList(userId)).get(0);
        refreshViews();

        // Registration is undone in onStop, so both subscriber methods run only while the dialog
        // is started, and always on the main thread.
        UserInfoService.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        UserInfoService.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExtendInfoMemoryCacheChanged(UserExtendInfoList2 event) {
        // Only the first matching entry is used; events about other users are ignored.
        for(TUserExtendInfo info: event.getData()) {
            if (info.getUserId() == userId) {
                extendInfo = info;
                refreshViews();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        // Same matching rule as the extend-info handler, but it replaces the user record instead.
        for(TUser user: event.getUsers()) {
            if (user.getUserId() == userId) {
                this.user = user;
                refreshViews();
                break;
            }
        }
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    private void refreshViews() {
        // Parts are joined with "|" only when something is already present, so there is never a
        // leading separator; example: age, height and weight give "age|height|weight", and height
        // alone gives just the height name.
        StringBuilder totalBuilder = new StringBuilder();
        if (user != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), user.getPortrait(), avatarView, null);

            nameView.setText(user.getShowName());

            Integer age = user.getAge();
            if (age != null) {
                // The age comes first because it is appended before the parsed tags.
                totalBuilder.append(StringFormatter.format(getContext().getString(R.string.app_common_format_age), age));
            }
        }

        if (extendInfo != null) {
            // Height and weight are each added only when the parser returns tags and that tag is
            // present.
            UserTags userTags = TagParser.parse(extendInfo.getAttributes());
            if (userTags != null) {
                if (userTags.getHeight() != null) {

                    if (totalBuilder.length() > 0) {
                        totalBuilder.append("|");
                    }

                    totalBuilder.append(userTags.getHeight().getName());
                }

                if (userTags.getWeight() != null) {

                    if (totalBuilder.length() > 0) {
                        totalBuilder.append("|");
                    }

                    totalBuilder.append(userTags.getWeight().getName());
                }
            }

            // The line is set only when extendInfo is present, so an age known from user alone is
            // not shown until extend info arrives.
            infoView.setText(totalBuilder);
        }
    }

}
