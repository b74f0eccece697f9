/*
 * Shows pages of users in a pull-to-refresh list and lets the user tick or untick them.
 * onViewCreated reads the type and the already-selected users from the arguments set by
 * newInstance, builds the adapter and loads page 1. Taps go to the presenter's selectUser or
 * unselectUser, and each row's icon is drawn from whether selectedUsers contains it. loadPage
 * fetches 20 users per page, drops the one matching SelfUserManager's self info, and keeps page in
 * step with what has loaded.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.uisp.util.ImageLoader;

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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择界面
 */
public class UserSelectFragment extends BaseFragment implements SquareUserSelectView {
    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    public static final String ARG_FLAG = "flag";
    public static final String ARG_SELECTION_USERS = "selection_users";

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<TUser, BaseViewHolder> adapter;

    public UserSelectPresenter presenter;
    /**
     * Last page requested, starting at 1; a failed later page rolls it back so the next load-more
     * retries it.
     */
    public int page = 1;

    public int type;
    /**
     * 已经选择的用户
     */
    public List<TUser> selectedUsers;

    public static UserSelectFragment newInstance(int type, ArrayList<TUser> selectionUsers) {
        UserSelectFragment fragment = new UserSelectFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FLAG, type);
        args.putParcelableArrayList(ARG_SELECTION_USERS, selectionUsers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(UserSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void removeSelection(TUser user) {
        selectedUsers.remove(user);
        // Relies on TUser equality both to remove the user and to find its row in the adapter's
        // data.
        adapter.notifyItemChanged(adapter.getData().indexOf(user));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_square_user_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // type and selectedUsers are only set here, so the click handler and removeSelection
        // depend on the view having been created.
        type = requireArguments().getInt(ARG_FLAG);
        selectedUsers = requireArguments().getParcelableArrayList(ARG_SELECTION_USERS);

        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView = (RecyclerView) findView(R.id.rv_user);

        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPage(page);
        });

        // page is advanced before the request, for example from 2 to 3; a failed request rolls it
        // back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadPage(++page);
        });

        adapter = new BaseQuickAdapter<TUser, BaseViewHolder>(R.layout.app_item_square_user_list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, TUser item) {
                //图片
                ImageLoader.getInstance().loadAvatarImage(requireContext(), item.getPortrait(), (ImageView) holder.getView(R.id.iv_user_avatar), null);

                holder.setText(R.id.tv_user_name, item.getNickName());

                holder.setGone(R.id.iv_is_vip, !item.isVip());

                // The icon shows selected when selectedUsers contains an equal TUser, so it
                // follows the list whoever changes it.
                holder.setImageResource(R.id.iv_select_icon, getSelectedUsers(UserSelectFragment.this).contains(item) ? R.mipmap.app_user_selection_icon_ok: R.mipmap.app_user_selection_icon_no);
            }
        };

        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            TUser user = adapter.getItem(position);
            if (selectedUsers.contains(user)) {
                presenter.unselectUser(user);
            } else {
                presenter.selectUser(user);
            }

            // The redraw re-reads selectedUsers, so the icon shows whatever state the list is in
            // at that moment.
            adapter.notifyItemChanged(position);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        loadPage(page);
    }

    public static List<TUser> getSelectedUsers(UserSelectFragment fragment) {
        return fragment.selectedUsers;
    }

    public final void loadPage(int index) {

        // The first argument is 1 when type is 0 and 0 for any other type; the page size is 20.
        ApiManager.getInstance().loadFilteredUsers(type == 0 ? 1 : 0, index, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    SelfInfo.SelfProfile selfInfo = SelfUserManager.getInstance().getSelfInfo();
                    // Without self info the page is dropped: the list and the no-more-data state
                    // stay as they were.
                    if (selfInfo == null) {
                        return;
                    }

                    //防止显示自己
                    List<TUser> userList = new ArrayList<>(response.size());
                    // Filtering can leave fewer than 20 rows; a page of 20 that includes the own
                    // user shows 19.
                    for (TUser entity : response) {
                        if (entity.getUserId() != selfInfo.getUserId()) {
                            userList.add(entity);
                        }
                    }

                    // Page 1 replaces the list, so a refresh discards earlier pages; later pages
                    // append.
                    if (index == 1) {
                        adapter.setList(userList);
                    } else {
                        adapter.addData(userList);
                    }

                    // Uses the unfiltered size, so the 19-row page above still allows more
                    // loading; only a reply under 20 ends paging.
                    refreshLayout.setNoMoreData(response.size() < 20);

                }, throwable -> {
                    // Rolls back only if no newer request changed page: if page 3 fails while page
                    // is 3, page becomes 2 and the next load-more asks for 3 again, but after a
                    // refresh has reset page to 1 it is left alone.
                    if (index > 1 && page == index) {
                        page--;
                    }
                    ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                });
    }
}
