/*
 * Builds a settings screen as a vertical list of option rows, each an OptionItem with an integer
 * type, an icon, a title and, for the cache row, a formatted size. onCreate titles the action bar
 * and calls initOptionList, which wires the adapter and then loadOptions. loadOptions rebuilds the
 * shared options list, hands it to the adapter and binds the footer buttons. A tap goes through
 * OptionClickListener, which reads the tapped row's type from that same list and opens a screen, a
 * dialog or a logout flow. Because the listener indexes options by adapter position, the list and
 * the adapter contents must stay in step.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagDialog;
import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagSuccessDialog;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tormeria.OptionItem;
import com.tormeria.AppSchedulers;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.IconLoader;
import com.tormeria.MineFragment;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.PermissionRequester;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.tormeria.PermissionRequest;
import com.tormeria.ModuleRegistry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.ListDialog;
import com.tormeria.ApiManager;
import com.tormeria.CustomerServiceManager;
import com.tormeria.UserSessionManager2;
import com.tormeria.AppConfigHolder;
import com.tormeria.SchedulerProvider;
import com.tormeria.CacheManager;
import com.tormeria.FileSizeFormatter;
import com.tormeria.UserAgreementClickListener;
import com.tormeria.PrivacyPolicyClickListener;
import com.tormeria.ItemClickListener;
import com.tormeria.VideoModule;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.LinkedList;
import java.util.List;

public class SettingOptionActivity extends BasicActivity {
    /**
     * The prefix is MineFragment's fully qualified class name plus an underscore, so SHARE_KEY is
     * that name followed by "_iv_share".
     */
    public static final String KEY_PREFIX = MineFragment.class.getName() + "_";
    public static final String SHARE_KEY = KEY_PREFIX + "iv_share";
    public RecyclerView optionRecycler;
    public CustomActionBar actionBar;
    public BaseQuickAdapter<OptionItem, BaseViewHolder> optionAdapter;
    /**
     * Shared by the adapter and OptionClickListener; addOptions clears and refills it, and the
     * order of the adds is the order of the rows and their positions.
     */
    public List<OptionItem> options = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title text is passed to the action bar's setStyle; the views come from the layout given
        // by getLayoutId.
        actionBar = findViewById(R.id.actionbar);
        actionBar.setStyle("设置");
        initOptionList();
    }


  private void initOptionList() {
    optionRecycler = findViewById(R.id.optionRv);
    optionRecycler.setLayoutManager(new LinearLayoutManager(this));
    optionAdapter =
        new BaseQuickAdapter<OptionItem, BaseViewHolder>(R.layout.item_setting_option_layout) {
          @Override
          public void convert(@NonNull BaseViewHolder helper, OptionItem item) {
            // The static resource icon is set first, then IconLoader is asked to load into the
            // same view under a key built from the row type, e.g. type 16 gives "app_setting_16".
            helper.setImageResource(R.id.img, item.getIconRes());
            ImageView iconView = helper.findView(R.id.img);
            if (iconView != null) {
              IconLoader.load("app_setting_" + item.getType(), iconView.getContext(), iconView);
            }
            helper.setText(R.id.title, item.getTitle());
            // Every row gets this text, but only the cache row has a size set in addOptions.
            helper.setText(R.id.tv_cache_size, item.getCacheSize());
          }
        };
    // Bridges OptionClickListener to the adapter's item click callback; the choice of action by
    // row type is made in its onItemChildClickThrottled.
    optionAdapter.setOnItemClickListener(new OptionClickListener(this)::onItemChildClick);
    optionRecycler.setAdapter(optionAdapter);
    // Runs last because loadOptions calls setList on optionAdapter, which must already exist.
    loadOptions();
  }

    /**
     * Only asks for confirmation; what happens on confirm is left to ClearCacheListener.
     */
    private void showClearCacheDialog() {
        CommonWhiteDialog commonWhiteDialog = new CommonWhiteDialog(this);
        commonWhiteDialog.setTitleText(getString(R.string.app_mine_setting_clear_cache));
        commonWhiteDialog.setMessageText(getString(R.string.app_mine_setting_sure_clean));
        commonWhiteDialog.setListener(new ClearCacheListener(this));
        commonWhiteDialog.show();
    }

    /**
     * The list is filled before setList so the adapter receives the finished rows;
     * bindClickListeners looks up the footer views again on each call, so calling this twice
     * rebinds them.
     */
    public final void loadOptions() {
        addOptions();
        optionAdapter.setList(options);
        bindClickListeners();
    }

    private void addOptions() {
        // Clearing first keeps repeated loads from duplicating rows.
        options.clear();

        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        // Added before the fixed rows so the pickup row, when present, sits at the top and shifts
        // every later position by one.
        addPickupOption(selfUser);

        ApiManager.getInstance().getTimeOffset();


        // These type numbers are the keys OptionClickListener switches on: 2 visitors, 10 basic
        // settings, 11 beauty, 12 account, 13 notifications, 14 minor mode, 15 blacklist, 16
        // cache, 3 logout.
        options.add(new OptionItem(2, Integer.valueOf(R.drawable.ic_wode_fangke), "访客中心"));
        options.add(new OptionItem(10, Integer.valueOf(R.drawable.ic_wode_shezhi), "基础设置"));
        options.add(new OptionItem(11, Integer.valueOf(R.drawable.ic_meiyan), "美颜设置"));
        options.add(new OptionItem(12, Integer.valueOf(R.drawable.ic_account_setting), "账号设置"));
        options.add(new OptionItem(13, Integer.valueOf(R.drawable.ic_tongzhi), "新消息通知"));
        options.add(new OptionItem(14, Integer.valueOf(R.drawable.ic_weichengnian), "未成年模式"));
        options.add(new OptionItem(15, Integer.valueOf(R.drawable.ic_heimingdan), "黑名单用户"));
        OptionItem cacheOption =
                new OptionItem(16, R.drawable.ic_huancun, "缓存清理");
        // The cache size is read when the list is built, so the shown value is fixed until
        // loadOptions runs again.
        long cacheSizeByte = CacheManager.getInstance().getCacheSize();
        cacheOption.setCacheSize(FileSizeFormatter.format(cacheSizeByte));
        options.add(cacheOption);
        options.add(new OptionItem(3, Integer.valueOf(R.drawable.ic_wode_tuichu), "退出登录"));
    }

    /**
     * The view argument is not used; the page address comes from the loaded app config and the
     * title from a string resource.
     */
    public static void openUserAgreement(SettingOptionActivity activity, View view) {
        AppRouter.getInstance().openWebPageWithTitle(activity,
                AppConfigHolder.getInstance().getAppConfig().getData().getUserAgreement(),
                activity.getString(R.string.us_user_agreement));
    }

    public static void openPrivacyPolicy(SettingOptionActivity activity, View view) {
        AppRouter.getInstance().openWebPageWithTitle(activity,
                AppConfigHolder.getInstance().getAppConfig().getData().getPrivacyPolicy(),
                activity.getString(R.string.us_privacy_policy));
    }

    public final void bindClickListeners() {
        Button userAgreement = findViewById(R.id.btn_user_agreement);
        Button privacyPolicy = findViewById(R.id.btn_privacy_policy);
        userAgreement.setOnClickListener(new UserAgreementClickListener(this));
        privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
        View aboutUs = findViewById(R.id.btn_about_us);
        // Customer service is opened with the signed-in user, or with null when SelfUserManager
        // has none.
        aboutUs.setOnClickListener(v -> {
            TUser tUser = SelfUserManager.getInstance().getSelfUser();
            if (tUser == null) {
                CustomerServiceManager.getInstance().openCustomerService(this, null);
            } else {
                CustomerServiceManager.getInstance().openCustomerService(this, tUser);
            }
        });
        TextView appVersion = findViewById(R.id.tv_app_version);
        // The version label is the app_about_us_version template filled with the installed app's
        // version name.
        String versionContent = StringFormatter.format(getString(R.string.app_about_us_version), com.blankj.utilcode.util.AppUtils.getAppVersionName());
        appVersion.setText(versionContent);
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_option;
    }

    /**
     * The loading dialog is shown before the confirmation appears and is dismissed by the cancel
     * action, by the logout stream emitting, or by its error handler.
     */
    private void showExitConfirm() {
        LoadingDialog loadingDialog = ServiceLocator.getInstance(LoadingDialog.class);
        loadingDialog.show();
        new ListDialog.DialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent("", "确定退出?", () -> {
                            // Logout runs on the io scheduler and its subscription is bound to
                            // this activity's lifecycle; errors dismiss the loading dialog and go
                            // to ErrorHandler.
                            UserSessionManager2.getInstance().logoutAndNotify().doOnNext(it -> loadingDialog.dismiss()).subscribeOn(SchedulerProvider.io())
                                    .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this))).subscribe(AppSchedulers.mainThread(),
                                    e -> {
                                        loadingDialog.dismiss();
                                        ServiceLocator.getInstance(ErrorHandler.class).handle(e);
                                    });
                        },
                        loadingDialog::dismiss)
                .show();
    }

    /**
     * Checks the PHONE permission; when granted, ModuleRegistry is reset before the auth screen
     * opens, otherwise an error toast asks for the permission. The subscription is disposed at
     * ON_DESTROY.
     */
    public final void requestPhoneAndLogout() {
        PermissionRequester permissionRequester = ServiceLocator.getInstance(PermissionRequester.class);
        permissionRequester.checkPermissions(new PermissionRequest("PHONE", false, false))
                .subscribeOn(SchedulerProvider.io())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                            if (result) {
                                ModuleRegistry.getInstance().reset();
                                AppRouter.getInstance().openAuth(this);
                            } else {
                                XToastUtils.error("请赋予权限后操作~");
                            }
                        },
                        Throwable::printStackTrace);
    }

    public final void showExchangeDialog() {
        ExchangeCardGiftBagDialog dialog = new ExchangeCardGiftBagDialog(this);
        dialog.setListener(new ExchangeCardGiftBagDialog.ExchangeCardGiftBagListener() {
            @Override
            public void onSuccess(int code, String giftBag) {
                TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                // For exchange code 0 with a signed-in user of gender 0, a message is shown and
                // the success dialog is skipped.
                if (code == 0 && selfUser != null && selfUser.getGender() == 0) {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_task_female_new_user);
                    return;
                }
                showExchangeSuccess(code, giftBag);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    public final void showExchangeSuccess(int code, String giftBag) {
        // Code 0 picks the novice title; any other code picks the welfare title.
        new ExchangeCardGiftBagSuccessDialog(this, code == 0 ?
                        getString(R.string.app_exchange_novice) :
                        getString(R.string.app_exchange_welfare),
                giftBag).show();
    }

    public final void openSupport() {
        AppRouter.getInstance().showTaggedDialog(this);
    }

    /**
     * Adds the type 5 row only for a user with gender 0 who is marked as a real person; a null
     * user adds nothing.
     */
    public final void addPickupOption(@Nullable TUser user) {
        new Gson().toJson(user);
        if (user == null) {
            return;
        }
        if (user.getGender() == 0 && user.getIsRealPerson()) {
            options.add(new OptionItem(5, Integer.valueOf(R.drawable.ic_wode_dashan), "搭讪设置"));
        }
    }
    
    /**
     * Holds the activity to read its options list and to start its flows; it must be used only
     * while that activity's list matches the adapter.
     */
    public static class OptionClickListener implements ItemClickListener {
        private final SettingOptionActivity activity;

        public OptionClickListener(SettingOptionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChildClickThrottled(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The position must index the current options list; e.g. with no pickup row, position
            // 0 is type 2 and opens visitors.
            int type = activity.options.get(position).getType();
            switch (type) {
                case 0:
                    activity.requestPhoneAndLogout();
                    break;
                case 3:
                    activity.showExitConfirm();
                    break;
                case 16:
                    activity.showClearCacheDialog();
                    break;
                case 10:
                    AppRouter.getInstance().openSettings(activity);
                    break;
                case 5:
                    AppRouter.getInstance().openGreetingSettings(activity);
                    break;
                case 8:
                    // Match records open only when a user is signed in, passing that user's
                    // gender.
                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    if (user != null) {
                        AppRouter.getInstance().openMatchRecord(activity, user.getGender());
                    }
                    break;
                case 2:
                    AppRouter.getInstance().openVisitors(activity);
                    // After opening the visitors page, a reset request is sent on the io
                    // scheduler, disposed at ON_DESTROY, with errors passed to ErrorHandler.
                    ApiManager.getInstance().loadResetVisitors()
                            .subscribeOn(SchedulerProvider.io())
                            .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(AppSchedulers.mainThread(),
                                    ServiceLocator.getInstance(ErrorHandler.class)::handle);
                    break;
                case 4:
                    activity.startActivity(new Intent(activity, ShapeInviteActivity.class));
                    break;
                case 6:
                    activity.showExchangeDialog();
                    break;
                case 7:
                    AppRouter.getInstance().openEmpty(activity,1);
                    break;
                case 9:
                    CustomerServiceManager.getInstance().openCustomerService(activity, null);
                    break;
                case 1:
                    AppRouter.getInstance().openRechargeSetting(activity);
                    break;
                case 11:
                    // Beauty settings need the video module to be initialized; otherwise a message
                    // is shown and nothing else runs.
                    if (!ServiceLocator.getInstance(VideoModule.class).isInitialized()) {
                        ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_video_module_not_init);
                        return;
                    }
                    // Camera and storage permissions are checked first; the preview screen opens
                    // from the emission, and errors go to ErrorHandler.
                    ServiceLocator.getInstance(PermissionRequester.class)
                            .checkPermissionNames("CAMERA", "STORAGE")
                            .subscribeOn(SchedulerProvider.io())
                            .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(it -> {
                                        AppRouter.getInstance().openTormeRiaPreview(activity);
                                    }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
                    break;
                case 12:
                    AppRouter.getInstance().openAccountSettings(activity);
                    break;
                case 13:
                    AppRouter.getInstance().openMessageSettings(activity);
                    break;
                case 14:
                    AppRouter.getInstance().openQingShaoNianDefault(activity);
                    break;
                case 15:
                    AppRouter.getInstance().openBlacklist(activity);
                    break;
                case 20:
                    // Opens the share page
                    SelfUserManager.getInstance().getSelfToken();
                    // A fixed invite page address is opened as a web page.
                    String url = "https://invite.example/";

                    AppRouter.getInstance().openWebPage(activity, url);
                    break;
                default:
                    break;
            }
        }
    }
}
