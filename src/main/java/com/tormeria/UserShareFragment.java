/*
 * Shows one of three paged user lists, chosen by the flag argument: 0 is income detail, 1 is
 * invited users with a header of today and total counts, and 2 is the reward rank. onViewCreated
 * reads the flag, builds a shared empty view with a clickable rule link, and sets up the matching
 * adapter, which loads the first page. refresh and loadMore then reload or append pages. Income
 * and rank page by number, while invitees page by the id of the last row received. Every load
 * calls listener, so setListLoader must run before any load finishes.
 */
package com.tormeria;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import ai.whisper.center.repository.beans.MoLiaoInvitationIncomeDetailBean;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import java.util.List;

public class UserShareFragment extends BaseFragment implements FragmentPageCallback {
    /**
     * The Bundle key under which newInstance stores the list type that onViewCreated reads back.
     */
    public static final String ARG_FLAG = "flag";

    public RecyclerView recyclerView;
    public View emptyView;
    public View headerView;
    public TextView todayInvitationText, totalInvitationText;

    public BaseQuickAdapter<MoLiaoInvitationIncomeDetailBean.ItemBean, BaseViewHolder> incomeAdapter;
    public BaseQuickAdapter<InviteRecordPage.RecordEntry, BaseViewHolder> inviteAdapter;
    public BaseQuickAdapter<RankList.RankEntry, BaseViewHolder> rankAdapter;

    public PickerCallback listener;

    /**
     * The list type read from ARG_FLAG; any value other than 0, 1 or 2 sets up no list, and
     * refresh and loadMore then do nothing.
     */
    public int type;
    /**
     * The page number for the income and rank lists, starting at 1; loadMore increments it before
     * the request, so the second request asks for page 2.
     */
    public int page = 1;
    /**
     * The id of the last invitee row received, used as the cursor for the next page; null means
     * the first page is requested and replaces the list.
     */
    @Nullable
    public Long lastId = null;

