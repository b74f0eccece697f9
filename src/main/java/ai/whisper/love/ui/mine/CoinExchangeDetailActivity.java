/*
 * Shows the user's exchange log as a pull-to-refresh, load-more list fetched in pages of PAGE_SIZE
 * entries. Paging is cursor based: lastId holds the id of the last entry received and goes out
 * with the next request, while firstPage decides whether a result replaces the list or is
 * appended. Refresh resets both fields before requesting; load-more requests with the current
 * cursor. Results go to onLogsLoaded and failures to onLoadError, both of which end the refresh
 * and load-more animations.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.account.beans.ExchangeLogsBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.DateUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class CoinExchangeDetailActivity extends BasicActivity {

    public static final int PAGE_SIZE = 20;
    public CustomActionBar actionBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<ExchangeLogsBean.LogBean, BaseViewHolder> adapter;

    /**
     * True until a non-empty page is shown; the next non-empty result then replaces the list
     * instead of appending.
     */
    public boolean firstPage = true;
    /**
     * Null asks for the first page.
     */
    public Long lastId = null;

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_liao_coin_exchange_detail;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView = findViewById(R.id.rv_coin_detail);
        actionBar.setStyle(getString(R.string.app_liao_coin_exchange_detail_title));
        initList();
        requestLogs();
    }

    private void initList() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                CoinExchangeDetailActivity.this.requestLogs();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both must be reset before requesting, otherwise a refresh would append the page
                // after the old cursor.
                firstPage = true;
                lastId = null;
                CoinExchangeDetailActivity.this.requestLogs();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<ExchangeLogsBean.LogBean, BaseViewHolder>(R.layout.app_item_coin_exchange_detail) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, ExchangeLogsBean.LogBean item) {
                holder.setText(R.id.tv_exchange_type, item.getTransactionName());
                holder.setText(R.id.tv_exchange_date,
                        DateUtils.formatTime(item.getTime(),
                                CoinExchangeDetailActivity.this.getString(R.string.app_coin_detail_item_time)));
                // Positive amounts get a plus sign and one color; zero and negative amounts use
                // the other color and print as is, so -50 shows -50 and 0 shows 0.
                if (item.getNum() > 0L) {
                    holder.setText(R.id.tv_exchange_num, "+" + item.getNum());
                    holder.setTextColor(R.id.tv_exchange_num, Color.parseColor("#3E9CFF"));
                    return;
                }
                holder.setTextColor(R.id.tv_exchange_num, Color.parseColor("#FF8696"));
                holder.setText(R.id.tv_exchange_num, String.valueOf(item.getNum()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void requestLogs() {
        SelfUserManager.getInstance().getExchangeLogs(lastId, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(this::onLogsLoaded, this::onLoadError);
    }

    public final void onLogsLoaded(ExchangeLogsBean logs) {
        List<ExchangeLogsBean.LogBean> logList = logs.getLogs();
        // An empty page ends both animations and shows the empty view, leaving the list, firstPage
        // and lastId unchanged.
        if (logList.isEmpty()) {
            // The empty view is set only when none is present, so repeated empty results do not
            // rebuild it.
            if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                adapter.setEmptyView(R.layout.app_recyclerview_empty);
            }
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            return;
        }
        if (firstPage) {
            firstPage = false;
            adapter.setList(logList);
            refreshLayout.finishRefresh(true);
        } else {
            adapter.addData(logList);
        }
        // A short page is the last one: finishLoadMore(1000, true, true) ends loading after 1000
        // ms and marks no more data. Example: 20 entries keep load-more on, 7 entries turn it off.
        if (logList.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMore(1000, true, true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        // The next cursor is the id of the last entry received, for a full page the 20th entry's
        // id.
        lastId = logList.get(logList.size() - 1).getId();
    }

    public final void onLoadError(Throwable err) {
        ServiceLocator.getInstance(ErrorHandler.class).showError(err);
        // Both animations end as failed because the request does not record which gesture started
        // it.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }
}
