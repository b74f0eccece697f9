/*
 * Lists the gifts in the user's bag as a three-column grid, lets the user pick how many of each to
 * exchange, and then submits the picks in one request. Each row's selection and count live on its
 * KnapsackGiftExchangeBean in the adapter. Rows change through the delete button, through select
 * all, or through ExchangeGiftDialog, which returns an edited bean via onExchange. After each
 * change refreshTotals recomputes totalPrice and isAllGiftChecked, which both the header toggle
 * and exchangeSelected read, so it has to follow every edit.
 */
package ai.whisper.love.ui.room.games.eggs.exchangeGift;

import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleParamBean;
import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;
import ai.whisper.love.ui.room.games.eggs.model.KnapsackGiftExchangeBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.ApiResponse;
import com.tormeria.Consumer2;
import com.tormeria.ErrorHandler;
import com.tormeria.KnapsackItem;
import com.tormeria.LifecycleProvider;
import com.tormeria.NotNull;
import com.tormeria.RoomManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包礼物兑换
 */
public class KnapsackGiftExchangeActivity extends BasicActivity implements ExchangeGiftDialog.ExchangeListener {

    /**
     * Tag for the exchange dialog in the fragment manager, which showExchangeDialog uses to find
     * one that is already shown.
     */
    public static final String KEY_PREFIX = RoomGoldenEggActivity.class.getName() + "_";
    public static final String EXCHANGE_TAG = KEY_PREFIX + "kanpsack_gift_exchange";

    public CustomActionBar mActionBar;
    public RecyclerView mGiftList;
    public TextView mExchangePrice, mHeaderMenu;
    public Button mConfirmView;

    /**
     * Sum of count times price over selected rows, rebuilt by refreshTotals; exchangeSelected
     * treats 0 as nothing selected.
     */
    public long totalPrice;
    public BaseQuickAdapter<KnapsackGiftExchangeBean, BaseViewHolder> mAdapter;
    /**
     * True only when the list is non-empty and every row is selected with its count equal to its
     * total; it decides whether the header clears or selects everything.
     */
    public boolean isAllGiftChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_knapsack_gift_exchange;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        mActionBar = findViewById(R.id.actionbar);
        mGiftList = findViewById(R.id.rv_gift);
        mExchangePrice = findViewById(R.id.tv_exchange_price);
        mConfirmView = findViewById(R.id.btn_confirm);

