/*
 * Lists exchange goods in a two-column grid and shows the user's coin total; tapping a good asks
 * for confirmation, and ExchangeConfirmListener then performs the exchange. Both the goods list
 * and the coin total reload in onStart, so they refresh whenever the screen returns to the
 * foreground, and the listener calls loadCoinBalance again after a successful exchange. The
 * action-bar menu opens the coin detail page, while the separate detail button is wired but
 * hidden.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.tormeria.BaseQuickAdapter;
import com.tormeria.ErrorHandler;
import com.tormeria.ExchangeShopItemBean;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;

public class CoinExchangeActivity extends BasicActivity {

    public static final String TAG = "CoinExchangeActivity";
    public CustomActionBar actionBar;
    public BaseQuickAdapter<ExchangeShopItemBean, BaseViewHolder> adapter;
    public Button btn_detail;
    public TextView tv_total_num;
    public RecyclerView rv_exchange;

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_coin_exchange;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        tv_total_num = findViewById(R.id.tv_total_num);
        btn_detail = findViewById(R.id.btn_liaobi_detail);
        rv_exchange = findViewById(R.id.rv_exchange);
        // Menu text uses the exchange-detail title and opens the coin detail page.
        actionBar.setStyleWithMenu(getString(R.string.app_activity_coin_exchange),
                getString(R.string.app_liao_coin_exchange_detail_title), v -> AppRouter.getInstance().openCbDetail(this));
        actionBar.setStyleColor(Color.BLACK);
        actionBar.setBackIconResource(R.mipmap.app_icon_left_return_black);
        (adapter = new BaseQuickAdapter<ExchangeShopItemBean, BaseViewHolder>(R.layout.app_item_coin_exchange) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, ExchangeShopItemBean item) {
                holder.setText(R.id.tv_good_name, item.getName());
                holder.setText(R.id.tv_good_desc, item.getDesc());
                // The price is inserted into a format string resource to show the coin cost.
                holder.setText(R.id.tv_liao_coin_num,
                        StringFormatter.format(CoinExchangeActivity.this.getString(R.string.app_dialog_user_task_obtain_reward_liao),
                                item.getPrice()));
            }
        }).setOnItemClickListener((adapter, view, position) -> showConfirmDialog(this.adapter.getItem(position).getId()));
        rv_exchange.setLayoutManager(new GridLayoutManager(this, 2));
        rv_exchange.setAdapter(adapter);
        btn_detail.setOnClickListener(view -> AppRouter.getInstance().openCoinExchangeDetail(this));
        // The click handler is set but the button is hidden, so only the action-bar menu leads to
        // a detail page.
        btn_detail.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onViewCreated keeps the data current after returning from
        // another screen.
        loadExchangeItems();
        loadCoinBalance();
    }

    public final void showConfirmDialog(long goodId) {
        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        dialog.setTitleText(getString(R.string.app_activity_coin_exchange_dialog_title));
        dialog.setMessageText(getString(R.string.app_activity_coin_exchange_dialog_title_context));
        // The listener keeps this activity so it can refresh the balance after a successful
        // exchange.
        dialog.setListener(new ExchangeConfirmListener(this, goodId));
        dialog.show();
    }

    public final void loadExchangeItems() {
        MoLiaoManager.getInstance().loadExchangeGoods().observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(list -> {
                    for (ExchangeShopItemBean item : list) {
                        item.toString();
                    }
                    // Each load replaces the whole list.
                    adapter.setList(list);
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
    }

    public final void loadCoinBalance() {
        SelfUserManager.getInstance().refreshCoinNum(2).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(coinNum -> {
                    // Totals above 100000 show in units of ten thousand with two decimals and a w
                    // suffix: 123456 becomes 12.35w, while exactly 100000 shows as 100000.
                    tv_total_num.setText(coinNum.getNum() > 100000 ?
                            StringFormatter.format("%.2fw", coinNum.getNum() * 1.0 / 10000) :
                            String.valueOf(coinNum.getNum()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::showError);
    }

}
