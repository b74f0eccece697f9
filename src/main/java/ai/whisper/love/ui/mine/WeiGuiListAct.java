/*
 * Shows a pull-to-refresh, paged list of banned users. Each row shows the user ID, the reason and
 * the formatted ban time. onViewCreated binds the views, sets an action-bar icon that opens the
 * rules page, builds the list, then loads page 1. The page field is the shared cursor: load-more
 * increments it and refresh resets it to 1. loadPage replaces the list for page 1, appends for any
 * other page, and rolls the field back when a later page fails.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.common.beans.BanListBean;
import ai.whisper.gateway.services.config.beans.ServerCfgData;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DateParser;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

public class WeiGuiListAct extends BasicActivity {

    public CustomActionBar actionBar;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public BaseQuickAdapter<BanListBean.UserBean, BaseViewHolder> adapter;

    /**
     * The page most recently requested, starting at 1; only the refresh listener and the error
     * path in loadPage change it.
     */
    public int page = 1;

    public static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.act_weigui;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView = findViewById(R.id.rv_violation);

        actionBar.setStyleWithIcon(getString(R.string.app_activity_violation_user_list),
                R.mipmap.app_violation_user_end_image_icon, view -> {
                    ServerCfgData serverCfg = AppConfigHolder.getInstance().getServerConfig();
                    // TextUtils.isEmpty treats null and empty alike, so without a rules URL in the
                    // server config the icon click does nothing.
                    if (!TextUtils.isEmpty(serverCfg.getData().getCivilizedConvention()))
                        AppRouter.getInstance().openWebPageWithTitle(this, serverCfg.getData().getCivilizedConvention(),
                                getString(R.string.app_activity_violation_user_list_rule));
                });

        initList();
        // Nothing here starts a pull-to-refresh, so the first page is requested directly rather
        // than through onRefresh.
        loadPage(page);
    }

    private void initList() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                loadPage(page);
            }

            // refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadPage(page);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new BaseQuickAdapter<BanListBean.UserBean, BaseViewHolder>(R.layout.app_item_violation_user) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, BanListBean.UserBean item) {
                // The user ID is printed as a decimal after the prefix, the reason as given, and
                // the ban time through DateParser.
                helper.setText(R.id.tv_user_id, StringFormatter.format("ID:%d", item.getUserId()));
                helper.setText(R.id.tv_reason, item.getReason());
                helper.setText(R.id.tv_time, DateParser.formatTime(item.getBanTime()));
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field. The page == 1 check in the result handler reads this
     * argument, so only a first-page response goes to setList and any later page goes to addData.
     */
    public final void loadPage(int page) {
        // Worked case for the error path: page 3 fails while the field still holds 3, so the field
        // drops to 2 and the next load-more asks for 3 again. If a refresh has already reset the
        // field to 1, the field is left alone.
        MoLiaoManager.getInstance().loadBanList(page, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // doFinally runs after success and after error, so both spinners always stop.
                    // The empty view is installed only when no empty layout with children exists
                    // yet.
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0)
                        adapter.setEmptyView(R.layout.app_violation_empty);
                })
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(banListBean -> {
                    // getUsers yields an array, which is wrapped as a list for the adapter.
                    List<BanListBean.UserBean> userList = Arrays.asList(banListBean.getUsers());
                    if (page == 1)
                        adapter.setList(userList);
                    else
                        adapter.addData(userList);

                    // A short page ends paging: 20 rows keeps load-more on, and 13 rows marks no
                    // more data. A later full page passes false and turns it back on.
                    refreshLayout.setNoMoreData(userList.size() < PAGE_SIZE);
                }, throwable -> {
                    // A failed later page steps the field back so the next load-more asks for it again.
                    if (page > 1 && WeiGuiListAct.this.page == page)
                        WeiGuiListAct.this.page = page - 1;
                    ServiceLocator.getInstance(ErrorHandler.class).handleError(throwable);
                });
    }
}
