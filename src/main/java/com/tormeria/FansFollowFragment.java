/*
 * Shows one paged list of users in a pull-to-refresh RecyclerView: the people followed when the
 * type argument is 2, otherwise the fans. Each page is fetched with the last shown user id as a
 * cursor. A second request then fetches the focus state for that page's ids, and the two are
 * merged into FollowUserItem rows before they reach the adapter. Refresh passes a null cursor,
 * which replaces the list, and load-more passes the stored cursor, which appends. Each list kind
 * keeps one pending request in its own field and disposes it before starting another, and results
 * are handled on the main thread.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.follow.beans.IsFocusBean;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FansFollowFragment extends BaseFragment {

    /**
     * Rows requested per page; a reply with fewer rows marks the end of the list, so 20 rows keeps
     * load-more on and 19 turns it off.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Argument key for the list type; 2 selects follows and any other value selects fans,
     * including a missing key, which Bundle.getInt reads as 0.
     */
    public static final String TYPE_KEY = "type";


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<FollowUserItem, BaseViewHolder> adapter;
    /**
     * Set only in onCreate within this class, so every load in this fragment goes to the same
     * endpoint.
     */
    public int listType;
    /**
     * Paging cursor: the user id of the last row received, or null before the first page and after
     * a refresh; the loaders write it only when a page is non-empty.
     */
    public Long lastUserId = null;
    /**
     * Pending follows request; disposed before a new one starts and reset to null when it ends.
     */
    public Disposable3 loadDisposable;
    /**
     * Same role as loadDisposable, for the fans request.
     */
    public Disposable3 fansDisposable;

    /**
     * Puts the type in the argument bundle that onCreate reads back with requireArguments, so the
     * fragment must be created this way or with an equal bundle.
     */
    public static FansFollowFragment newInstance(int type){
        FansFollowFragment fragment = new FansFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_fans_follow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = requireArguments().getInt(TYPE_KEY);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views must be found before initList attaches listeners and the adapter to them, and
        // before any load, whose callbacks use both.
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView = (RecyclerView) findView(R.id.rv_fans_follow);

        initList();

        // The new view starts with an empty adapter, so clear the cursor and fetch the first page.
        lastUserId = null;
        if(listType == 2){
            loadFollows(lastUserId);
        }else{
            loadFans(lastUserId);
        }
    }

    private void initList(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Passes the stored cursor, so the loader sees a non-null id and appends; while the
            // cursor is still null, a load-more replaces the list instead.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(listType == 2){
                    loadFollows(lastUserId);
                }else{
                    loadFans(lastUserId);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the field as well as passing null means that if the refreshed first
                // page is empty, the next load-more also starts from the first page rather than
                // from the old last row.
                lastUserId = null;
                if(listType == 2){
                    loadFollows(null);
                }else{
                    loadFans(null);
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Binds one FollowUserItem per row; the rows come from setList and addData in the loaders.
        adapter = new BaseQuickAdapter<FollowUserItem, BaseViewHolder>(R.layout.app_item_fans_follow){

            @Override
            public void convert(@NonNull BaseViewHolder helper, FollowUserItem item) {
                ImageLoader.getInstance().loadAvatarImage(requireContext(), item.getUser().getPortrait(), helper.getView(R.id.iv_user_header), null);
                helper.setText(R.id.tv_user_name, item.getUser().getNickName());
                helper.setText(R.id.tv_user_sign, item.getUser().getSign());
                TextView tvAge = helper.getView(R.id.tv_user_age);
                // The age text is set only when a birthday is present and cleared otherwise, and
                // getAge is not called otherwise.
                if(item.getUser().getBirthday() != null){
                    tvAge.setText(String.valueOf(item.getUser().getAge()));
                } else {
                    tvAge.setText("");
                }
                // Gender 0 gets the first icon, background and text colour; every other value gets
                // the second set.
                if (item.getUser().getGender()==0){
                    Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nv);
                    // setCompoundDrawables draws nothing unless bounds are set; both sides use the
                    // minimum width, so the icon is a square sized by its width.
                    drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvAge.setCompoundDrawables(drawable, null, null, null);//设置左图标
                    tvAge.setBackgroundResource(R.drawable.app_solid_ffffe9eb_corners_25dp);
                    tvAge.setTextColor(Color.parseColor("#FE909A"));
                }else {
                    Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nan);
                    drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvAge.setCompoundDrawables(drawable, null, null, null);//设置左图标
                    tvAge.setBackgroundResource(R.drawable.app_solid_ffe7f2fd_corners_25dp);
                    tvAge.setTextColor(Color.parseColor("#88BCF3"));
                }
                // setGone(true) hides the badge, so each badge shows only when its flag is true.
                helper.setGone(R.id.iv_is_authentication, !item.getUser().getIsCertified());
                helper.setGone(R.id.iv_real_authentication, !item.getUser().getIsRealPerson());

                Button button = helper.getView(R.id.btn_follow_user_room);
                if(item.isFocused()){
                    button.setText(R.string.focused);
                    button.setTextColor(0xFF242A38);
                    button.setBackgroundResource(R.drawable.app_stroke_ffb1b7c8_corners_25dp);
                }else{
                    button.setText(R.string.focus_to);
                    button.setTextColor(0xFF3E9CFF);
                    button.setBackgroundResource(R.drawable.app_stroke_ff3e9cff_corners_25dp);
                }
                // Whatever the focus state, the button ends each bind as GONE.
                button.setVisibility(View.GONE);
            }
        };
        // Opens the tapped user's home page through openUserHomeIfNotBanned, passing the user id
        // of the item at that position.
        adapter.setOnItemClickListener((quickAdapter, v, position)->{
            FollowUserItem item = adapter.getItem(position);
            AppRouter.getInstance().openUserHomeIfNotBanned(requireActivity(), item.getUser().getUserId());
        });
        // The child click listener below is called only for view ids registered here.
        adapter.addChildClickViewIds(R.id.btn_follow_user_room);
        adapter.setOnItemChildClickListener((quickAdapter,v,position)->{
            FollowUserItem item = adapter.getItem(position);
            if(v.getId() == R.id.btn_follow_user_room){
                // Sends the current state, 1 when focused and 0 when not; followUser sets the
                // opposite state, so a focused row sends 1 and becomes unfocused.
                followUser(item.getUser().getUserId(),position,item.isFocused() ? 1 : 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the focus change, then on the main thread re-reads the item at the given position,
     * sets its focused flag and rebinds that row; errors go to the shared ErrorHandler. The
     * subscription follows this fragment's lifecycle, and the row is found by the position
     * captured at click time.
     */
    public final void followUser(long userId, int position, Integer focusState) {
        SelfUserManager.getInstance().changeFocus(userId,focusState)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(p->{
                    FollowUserItem item = adapter.getItem(position);
                    item.setFocused(focusState == 0);
                    adapter.setData(position,item);
                },ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * The parameter, not the field, decides whether the result replaces the list (null) or is
     * appended; the field is written only on success, with the last row's id.
     */
    public final void loadFollows(@Nullable Long lastUserId) {
        // Disposing the earlier request keeps an older page from being applied after this one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        loadDisposable = SelfUserManager.getInstance()
                .getFriendList(lastUserId, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(userList -> {
                    List<FollowUserItem> followUserItems = new ArrayList<>();
                    List<Long> userIdList = new ArrayList<>();
                    for (int i = 0; i < userList.size(); i++) {
                        FollowUserItem followUserItem = new FollowUserItem();
                        followUserItem.setUser(userList.get(i));
                        userIdList.add(userList.get(i).getUserId());
                        followUserItems.add(followUserItem);
                    }

                    return SelfUserManager.getInstance()
                            .queryFocusState(userIdList)
                            .map(isFocusBean -> {
                                // Matches each focus entry to the first row with the same user id;
                                // entries for ids not on this page are ignored, and rows with no
                                // entry keep the item's default focus value.
                                for (IsFocusBean.FocusBean focus : isFocusBean.getFocuses()) {
                                    for (int a = 0; a < followUserItems.size(); a++) {
                                        FollowUserItem followUserItem = followUserItems.get(a);
                                        if (followUserItem.getUser().getUserId() == focus.getUserId()) {
                                            followUserItem.setFocused(focus.getIsFocus());
                                            break;
                                        }
                                    }
                                }
                                return followUserItems;
                            });
                })
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    loadDisposable = null;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // An empty layout that already has children means the empty view was installed
                    // earlier, so it is inflated only once per adapter.
                    if (adapter.getEmptyLayout() != null && adapter.getEmptyLayout().getChildCount() != 0) {
                        return;
                    }

                    adapter.setEmptyView(R.layout.app_recyclerview_fans_and_follow);
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userList -> {
                    // Here lastUserId is the parameter. A null cursor replaces the list even when
                    // the page is empty, which clears old rows; a non-null cursor with an empty
                    // page leaves the list unchanged.
                    if (lastUserId == null) {
                        adapter.setList(userList);
                    } else if (!userList.isEmpty()) {
                        adapter.addData(userList);
                    }

                    if (!userList.isEmpty()) {
                        // Example: a page with user ids 5, 9 and 12 sets the cursor to 12 for the
                        // next load-more.
                        this.lastUserId = userList.get(userList.size() - 1).getUser().getUserId();
                    }

                    // A full page of 20 keeps load-more enabled; 7 rows, or none, marks the list
                    // as finished.
                    refreshLayout.setNoMoreData(userList.size() >= PAGE_SIZE ? false : true);
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Same flow as loadFollows, but from getFansList and tracked in fansDisposable; both share
     * lastUserId and the adapter, and listType decides which one this fragment uses.
     */
    public final void loadFans(@Nullable Long lastUserId) {
        if (fansDisposable != null) {
            fansDisposable.dispose();
            fansDisposable = null;
        }
        fansDisposable = SelfUserManager.getInstance()
                .getFansList(lastUserId, PAGE_SIZE)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(userList -> {
                    List<FollowUserItem> followUserItems = new ArrayList<>();
                    List<Long> userIdList = new ArrayList<>();
                    for (int i = 0; i < userList.size(); i++) {
                        FollowUserItem followUserItem = new FollowUserItem();
                        followUserItem.setUser(userList.get(i));
                        userIdList.add(userList.get(i).getUserId());
                        followUserItems.add(followUserItem);
                    }

                    return SelfUserManager.getInstance()
                            .queryFocusState(userIdList)
                            .map(isFocusBean -> {
                                for (IsFocusBean.FocusBean focus : isFocusBean.getFocuses()) {
                                    for (int a = 0; a < followUserItems.size(); a++) {
                                        FollowUserItem followUserItem = followUserItems.get(a);
                                        if (followUserItem.getUser().getUserId() == focus.getUserId()) {
                                            followUserItem.setFocused(focus.getIsFocus());
                                            break;
                                        }
                                    }
                                }
                                return followUserItems;
                            });
                })
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    fansDisposable = null;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getEmptyLayout() != null && adapter.getEmptyLayout().getChildCount() != 0) {
                        return;
                    }

                    adapter.setEmptyView(R.layout.app_recyclerview_fans_and_follow);
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userList -> {
                    if (lastUserId == null) {
                        adapter.setList(userList);
                    } else if (!userList.isEmpty()) {
                        adapter.addData(userList);
                    }

                    if (!userList.isEmpty()) {
                        this.lastUserId = userList.get(userList.size() - 1).getUser().getUserId();
                    }

                    refreshLayout.setNoMoreData(userList.size() >= PAGE_SIZE ? false : true);
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }
}
