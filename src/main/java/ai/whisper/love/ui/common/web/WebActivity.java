package ai.whisper.love.ui.common.web;

import ai.whisper.love.ui.widget.CustomActionBar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;

/**
 * Shows a web page (user agreement, privacy policy, banners, customer service) in the app. Without
 * a given title the page's own title is shown. The start's privacy dialog opens it before the app is
 * initialised, which BasicActivity answers with a relaunch, so it builds its own screen.
 */
public class WebActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public CustomActionBar actionBar;
    public WebView webView;

    public static Bundle createArguments(String url, @Nullable String title) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        return bundle;
    }

    /**
     * The address this screen was opened with; readable from the creation callbacks on.
     */
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_web);
        ImmersionBar.with(this).statusBarView(R.id.vw_status).init();
        actionBar = findViewById(R.id.actionbar);
        webView = findViewById(R.id.web_view);

        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        actionBar.setStyle(title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    actionBar.setStyle(pageTitle);
                }
            }
        });
        // Back in the action bar walks back through the pages first, like the Back key.
        actionBar.getHeaderBack().setOnClickListener(v -> onBackPressed());

        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
