/*
 * Lists match records page by page in a pull-to-refresh RecyclerView, using a cursor. lastId holds
 * the id of the last shown record, and firstPage says whether the next result replaces or extends
 * the list. onResume and pull-to-refresh reset both before calling loadRecords, while load-more
 * calls it with the current cursor. showRecords applies each page, finishes the refresh and
 * load-more animations, and advances the cursor. gender, read from the launch extras or saved
 * state, only decides each row's content text.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.voice.room.match.beans.LogsBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LanguageUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DateParser;
import com.tormeria.ErrorHandler;
import com.tormeria.LevelIconProvider;
import com.tormeria.LifecycleProvider;
import com.tormeria.MatchManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class MatchRecordActivity extends BasicActivity {

    public static final String className = MatchRecordActivity.class.getName();

    public static final String genderKey = className + ".gender";
    /**
     * Serves both as the request size and as the last-page test in showRecords: a shorter page
     * ends load-more.
     */
    public static final int pageSize = 20;

    public CustomActionBar actionBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public BaseQuickAdapter<LogsBean.LogBean, BaseViewHolder> adapter;

    public int gender;
    /**
     * True means the next non-empty page replaces the adapter data; showRecords clears it after
     * that page.
     */
    public boolean firstPage = true;
    /**
     * null asks for the first page; otherwise it is the last shown record's id, sent as the cursor
     * for the next page.
     */
    public Long lastId = null;

    public static Bundle createArgs(int gender) {
        Bundle args = new Bundle();
        args.putInt(genderKey, gender);
        return args;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_match_record;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        // Saved state wins over the launch extras so gender survives recreation.
        gender = bundle.getInt(genderKey);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(genderKey, gender);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        this.actionBar = findViewById(R.id.actionbar);
        this.refreshLayout = findViewById(R.id.srl_refresh);
        this.recyclerView = findViewById(R.id.rv_match_record);
        actionBar.setStyle(getString(R.string.app_match_record_title));
        setupViews();
    }

    /**
     * Resetting the cursor here makes every return to the screen reload from the first page and
     * replace the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        firstPage = true;
        lastId = null;
        loadRecords();
    }

    private void setupViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                firstPage = true;
                lastId = null;
                loadRecords();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<LogsBean.LogBean, BaseViewHolder>(R.layout.app_item_match_record) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, LogsBean.LogBean item) {
                // Formats the start time with a pattern from string resources in the system
                // language's locale, then trims it.
                String d = new SimpleDateFormat(getString(R.string.app_coin_detail_item_time), LanguageUtils.getSystemLanguage())
                        .format(item.getStartTime()).trim();
                // The cast applies to the difference before the division, so the interval is
                // treated as milliseconds and cut to whole seconds; for example, 65000 becomes 65.
                String time = DateParser.formatDuration((int) (item.getEndTime() - item.getStartTime()) / 1000);

                helper.setText(R.id.tv_match_record_time, StringFormatter.format(getString(R.string.app_mine_match_my_record_time), d, time));
                helper.setText(R.id.tv_match_record_name, item.getUser().getNickName());
                // Gender 0 shows the count as income; any other value shows it as recharge.
                if (gender == 0) {
                    helper.setText(R.id.tv_match_record_content, StringFormatter.format(getString(R.string.app_mine_match_my_record_income), item.getNum()));
                } else {
                    helper.setText(R.id.tv_match_record_content, StringFormatter.format(getString(R.string.app_mine_match_my_record_recharge), item.getNum()));
                }

                ImageLoader.getInstance().loadAvatarImage(getContext(), item.getUser().getPortrait(), helper.getView(R.id.iv_avatar), null);
                ImageLoader.getInstance().loadResourceImage(getContext(), LevelIconProvider.getInstance().getCharmIcon(item.getUser().getCharmLvl()), helper.getView(R.id.iv_user_charm), null);
                ImageLoader.getInstance().loadResourceImage(getContext(), LevelIconProvider.getInstance().getLevelIcon(item.getUser().getLevel()), helper.getView(R.id.iv_user_level), null);

            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> AppRouter.getInstance().openUserHomeIfNotBanned(MatchRecordActivity.this, adapter.getItem(position).getUser().getUserId()));
        recyclerView.setAdapter(adapter);
    }

    public final void loadRecords() {
        MatchManager.getInstance().getOrderLogs(lastId, pageSize).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeOf(this))).subscribe(bean -> {

            List<LogsBean.LogBean> logList = Arrays.asList(bean.getLogs());
            showRecords(logList);
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void showRecords(List<LogsBean.LogBean> list) {

        // An empty page installs the empty layout once, stops both animations, and returns before
        // firstPage or lastId change, so the next load repeats the same cursor.
        if (list.isEmpty()) {
            if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0)
                adapter.setEmptyView(R.layout.app_recyclerview_empty);
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            return;
        }
        if (this.firstPage) {
            this.firstPage = false;
            adapter.setList(list);
            refreshLayout.finishRefresh(true);
        } else {
            adapter.addData(list);
        }

        // A page shorter than pageSize stops load-more after a 1000 ms delay with the no-more-data
        // flag set. For example, 13 records ends paging, while exactly 20 keeps it open.
        if (list.size() < pageSize)
            refreshLayout.finishLoadMore(1000, true, true);
        else
            refreshLayout.finishLoadMore(true);

        // Safe to index because the early return rules out an empty list; this id becomes the next
        // request's cursor.
        this.lastId = list.get(list.size() - 1).getId();
    }
}
