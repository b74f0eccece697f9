/*
 * Shows the paged list of blocked users and lets the user unblock them. loadPage fetches pages of
 * PAGE_SIZE entries, replacing the list for page 1 and appending for later pages. Pull-to-refresh
 * resets the shared page counter to 1, and load-more increments it. Unblocking goes through
 * showRemoveDialog, whose confirm listener calls the server and then reloads the current page
 * through loadPage.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.common.beans.BlockListBean;
import ai.whisper.love.ui.widget.CommonTipDialog;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 黑名单
 */
public class HeiMingDanAct extends BasicActivity {

    /**
     * Page size sent to the server; a response shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * One-based number of the last page requested; refresh, load-more and a failed load change it,
     * and the unblock listener reads it when reloading.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter<BlockListBean.UserBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_heimingdan;
    }

    @Override
    public int getStatusBarId() {
        return R.id.block_vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        refreshLayout = findViewById(R.id.block_refresh);
        CustomActionBar actionbar = findViewById(R.id.block_actionbar);
        recyclerView = findViewById(R.id.block_rv_violation);
        // The action bar icon opens a cancelable tip dialog explaining the block list; its button
        // only dismisses it.
        actionbar.setStyleWithIcon(getString(R.string.app_app_apply_dialog_rm_block_list_title), R.mipmap.app_dialog_lucky_gift_explain, (View view) -> {
            CommonTipDialog tipDialog = new CommonTipDialog(this);
            tipDialog.setTitle(R.string.app_apply_dialog_rm_block_title);
            tipDialog.setMessage(getString(R.string.app_app_apply_dialog_rm_block_tips));
            tipDialog.setCancelable(true);
            tipDialog.setListener((dialog) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            tipDialog.show();
        });
        // The adapter and refresh layout must exist before the first load, since the load
        // callbacks write into them.
        initList();
        loadPage(page);
    }

    private void initList() {
        //设置 Header 为 经典风格
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为 经典风格
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                loadPage(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadPage(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BlockListAdapter(this, R.layout.app_block_item_message);
        adapter.addChildLongClickViewIds(R.id.cl_content);
        adapter.addChildClickViewIds(R.id.tv_delete);
        // Tapping the delete view of a row asks for confirmation; rows whose item cannot be found
        // are ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                BlockListBean.UserBean data = (BlockListBean.UserBean) adapter.getItem(position);
                if (data != null) {
                    showRemoveDialog(data.getUserId());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a cancelable confirmation dialog; the actual removal and the list reload happen in
     * RemoveConfirmListener when the user confirms.
     */
    public final void showRemoveDialog(long userId) {
        CommonWhiteDialog dialog = new CommonWhiteDialog(this);
        dialog.setMessageText("继续操作将该用户移出您的黑名单,移出后TA将可以继续与您交流。确定移出吗?");
        dialog.setOnDismissListener((dialogInterface) -> {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setConfirmText(Utils.getApp().getString(R.string.app_common_confirm));
        dialog.setListener(new RemoveConfirmListener(this, userId));
        dialog.show();
    }


    /**
     * Requests one page and updates the list on the main thread; the subscription is dropped when
     * the activity is destroyed.
     */
    public final void loadPage(int page) {
        MoLiaoManager.getInstance().loadBlockListPage(page, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // Both indicators are finished no matter which gesture started the load, and
                    // the empty view is installed once, the first time any load ends.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_block_empty);
                    }
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((BlockListBean bean) -> {
                    List<BlockListBean.UserBean> list = Arrays.asList(bean.getUsers());
                    // The parameter, not the field, decides between replacing and appending, so a
                    // response for page 1 always replaces the whole list.
                    if (page == 1) {
                        adapter.setList(list);
                    } else {
                        adapter.addData(list);
                    }
                    // A short page ends load-more: with PAGE_SIZE 20, a page of 20 keeps it on,
                    // while a page of 13 turns it off.
                    refreshLayout.setNoMoreData(list.size() >= PAGE_SIZE ? false : true);
                }, (Throwable e) -> {
                    // A failed later page rolls the counter back so the next load-more retries it.
                    // If page 3 fails while the field is still 3, the field becomes 2 and the next
                    // load-more asks for 3 again; page 1 is never rolled back.
                    if (page > 1 && this.page == page) {
                        this.page = page - 1;
                    }
                    ServiceLocator.getInstance(ErrorHandler.class).onError(e);
                });
    }
}
