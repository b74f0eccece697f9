/*
 * Non-cancellable invitation dialog with a close icon and an animated confirm button, both
 * reported to an optional listener. configureWindow binds the views and their handlers. onStart
 * loads and plays the button animation, and onStop cancels a load that is still running; the two
 * share the disposable field.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.Disposable2;
import com.tormeria.ServiceLocator;
import com.tormeria.SvgaLoader;
import com.tormeria.SchedulerProvider;
import com.opensource.svgaplayer.SVGAImageView;

public class MainInvitationFriendDialog extends BaseDialog {

    public interface InvitationListener {
        void onClose(MainInvitationFriendDialog dialog);

        void onConfirm(MainInvitationFriendDialog dialog);
    }

    public ImageView closeView;
    public SVGAImageView svgaConfirm;
    public InvitationListener listener;
    /**
     * Set only while an animation load is in flight; doFinally and onStop both clear it.
     */
    @Nullable public Disposable2 disposable;

    public MainInvitationFriendDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_main_invatation_friend;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        closeView = (ImageView) findViewById(R.id.iv_close);
        svgaConfirm = (SVGAImageView) findViewById(R.id.svga_confirm);

        closeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose(this);
            }
            // Close notifies the listener and then dismisses, while confirm leaves any dismissing
            // to the listener.
            dismiss();
        });
        svgaConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });

        // With cancelling off, back presses and outside taps do not close the dialog.
        setCancelable(false);
    }

    /**
     * The button animation is loaded again on every start, because onStop disposes the load. Load
     * errors go to ErrorHandler.
     */
    @Override
    public void onStart() {
        super.onStart();

        disposable =
                SvgaLoader.loadAsset("animations/main_invatation_btn.svga")
                        .observeOn(SchedulerProvider.mainThread())
                        .doFinally(
                                () -> {
                                    disposable = null;
                                })
                        .subscribe(svgaVideoEntity -> {
                            svgaConfirm.setVideoItem(svgaVideoEntity);
                            svgaConfirm.startAnimation();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setListener(InvitationListener listener) {
        this.listener = listener;
    }
}