        mActionBar.setStyle(getString(R.string.app_room_game_egg_gift_exchange));
        mHeaderMenu = mActionBar.getHeaderMenuText();
        mHeaderMenu.setText(R.string.app_room_game_egg_gift_exchange_all);
        // The header menu toggles between select all and clear all, depending on isAllGiftChecked.
        mHeaderMenu.setOnClickListener(v -> {
            toggleSelectAll();
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mGiftList.setLayoutManager(gridLayoutManager);

        mAdapter = new BaseQuickAdapter<KnapsackGiftExchangeBean, BaseViewHolder>(R.layout.app_item_room_gift_exchange) {
            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, KnapsackGiftExchangeBean giftExchangeBean) {
                ImageLoader.getInstance().loadImagePlaceholder(KnapsackGiftExchangeActivity.this, giftExchangeBean.getIconUrl(), (ImageView) baseViewHolder.getView(R.id.iv_gift_icon), 0, null);
                baseViewHolder.setText(R.id.tv_gift_name, giftExchangeBean.getName());

                // Unselected rows show only the owned total. Selected rows hide it and show the
                // chosen count beside the total, e.g. 3 and /5, plus a delete button.
                if (!giftExchangeBean.isSelected()) {
                    baseViewHolder.setVisible(R.id.tv_gift_num, true);
                    baseViewHolder.setGone(R.id.ll_exchange, true);
                    baseViewHolder.setVisible(R.id.ibtn_delete, false);
                    baseViewHolder.setText(R.id.tv_gift_num, String.valueOf(giftExchangeBean.getTotal()));
                } else {
                    baseViewHolder.setGone(R.id.tv_gift_num, true);
                    baseViewHolder.setVisible(R.id.ll_exchange, true);
                    baseViewHolder.setVisible(R.id.ibtn_delete, true);
                    baseViewHolder.setText(R.id.tv_exchange_num, String.valueOf(giftExchangeBean.getCount()));
                    baseViewHolder.setText(R.id.tv_exchange_total, StringFormatter.format("/%d", giftExchangeBean.getTotal()));

                }

            }
        };
        // Only the delete button is registered for child clicks; it resets that row to unselected
        // with count 0, rebinds just that position and recomputes the totals.
        mAdapter.addChildClickViewIds(R.id.ibtn_delete);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            KnapsackGiftExchangeBean giftExchangeBean = mAdapter.getItem(i);
            giftExchangeBean.setSelected(false);
            giftExchangeBean.setCount(0);
            mAdapter.setData(i, giftExchangeBean);
            refreshTotals();
        });
        // Tapping elsewhere on a row opens the exchange dialog for that bean, and the edited
        // result comes back through onExchange.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            KnapsackGiftExchangeBean giftExchangeBean = mAdapter.getItem(i);
            showExchangeDialog(giftExchangeBean);
        });
        mGiftList.setAdapter(mAdapter);

        mConfirmView.setOnClickListener(new ConfirmClickListener(this));

        // The load is asynchronous, so refreshTotals here sees an empty list: total 0, the header
        // showing select all, and isAllGiftChecked false.
        loadKnapsackGifts();
        refreshTotals();
    }

    /**
     * 加载背包礼物兑换
     */
    private void loadKnapsackGifts() {

        RoomManager.getInstance().getGiftsInBag()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe(giftList -> {
                    // An empty bag installs the empty view only if none is set yet, then returns
                    // without calling setList.
                    if (giftList.isEmpty()) {
                        if (mAdapter.getEmptyLayout() == null || mAdapter.getEmptyLayout().getChildCount() == 0) {
                            mAdapter.setEmptyView(R.layout.app_recyclerview_empty);
                        }

                        return;
                    }

                    List<KnapsackGiftExchangeBean> datas = new ArrayList<>();

                    // Each bag item becomes an unselected bean carrying the gift's id, name and
                    // icon, the owned count as its total, and the item's price.
                    for (KnapsackItem giftItem : giftList) {
                        KnapsackGiftExchangeBean giftExchangeBean = new KnapsackGiftExchangeBean();
                        giftExchangeBean.setSelected(false);
                        giftExchangeBean.setIconUrl(giftItem.getGift().getIcon());
                        giftExchangeBean.setTotal(giftItem.getCount());
                        giftExchangeBean.setId(giftItem.getGift().getGiftId());
                        giftExchangeBean.setName(giftItem.getGift().getName());
                        giftExchangeBean.setPrice(giftItem.getPrice());
                        datas.add(giftExchangeBean);
                    }

                    mAdapter.setList(datas);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }


    /**
     * 全选
     */
    public final void toggleSelectAll() {

            // Changes the adapter's own beans in place, then hands the same list back to setList
            // so every row is rebound.
            List<KnapsackGiftExchangeBean> data = mAdapter.getData();

            if (data.size() > 0) {
                for (KnapsackGiftExchangeBean giftExchangeBean : data) {
                    // isAllGiftChecked comes from the last refreshTotals. When it is set every row
                    // is cleared; otherwise every row is selected with its full total, e.g. totals
                    // 2 and 5 become counts 2 and 5.
                    if (isAllGiftChecked) {
                        giftExchangeBean.setSelected(false);
                        giftExchangeBean.setCount(0);
                    } else {
                        giftExchangeBean.setSelected(true);
                        giftExchangeBean.setCount((int)
                                giftExchangeBean.getTotal());
                    }
                }

            }

        mAdapter.setList(data);

        refreshTotals();
    }

    /**
     * 刷新兑换合计
     */
    public final void refreshTotals() {
        totalPrice = 0;
        // Starts as true; any unselected or partially counted row, or an empty list, turns it
        // false.
        isAllGiftChecked = true;

        if (mAdapter != null) {
            List<KnapsackGiftExchangeBean> data = mAdapter.getData();

            if (data.size() > 0) {
                for (KnapsackGiftExchangeBean giftExchangeBean : data) {

                    if (giftExchangeBean.isSelected()) {
                        // Example: a selected row with count 2 at price 10 and another with count
                        // 1 at price 30 give 50; an unselected row adds nothing.
                        totalPrice += giftExchangeBean.getCount() * giftExchangeBean.getPrice();
                        if (giftExchangeBean.getCount() != giftExchangeBean.getTotal()) {
                            isAllGiftChecked = false;
                        }

                    }else {
                        isAllGiftChecked = false;
                    }
                }
            }else {
                isAllGiftChecked = false;
            }

        }

        // 设置全选标题
        if (isAllGiftChecked) {
            mHeaderMenu.setText(R.string.app_room_game_egg_gift_exchange_all_cancel);
        }else {
            mHeaderMenu.setText(R.string.app_room_game_egg_gift_exchange_all);
        }

        mExchangePrice.setText(String.valueOf(totalPrice));
    }

    public final void showExchangeDialog(KnapsackGiftExchangeBean exchangeBean) {

        // showNow commits the fragment at once, so a second quick tap finds it by tag and no
        // second dialog opens.
        if (getSupportFragmentManager().findFragmentByTag(EXCHANGE_TAG) == null) {
            ExchangeGiftDialog.newInstance(exchangeBean).showNow(getSupportFragmentManager(), EXCHANGE_TAG);
        }

    }

    /**
     * 兑换所有已经选中的礼品~
     */
    public final void exchangeSelected() {
        // A zero total is read as no selection, and only a message is shown.
        if (totalPrice == 0) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_room_dialog_game_egg_gift_exchange_select_gift);
            return;
        }

        List<GiftSaleParamBean> giftSaleParamBeans = new ArrayList<>();

        if (mAdapter != null) {
            List<KnapsackGiftExchangeBean> data = mAdapter.getData();

            if (data.size() > 0) {
                for (KnapsackGiftExchangeBean giftExchangeBean : data) {

                    // Only selected rows are sent, each as a gift id plus the chosen count.
                    if (giftExchangeBean.isSelected()) {
                        GiftSaleParamBean giftSaleParamBean = new GiftSaleParamBean();
                        giftSaleParamBean.setId(giftExchangeBean.getId());
                        giftSaleParamBean.setNum(giftExchangeBean.getCount());
                        giftSaleParamBeans.add(giftSaleParamBean);
                    }

                }
            }
        }

        RoomManager.getInstance().getGiftSaleList(giftSaleParamBeans)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe((Consumer2<ApiResponse>) m -> {
                    // On success the displayed total is reset. If every row was fully selected,
                    // the list is cleared locally and refreshTotals runs on the empty list.
                    // Otherwise the bag is reloaded, so the remaining counts come from the server.
                    totalPrice = 0;
                    mExchangePrice.setText(String.valueOf(0));

                    if(isAllGiftChecked){
                        if (mAdapter.getEmptyLayout() == null || mAdapter.getEmptyLayout().getChildCount() == 0) {
                            mAdapter.setEmptyView(R.layout.app_recyclerview_empty);
                        }
                        mAdapter.setList(new ArrayList<>());
                        refreshTotals();
                    } else {
                        loadKnapsackGifts();
                    }

                }, (Consumer2<Throwable>) ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 确认点击监听器
     */
    private static class ConfirmClickListener implements View.OnClickListener {

        private final KnapsackGiftExchangeActivity mActivity;

        public ConfirmClickListener(KnapsackGiftExchangeActivity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void onClick(View v) {

            // Delegates to exchangeSelected, which does its own empty-selection check.
            mActivity.exchangeSelected();
        }
    }

    /**
     * Callback from ExchangeGiftDialog: it replaces the first row whose id matches with the
     * returned bean, then recomputes the totals. If no id matches, no row changes, but the totals
     * are still refreshed.
     */
    @Override
    public void onExchange(KnapsackGiftExchangeBean giftExchangeBean) {
        for (int i =0;i< mAdapter.getData().size();i++) {
            if (mAdapter.getData().get(i).getId() == giftExchangeBean.getId()) {
                mAdapter.setData(i,giftExchangeBean);
                break;
            }
        }
        refreshTotals();
    }
}
