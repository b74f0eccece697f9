/*
 * Shows a paged list of binding requests, each drawn with a reused message-row layout. A row shows
 * the nickname, the uid, the avatar and the status text on a colored badge, and the row's other
 * message views are hidden. onViewCreated binds the views, sets the title, builds the list and
 * loads page 1; load-more increments the page field and refresh resets it to 1. loadPage replaces
 * the list for page 1, appends otherwise, stops both spinners afterwards and steps the page back
 * when a later page fails.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.invitation.beans.BindCodeListBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YaoQingListActivity extends BasicActivity {

    public CustomActionBar actionBar;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public BaseQuickAdapter<BindCodeListBean.Item, BaseViewHolder> adapter;

    /**
     * The 1-based page most recently requested; the refresh listener and the error path in
     * loadPage change it.
     */
    public int page = 1;

    public static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.yaoqingliebiao;
    }

    @Override
    public int getStatusBarId() {
        return R.id.block_vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        refreshLayout = findViewById(R.id.block_refresh);
        actionBar = findViewById(R.id.block_actionbar);
        recyclerView = findViewById(R.id.block_rv_violation);

        actionBar.setStyle("绑定申请列表");
        initList();
        // The first page is requested directly; nothing here starts a pull-to-refresh.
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

        adapter = new BaseQuickAdapter<BindCodeListBean.Item, BaseViewHolder>(R.layout.app_block_item_message) {

            @Override
            public void convert(@NonNull BaseViewHolder helper, BindCodeListBean.Item item) {
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_last_message, "uid:" + item.getUserId());
                // The avatar is loaded only for a non-null, non-blank URL; otherwise no load call
                // is made for that row.
                if (item.getAvatar() != null && !StringUtils5.isBlank(item.getAvatar())) {
                    ImageLoader.getInstance().loadAvatarImage(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), null);
                }


                // The row layout carries message-list views this list has no data for, so each of
                // them is hidden on every bind.
                helper.getView(R.id.tv_time).setVisibility(View.GONE);
                helper.getView(R.id.tv_user_city).setVisibility(View.GONE);
                helper.getView(R.id.vw_unread).setVisibility(View.GONE);
                helper.getView(R.id.iv_pot).setVisibility(View.GONE);
                helper.getView(R.id.vw_online).setVisibility(View.GONE);
                helper.setText(R.id.tv_delete, item.getStatusStr());

                // Integer.valueOf(...).equals keeps a null status from throwing. Status 1 and -1
                // each get their own badge color, and null or any other value gets the third.
                if (Integer.valueOf(1).equals(item.getStatus())) {
                    helper.getView(R.id.tv_delete).setBackgroundColor(Color.parseColor("#4CAF50"));
                } else if (Integer.valueOf(-1).equals(item.getStatus())) {
                    helper.getView(R.id.tv_delete).setBackgroundColor(Color.RED);
                } else {
                    helper.getView(R.id.tv_delete).setBackgroundColor(Color.parseColor("#FE9C67"));
                }

                helper.getView(R.id.tv_is_group).setVisibility(View.GONE);
                helper.getView(R.id.tv_top).setVisibility(View.GONE);
                helper.getView(R.id.iv_next_step).setVisibility(View.GONE);


            }
        };

        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(int page) {
        // The page argument shadows the field, so the page == 1 check below uses the page this
        // call requested even if the field has since moved. Disposal at ON_DESTROY keeps late
        // responses away from the views.
        MoLiaoManager.getInstance().loadBindCodes(page, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // doFinally runs after success or error, so both spinners always stop. The
                    // empty view is installed only while no empty layout with children exists.
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0)
                        adapter.setEmptyView(R.layout.app_block_empty);
                })
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bindCodeListBean -> {
                    List<BindCodeListBean.Item> userList = bindCodeListBean.getList();
                    // A null list becomes empty so that setList, addData and the size check all
                    // work; on page 1 this clears the rows shown.
                    userList = userList == null ? new ArrayList<>() : userList;
                    if (page == 1) {
                        adapter.setList(userList);
                    } else {
                        adapter.addData(userList);
                    }

                    // A page under 20 rows ends paging: 7 rows on page 2 marks no more data, while
                    // a full page of 20 leaves load-more enabled.
                    refreshLayout.setNoMoreData(userList.size() < PAGE_SIZE);
                }, throwable -> {
                    // A failed load-more steps the field back so the same page is asked for again.
                    if (page > 1 && YaoQingListActivity.this.page == page) {
                        YaoQingListActivity.this.page = page - 1;
                    }
                    // Errors reach the shared ErrorHandler after the page rollback; a failed page
                    // 1 leaves the field at 1.
                    ServiceLocator.getInstance(ErrorHandler.class).handleError(throwable);
                });
    }
}
