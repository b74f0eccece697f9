/*
 * Shows one medal's icon, name and description, with a close icon that dismisses. The state label
 * is shown only when owned is true and the medal is gotten; with owned false its visibility stays
 * as the layout defines it.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lychat.love.R;
import com.tormeria.MedalInfo;

public class UserMedalWallDialog extends BaseDialog {
    public final MedalInfo.MedalItem medal;
    public final boolean owned;
    public ImageView closeView;
    public ImageView medalIconView;
    public TextView nameText;
    public TextView descText;
    public TextView stateText;

    public UserMedalWallDialog(@NonNull Activity activity, MedalInfo.MedalItem medal, boolean owned) {
        super(activity);
        this.medal = medal;
        this.owned = owned;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_medal_wall;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        this.medalIconView = findViewById(R.id.iv_medal_icon);
        this.nameText = findViewById(R.id.tv_medal_name);
        this.descText = findViewById(R.id.tv_medal_desc);
        this.stateText = findViewById(R.id.tv_state);
        this.closeView = findViewById(R.id.iv_close);
        this.closeView.setOnClickListener(view -> dismiss());
        // A placeholder of 0 and a null callback are passed to the loader unchanged.
        ImageLoader.getInstance().loadImagePlaceholder(getContext(), this.medal.getMedal().getIcon(), this.medalIconView,
                0, null);
        this.nameText.setText(this.medal.getMedal().getName());
        this.descText.setText(this.medal.getMedal().getDescription());
        if (this.owned) {
            // GONE rather than INVISIBLE, so the label takes no space when the medal is not
            // gotten.
            this.stateText.setVisibility(this.medal.isGotten() ? View.VISIBLE : View.GONE);
        }
    }
}
