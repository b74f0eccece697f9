/*
 * Lists WeChat income records in batches fetched by a cursor rather than a page number.
 * lastUserId, taken from the last record of each non-empty batch, is passed to getWeChatLogs for
 * the next batch, and null starts from the top. initList builds the list and ends with
 * autoRefresh, whose onRefresh resets the cursor and firstLoad and issues the first load;
 * load-more reuses the stored cursor. firstLoad decides whether a batch replaces or extends the
 * list. Each row shows a description in which a bracketed numeric ID becomes a link to that user's
 * home page, plus the time, a signed amount and a two-state label.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.account.beans.WeChatBuLog;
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
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 微信收入
 */
public class WxBuyDetailActivity extends BasicActivity {
    /**
     * A batch shorter than this marks the end of the data.
     */
    public final int PAGE_SIZE = 20;

    public static final String CLASS_NAME = "ai.whisper.love.ui.mine.WxBuyDetailActivity";

    public SmartRefreshLayout refreshLayout;

    public BaseQuickAdapter<WeChatBuLog.WxBuyLog, BaseViewHolder> adapter;

    public RecyclerView recyclerView;

    /**
     * Stays true until the first non-empty response after start or refresh, and decides whether
     * that response goes to setList or addData.
     */
    public boolean firstLoad = true;

    /**
     * Cursor for the next fetch; null means start from the beginning. It moves only when a batch
     * has rows, so an empty batch leaves it where it was.
     */
    public Long lastUserId = null;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cb_mingxil;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        CustomActionBar actionBar = findViewById(R.id.actionbar);
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView = findViewById(R.id.rv_detail);

        actionBar.setStyle(getString(R.string.app_activity_wechat_buy_list));

        // No load is issued here; the autoRefresh at the end of initList starts the first one.
        initList();
    }

    private void initList() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more sends the current cursor unchanged, so it continues from the last row
                // already received.
                loadBuyLogs();
            }

            // refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Clearing both makes the next response be fetched from the start and handled as a
                // first batch through setList.
                firstLoad = true;
                lastUserId = null;
                loadBuyLogs();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new BaseQuickAdapter<WeChatBuLog.WxBuyLog, BaseViewHolder>(R.layout.app_item_coin_detail) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, WeChatBuLog.WxBuyLog item) {
                // An empty or null description is set as plain text; only a non-empty one goes
                // through renderDescription.
                if (TextUtils.isEmpty(item.getDesc())) {
                    helper.setText(R.id.tv_desc, item.getDesc());
                } else {
                    renderDescription((TextView) helper.getView(R.id.tv_desc), item.getDesc());
                }
                helper.setText(R.id.tv_time, item.getCreateTime());
                // Positive income gets a leading plus and one color. Zero and negative values get
                // the other color and String.valueOf, so 50 shows +50, -30 shows -30 and 0 shows
                // 0.
                if (item.getIncome() > 0) {
                    helper.setText(R.id.tv_num, "+" + (item.getIncome()));

                    helper.setTextColor(R.id.tv_num, Color.parseColor("#3E9CFF"));
                } else {
                    helper.setTextColor(R.id.tv_num, Color.parseColor("#FF8696"));
                    helper.setText(R.id.tv_num, String.valueOf(item.getIncome()));
                }

                // State 1 picks the first label; any other state value shows the second.
                helper.setText(R.id.tv_remain, item.getState() == 1 ? "已到账" : "审核中");
            }
        };
        recyclerView.setAdapter(adapter);

        // autoRefresh triggers the listener's onRefresh, which resets the cursor and flag and
        // fetches the first batch.
        refreshLayout.autoRefresh();
    }

    private void loadBuyLogs() {
        SelfUserManager.getInstance().getWeChatLogs(lastUserId)
                .observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDispose(LifecycleProvider.forOwner(this)))
                .subscribe(banListBean -> {

                            // Both indicators are finished as successful before the batch is
                            // examined, whichever one was running.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            List<WeChatBuLog.WxBuyLog> gbylList = banListBean.getLogs();

                            // An empty batch leaves the rows, firstLoad and lastUserId as they
                            // were, and installs the empty view only if none with children exists
                            // yet.
                            if (gbylList.isEmpty()) {
                                if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0)
                                    adapter.setEmptyView(R.layout.app_recyclerview_empty);
                            } else {
                                if (firstLoad) {
                                    firstLoad = false;
                                    adapter.setList(gbylList);
                                } else {
                                    adapter.addData(gbylList);
                                }

                                // Example: a batch whose last record has userId 8812 makes the
                                // next load-more pass 8812 to getWeChatLogs.
                                lastUserId = gbylList.get(gbylList.size() - 1).getUserId();
                            }

                            // This also runs for an empty batch: zero rows is under 20, so paging
                            // ends.
                            refreshLayout.setNoMoreData(gbylList.size() < PAGE_SIZE);
                        }, d -> {
                            // On error the flag and cursor stay unchanged, so the next pull
                            // repeats the same request. Both spinners finish as failed.
                            ServiceLocator.getInstance(ErrorHandler.class).handleError(d);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                );
    }

    private void renderDescription(TextView textView, String userId) {
        try {
            // Expected shape is text, '[', a numeric ID, ']', more text. For "from [123] done" the
            // first split gives "from " and "123] done", and the second gives "123" and " done".
            String[] splitUserUrl = userId.split("\\[");
            String[] splitUserId = splitUserUrl[1].split("]");
            // Any other shape throws and lands in the catch. No '[' or nothing after ']' puts an
            // index out of range, and a non-numeric ID fails parseLong.
            long userIdLong = Long.parseLong(splitUserId[0]);

            // Three spans are built in order: the text before '[', the ID padded with spaces in a
            // second color and made clickable, then the text after ']'. Each uses 14dp converted
            // to pixels, so the size flag is false.
            SpanUtils.with(textView)
                    .append(splitUserUrl[0]).setForegroundColor(0xFF242A38).setFontSize(PixelUtils.dpToPx(this, 14.0F), false)
                    .append(" " + splitUserId[0] + " ").setForegroundColor(0xFF429AFD).setFontSize(PixelUtils.dpToPx(this, 14.0F), false)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The link passes the parsed numeric ID, not the padded display text.
                            AppRouter.getInstance().openUserHomeIfNotBanned(WxBuyDetailActivity.this, userIdLong);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Drops the underline that the default ClickableSpan drawing adds.
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(splitUserId[1]).setForegroundColor(0xFF242A38).setFontSize(PixelUtils.dpToPx(this, 14.0F), false).create();

        } catch (Exception e) {
            e.printStackTrace();
            // The fallback shows the raw description as plain text.
            textView.setText(userId);
        }
    }

}
