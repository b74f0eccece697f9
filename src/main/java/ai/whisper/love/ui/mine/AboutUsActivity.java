/*
 * Shows the about screen. It fills a version line from the installed app's version name and code,
 * closes when the header back arrow is tapped, and attaches separate listener objects to the two
 * document buttons. The two static methods open a titled web page whose address comes from the
 * shared app config, so that config must be loaded before a tap reaches them.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AboutUsClickListener;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.StringFormatter;
import com.tormeria.UserAgreementClickListener;

public class AboutUsActivity extends BasicActivity {
    public TextView versionText;
    public Button userAgreementButton;
    public Button privacyPolicyButton;
    public ImageView backButton;

    // Click handler of the user agreement button
    public static void openUserAgreement(AboutUsActivity activity, View view) {
        // The URL is read from the app config at tap time and never cached, so a config refreshed
        // after the screen opened is still used. The page title is the localized agreement string.
        AppRouter.getInstance().openWebPageWithTitle(activity,
                AppConfigHolder.getInstance().getAppConfig().getData().getUserAgreement(),
                activity.getString(R.string.us_user_agreement));
    }

    // Click handler of the privacy policy button
    public static void openPrivacyPolicy(AboutUsActivity activity, View view) {
        // Same flow as openUserAgreement, using the privacy-policy URL and title instead.
        AppRouter.getInstance().openWebPageWithTitle(activity,
                AppConfigHolder.getInstance().getAppConfig().getData().getPrivacyPolicy(),
                activity.getString(R.string.us_privacy_policy));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        versionText = findViewById(R.id.tv_app_version);
        userAgreementButton = findViewById(R.id.btn_user_agreement);
        privacyPolicyButton = findViewById(R.id.btn_privacy_policy);
        // 返回
        backButton = findViewById(R.id.iv_header_back);
        backButton.setOnClickListener(v -> finish());

        // The format resource receives the version name and then the version code as its two
        // arguments, in that order.
        versionText.setText(StringFormatter.format(getString(R.string.app_about_us_version),
                com.blankj.utilcode.util.AppUtils.getAppVersionName(), com.blankj.utilcode.util.AppUtils.getAppVersionCode()));
        userAgreementButton.setOnClickListener(new UserAgreementClickListener(this));
        privacyPolicyButton.setOnClickListener(new AboutUsClickListener(this));
    }
}
