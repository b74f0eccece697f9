/*
 * Shows the signed-in user's VIP screen: profile header, VIP status and expiry, a privilege list,
 * a list of purchasable goods and linked agreement text. onViewCreated wires views and adapters,
 * starts the privilege and VIP-info requests, renders the cached user and VIP info, then
 * subscribes to the user event bus so later changes redraw the header. Each VIP status render
 * starts loadGoods unless a load is already running. loadGoods moves the last goods entry to the
 * top and marks it selected. Purchases go through a channel dialog, and a successful payment
 * requests fresh VIP info.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.user.vip.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;
import ai.whisper.love.ui.mine.widget.MyVipPrivilegeDescPopupWindow;
import ai.whisper.love.ui.mine.widget.RechargeChannelDialog;
import ai.whisper.love.util.RechargePayer;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.Subscribe;
import com.tormeria.BackClickListener;
import com.tormeria.ExposureTracker;
import com.tormeria.CustomerServiceClickListener;
import com.tormeria.UserRepository;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.VipChangedEvent;
import com.tormeria.UserHolder;
import com.tormeria.StringFormatter;
import com.tormeria.QuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.PrivilegeInfoClickListener;
import com.tormeria.MoLiaoManager;
import com.tormeria.RechargeClickListener;
import com.tormeria.VipPrivilegeItems;
import com.tormeria.PixelUtils;
import com.tormeria.CustomerServiceManager;
import com.tormeria.AppConfigHolder;
import com.tormeria.SpaceItemDecoration;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的vip
 */
public class MyVipActivity extends BasicActivity {

    public static final String TAG = "MyVipActivity";

    // 用户头像背景
    public View topBgView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView vipInfoView;

    /**
     * Its label is switched between buy and renew text in showVipStatus.
     */
    public ButtonView confirmButton;
    // vip特权列表
    public QuickAdapter<VipPrivilegeItems.Item, BaseViewHolder> privilegeAdapter;

    /**
     * Created as a GoodsAdapter in onViewCreated; its rows read selectedGoods through
     * getSelectedGoods on each bind.
     */
    public QuickAdapter<GoodsInfoBean, BaseViewHolder> goodsAdapter;
    // vip图标
    public ImageView vipIconView;
    // 充值项目是否正在加载
    public boolean isLoading = false;
    // 选中的充值项目
    public GoodsInfoBean selectedGoods;
    /**
     * Holds the entry loadGoods places at the top of the list, the same object as the initial
     * selectedGoods.
     */
    public GoodsInfoBean recommendedGoods;

