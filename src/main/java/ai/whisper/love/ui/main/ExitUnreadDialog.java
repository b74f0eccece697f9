/*
 * Shows one user's avatar and display name with avatar, confirm and cancel click hooks reported to
 * an optional Listener. On start it reads the user from UserInfoService's cache and registers on
 * that service's event bus, and on stop it unregisters, so updates arrive only while the dialog is
 * started. Each cache-change event that includes this userId replaces the stored user and redraws
 * the views.
 */
package ai.whisper.love.ui.main;

import ai.whisper.center.db.entity.TUser;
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
import com.tormeria.Subscribe;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.UserInfoService;

import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class ExitUnreadDialog extends BaseDialog {

    public interface Listener {
        void onAvatarClick(ExitUnreadDialog dialog);
        void onConfirm(ExitUnreadDialog dialog);
        void onCancel(ExitUnreadDialog dialog);
    }

    /**
     * Fixed at construction; it picks the cached entry on start and filters incoming change
     * events.
     */
    public final long userId;

    public ImageView avatarView;
    public TextView nameView;
    public LinearLayout confirmView;
    public TextView cancelView;

    /**
     * Null until onStart, and stays null if the cache has no entry for userId, in which case the
     * views are left as the layout set them.
     */
    @Nullable
    public TUser user;

    @Nullable
    public Listener listener;


    public ExitUnreadDialog(@NonNull Activity activity, long userId) {
        super(activity);

        this.userId = userId;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_exit_unread;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        confirmView = findViewById(R.id.ll_confirm);
        cancelView = findViewById(R.id.tv_cancel);

        avatarView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(ExitUnreadDialog.this);
            }
        });
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(ExitUnreadDialog.this);
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(ExitUnreadDialog.this);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A one-element list is passed, so the entry at index 0 is the result for userId.
        user = UserInfoService.getInstance().getCachedUsers(Collections.singletonList(userId)).get(0);
        refreshViews();

        // Registering after the first refresh means later cache changes overwrite this initial
        // value, and the registration is undone in onStop.
        UserInfoService.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        UserInfoService.getInstance().getEventBus().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        // Only the first entry with a matching id is applied, and events that do not include this
        // user change nothing.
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

    /**
     * Skips all updates while user is null, so the avatar and name keep whatever they last showed.
     */
    public final void refreshViews() {
        if (user != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), user.getPortrait(), avatarView, null);

            nameView.setText(user.getShowName());
        }
    }

}
