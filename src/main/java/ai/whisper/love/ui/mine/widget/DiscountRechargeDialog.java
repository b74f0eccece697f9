/*
 * Dialog that lists discounted goods and can also show the user's diamond balance. configureWindow
 * builds the list adapter and views. onStart subscribes to the goods request and, when showDiamond
 * is set, to the coin refresh. onStop disposes both. The list keeps only the last three goods
 * returned. Tapping a row's recharge button calls listener.onRecharge with that item's id. An
 * empty result or a tap on the no-discount area calls listener.onEmpty.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.BaseListAdapter;
import com.tormeria.CompositeDisposable2;
import com.tormeria.DiscountGoodsBean;
import com.tormeria.DiscountRechargeClickListener;
import com.tormeria.ErrorHandler;
import com.tormeria.NoDiscountClickListener;
import com.tormeria.NumberFormatter;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SpaceItemDecoration;
import com.tormeria.StringFormatter;
import com.tormeria.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class DiscountRechargeDialog extends BaseDialog {


    /**
     * Controls three things: whether the diamond row is visible, whether onStart refreshes the
     * coin count, and which no-discount text is shown.
     */
    public final boolean showDiamond;
    /**
     * Created in onStart if absent, then disposed and nulled in onStop, so each start gets a fresh
     * container.
     */
    @Nullable
    public CompositeDisposable2 disposables;

    public TextView diamondView;

    public BaseListAdapter<DiscountGoodsBean, BaseViewHolder> goodsAdapter;
    /**
     * The empty-result path in onStart calls this without a null check, so it must be set before
     * the dialog starts.
     */
    public DiscountRechargeDialog.DiscountRechargeListener listener;


    public DiscountRechargeDialog(@NonNull Activity context, boolean showDiamond) {
        super(context);
        this.showDiamond = showDiamond;
    }

    // Click handlers called by the listener classes.
    public static void onGoodsChildClick(DiscountRechargeDialog dialog, BaseListAdapter adapter, View view, int position) {
        // Only the recharge button reacts. position indexes goodsAdapter's current data, which
        // holds at most three items.
        if (view.getId() == R.id.btn_recharge) {
            DiscountRechargeListener listener = dialog.listener;
            if (listener != null) {
                listener.onRecharge(dialog, dialog.goodsAdapter.getItem(position).getId());
            }
        }
    }

    public static void onNoDiscountClick(DiscountRechargeDialog dialog, View view) {
        DiscountRechargeListener listener = dialog.listener;
        if (listener != null) {
            listener.onEmpty(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_discount_recharge;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        LinearLayout diamondLayout = findViewById(R.id.ll_diamond);
        diamondView = findViewById(R.id.tv_diamond);
        RecyclerView goodsRecycler = findViewById(R.id.rv_goods);
        LinearLayout noDiscountLayout = findViewById(R.id.ll_no_discount);
        TextView noDiscountText = findViewById(R.id.tv_no_discount);
        diamondLayout.setVisibility(showDiamond ? View.VISIBLE : View.GONE);
        goodsAdapter = new BaseListAdapter<DiscountGoodsBean, BaseViewHolder>(R.layout.app_dialog_discount_recharge_goods_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DiscountGoodsBean item) {
                // Each row shows the original price, the saving and the name. The button text
                // carries the discounted price.
                helper.setText(R.id.tv_origin_price, StringFormatter.format(getContext().getString(R.string.app_dialog_discount_recharge_goods_origin_price), NumberFormatter.format(item.getOriginPrice(), 2)));

                // The saving is origin minus price. With an origin of 30 and a price of 25, it
                // shows "5.00".
                helper.setText(R.id.tv_discount, StringFormatter.format(getContext().getString(R.string.app_dialog_discount_recharge_goods_discount), NumberFormatter.format(item.getOriginPrice() - item.getPrice(), 2)));
                helper.setText(R.id.tv_name, item.getName());

                Button btn = helper.getView(R.id.btn_recharge);
                btn.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_discount_recharge_goods_price), NumberFormatter.format(item.getPrice(), 2)));
            }
        };
        // The button must be registered as a child click view, or its taps never reach the child
        // click listener.
        goodsAdapter.addChildClickViewIds(R.id.btn_recharge);
        goodsAdapter.setOnItemChildClickListener(new DiscountRechargeClickListener(this));
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.addItemDecoration(new SpaceItemDecoration(PixelUtils.dpToPx(19.0F), 0, 0));
        noDiscountLayout.setOnClickListener(new NoDiscountClickListener(this));
        // The no-discount text depends on showDiamond.
        noDiscountText.setText(showDiamond ? R.string.app_dialog_discount_recharge_no_discount : R.string.app_dialog_discount_recharge_no_discount1);
        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (disposables == null) {
            disposables = new CompositeDisposable2();
        }

        if (showDiamond) {
            // The result is posted to diamondView so the label updates on its thread.
            disposables.add(SelfUserManager.getInstance().refreshCoinNum(1).observeOn(SchedulerProvider.io()).subscribe(coinNumBean -> {
                diamondView.post(() -> diamondView.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_discount_recharge_diamond), coinNumBean.getNum())));
            }, ServiceLocator.getInstance(ErrorHandler.class)::handle));
        }
        disposables.add(UserRepository.getInstance().getDiscountGoods().observeOn(SchedulerProvider.io()).subscribe(data -> {
            // A null result is treated as an empty list, so the code below never sees null.
            if (data == null) {
                data = new ArrayList<>();
            }
            // An empty list still falls through, so the adapter is cleared as well as onEmpty
            // being posted.
            if (data.isEmpty()) {
                diamondView.post(() -> listener.onEmpty(DiscountRechargeDialog.this));
            }
            // Show at most the last three goods.
            List<DiscountGoodsBean> sub = null;
            // For five goods, subList(2, 5) keeps the items at indices 2, 3 and 4. Three or fewer
            // goods are kept as they are.
            if (data.size() > 3) {
                sub = data.subList(data.size() - 3, data.size());
            } else {
                sub = data;
            }
            // sub is reassigned above, so a final copy is needed for the lambda to capture it.
            final List<DiscountGoodsBean> shown = sub;
            diamondView.post(() -> goodsAdapter.setNewData(shown));
        }, ServiceLocator.getInstance(ErrorHandler.class)::handle));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    public void setListener(DiscountRechargeDialog.DiscountRechargeListener listener) {
        this.listener = listener;
    }

    public interface DiscountRechargeListener {

        /**
         * goodsId comes from the tapped item's getId.
         */
        void onRecharge(DiscountRechargeDialog dialog, long goodsId);

        void onEmpty(DiscountRechargeDialog dialog);

    }
}