    @Override
    public int getLayoutId() {
        return R.layout.act_vip;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    /**
     * Pairs with the registration at the end of onViewCreated so the bus stops delivering user and
     * VIP events to a destroyed screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SelfUserManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can write to views directly; it redraws avatar
     * and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfUserInfoChanged(UserHolder newValue) {
        showUserInfo(newValue.getUser());
    }

    /**
     * Each VIP change redraws the status and, through showVipStatus, may reload the goods list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipChanged(VipChangedEvent event) {
        showVipStatus(event.getVipInfo());
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        final ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        topBgView = findViewById(R.id.vw_top_bg);
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nsv_content);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        vipInfoView = (TextView) findViewById(R.id.tv_vip_info);
        final TextView explainView = (TextView) findViewById(R.id.tv_explain);
        final TextView explainNoGoodsView = (TextView) findViewById(R.id.tv_explain_no_goods);
        final RecyclerView privilegeRecycler = (RecyclerView) findViewById(R.id.rv_privilege);
        final RecyclerView goodsRecycler = (RecyclerView) findViewById(R.id.rv_goods);
        confirmButton = (ButtonView) findViewById(R.id.btn_confirm);
        vipIconView = (ImageView) findViewById(R.id.vip_icon);

        backButton.setOnClickListener(new BackClickListener(this));
        ExposureTracker.loadIcon("sys_kf", this, (ImageView) findViewById(R.id.ll_title_right));
        findViewById(R.id.ll_title_right).setOnClickListener(new CustomerServiceClickListener(this));

        // Moving the top background up by the scroll offset keeps it in step with the content,
        // e.g. scrollY 120 shifts it to -120 px.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> topBgView.setTranslationY(-scrollY));

        // vip特权
        (privilegeAdapter = new QuickAdapter<VipPrivilegeItems.Item, BaseViewHolder>(R.layout.app_activity_my_vip_privilege_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, VipPrivilegeItems.Item item) {
                ImageLoader.getInstance().loadResourceImage(MyVipActivity.this, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon), null);
                helper.setText(R.id.tv_name, item.getName());
            }
        }).addChildClickViewIds(R.id.iv_info);
        // Only taps on the info icon inside a row reach this listener, as registered through
        // addChildClickViewIds above.
        privilegeAdapter.setOnItemChildClickListener(new PrivilegeInfoClickListener(this));

        privilegeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Spacing is given in dp and converted to pixels for the device density.
        privilegeRecycler.addItemDecoration(new SpaceItemDecoration(PixelUtils.dpToPx(this, 10), PixelUtils.dpToPx(this, 20))); // 分隔线
        privilegeRecycler.setAdapter(privilegeAdapter);

        // vip开通项目选择列表
        goodsAdapter = new GoodsAdapter(this, R.layout.app_activity_my_vip_goods_item);

        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycler.setAdapter(goodsAdapter);

        // 说明
        setAgreementText(explainView, explainNoGoodsView);

        confirmButton.setOnClickListener(new RechargeClickListener(this));

        loadPrivileges();

        fetchVipInfo();

        // Cached values are drawn at once so the header is filled while refreshes are pending. The
        // status render here also starts the first goods load unless the user is a lifelong VIP.
        showUserInfo(SelfUserManager.getInstance().getSelfUser());
        showVipStatus(SelfUserManager.getInstance().getVipInfo());

        // Subscribed last, after every view and adapter the handlers write to exists.
        SelfUserManager.getInstance().getEventBus().register(this);

    }

    /**
     * Sets the in-progress flag so showVipStatus skips duplicate requests; the flag clears on
     * success or on error. Results are observed on the main thread, and the subscription is
     * disposed at ON_DESTROY.
     */
    public final void loadGoods() {
        isLoading = true;
        UserRepository.getInstance().loadVipGoods()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(goodsListBean -> isLoading = false)
                .doOnError(throwable -> isLoading = false)
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(goodsListBean -> {
                    // The array is copied into a list so it can be checked for emptiness and
                    // indexed from the end.
                    List<GoodsInfoBean> response = new ArrayList<>(Arrays.asList(goodsListBean.getGoods()));
                    for (GoodsInfoBean goodsInfoBean : response) {
                        goodsInfoBean.toString();
                    }
                    // An empty response leaves the existing rows and selection untouched; the
                    // in-progress flag was already reset in doOnSuccess.
                    if (response.isEmpty()) { // 没有要展示的项目则不展示
                        return;
                    }

                    List<GoodsInfoBean> goodsInfoBeans = new ArrayList<>();
                    GoodsInfoBean recommended; // 显示最顶部的数据
                    // The last server entry comes first and is preselected, with the rest in their
                    // original order: [A, B, C] becomes [C, A, B] with C selected.
                    recommended = response.get(response.size() - 1);
                    selectedGoods = recommended;
                    recommendedGoods = recommended;
                    goodsInfoBeans.add(recommended);

                    for (int i = 0; i < response.size() - 1; i++) { // 其余的按原顺序跟在后面
                        goodsInfoBeans.add(response.get(i));
                    }

                    // Replacing the list rebinds every row, so the highlight follows the new
                    // selectedGoods.
                    goodsAdapter.setList(goodsInfoBeans);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Converts the privilege response into row items. Errors go to the shared ErrorHandler and
     * leave the list as it was.
     */
    public final void loadPrivileges() {
        MoLiaoManager.getInstance().loadPrivileges()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(privilegesBean -> {
                    Objects.toString(privilegesBean);
                    privilegeAdapter.setList(VipPrivilegeItems.from(privilegesBean));
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Only errors are handled; the emitted value is dropped here. Called on screen creation and
     * after each successful payment.
     */
    public final void fetchVipInfo() {
        SelfUserManager.getInstance().refreshVipInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(u -> {
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Builds one SpannableString in which up to three phrases become clickable: user agreement,
     * privacy policy and VIP agreement. Each opens its configured URL in a titled web page, and
     * the same spannable is set on every passed view.
     */
    public final void setAgreementText(TextView... textViews) {
        final String explainText = getString(R.string.app_activity_my_vip_explain);
        final SpannableString spannableString = new SpannableString(explainText);

        final String userAgreement = getString(R.string.us_user_agreement);
        // A phrase not found in the explanation text is left without a link.
        final int userAgreementIndex = explainText.indexOf(userAgreement);
        if (userAgreementIndex != -1) {
            // The span reaches one character past each end of the phrase, so neighbouring
            // characters are tappable too. For example, a phrase at index 5 with length 4 spans 4
            // up to 10.
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The link target is read from app config when tapped, not when the
                            // span is built.
                            AppRouter.getInstance().openWebPageWithTitle(
                                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                                    AppConfigHolder.getInstance().getConfig().getData().getUserAgreement(),
                                    getString(R.string.us_user_agreement)
                            );
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Draws the link gray with no underline, replacing the default link
                            // style.
                            ds.setColor(0xff666666);
                            ds.setUnderlineText(false);
                        }
                    },
                    userAgreementIndex - 1,
                    userAgreementIndex + userAgreement.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        final String privacyPolicy = getString(R.string.us_privacy_policy);
        final int privacyPolicyIndex = explainText.indexOf(privacyPolicy);
        if (privacyPolicyIndex != -1) {
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            AppRouter.getInstance().openWebPageWithTitle(
                                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                                    AppConfigHolder.getInstance().getConfig().getData().getPrivacyPolicy(),
                                    getString(R.string.us_privacy_policy)
                            );
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(0xff666666);
                            ds.setUnderlineText(false);
                        }
                    },
                    privacyPolicyIndex - 1,
                    privacyPolicyIndex + privacyPolicy.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        final String vipPrivacyCustomer = getString(R.string.about_us_privacy_customer);
        final int vipPrivacyCustomerIndex = explainText.indexOf(vipPrivacyCustomer);
        if (vipPrivacyCustomerIndex != -1) {
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            AppRouter.getInstance().openWebPageWithTitle(
                                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                                    AppConfigHolder.getInstance().getConfig().getData().getVipAgreement(),
                                    getString(R.string.about_us_privacy_customer)
                            );
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(0xff666666);
                            ds.setUnderlineText(false);
                        }
                    },
                    vipPrivacyCustomerIndex - 1,
                    vipPrivacyCustomerIndex + vipPrivacyCustomer.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        for (TextView textView : textViews) {
            textView.setText(spannableString);
            // LinkMovementMethod is required for taps on a ClickableSpan to be dispatched.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Pays for the given entry regardless of the current selection; each row's open button reaches
     * it through rechargeGoods.
     */
    public final void showRechargeDialog(GoodsInfoBean goodsInfoBean) {
        final RechargeChannelDialog dialog = new RechargeChannelDialog(this);
        dialog.setListener((dg, channel) -> {
            // The loading dialog is dismissed in doFinally, so it closes on success, error or
            // disposal alike.
            ServiceLocator.getInstance(LoadingDialog.class).show();

            RechargePayer.rechargeWithChannel(this, goodsInfoBean.getId(), channel, null)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        // Only a successful payment dismisses the channel dialog in this code.
                        dg.dismiss();

                        ServiceLocator.getInstance(ErrorHandler.class)
                                .showToast(R.string.app_common_recharge_success);
                        // Requests updated VIP info once payment succeeds.
                        fetchVipInfo();
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        dialog.show();
    }

    public final void showUserInfo(@Nullable TUser user) {
        // A null user leaves the header as it was.
        if (user == null) {
            return;
        }

        ImageLoader.getInstance().loadAvatarImage(this, user.getPortrait(), avatarView, null);
        nameView.setText(user.getNickName());
    }

    /**
     * Picks one of three cases: lifelong VIP; not a VIP (null info, vip flag 0, or an expiry at or
     * before the config clock's current time); or active with a shown expiry date.
     */
    public final void showVipStatus(@Nullable InfoBean vipInfo) {
        // The lifelong case returns early, so on this path the button label is not changed and
        // goods are not loaded.
        if (VipPrivilegeItems.isLifelongVip(vipInfo)) {
            vipInfoView.setText(R.string.app_activity_my_vip_vip_lifelong);
            vipIconView.setImageResource(R.mipmap.app_my_vip_privilege);
            return;
        } else if (vipInfo == null
                || vipInfo.getVip() == 0
                || vipInfo.getExpireTime() <= AppConfigHolder.getInstance().currentTimeMillis()) {
            // An expiry exactly equal to the current time already counts as expired.
            vipInfoView.setText(R.string.app_activity_my_vip_not_vip);
            vipIconView.setImageResource(R.mipmap.ic_no_vip);
            confirmButton.setText(R.string.app_activity_my_vip_confirm_buy);
        } else {
            vipIconView.setImageResource(R.mipmap.app_my_vip_privilege);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(vipInfo.getExpireTime());
            final int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3.
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int date = calendar.get(Calendar.DATE);

            vipInfoView.setText(StringFormatter.format(getString(R.string.app_activity_my_vip_vip_time), year, month, date));
            confirmButton.setText(R.string.app_activity_my_vip_confirm_recharge);
        }
        // Skips a second concurrent request when status renders repeatedly, e.g. the initial
        // render followed by a VIP change event.
        if (!isLoading) {
            loadGoods();
        }
    }

    /**
     * Follows the same flow as showRechargeDialog but pays for selectedGoods, read when a channel
     * is picked. It does nothing until loadGoods has set a selection.
     */
    public static void onConfirmClick(MyVipActivity activity, View view) {
        if (activity.selectedGoods == null) {
            return;
        }
        final RechargeChannelDialog dialog = new RechargeChannelDialog(activity);
        dialog.setListener((dg, channel) -> {
            ServiceLocator.getInstance(LoadingDialog.class).show();

            RechargePayer.rechargeWithChannel(activity, activity.selectedGoods.getId(), channel, null)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        dg.dismiss();

                        ServiceLocator.getInstance(ErrorHandler.class)
                                .showToast(R.string.app_common_recharge_success);
                        activity.fetchVipInfo();
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        dialog.show();
    }

    public static void onCustomerServiceClick(MyVipActivity activity, View view) {
        CustomerServiceManager.getInstance().openCustomerService(activity, null);
    }

    public static void onBackClick(MyVipActivity activity, View view) {
        activity.finish();
    }

    /**
     * position indexes the privilege adapter. The popup anchors to the tapped icon with gravity
     * start-bottom, offset 28 dp horizontally and -7 dp vertically.
     */
    public static void onPrivilegeInfoClick(MyVipActivity activity, QuickAdapter adapter, View view, int position) {
        new MyVipPrivilegeDescPopupWindow(activity)
                .setContent(activity.privilegeAdapter.getItem(position).getDesc())
                .setPopupGravity(Gravity.START | Gravity.BOTTOM)
                .setOffsetX(PixelUtils.dpToPx(activity, 28))
                .setOffsetY(-PixelUtils.dpToPx(activity, 7))
                .showPopupWindow(view);
    }

    /**
     * Read by GoodsAdapter on every bind to decide which row is highlighted.
     */
    public static GoodsInfoBean getSelectedGoods(MyVipActivity activity) {
        return activity.selectedGoods;
    }

    /**
     * Entry point for a row's open button; it pays for that row's item, not the selected one.
     */
    public static void rechargeGoods(MyVipActivity activity, GoodsInfoBean goodsInfoBean) {
        activity.showRechargeDialog(goodsInfoBean);
    }
}
