/*
 * Shows a recharge screen: a two-column grid of recharge items loaded from the shop, the user's
 * coin count, and a confirm button that starts payment for the chosen item. loadData fills
 * selectedItem, items and balance from three independent streams, and the grid's convert and click
 * handler read selectedItem to highlight one cell. Confirm compares the chosen item's price with
 * balance and either opens the discount dialog first or goes straight to the payment channel
 * dialog. Both routes end in showRechargeChannelDialog, which pays with the optional userId from
 * the launch extras or saved state and reloads everything on success.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.repository.beans.RechargeShopItemBean;
import ai.whisper.love.ui.mine.widget.DiscountRechargeDialog;
import ai.whisper.love.ui.mine.widget.RechargeChannelDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.love.ui.widget.VipIntroDialog;
import ai.whisper.love.util.RechargePayer;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.SpanUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CustomerServiceManager;
import com.tormeria.ErrorHandler;
import com.tormeria.ExposureTracker;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MoLiaoManager;
import com.tormeria.NumberFormatter;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.StringUtils5;
import com.tormeria.UserRepository;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

//充值
public class ChongZhiActivity extends BasicActivity {

    public RecyclerView rechargeList;
    public TextView balanceText;
    public ButtonView confirmButton;
    public TextView bottomTipText;
    public CustomActionBar actionBar;

    /**
     * Built in initAdapter, which onViewCreated runs before loadData, so the item callback can
     * always call setList on it.
     */
    public BaseQuickAdapter<RechargeShopItemBean, BaseViewHolder> adapter;
    /**
     * Amount from getMaxCharge, not the displayed coin count; it stays 0 until that request
     * succeeds, so before then any item with a positive price goes straight to the channel dialog.
     */
    public double balance;

    /**
     * Last non-empty list received; an empty response keeps the previous list.
     */
    public List<RechargeShopItemBean> items;

    /**
     * Target user passed through to the payment call; null when neither the saved state nor the
     * launch extras carry the key.
     */
    @Nullable
    public Long userId;
    /**
     * Highlighted item; defaults to the first entry of the first non-empty list and survives
     * reloads because loadData only sets it while null. Cells are matched to it by id, not by
     * reference.
     */
    public RechargeShopItemBean selectedItem;

    public static final String CLASS_NAME = "ai.whisper.love.ui.mine.ChongZhiActivity";
    public static final String USER_ID_EXTRA = CLASS_NAME + ".user_id";

    /**
     * Builds launch extras; a null userId leaves the key out, so the screen then pays without a
     * target user.
     */
    public static Bundle createArguments(@Nullable Long userId) {
        Bundle bundle = new Bundle();
        if (userId != null) {
            bundle.putLong(USER_ID_EXTRA, userId);
        }
        return bundle;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state wins over the launch intent so the user id survives recreation;
        // onSaveInstanceState writes it back.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // containsKey is needed because Bundle.getLong returns 0 for a missing key, which would
        // turn no user into user 0.
        if (bundle.containsKey(USER_ID_EXTRA)) {
            userId = bundle.getLong(USER_ID_EXTRA);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null id is saved, matching the containsKey check on restore.
        if (userId != null) {
            outState.putLong(USER_ID_EXTRA, userId);
        }
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        rechargeList = findViewById(R.id.rv_recharge);
        balanceText = findViewById(R.id.tv_user_balance);
        confirmButton = findViewById(R.id.btn_confirm);
        bottomTipText = findViewById(R.id.tv_bottom_recharge_tip);

        actionBar.setStyle(getString(R.string.app_recharge_title));
        findViewById(R.id.ll_zhangdan).setOnClickListener(view -> AppRouter.getInstance().openCoinDetail(this));
        ExposureTracker.bind("sys_zuanshi", this, (ImageView) findViewById(R.id.sys_zuanshi));
        actionBar.getHeaderMenuText().setTextColor(Color.parseColor("#B1B7C8"));
        confirmButton.setOnClickListener(v -> {
            // Confirm needs a selection; without one it shows a toast and stops.
            if (selectedItem == null) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_recharge_account_toasty);
                return;
            }
            // The item's price is what is paid (a discount is already in it).
            double price = selectedItem.getPrice();
            // Example: price 30 with balance 50 opens the discount dialog; price 60 skips it and
            // pays for the item directly. Equal values take the dialog route.
            if (price <= balance) {
                showDiscountDialog();
            } else {
                // No caller dialog exists on this route, hence null.
                showRechargeChannelDialog(null, selectedItem.getId());
            }
        });
        // The tip text ends with a tappable customer-service label added as a click span.
        SpanUtils.with(bottomTipText)
                .append(getString(R.string.app_recharge_account_reminder_context))
                .append(getString(R.string.app_common_customer_service))
                .setClickSpan(0xFF6CB0FA, false,
                        view -> CustomerServiceManager.getInstance().openCustomerService(this, null))
                .create();
        // Order matters: the adapter must exist before loadData delivers the item list.
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        rechargeList.setLayoutManager(new GridLayoutManager(this, 2));
        (adapter = new BaseQuickAdapter<RechargeShopItemBean, BaseViewHolder>(R.layout.app_item_recharge) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, RechargeShopItemBean item) {
                ImageView zuanshi = holder.findView(R.id.sys_zuanshi);
                if (zuanshi != null) {
                    ExposureTracker.bind("sys_zuanshi", zuanshi.getContext(), zuanshi);
                }
                holder.setText(R.id.tv_diamond_num, item.getName());
                // Price is prefixed with a currency sign and formatted to two decimals.
                holder.setText(R.id.tv_recharge, '\uFFE5' + NumberFormatter.format(item.getPrice(), 2));
                holder.setText(R.id.tv_diamond_desc, item.getDesc());
                holder.setText(R.id.tv_diamond_context, item.getLabel());
                holder.setGone(R.id.tv_diamond_desc, StringUtils5.isEmpty(item.getDesc()));
                holder.setGone(R.id.tv_diamond_context, StringUtils5.isEmpty(item.getLabel()));
                ButtonView tv_recharge = holder.getView(R.id.tv_recharge);
                View item_root = holder.getView(R.id.item_root);

                // Comparing ids keeps the highlight on the right item even after a reload replaces
                // the list objects.
                if (selectedItem != null && selectedItem.getId() == item.getId()) {
                    item_root.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg2);
                    tv_recharge.setTextColor(Color.WHITE);
                } else {
                    item_root.setBackgroundResource(R.drawable.recharge_item_background);
                    tv_recharge.setTextColor(Color.WHITE);
                }
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // The whole grid is rebound so the old cell loses its highlight and the new one gains
            // it in convert.
            selectedItem = this.adapter.getItem(position);
            this.adapter.notifyDataSetChanged();
        });
        rechargeList.setAdapter(adapter);
    }

    public final void loadData() {
        // The three requests run in parallel with no order between them; each is disposed at
        // ON_STOP, so results arriving after the screen stops are dropped, and errors go to the
        // shared error handler.
        SelfUserManager.getInstance().refreshCoinNum(1).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_STOP)))
                .subscribe(num -> {
                    balanceText.setText(String.valueOf(num.getNum()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
        ShopManager.getInstance().getRechargeItems().observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_STOP)))
                .subscribe(itemList -> {
                    // An empty response leaves selectedItem and items unchanged, and the adapter
                    // is then reset with whatever items held before.
                    if (!itemList.isEmpty()) {
                        if (this.selectedItem == null) {
                            this.selectedItem = itemList.get(0);
                        }
                        this.items = itemList;
                    }
                    adapter.setList(items);
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);

        UserRepository.getInstance().getMaxCharge().observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_STOP)))
                .subscribe(capitalAccountBean -> {
                    // Read by the confirm button's price check.
                    balance = capitalAccountBean.getAmount();
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);

    }

    /**
     * 更新RecyclerView中指定项的选中状态
     *
     * @param position 项索引
     * @param selected 是否选中
     */
    public final void updateItemSelection(int position, boolean selected) {
        // Updates a bound cell in place without a full rebind; a position with no bound view
        // returns early.
        if (adapter != null) {
            TextView tv_recharge = (TextView) adapter.getViewByPosition(position, R.id.tv_recharge);
            View view = adapter.getViewByPosition(position, R.id.item_root);
            if (tv_recharge == null || view == null) return;
            if (selected) {
                view.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg2);
                tv_recharge.setTextColor(Color.WHITE);
            } else {
                view.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg);
                tv_recharge.setTextColor(Color.WHITE);
            }
        }
    }


    public final void showDiscountDialog() {
        DiscountRechargeDialog dialog = new DiscountRechargeDialog(this, false);
        dialog.setListener(new DiscountRechargeDialog.DiscountRechargeListener() {
            @Override
            public void onRecharge(DiscountRechargeDialog discountRechargeDialog, long itemId) {
                showRechargeChannelDialog(discountRechargeDialog, itemId);
            }

            @Override
            public void onEmpty(DiscountRechargeDialog discountRechargeDialog) {
                // With nothing to offer, the dialog closes and payment proceeds for the grid
                // selection.
                discountRechargeDialog.dismiss();
                showRechargeChannelDialog(null, selectedItem.getId());
            }
        });
        // Cancelling the discount dialog still continues to payment for the selected item rather
        // than aborting.
        dialog.setOnCancelListener(dialogInterface -> showRechargeChannelDialog(null,
                selectedItem.getId()));
        dialog.show();
    }


    //支付
    public final void showRechargeChannelDialog(@Nullable Dialog dialogToDismiss, long itemId) {
        RechargeChannelDialog dialog = new RechargeChannelDialog(this);
        dialog.setListener((rechargeChannelDialog, channel) -> {
            // A loading dialog covers the payment and is removed by doFinally on success, failure
            // or disposal alike.
            ServiceLocator.getInstance(LoadingDialog.class).show();
            RechargePayer.rechargeWithChannel(this, itemId, channel, userId)
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(action -> {
                        // Success closes the channel dialog and any caller dialog, then reloads
                        // balance, items and limit.
                        rechargeChannelDialog.dismiss();
                        if (dialogToDismiss != null) {
                            dialogToDismiss.dismiss();
                        }
                        loadData();
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_recharge_success);
                    }, error -> {
                        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                        // A PayFailedException with result code 0, while the VIP intro is enabled,
                        // for a non-VIP self user whose gender value is 1, shows the VIP intro
                        // instead of an error; every other failure goes to the error handler.
                        if (error instanceof RechargePayer.PayFailedException &&
                                ((RechargePayer.PayFailedException) error).getResult().getCode() == 0
                                && MoLiaoManager.getInstance().isVipIntroEnabled()
                                && !SelfUserManager.getInstance().isVip() &&
                                selfUser != null
                                && selfUser.getGender() == 1) {
                            showVipIntro();
                        } else {
                            ServiceLocator.getInstance(ErrorHandler.class).showError(error);
                        }
                    });
        });
        dialog.show();
    }

    public final void showVipIntro() {
        VipIntroDialog dialog = new VipIntroDialog(this);
        // Ticking the checkbox disables the intro for later failures, whichever button closed the
        // dialog.
        dialog.setOnDismissListener(dialogInterface -> {
            if (((VipIntroDialog) dialogInterface).isNotShowChecked()) {
                MoLiaoManager.getInstance().disableVipIntro();
            }
        });
        dialog.setListener(new VipIntroDialog.VipIntroDialogListener() {
            @Override
            public void onClose(VipIntroDialog dialog) {
                // Android's cancel also fires the dismiss listener, so the checkbox is honored on
                // this path too.
                dialog.cancel();
            }

            @Override
            public void onOpen(VipIntroDialog dialog) {
                dialog.dismiss();
                AppRouter.getInstance().openVip(ChongZhiActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_recharge;
    }
}
