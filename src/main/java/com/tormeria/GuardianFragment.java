/*
 * Shows one paged list of intimacy rank items. The type argument picks the request: 0 for the
 * guard-others list, any other value for the list tied to the self user's id. The page field
 * tracks the last page asked for. onViewCreated builds the adapter and the refresh listener, then
 * loads the first page. Refresh reloads from page 1 and load-more asks for the next page.
 * loadGuards replaces or appends the rows, sets the no-more-data flag and shows an empty view when
 * nothing is listed.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * One page of ShouHuAct: page 0 lists the users the self user guards, page 1 the users who guard
 * the self user, 20 to a page, with rank, avatar, name, age and intimacy.
 */
public class GuardianFragment extends BaseFragment {
    private static final String ARG_TYPE = "type";
    private static final int PAGE_SIZE = 20;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView guardRecycler;
    public BaseQuickAdapter<IntimacyRankResponse.RankItem, BaseViewHolder> guardAdapter;
    public int type;
    /**
     * Starts at 1; page 1 is the one whose response replaces the list instead of adding to it.
     */
    public int page = 1;

    public static GuardianFragment newInstance(int type) {
        GuardianFragment fragment = new GuardianFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_guardian;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the type falls back to 0, the guard-others request.
        type = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        guardRecycler = view.findViewById(R.id.rv_guard);

        guardAdapter = new BaseQuickAdapter<IntimacyRankResponse.RankItem, BaseViewHolder>(R.layout.app_item_user_guard) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, IntimacyRankResponse.RankItem rankItem) {
                TextView rankNumText = holder.getView(R.id.tv_rank_num);
                TextView ageText = holder.getView(R.id.tv_age);
                TUser user = rankItem.getUser();
                rankNumText.setText(String.valueOf(rankItem.getRank()));
                // Ranks 1 to 3 get white text; every other rank gets the grey shade.
                rankNumText.setTextColor(rankItem.getRank() <= 3 ? Color.WHITE : Color.parseColor("#ff838a9e"));
                ImageLoader.getInstance().loadAvatarImage(requireContext(), user.getPortrait(), holder.getView(R.id.iv_guard_avatar), null);
                holder.setText(R.id.tv_guard_name, user.getNickName());
                ageText.setText(String.valueOf(user.getAge()));
                // One decimal place followed by the unit character; for example, an intimacy of
                // 12.34 shows as 12.3 and the unit.
                holder.setText(R.id.tv_intimate_num, StringFormatter.format("%.1f分", rankItem.getIntimacy().getValue()));
            }
        };
        // The user id comes from the item at the clicked position, so it follows the adapter's
        // current data.
        guardAdapter.setOnItemClickListener((adapter, v, position) -> AppRouter.getInstance()
                .openUserHomeIfNotBanned(requireActivity(), guardAdapter.getItem(position).getUser().getUserId()));
        guardRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        guardRecycler.setAdapter(guardAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Resetting to 1 makes the response replace the whole list through setList.
                page = 1;
                loadGuards(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // page moves ahead before the request; the error handler moves it back if this
                // load fails.
                page++;
                loadGuards(page);
            }
        });
        loadGuards(page);
    }

    private Single2<IntimacyRankResponse> request(int pageNo) {
        if (type == 0) {
            return ApiManager.getInstance().loadGuardOthersPage(pageNo, PAGE_SIZE);
        }
        TUser self = SelfUserManager.getInstance().getSelfUser();
        // With no self user the request is sent with user id 0.
        return ApiManager.getInstance().loadGuardSelf(self == null ? 0 : self.getUserId(), pageNo, PAGE_SIZE);
    }

    public final void loadGuards(int pageNo) {
        request(pageNo)
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(response -> {
                    // Both finish calls run, so whichever of refresh or load-more was active ends.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    List<IntimacyRankResponse.RankItem> ranks = response.getRanks();
                    if (pageNo == 1) {
                        guardAdapter.setList(ranks);
                    } else {
                        guardAdapter.addData(ranks);
                    }
                    // A short page means there is nothing more to load.
                    refreshLayout.setNoMoreData(ranks.size() < PAGE_SIZE);
                    // The empty view is only built when the adapter holds no rows after this
                    // response.
                    if (guardAdapter.getData().isEmpty()) {
                        View emptyView = View.inflate(getContext(), R.layout.app_item_user_guard_empty, null);
                        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        guardAdapter.setEmptyView(emptyView);
                    }
                }, error -> {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    // Steps page back only when this failed load is still the latest one. For
                    // example, if page 3 fails while page is 3, it returns to 2 and the next
                    // load-more asks for 3 again. Failures of page 1, or of a load that a newer
                    // one replaced, leave page alone.
                    if (pageNo > 1 && page == pageNo) {
                        page--;
                    }
                    // The error is passed to the ErrorHandler found through ServiceLocator after
                    // both loading states are closed.
                    ServiceLocator.getInstance(ErrorHandler.class).handle(error);
                });
    }
}
