/*
 * Shows a paged list of log entries loaded through getCoinLogs, with pull-to-refresh and
 * load-more. Paging uses a cursor: lastId holds the id of the last row loaded and is passed to
 * getCoinLogs. firstLoad decides whether a result replaces the list or is appended to it. A
 * refresh resets both before reloading, and each load ends both indicators and marks the end of
 * data when a short page arrives. Descriptions holding a number in square brackets render that
 * number as a link to the user's home page.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tormeria.ErrorHandler;
import com.tormeria.DateUtils;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.Navigator;
import com.tormeria.PixelUtils;
import com.tormeria.StringUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormeria.SchedulerProvider;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class BagDetailAct extends BasicActivity {
    public static final String TAG = BagDetailAct.class.getName();
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<LogsBean.LogBean, BaseViewHolder> adapter;

    /**
     * Full page size; a batch smaller than this tells the layout there are no more pages.
     */
    public final int PAGE_SIZE = 20;
    public int page;

    public String pageToken;
    /**
     * firstLoad true makes the next result replace the list, and a null lastId asks for the first
     * page; onRefresh resets the two together.
     */
    public boolean firstLoad = true;
    public Long lastId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bag_detail;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        initStyle();
        setupList();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    private void initStyle() {
        CustomActionBar actionBar = (CustomActionBar) findViewById(R.id.actionbar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_detail);
        actionBar.setStyle("背包使用记录");
    }

    private void setupList() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadLogs();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Both values are reset before loading, so the refresh fetches the first page and
                // replaces the current rows.
                firstLoad = true;
                lastId = null;
                loadLogs();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<LogsBean.LogBean, BaseViewHolder>(R.layout.app_item_coin_detail) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, LogsBean.LogBean bean) {
                // With no description the row falls back to the transaction name; otherwise the
                // description goes through the link parsing.
                if (TextUtils.isEmpty(bean.getDesc())) {
                    helper.setText(R.id.tv_desc, bean.getTransactionName());
                } else {
                    applyDescSpans((TextView) helper.getView(R.id.tv_desc), bean.getDesc());
                }
                helper.setText(R.id.tv_time, DateUtils.format(bean.getTime(), getString(R.string.app_coin_detail_item_time)));
                // Positive amounts get a plus sign and the first color, while zero and negatives
                // are printed as they are in the second color. For example, 5 shows "+5", -3 shows
                // "-3" and 0 shows "0".
                if (bean.getNum() > 0) {
                    helper.setText(R.id.tv_num, "+" + bean.getNum());
                    helper.setTextColor(R.id.tv_num, Color.parseColor("#3E9CFF"));
                } else {
                    helper.setTextColor(R.id.tv_num, Color.parseColor("#FF8696"));

                    helper.setText(R.id.tv_num, String.valueOf(bean.getNum()));
                }


                // Prefixes the item name in brackets when it is non-empty, then appends the
                // remaining count from getAfterNum formatted with the remain string.
                helper.setText(R.id.tv_remain, (bean.getName() != null && !StringUtils.isNullOrEmpty(bean.getName()) ? "[" + bean.getName() + "]" : "") + StringFormatter.format(getString(R.string.app_coin_detail_item_remain), bean.getAfterNum()));
            }
        };
        recyclerView.setAdapter(adapter);
        // autoRefresh fires onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    public final void loadLogs() {
        SelfUserManager.getInstance().getCoinLogs(lastId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribeWithErrors(coinLogs -> {
                    // Both indicators are ended because the same callback serves refresh and
                    // load-more.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    List<LogsBean.LogBean> bills = coinLogs.getLogs();
                    if (bills.isEmpty()) {
                        // Adds the empty view only once; on an empty result the existing rows,
                        // firstLoad and lastId stay as they were.
                        if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                            adapter.setEmptyView(R.layout.app_recyclerview_empty);
                        }
                    } else {
                        if (firstLoad) {
                            firstLoad = false;
                            adapter.setList(bills);
                        } else {
                            adapter.addData(bills);
                        }
                        // Advances the cursor to the id of the last row received, so the next
                        // load-more continues after it.
                        lastId = bills.get(bills.size() - 1).getId();
                    }
                    // Example: a batch of 20 rows keeps load-more available, while 7 rows or 0
                    // rows mark the end of data.
                    refreshLayout.setNoMoreData(bills.size() >= PAGE_SIZE ? false : true);
                }, err -> {
                    ServiceLocator.getInstance(ErrorHandler.class).onError(err);
                    // A failure ends both indicators as unsuccessful and leaves lastId unchanged,
                    // so the next attempt asks for the same page.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                });
    }

    public final void applyDescSpans(TextView tiDesc, String desc) {
        try{
            // Worked example: "Sent to [1024] today" splits into "Sent to " and "1024] today",
            // then into "1024" and " today". The result is the plain prefix, " 1024 " as a
            // clickable link to user 1024, and the plain suffix.
            String[] contents = desc.split("\\[");
            String[] target = contents[1].split("]");
            final long userId = Long.parseLong(target[0]);
            SpanUtils.with(tiDesc)
                    .append(contents[0])
                    .setForegroundColor(0xFF242A38)
                    .setFontSize(PixelUtils.dpToPx(this, 14), false)
                    .append(" " + target[0] + " ")
                    .setForegroundColor(0xFF429AFD)
                    .setFontSize(PixelUtils.dpToPx(this, 14), false)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);    // 去掉下划线
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            Navigator.getInstance().openUserHomeIfNotBanned(BagDetailAct.this, userId);
                        }
                    })
                    .append(target[1])
                    .setForegroundColor(0xFF242A38)
                    .setFontSize(PixelUtils.dpToPx(this, 14), false)
                    .create();
        }catch (Exception e){
            // Any parse failure falls back to the plain description. This covers no bracket, a
            // non-numeric id, or nothing after the closing bracket, since split drops that
            // trailing empty part and target[1] is then missing.
            e.printStackTrace();
            tiDesc.setText(desc);
        }
    }
}
