/*
 * Shows a full-width bottom sheet with up to three recharge items in a horizontal list; one item
 * is kept selected and passed to the listener when the recharge button is tapped. Each onStart
 * reloads the items from ShopManager, selects the first item flagged as default (or else the first
 * item), and replaces the list. onStop disposes the load. Highlighting is drawn in two places that
 * must agree: convert paints every bound row from selectedItem, and row taps repaint only the old
 * and new rows through setItemSelected. The other-charge and custom-link texts forward to their
 * own listener callbacks.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.center.repository.beans.RechargeShopItemBean;
import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.OtherChargeClickListener;
import com.tormeria.RechargeButtonClickListener;
import com.tormeria.RechargeClickListener;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.StringFormatter;
import com.tormeria.StringUtils5;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.annotation.Nullable;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.List;

public class RechargeDialog extends BaseDialog {
    public TextView customLinkText;
    public TextView otherChargeText;

    public RecyclerView goodsList;
    public BaseQuickAdapter<RechargeShopItemBean, BaseViewHolder> adapter;
    /**
     * The chosen item; it is null before the first load and after an empty load, and rows are
     * matched to it by id.
     */
    public @Nullable RechargeShopItemBean selectedItem;

    /**
     * Not marked nullable, but every handler checks it for null before calling it.
     */
    public RechargeListener listener;

    public Disposable3 subscription;

    public interface RechargeListener {
        void onRecharge(RechargeDialog dialog, RechargeShopItemBean item);

        void onOtherCharge(RechargeDialog dialog);

        void onCustomLink(RechargeDialog dialog);
    }

    public RechargeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_mine_recharge;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        goodsList = findViewById(R.id.rv_good);
        customLinkText = findViewById(R.id.tv_link_custom);
        otherChargeText = findViewById(R.id.tv_other_charge);

        // Kept as a local variable, because only its click listener is needed.
        ButtonView buttonView = findViewById(R.id.btn_recharge);

        adapter = new BaseQuickAdapter<RechargeShopItemBean, BaseViewHolder>(R.layout.app_item_dialog_recharge) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, RechargeShopItemBean item) {
                holder.setText(R.id.tv_diamond_num, item.getName());

                // Chooses the price pattern from the digits after the decimal point in the
                // double's string form. For example, 6.0 gives "0", so "￥%.0f" prints ￥6; 6.5
                // gives "5", so "￥%.2f" prints ￥6.50.
                String priceData = String.valueOf(item.getPrice());
                long priceInt = Long.parseLong(priceData.split("\\.")[1]);
                double number = item.getPrice();
                String result = priceInt > 0 ? StringFormatter.format("￥%.2f", number) : StringFormatter.format("￥%.0f", number);

                holder.setText(R.id.tv_recharge, result);
                holder.setText(R.id.tv_diamond_desc, item.getDesc());
                holder.setText(R.id.tv_diamond_context, item.getLabel());
                // The description and label views are hidden when their text is empty.
                holder.setGone(R.id.tv_diamond_desc, StringUtils5.isEmpty(item.getDesc()));
                holder.setGone(R.id.tv_diamond_context, StringUtils5.isEmpty(item.getLabel()));

                TextView rechargeView = holder.getView(R.id.tv_recharge);
                View itemRootView = holder.getView(R.id.item_root);
                // This styling must match setItemSelected: the selected branch matches checked set
                // to true, and the else branch matches checked set to false.
                if (selectedItem != null && selectedItem.getId() == item.getId()) {
                    rechargeView.setBackgroundResource(R.color.app_color_fen);
                    itemRootView.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg2);
                    rechargeView.setTextColor(0xffffffff);
                } else {
                    rechargeView.setBackgroundColor(0xffb1b7c8);
                    itemRootView.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg);
                    rechargeView.setTextColor(0xffffffff);
                }
            }
        };

        // Repaints only the previously selected row and the tapped row instead of rebinding the
        // whole list. selectedItem is updated last, so the old row is still found by its current
        // value.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RechargeShopItemBean item = adapter.getItem(position);
            List<RechargeShopItemBean> data = adapter.getData();
            setItemSelected(data.indexOf(selectedItem), false);
            setItemSelected(data.indexOf(item), true);
            selectedItem = item;
        });

        // Lays the items out side by side.
        goodsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        goodsList.setAdapter(adapter);

        buttonView.setOnClickListener(new RechargeButtonClickListener(this));

        otherChargeText.setOnClickListener(new OtherChargeClickListener(this));
        customLinkText.setOnClickListener(new RechargeClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads on every start, so the selection goes back to the default item each time the
        // dialog is shown.
        loadRechargeList();
    }

    @Override public void onStop() {
        super.onStop();

        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();

        // Cleared so a stale reference is not disposed again.
        subscription = null;
    }

    public final void loadRechargeList() {
        // Items are observed on the main thread because the callback writes the selection and
        // adapter data; errors go to the shared ErrorHandler.
        subscription = ShopManager.getInstance().fetchRechargeShopItems().
                observeOn(SchedulerProvider.mainThread()).
                subscribe(items -> {
                    // Keeps at most the first three items, in the order received; for example,
                    // five items become indices 0 to 2, while two items stay as two.
                    List<RechargeShopItemBean> topItems = items.subList(0, Math.min(items.size(), 3));

                    // Reset first so an earlier selection never survives a reload; an empty result
                    // leaves it null, which makes onRechargeClick do nothing.
                    selectedItem = null;

                    if (!topItems.isEmpty()) {
                        for (RechargeShopItemBean item : topItems) {
                            // The first item flagged as default wins; if none is flagged, the
                            // first item is used.
                            if (item.isDefault()) {
                                selectedItem = item;
                                break;
                            }
                        }

                        if (selectedItem == null)
                            selectedItem = topItems.get(0);
                    }

                    // setList rebinds every row, and convert paints the highlight from the
                    // selection just chosen.
                    adapter.setList(topItems);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Paints one row directly, and returns early when that row has no bound view, such as a row
     * scrolled off screen; in that case convert paints it from selectedItem when the row is next
     * bound.
     */
    private void setItemSelected(int index, boolean checked) {
        TextView rechargeView = (TextView) adapter.getViewByPosition(index, R.id.tv_recharge);
        View itemRootView = adapter.getViewByPosition(index, R.id.item_root);

        if (rechargeView == null || itemRootView == null)
            return;

        if (checked) {
            rechargeView.setBackgroundResource(R.color.app_color_fen);
            itemRootView.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg2);
            rechargeView.setTextColor(0xffffffff);
        } else {
            rechargeView.setBackgroundColor(0xffb1b7c8);
            itemRootView.setBackgroundResource(R.drawable.app_mine_recharge_center_item_bg);
            rechargeView.setTextColor(0xffffffff);
        }
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the tap until an item is selected and a listener is set.
     */
    public static void onRechargeClick(RechargeDialog dialog, View view) {
        RechargeShopItemBean item = dialog.selectedItem;

        if (item != null && dialog.listener != null) {
            dialog.listener.onRecharge(dialog, item);
        }
    }

    public static void onOtherChargeClick(RechargeDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onOtherCharge(dialog);
        }
    }

    public static void onCustomLinkClick(RechargeDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onCustomLink(dialog);
        }
    }

    /**
     * Static accessor for the current selection, which is null when nothing is selected.
     */
    public static RechargeShopItemBean getSelectedItem(RechargeDialog dialog) {
        return dialog.selectedItem;
    }
}