    /**
     * The flag goes into the fragment arguments, which Android restores when it recreates the
     * fragment.
     */
    public static UserShareFragment newInstance(int flag) {
        UserShareFragment fragment = new UserShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards a tap on the rule link to listener.onInviteRuleClick; listener must already be set,
     * otherwise this throws NullPointerException.
     */
    public static void handleInviteRuleClick(UserShareFragment fragment, View view) {
        fragment.listener.onInviteRuleClick();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the root's layout params so that, inside a FrameLayout parent, it fills the
        // width and wraps its content height.
        view.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        type = requireArguments().getInt(ARG_FLAG);

        recyclerView = view.findViewById(R.id.rv_user_list);
        // The empty view is inflated without a parent, so its size comes only from the explicit
        // 130dp params set next.
        emptyView = View.inflate(requireContext(), R.layout.app_item_user_share_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, PixelUtils.dpToPx(130.0F)));

        TextView emptyContext = emptyView.findViewById(R.id.tv_context);
        // Builds the empty-state text from three strings; the middle one is drawn in a fixed red
        // and made clickable through InviteRuleClickListener.
        SpanUtils.with(emptyContext)
                .append(getString(R.string.app_activity_user_share_info_0))
                .append(getString(R.string.app_activity_user_share_info_1))
                .setClickSpan(Color.parseColor("#EE1F52"), false, new InviteRuleClickListener(this))
                .append(getString(R.string.app_activity_user_share_info_2))
                .create();

        // Only the invite list also loads the today and total counts, which fill header views
        // created in setupInviteList, so that setup has to run first.
        switch (type) {
            case 0: // income detail
                setupIncomeList();
                break;
            case 1: // invited users
                setupInviteList();
                loadTotalCount();
                break;
            case 2: // reward rank
                setupRankList();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_share;
    }

    @Override
    public View getImmersionTargetView() {
        return null;
    }

    @Override
    public boolean shouldAttachToRoot(@Nullable ViewGroup root) {
        return false;
    }

    @Override
    public void setListLoader(PickerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void loadMore() {
        // Invitees page by cursor, so lastId is passed as it is, and the count header is reloaded
        // with each page.
        switch (type) {
            case 0:
                // page is advanced before the request is made, and it stays advanced whether or
                // not the request succeeds.
                loadIncome(++page);
                break;
            case 1:
                loadInvitees(lastId);
                loadTotalCount();
                break;
            case 2:
                loadRankList(++page);
                break;
        }
    }

    @Override
    public void refresh() {
        // Each case resets the page or the cursor to the start, so the load that follows replaces
        // the adapter data instead of appending to it.
        switch (type) {
            case 0:
                page = 1;
                loadIncome(page);
                break;
            case 1:
                lastId = null;
                loadInvitees(lastId);
                loadTotalCount();
                break;
            case 2:
                page = 1;
                loadRankList(page);
                break;
        }
    }

    /**
     * Each row shows the user's avatar, name and formatted amount, and a child click opens that
     * user's home page; the first load uses the current page, which is 1 on first setup.
     */
    private void setupIncomeList() {
        (incomeAdapter = new BaseQuickAdapter<MoLiaoInvitationIncomeDetailBean.ItemBean, BaseViewHolder>(R.layout.app_item_user_share) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, MoLiaoInvitationIncomeDetailBean.ItemBean item) {
                ImageLoader.getInstance().loadAvatarImage(requireContext(), item.getUser().getPortrait(),
                        helper.getView(R.id.iv_user_avatar), null);
                helper.setText(R.id.tv_user_name, item.getUser().getShowName());
                helper.setText(R.id.tv_context, StringFormatter.format(getString(R.string.app_dialog_user_task_obtain_reward_rmb), item.getAmount()));
            }
        }).setOnItemChildClickListener((adapter, view, position) ->
                AppRouter.getInstance().openUserHomeIfNotBanned(requireActivity(),
                        incomeAdapter.getItem(position).getUser().getUserId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(incomeAdapter);
        loadIncome(page);
    }

    private void setupRankList() {
        rankAdapter = new BaseQuickAdapter<RankList.RankEntry, BaseViewHolder>(R.layout.app_item_user_share) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, RankList.RankEntry item) {
                ImageLoader.getInstance().loadAvatarImage(requireContext(), item.getPortrait(),
                        helper.getView(R.id.iv_user_avatar), null);
                helper.setText(R.id.tv_user_name, item.getNickname());

                // Rows are recycled, so the text and background are cleared before the rank picks
                // one of them: ranks 1 to 3 get a medal image, and any other rank shows its number
                // as text, for example 7.
                TextView tvRank = helper.getView(R.id.tv_user_rank);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText("");
                tvRank.setBackground(null);
                switch (item.getRank()) {
                    case 1:
                        tvRank.setBackgroundResource(R.mipmap.app_mine_user_share_rank_1);
                        break;
                    case 2:
                        tvRank.setBackgroundResource(R.mipmap.app_mine_user_share_rank_2);
                        break;
                    case 3:
                        tvRank.setBackgroundResource(R.mipmap.app_mine_user_share_rank_3);
                        break;
                    default:
                        tvRank.setText(String.valueOf(item.getRank()));
                        break;
                }

                helper.setText(R.id.tv_context, StringFormatter.format(getString(R.string.app_activity_user_share_reward), item.getAmount()));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(rankAdapter);
        loadRankList(page);
    }

    /**
     * Builds the header that holds the today and total counts before the adapter is attached, and
     * keeps that header visible when the list is empty.
     */
    private void setupInviteList() {
        inviteAdapter = new BaseQuickAdapter<InviteRecordPage.RecordEntry, BaseViewHolder>(R.layout.app_item_user_share) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, InviteRecordPage.RecordEntry item) {
                ImageLoader.getInstance().loadAvatarImage(requireContext(), item.getUser().getPortrait(),
                        helper.getView(R.id.iv_user_avatar), null);
                helper.setText(R.id.tv_user_name, item.getUser().getShowName());
                helper.setText(R.id.tv_context, DateUtils.formatDate(item.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        headerView = View.inflate(requireContext(), R.layout.app_item_user_share_header, null);
        // The header is inflated without a parent, so its height comes from these explicit 60dp
        // params.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, PixelUtils.dpToPx(60.0F)));
        todayInvitationText = headerView.findViewById(R.id.tv_today_invitation_num);
        totalInvitationText = headerView.findViewById(R.id.tv_total_num);

        inviteAdapter.addHeaderView(headerView);
        // Without this setting, showing the empty view would hide the count header.
        inviteAdapter.setHeaderWithEmptyEnable(true);
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) ->
                AppRouter.getInstance().openUserHomeIfNotBanned(requireActivity(),
                        inviteAdapter.getItem(position).getUser()
                                .getUserId()));

        recyclerView.setAdapter(inviteAdapter);
        loadInvitees(lastId);
    }

    /**
     * Requests 20 rows of the given page on the main thread, and the subscription is disposed with
     * the fragment's lifecycle scope. Page 1 replaces the list and later pages append to it.
     * data.size() < 20 goes to onSelected, so 13 rows gives true and 20 rows gives false.
     */
    public final void loadIncome(int page) {
        MoLiaoManager.getInstance().loadIncomeDetail(page, 20).observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    listener.onCancel();
                    // This runs after success or error, and it sets the empty view when the
                    // adapter has no RecyclerView or that RecyclerView has no children, for
                    // example when the first page comes back empty.
                    if (incomeAdapter.getRecyclerView() == null || incomeAdapter.getRecyclerView().getChildCount() == 0)
                        incomeAdapter.setEmptyView(emptyView);
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scope(this)))
                .subscribe(income -> {
                    List<MoLiaoInvitationIncomeDetailBean.ItemBean> data = income.getItems();

                    if (page == 1) incomeAdapter.setNewData(data);
                    else incomeAdapter.addData(data);

                    listener.onSelected(data.size() < 20, type);
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Cursor paging: a null lastId requests the first 20 invitees and replaces the list, while any
     * other id appends the rows that come back.
     */
    public final void loadInvitees(@Nullable Long lastId) {
        MoLiaoManager.getInstance().loadInvitationUsers(lastId, 20).observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    listener.onCancel();
                    if (inviteAdapter.getRecyclerView() == null || inviteAdapter.getRecyclerView().getChildCount() == 0)
                        inviteAdapter.setEmptyView(emptyView);
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scope(this)))
                .subscribe(invites -> {
                    List<InviteRecordPage.RecordEntry> data = invites.getItems();

                    // The parameter, not the field, decides between replacing and appending,
                    // because the field is overwritten further down.
                    if (lastId == null) inviteAdapter.setNewData(data);
                    else inviteAdapter.addData(data);

                    int size = data.size();
                    listener.onSelected(size < 20, type);

                    // An empty page leaves the cursor unchanged, so the next loadMore sends the
                    // same request again.
                    if (size > 0)
                        this.lastId = data.get(size - 1).getId();
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Pages in the same way as loadIncome, but doFinally only calls listener.onCancel and never
     * sets the empty view for the rank list.
     */
    public final void loadRankList(int page) {
        MoLiaoManager.getInstance().loadRewardRank(page, 20).observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> listener.onCancel())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scope(this)))
                .subscribe(ranks -> {
                    List<RankList.RankEntry> data = ranks.getItems();

                    if (page == 1) rankAdapter.setNewData(data);
                    else rankAdapter.addData(data);

                    listener.onSelected(data.size() < 20, type);
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Fills the header texts with the today and total invitee counts, drawing each number with its
     * unit in red; it needs the header views created in setupInviteList.
     */
    private void loadTotalCount() {
        MoLiaoManager.getInstance().loadInvitationInfo().observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scope(this)))
                .subscribe(info -> {
                    SpanUtils.with(todayInvitationText)
                            .append(getString(R.string.app_activity_user_share_num_today))
                            .append(info.getTodayUsers() + getString(R.string.app_activity_user_share_unit))
                            .setForegroundColor(Color.parseColor("#EE1F52"))
                            .create();

                    SpanUtils.with(totalInvitationText)
                            .append(getString(R.string.app_activity_user_share_num_total))
                            .append(info.getTotalUsers() + getString(R.string.app_activity_user_share_unit))
                            .setForegroundColor(Color.parseColor("#EE1F52"))
                            .create();
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }
}
