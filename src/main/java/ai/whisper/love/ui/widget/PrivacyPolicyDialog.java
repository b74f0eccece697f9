/*
 * Non-cancellable privacy consent dialog whose body text turns the user agreement and privacy
 * policy names into links. Its agree and decline buttons are reported to an optional listener. For
 * each name, configureWindow finds it in the content string and adds a span. The span builds a
 * local URL from the base URL and package name, switches to the cached server URL when remote URLs
 * are enabled, and opens it as a titled web page. The dialog never dismisses itself; the listener
 * handles what follows a choice.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ServiceLocator;
import com.tormeria.Navigator;
import com.tormeria.PixelUtils;
import com.tormeria.AlbumSettings;
import com.tormeria.AppConfig;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class PrivacyPolicyDialog extends BaseDialog {

    public interface PrivacyPolicyListener {
        void onAgree(PrivacyPolicyDialog dialog);

        void onDecline(PrivacyPolicyDialog dialog);
    }


    @Nullable public PrivacyPolicyListener listener;

    public PrivacyPolicyDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.d_privacy_policy;
    }

    @Override
    public int getWindowWidth() {
        // The fixed width of 310.67 dp is converted to pixels for the current screen density.
        return PixelUtils.dpToPx(310.67f);
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        RoundButton btnCancel = (RoundButton) findViewById(R.id.btn_cancel);
        View btnConfirm = findViewById(R.id.btn_confirm);
        TextView tvContent = findViewById(R.id.tv_content);
        String content = getContext().getString(R.string.app_mine_privacy_policy_dialog_content);
        SpannableString spannableString = new SpannableString(content);
        String userAgreement = getContext().getString(R.string.us_user_agreement);
        // When the content string does not contain the agreement name, no link is added and that
        // text stays plain.
        int indexOf = content.indexOf(userAgreement);
        if (indexOf != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AppConfig appConfig = null;
                    AlbumSettings albumSettings = ServiceLocator.getInstance(AlbumSettings.class);
                    String urlPrefix = albumSettings.getBaseUrl();
                    String pkg = getActivity().getPackageName();
                    // The local URL is the base URL plus the agreement path, with the app's
                    // package name passed as appId.
                    String url = urlPrefix  + "/app/v1/agreement?appId=" + pkg;
                    if (albumSettings.useRemoteUrls()) {
                        // If reading the cached server config throws for any reason, the catch
                        // leaves the locally built URL in place.
                        try {
                            appConfig = AppConfig.getInstance();
                            url = appConfig.getCachedServerConfig().getData().getUserAgreement();
                        } catch (Exception e) {
                        }
                    }

                    // The page opens from the current top activity, with the agreement name as its
                    // title.
                    Navigator.getInstance().openWebPageWithTitle(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), url,
                            getContext().getString(R.string.us_user_agreement));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Links use a fixed colour and no underline instead of the default link style.
                    ds.setColor(Color.parseColor("#62B3E0"));
                    ds.setUnderlineText(false);
                }
            }, indexOf - 1, indexOf + userAgreement.length() + 1, 33);
        }

        String privacyPolicy = getContext().getString(R.string.us_privacy_policy);
        // The privacy policy name gets the same treatment as the agreement name. If it is absent,
        // that text stays plain.
        int indexOf2 = content.indexOf(privacyPolicy);
        if (indexOf2 != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AlbumSettings albumSettings = ServiceLocator.getInstance(AlbumSettings.class);
                    // As for the agreement link, the local URL stands when remote URLs are off or
                    // no server config is cached yet (the dialog shows before the first one loads).
                    String urlPrefix = albumSettings.getBaseUrl();
                    String pkg = getActivity().getPackageName();
                    String url = urlPrefix + "/app/v1/privacyPolicy?appId=" + pkg;
                    if (albumSettings.useRemoteUrls()) {
                        try {
                            url = AppConfig.getInstance().getCachedServerConfig().getData().getPrivacyPolicy();
                        } catch (Exception e) {
                        }
                    }

                    Navigator.getInstance().openWebPageWithTitle(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), url,
                            getContext().getString(R.string.us_privacy_policy));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#62B3E0"));
                    ds.setUnderlineText(false);
                }
            }, indexOf2 - 1, indexOf2 + privacyPolicy.length() + 1, 33);
        }

        // Without LinkMovementMethod, taps would not reach a ClickableSpan's onClick.
        tvContent.setText(spannableString);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        btnCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDecline(this);
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree(this);
            }
        });
        // Back presses and outside taps do not close the dialog, so only the two buttons drive the
        // outcome.
        setCancelable(false);
    }

    public void setListener(@Nullable PrivacyPolicyListener listener) {
        this.listener = listener;
    }
}
