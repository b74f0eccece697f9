/*
 * Shows the signed-in user's profile visitors in one of two modes, chosen from the self user's
 * gender and VIP status. In list mode, loadVisitors fetches pages into a quick adapter driven by
 * pull-to-refresh and load-more, and the page field tracks the last page requested. In summary
 * mode, loadVisitedInfo combines the visit count with avatars from the first three visitors and a
 * scrolling tip, next to a button that opens the VIP screen. Both loaders share one disposable
 * container, so starting either one cancels any request still in flight. An event-bus subscription
 * switches modes when the self user's info changes.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.InfoBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.CompositeDisposable2;
import com.tormeria.DateUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormeria.PixelUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.Subscribe;
import com.tormeria.TagParser;
import com.tormeria.UserHolder;
import com.tormeria.UserTags;
import com.tormeria.VisitorList;
import com.tormeria.ViewOffsets;
import com.tormeria.AppRouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.textview.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyVisitorListActivity extends BasicActivity {

    /**
     * Page size for list mode; a returned page shorter than this marks the list as fully loaded.
     */
    public final int PAGE_SIZE = 10;
    /**
     * One-based number of the last visitor page requested; load-more increments it, refresh and a
     * switch into list mode reset it to 1, and a failed later page rolls it back.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ConstraintLayout emptyLayout;
    public CustomActionBar actionBar;
    public ButtonView confirmButton;
    public LinearLayout userAvatarsLayout;
    public MarqueeTextView tipText;
    public BaseQuickAdapter<VisitorList.VisitorItem, BaseViewHolder> visitorAdapter;
    /**
     * True while the screen is in list mode; onSelfUserInfoChanged compares against it so a
     * user-info event reloads only when the mode actually changes.
     */
    public boolean showingVisitors = false;
    /**
     * Holds the current load; disposeRequests empties it before each new request starts.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();



    @Override
    public int getLayoutId() {
        return R.layout.act_fangke_list;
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
        emptyLayout = findViewById(R.id.in_empty_nan);
        confirmButton = findViewById(R.id.btn_confirm);
        userAvatarsLayout  = findViewById(R.id.ll_user_item);
        tipText = findViewById(R.id.tv_visitor_tip);
        actionBar.setStyle(getString(R.string.fangke_jilu));

        confirmButton.setOnClickListener(v -> AppRouter.getInstance().openVip(MyVisitorListActivity.this));
        setupList();

        // Without a self user neither mode starts, and the event-bus registration below is
        // skipped.
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser == null) {
            return;
        }
        // Both containers stay hidden until a loader succeeds: loadVisitors shows refreshLayout
        // and loadVisitedInfo shows emptyLayout.
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        // Gender 0 or VIP users get the full visitor list, others a visit summary
        if (selfUser.getGender() == 0 || SelfUserManager.getInstance().isVip()) {
            showingVisitors = true;
            loadVisitors(page);
        } else {
            showingVisitors = false;
            loadVisitedInfo();
        }
        SelfUserManager.getInstance().getEventBus().register(this);

    }

    /**
     * Wires the refresh gestures to loadVisitors and builds the row adapter; the self user is read
     * once here, so the city rule in convert keeps using the viewer known at setup even if it
     * later changes.
     */
    private void setupList() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 2 is shown, pulling up requests page 3, and loadVisitors
                // appends it instead of replacing the list.
                page++;
                loadVisitors(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes loadVisitors replace the adapter data through
                // setList.
                page = 1;
                loadVisitors(page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        visitorAdapter = new BaseQuickAdapter<VisitorList.VisitorItem, BaseViewHolder>(R.layout.app_item_visitor_user) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, VisitorList.VisitorItem item) {

                ImageLoader.getInstance().loadAvatarImage(getContext(), item.getUser().getPortrait(), helper.getView(R.id.iv_user_avatar), null);
                helper.setText(R.id.tv_user_name, item.getUser().getNickName());
                // Row subtitle is city (only for a gender-0 viewer), height tag, then job, joined
                // by " | ". With all three it reads "city | tag | job"; with only a job there is
                // no separator.
                StringBuffer buffer = new StringBuffer();
                if (selfUser != null && selfUser.getGender() == 0) {
                    if (item.getExtendInfo() != null && item.getExtendInfo().getCity() != null)
                        buffer.append(item.getExtendInfo().getCity());
                }
                TUserExtendInfo extendInfo = item.getExtendInfo();
                if (extendInfo != null) {
                    // Height comes from the tag set parsed out of the extension attributes; a null
                    // parse result or a missing height adds nothing.
                    UserTags userTags = TagParser.parse(extendInfo.getAttributes());
                    if (userTags != null && userTags.getHeight() != null) {
                        if (!TextUtils.isEmpty(buffer))
                            buffer.append(" | ");
                        buffer.append(userTags.getHeight().getName());
                    }
                }
                if (!TextUtils.isEmpty(item.getUser().getJob())) {
                    if (!TextUtils.isEmpty(buffer))
                        buffer.append(" | ");
                    buffer.append(item.getUser().getJob());
                }
                helper.setText(R.id.tv_user_info, buffer);

                // A row with an empty subtitle gets larger offsets for the name (24) and time (30)
                // than the 16 used when a subtitle is shown.
                if(buffer.length() == 0){
                    ViewOffsets.setOffset(helper.getView(R.id.tv_user_name), 24);
                    ViewOffsets.setOffset(helper.getView(R.id.tv_time), 30);
                }else {
                    ViewOffsets.setOffset(helper.getView(R.id.tv_user_name), 16);
                    ViewOffsets.setOffset(helper.getView(R.id.tv_time), 16);

                }

                helper.setGone(R.id.iv_is_authentication, !item.getUser().getIsCertified());
                helper.setGone(R.id.iv_real_authentication, !item.getUser().getIsRealPerson());
                helper.setText(R.id.tv_time, DateUtils.formatDate(item.getVisitTime(), "yyyy-MM-dd HH:mm"));


                // The visit text is prefix, count and suffix strings, with only the count drawn in
                // #F84F88.
                SpanUtils.with(helper.getView(R.id.tv_visit_num))
                        .append(MyVisitorListActivity.this.getString(R.string.app_activity_user_visitor_visit_prefix))
                        .append(String.valueOf(item.getVisitCount()))
                        .setForegroundColor(Color.parseColor("#F84F88")).append(MyVisitorListActivity.this.getString(R.string.app_activity_user_visitor_visit_suffix)).create();

            }
        };
        // Tapping a row opens that visitor's home page through the router, keyed by user id.
        visitorAdapter.setOnItemClickListener((adapter, view, position) -> {
            VisitorList.VisitorItem item = visitorAdapter.getItem(position);
            AppRouter.getInstance().openUserHomeIfNotBanned(MyVisitorListActivity.this, item.getUser().getUserId());
        });
        recyclerView.setAdapter(visitorAdapter);
    }

    /**
     * Disposes every pending request and swaps in a new container for the next one; an empty
     * container is kept as it is. Both loaders call this first, so at most one load is tracked at
     * a time.
     */
    public final void disposeRequests() {
        if (disposables != null && disposables.size() > 0) {
            disposables.dispose();
            disposables = new CompositeDisposable2();
        }
    }

    /**
     * Builds one summary-mode avatar: a circular clip container 53.67 dp square with a 21 dp end
     * margin, holding a centre-cropped image that fills it.
     */
    public final View createAvatarView(String portrait) {
        io.github.florent37.shapeofview.shapes.CircleView circleView = new io.github.florent37.shapeofview.shapes.CircleView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtils.dpToPx(53.67f), PixelUtils.dpToPx(53.67f));
        layoutParams.setMarginEnd(PixelUtils.dpToPx(21.0f));
        circleView.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadTransformedImageSimple(this, portrait, imageView, 8, 8, null);
        circleView.addView(imageView);
        return circleView;
    }

    /**
     * Summary mode: zip waits for both the visit info and the first page of three visitors, then
     * emits them together as an Object array, index 0 the InfoBean and index 1 the VisitorList; if
     * either request fails, the error handler gets it and nothing is shown.
     */
    public final void loadVisitedInfo() {
        disposeRequests();
        disposables.add(Single2.zip(MoLiaoManager.getInstance().loadVisitInfo(), MoLiaoManager.getInstance().loadVisitors(1, 3), (b1, b2) -> new Object[]{b1, b2}
                ).subscribeOn(SchedulerProvider.io())
                .as(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(objects -> {
                    String tip = "";
                    InfoBean infoBean = (InfoBean) objects[0];
                    VisitorList bean = (VisitorList) objects[1];
                    // Clearing first keeps avatars from an earlier summary load from piling up.
                    userAvatarsLayout.removeAllViews();
                    for (VisitorList.VisitorItem item : bean.getItems()) {

                        userAvatarsLayout.addView(createAvatarView(item.getUser().getPortrait()));
                    }
                    List<String> stringList = new ArrayList<>();
                    String visitPre = getString(R.string.app_activity_user_visitor_focus_prefix)
                            + String.valueOf(infoBean.getVisitedCount());
                    tip = visitPre + getString(R.string.app_activity_user_visitor_focus_suffix);
                    // A count of zero replaces the formatted prefix-count-suffix tip with a fixed
                    // message; the marquee gets a one-item list either way.
                    if (infoBean.getVisitedCount() == 0) {
                        tip = "当前还没有人关注你,尝试主动去开始缘分之旅吧";
                    }
                    stringList.add(tip);
                    tipText.startSimpleRoll(stringList);
                    emptyLayout.setVisibility(View.VISIBLE);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError));
    }

    /**
     * Fetches one page of PAGE_SIZE visitors; the page argument, not the field, decides between
     * replace and append and drives the rollback below.
     */
    public final void loadVisitors(int page) {
        disposeRequests();
        disposables.add(MoLiaoManager.getInstance().loadVisitors(page, PAGE_SIZE).subscribeOn(SchedulerProvider.io())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (visitorAdapter.getEmptyLayout() == null
                            || visitorAdapter.getEmptyLayout().getChildCount() == 0) {
                        visitorAdapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                })
                .as(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(visitorPageBean -> {
                    if (page == 1) {
                        visitorAdapter.setList(visitorPageBean.getItems());
                    } else {
                        visitorAdapter.addData(visitorPageBean.getItems());
                    }
                    // For example, a page of 7 items turns off further load-more, while a full
                    // page of 10 leaves it on even if it is the last page.
                    refreshLayout.setNoMoreData(visitorPageBean.getItems().size() >= PAGE_SIZE ? false : true);
                    refreshLayout.setVisibility(View.VISIBLE);
                }, throwable -> {
                    // A failed later page is requested again on the next load-more.
                    if (page > 1) {
                        // For example, if page 3 fails, the field goes back to 2, and the next
                        // load-more asks for 3.
                        MyVisitorListActivity.this.page = page - 1;
                    }
                    ServiceLocator.getInstance(ErrorHandler.class).handleError(throwable);
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SelfUserManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Re-evaluates the mode on each self-user update, on the main thread; both containers are
     * hidden before the new loader runs, and entering list mode restarts at page 1. Events
     * carrying a null user are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfUserInfoChanged(UserHolder info) {
        TUser selfUser = info.getUser();
        if (selfUser == null) {
            return;
        }
        if ((selfUser.getGender() != 0 && !SelfUserManager.getInstance().isVip())) {
            if (showingVisitors) {
                showingVisitors = false;
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                loadVisitedInfo();
            }
        } else {
            if (!showingVisitors) {
                showingVisitors = true;
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                page = 1;
                loadVisitors(page);
            }
        }
    }


}
