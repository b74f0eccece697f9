/*
 * Shows the account-cancellation agreement in a WebView and sends the cancel request only after
 * the agreement box is ticked and a confirm dialog is accepted. Both the system back key and the
 * on-screen return icon step back through the WebView's history before they close the screen. A
 * successful request only shows a toast; the screen stays open.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.AppConfigHolder;
import com.tormeria.ApiManager;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

/**
 * 注销呢账号
 */
public class ZhuXiaoAct extends BasicActivity {
    /**
     * Must be ticked before onConfirmClick opens the confirm dialog.
     */
    public CheckBox agreeBox;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_cancellation;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages opened inside the WebView; for example, after
        // following one link from the agreement, the first back returns to the agreement and the
        // second closes the screen.
        if (goBackInWebView()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true when it consumed the back step by going back one page in the WebView.
     */
    private boolean goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        webView = findViewById(R.id.web_view);
        ImageView iv_return = findViewById(R.id.iv_return);
        TextView tv_title = findViewById(R.id.tv_title);
        agreeBox = findViewById(R.id.box_check_agree);
        RoundButton btn_confirm = findViewById(R.id.btn_confirm);

        iv_return.setOnClickListener(v -> onBackClick(this, v));

        // 根据屏幕设置不同的缩放系数
        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        // JavaScript is enabled for the agreement page, while file access stays off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);				//关闭加载本地网页，防止本地文件泄露
        webSettings.setBuiltInZoomControls(false);			//隐藏缩放按钮

        //自适应屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Default zoom by screen density: low gives CLOSE, medium gives MEDIUM, high, xhigh and TV
        // give FAR, and every other density, such as xxhigh, falls back to MEDIUM.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;

            case DisplayMetrics.DENSITY_HIGH:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_TV:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            default:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // A plain WebViewClient keeps link navigation inside this WebView, which is what gives
        // goBackInWebView a history to walk.
        webView.setWebViewClient(new WebViewClient());
        tv_title.setText(R.string.app_activity_cancellation);
        // Requires the app config to be loaded already, because each level of this chain is
        // dereferenced directly.
        String url = AppConfigHolder.getInstance().getConfig().getData().getUserCloseAgreement();

        webView.loadUrl(url);

        btn_confirm.setOnClickListener(v -> onConfirmClick(this, v));
    }

    /**
     * Same rule as the system back key, but it calls finish() directly instead of the default back
     * handling.
     */
    public static void onBackClick(ZhuXiaoAct self, View view) {
        if (self.goBackInWebView()) {
            return;
        }
        self.finish();
    }

    /**
     * Shows the loading dialog, calls the cancel API, and dismisses the dialog in doFinally on
     * success or error; success only shows a toast.
     */
    private void requestCancel() {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        ApiManager.getInstance()
                .cancelAccount()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_activity_cancellation_toasty_cancellation);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public static void onConfirmClick(ZhuXiaoAct self, View view) {

        // Without the box ticked, a toast is shown and no dialog opens.
        if (!self.agreeBox.isChecked()) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_activity_cancellation_toasty_context);
            return;
        }

        self.showConfirmDialog();
    }

    /**
     * Confirm starts the request and then closes the dialog; cancel only closes it.
     */
    public final void showConfirmDialog() {
        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        dialog.setTitleText(getString(R.string.app_activity_cancellation_dialog_title));
        dialog.setMessageText(getString(R.string.app_activity_cancellation_dialog_context));
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                onCancelConfirmed(ZhuXiaoAct.this);
                dialog.dismiss();
            }

            @Override
            public void onCancel(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reached only from the confirm button of the dialog in showConfirmDialog.
     */
    public static void onCancelConfirmed(ZhuXiaoAct self) {
        self.requestCancel();
    }

}
