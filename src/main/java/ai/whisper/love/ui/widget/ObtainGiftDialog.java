/*
 * Non-cancellable dialog announcing how many hammers of a given type were obtained. Its close icon
 * and go-to-game button are both reported to an optional listener. configureWindow builds the
 * title from the type and count, binds the two buttons and starts the egg image's frame animation.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.StringFormatter;

public class ObtainGiftDialog extends BaseDialog {
    /**
     * 0 and 1 pick the first two hammer names; any other value picks the third.
     */
    public final int hammerType;
    public final int hammerCount;

    public interface ObtainGiftListener {
        void onClose(ObtainGiftDialog dialog);

        void onGame(ObtainGiftDialog dialog);
    }

    public TextView titleText;
    public ImageView eggImage;
    public ImageView closeButton;
    public Button gameButton;
    @Nullable public ObtainGiftListener listener;

    public ObtainGiftDialog(Activity activity, int hammerType, int hammerCount) {
        super(activity);
        this.hammerType = hammerType;
        this.hammerCount = hammerCount;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_obtain_gift;
    }

    @Override
    public int getWindowWidth() {
        return -1;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        titleText = (TextView) findViewById(R.id.tv_title);
        gameButton = (Button) findViewById(R.id.btn_to_game);
        closeButton = (ImageView) findViewById(R.id.ibtn_close);
        eggImage = (ImageView) findViewById(R.id.iv_egg_game);
        // The title template gets the hammer name first and the count second. For example, type 1
        // with count 3 fills in the second hammer name and 3.
        titleText.setText(
                StringFormatter.format(
                        getContext().getString(R.string.app_dialog_obtain_hammer_title_tips),
                        hammerType == 0 ? getContext().getString(R.string.app_dialog_obtain_hammer_title_tips_hammer) :
                                (hammerType == 1 ? getContext()
                                        .getString(R.string.app_dialog_obtain_hammer_title_tips_hammer2) :
                                        getContext()
                                        .getString(R.string.app_dialog_obtain_hammer_title_tips_hammer3)),
                        hammerCount));
        // Neither button dismisses the dialog here, so the listener has to do it.
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose(this);
            }
        });
        gameButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGame(this);
            }
        });
        // The egg image's drawable is treated as a frame animation and started when it is present.
        AnimationDrawable drawable = (AnimationDrawable) eggImage.getDrawable();
        if (drawable != null) {
            drawable.start();
        }
        setCancelable(false);
    }

    public void setListener(@Nullable ObtainGiftListener listener) {
        this.listener = listener;
    }
}
