/*
 * Lets the user pick people from the accounts they follow and share a party or a room with them.
 * newArguments builds a bundle with a type flag and a parcelable bean. initBeforeView reads that
 * bundle back, preferring the saved state when there is one, and onSaveInstanceState writes the
 * same two keys. Followed users are fetched page by page through loadFriends, and onFriendsLoaded
 * either replaces or appends to the adapter depending on the lastUserId cursor. Ticks live in
 * selectedUserIds, which the adapter reads on each bind and the share button hands to shareToParty
 * or shareToRoom.
 */
package ai.whisper.love.ui.common;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.love.ui.common.model.SharePartyBean;
import ai.whisper.love.ui.common.model.ShareRoomBean;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.PixelUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.LevelIconProvider;
import com.tormeria.LifecycleProvider;
import com.tormeria.Navigator;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.UserInfoService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享给关注的好友
 */
public class CommonShareFriendsActivity extends BasicActivity {

    public static final String CLASS_NAME = "ai.whisper.love.ui.common.CommonShareFriendsActivity";

    /**
     * Keys are prefixed with the class name so they cannot clash with other extras; newArguments,
     * initBeforeView and onSaveInstanceState all rely on these same two keys.
     */
    public static final String EXTRA_TYPE = CommonShareFriendsActivity.class.getName() + ".type";
    public static final String EXTRA_CONTENT = CommonShareFriendsActivity.class.getName() + ".content";

    public ImageView backIcon;
    public TextView myPartyView;
    public RecyclerView peopleList;
    public SmartRefreshLayout refreshLayout;

    public int shareType; // 0: 活动, 1: 房间
    public SharePartyBean partyBean;
    public ShareRoomBean roomBean;
    /**
     * Paging cursor. Null means the next result replaces the list; otherwise it holds the user id
     * of the last item of the previous full page, and results are appended.
     */
    public Long lastUserId;
    public Long selfUserId;
    /**
     * Fetched asynchronously by loadTargetUser, and only for party shares; it stays null until
     * that request succeeds, and always stays null for room shares.
     */
    public TUser targetUser;

    /**
     * Ids of ticked users in click order; the adapter reads it on every bind so a tick follows its
     * user through view recycling and paging.
     */
    public final List<Long> selectedUserIds = new ArrayList<>();

    public BaseQuickAdapter<TUser, BaseViewHolder> adapter;

    /**
     * Page size sent to getFocuses; a page shorter than this is taken to mean the list is
     * complete.
     */
    public final int PAGE_SIZE = 20;

    /**
     * Type 0 expects a SharePartyBean and any other type a ShareRoomBean; passing the other bean
     * makes the cast throw ClassCastException.
     */
    public static Bundle newArguments(int type, Object content) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);

        if (type == 0) {
            args.putParcelable(EXTRA_CONTENT, (SharePartyBean) content);
        } else {
            args.putParcelable(EXTRA_CONTENT, (ShareRoomBean) content);
        }
        return args;
    }


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_common_share_friends;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // A saved state wins over the launch extras, so after recreation the values written by
        // onSaveInstanceState are used.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        shareType = bundle.getInt(EXTRA_TYPE);

        if (shareType == 0) {
            partyBean = bundle.getParcelable(EXTRA_CONTENT);

            if (partyBean != null) {
                // Only party shares need the owner's TUser; its id comes from the bean's
                // getUserId.
                loadTargetUser(partyBean.getUserId());
            }
        } else {
            roomBean = bundle.getParcelable(EXTRA_CONTENT);
        }

        // selfUserId stays null when no self profile is available, and that null is then passed
        // straight to getFocuses.
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
        if (profile != null) {
            selfUserId = profile.getUserId();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(EXTRA_TYPE, shareType);
        if (shareType == 0) {
            outState.putParcelable(EXTRA_CONTENT, partyBean);
        } else {
            outState.putParcelable(EXTRA_CONTENT, roomBean);
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        backIcon = findViewById(R.id.iv_return);
        myPartyView = findViewById(R.id.tv_my_party);
        peopleList = findViewById(R.id.rv_people);
        refreshLayout = findViewById(R.id.srl_refresh);

        backIcon.setOnClickListener(v -> finish());

        // Share functions.
        myPartyView.setOnClickListener(v -> {
            // An empty selection shows a hint toast and shares nothing.
            if (selectedUserIds.size() == 0) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_share_people);
                return;
            }

            if (shareType == 0) {
                shareToParty(selectedUserIds, targetUser, partyBean.getOwnerId(), partyBean.getTitle(), partyBean.getAvatarUrl());
            } else {
                shareToRoom(selectedUserIds, roomBean.getRoomId(), roomBean.getCoverUrl(), roomBean.getRoomName());
            }
        });

        // Refresh friends.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The field is cleared right after the request starts; because the result arrives later on
        // the main thread, onFriendsLoaded sees a null cursor and replaces the list instead of
        // appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadFriends(null);
            lastUserId = null;
        });
        // Load more sends the field cursor, which is the last user id of the previous full page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadFriends(lastUserId));

        // User list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        peopleList.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<TUser, BaseViewHolder>(R.layout.app_item_find_share_friends) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, TUser item) {
                ImageLoader.getInstance().loadImageSized(CommonShareFriendsActivity.this,
                        item.getPortrait(), holder.getView(R.id.iv_user_header),
                        R.mipmap.app_tx_moren, PixelUtils.dpToPx(52F), PixelUtils.dpToPx(52F), null);
                holder.setText(R.id.tv_user_name, item.getNickName());

                ImageLoader.getInstance().loadResourceImage(getContext(),
                        LevelIconProvider.getInstance().getCharmIcon(item.getCharmLvl()), (ImageView) holder.getView(R.id.iv_charmc_level), null);
                ImageLoader.getInstance().loadResourceImage(getContext(),
                        LevelIconProvider.getInstance().getWealthIcon(item.getLevel()), (ImageView) holder.getView(R.id.iv_wealth_level), null);

                View iconSelect = holder.getView(R.id.iv_select);
                // Bound from selectedUserIds rather than left on the view, since a recycled row
                // would otherwise keep another user's tick.
                iconSelect.setSelected(selectedUserIds.contains(item.getUserId()));
            }
        };
        // Only these two child views react: the select row toggles the tick, and the portrait
        // opens that user's home page.
        adapter.addChildClickViewIds(R.id.ll_select, R.id.iv_user_header);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            TUser user = adapter.getItem(position);

            int viewId = view.getId();
            if (viewId == R.id.ll_select) {
                View iconSelect = view.findViewById(R.id.iv_select);
                // The view's selected flag serves as the current state: when unselected, the tick
                // is set and the id added; when selected, the flag is cleared and the loop removes
                // the user's id and returns.
                if (!iconSelect.isSelected()) {
                    iconSelect.setSelected(true);
                    selectedUserIds.add(user.getUserId());
                } else {
                    iconSelect.setSelected(false);

                    for (int index = 0; index < selectedUserIds.size(); index++) {
                        Long id = selectedUserIds.get(index);
                        if (id == user.getUserId()) {
                            selectedUserIds.remove(index);
                            return;
                        }
                    }
                }
            } else if (viewId == R.id.iv_user_header) {
                Navigator.getInstance().openUserHomeIfNotBanned(CommonShareFriendsActivity.this, user.getUserId());
            }
        });
        peopleList.setAdapter(adapter);

        lastUserId = null;
        loadFriends(null);
    }

    public final void loadTargetUser(Long userId) {
        UserInfoService.getInstance().getUserWithFallback(userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userRes -> {
                    targetUser = userRes;
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * The parameter is the cursor sent to the server, while the callbacks read the field
     * this.lastUserId instead.
     */
    public final void loadFriends(@Nullable Long lastUserId) {
        UserInfoService.getInstance().getFocuses(selfUserId, lastUserId, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // This doFinally block runs after both success and error, so a spinner is
                    // always stopped; the field cursor at that moment decides whether it is the
                    // refresh or the load-more one.
                    if (this.lastUserId == null) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    // The empty placeholder is attached only once the first response arrives, so
                    // it does not flash while the first page loads, and it is not attached again
                    // once present.
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onFriendsLoaded, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void onFriendsLoaded(List<TUser> userList) {
        // Same rule: a null cursor sends the page to setList, any other cursor sends it to addData.
        if (this.lastUserId == null) {
            adapter.setList(userList);
        } else {
            adapter.addData(userList);
        }

        // For example, a page of 20 users moves the cursor to the 20th user's id for the next
        // load, while a page of 7 marks the list as finished and leaves the cursor unchanged.
        if (userList.size() < PAGE_SIZE) {
            refreshLayout.setNoMoreData(true);
        } else {
            this.lastUserId = userList.get(PAGE_SIZE - 1).getUserId();
        }
    }

    public final void shareToParty(List<Long> userIds, TUser targetUser, long partyId, String partyName, String partyCoverUrl) {
    }

    public final void shareToRoom(List<Long> userIds, long roomId, String coverUri, @Nullable String roomTitle) {
    }

}
