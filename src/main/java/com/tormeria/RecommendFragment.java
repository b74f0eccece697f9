/*
 * Shows a paged, pull-to-refresh list of users in one of four modes, read in onCreate from the
 * "flag" argument. The first onResume calls init, which builds the refresh layout, adapter, click
 * handlers and layout manager, then starts a refresh. Refresh resets pageIndex to 1 and load-more
 * increments it. Each mode's load method stores the filters in fields, cancels its earlier
 * request, and hands the result to appendUsers. appendUsers replaces the list on page 1, or adds
 * only users not already listed. On scroll idle, one visible row that can receive a heartbeat is
 * chosen at random and marked selected. One shared MediaPlayer plays voice intros: it is paused in
 * onPause and released in onDestroyView.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.common.model.VideoPlayerBean;
import ai.whisper.love.ui.home.bean.HomeScreenBean;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lychat.love.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐列表
 */
public class RecommendFragment extends BaseFragment {
    /**
     * List modes. The value comes from the "flag" argument and decides the request method, the
     * tags RecommendAdapter shows, and whether the default-mode grid is used.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_NEARBY = 1;
    public static final int MODE_ONLINE = 2;
    public static final int MODE_FILTERED = 3;
    /**
     * Requested page size; a page with fewer than 20 users marks the list as having no more data.
     */
    public final int pageSize = 20;
    //记录当前页面的模式
    public int mode = MODE_DEFAULT;
    /**
     * Page to request next. Load-more increments it before the call, and refresh sets it back to
     * 1.
     */
    public int pageIndex = 1;
    /**
     * Last filters passed to a load method. Load-more and pull-to-refresh reuse them so paging
     * keeps the same query.
     */
    @Nullable
    public Boolean onlineOnly = null;
    @Nullable
    public Boolean hasVideo = null;
    @Nullable
    public Integer minAge = null;
    @Nullable
    public Integer maxAge = null;
    @Nullable
    public String city = null;
    @Nullable
    public String district = null;
    /**
     * Index of the row highlightRandomItem last selected, or null when none. It is reset when page
     * 1 replaces the data.
     */
    @Nullable
    public Integer playingPosition;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseUserAdapter adapter;
    /**
     * Shared voice player, created lazily by playVoice. playingUrl and playingView record what it
     * last started, so a second tap on the same voice toggles it.
     */
    public MediaPlayer mediaPlayer;
    public String playingUrl;
    public TextView playingView;
    /**
     * One pending request per slot, so a new load disposes the previous one. loadNearby and
     * loadNewcomers both use nearbyRequest, so each cancels the other.
     */
    public Disposable3 latestRequest;
    public Disposable3 onlineRequest;
    public Disposable3 nearbyRequest;
    public GestureDetector gestureDetector = null;
    public PageListener listener;
    /**
     * Forwards swipes to whichever listener is set at the time. The gesture detector built once in
     * init therefore picks up a listener assigned later through setListener.
     */
    public final PageListener proxyListener = new PageListener() {
        @Override
        public void onSwipeLeft() {
            if (null != RecommendFragment.this.listener) {
                listener.onSwipeLeft();
            }
        }

        @Override
        public void onSwipeRight() {
            if (null != RecommendFragment.this.listener) {
                listener.onSwipeRight();
            }
        }
    };
    /**
     * 记录哪些用户刚刚被心动了
     */
    public Set<Long> heartbeatUserIds = new HashSet<>();

    public static final String TITLE = "首页推荐";
    public static final String ARG_FLAG = "flag";

    /**
     * The tag is stored under ARG_FLAG and read in onCreate as the mode, so it should be one of
     * the MODE_ constants.
     */
    public static RecommendFragment newInstance(int tag) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_FLAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recommend_city;
    }

    @Override
    public View getImmersionTargetView() {
        return null;
    }

    @Override
    public boolean shouldAttachToRoot(@Nullable ViewGroup container) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so instances are
        // expected to come from newInstance.
        mode = requireArguments().getInt(ARG_FLAG);
    }

    /**
     * 将请求到的用户添加到列表 第一页时替换全部数据
     *
     * @param users 原始数据
     */
    private void appendUsers(List<UserItem> users, int pageIndex) {
        // The grid layout (item type 4) is used only in default mode when the viewer's gender is
        // 1, matching the grid layout manager chosen in setupRecyclerView. Every other case uses
        // type 0.
        TUser SelfUser = SelfUserManager.getInstance().getSelfUser();
        int userType;
        if (mode == MODE_DEFAULT && SelfUser.getGender() == 1) { //网格布局列表使用的item类型
            userType = 4;
        } else {
            userType = 0;
        }
        // Page 1 replaces the whole list. Later pages go through the dedup branch below.
        if (pageIndex == 1) {
            List<ListEntry> entries = new ArrayList<>(users.size());
            for (UserItem user : users) {
                ListEntry listEntry = new ListEntry();
                listEntry.setItemType(userType);
                listEntry.setData(user);
                entries.add(listEntry);
            }
            //网格布局下不展示任务
            if (4 != userType) {
                PeriodTaskInfo currentTask = ApiManager.getInstance().getCurrentSession();
                // The task entry is inserted only when there are at least 10 users and a current
                // task exists. With 20 users it lands at index 9, pushing the tenth user to index
                // 10 for 21 entries.
                if (users.size() > 9 && currentTask != null) {
                    ListEntry taskEntry = new ListEntry();
                    taskEntry.setItemType(1);
                    taskEntry.setData(currentTask);
                    int index = 9;//任务显示在第10个位置
                    entries.add(index, taskEntry);
                }
            }
            // Clearing playingPosition after the replace means highlightRandomItem has no old
            // index to deselect in the new data.
            adapter.setNewData(entries);
            playingPosition = null;
            // The end index is exclusive, so only the first five entries (or fewer when the page
            // is shorter) are candidates for the first highlight.
            highlightRandomItem(0, Math.min(5, users.size())); //随机选中一个可心动的item
            return;
        }
        //获取旧数据的用户id【添加到Set当中用于去重】
        Set<Long> olds = new HashSet<>(adapter.getData().size());
        // Only user entries (types 0, 3, 4) carry a UserItem, so the task entry is skipped when
        // collecting ids.
        for (ListEntry UserEntry : adapter.getData()) {
            int itemType = UserEntry.getItemType();
            if (itemType == 0 || itemType == 3 || itemType == 4) {
                olds.add(((UserItem) UserEntry.getData()).getUser().getUserId());
            }
        }
        List<ListEntry> entries = new ArrayList<>();
        for (UserItem user : users) {
            //跳过已存在的用户
            int gender = user.getUser().getGender();
            // Ids are added as they are accepted, so duplicates inside the same page are dropped
            // too. With existing ids {1, 2} and a page of [2, 3, 3], only one entry for 3 is
            // added.
            if (!olds.contains(user.getUser().getUserId())) {
                olds.add(user.getUser().getUserId());
                ListEntry listEntry = new ListEntry();
                listEntry.setItemType(userType);
                listEntry.setData(user);
                entries.add(listEntry);
            }
        }
        // A page made entirely of known users leaves the adapter untouched.
        if (!entries.isEmpty()) {
            adapter.addData(entries);
        }
    }

    /**
     * Builds the list UI once per view. Touches go to a gesture detector for swipes; load-more and
     * refresh dispatch on mode; clicks are routed; the layout manager is set up; a first refresh
     * is started; and the fragment registers on the event bus, which onDestroyView undoes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        recyclerView = (RecyclerView) findView(R.id.rv_user);
        if (gestureDetector == null) {
            // The detector is kept across view recreations and reports through proxyListener, not
            // directly to listener.
            gestureDetector = new GestureDetector(requireContext(), new GestureForwarder(proxyListener));
        }
        // Returning the detector's result lets an uncaptured gesture continue to the
        // RecyclerView's normal scrolling.
        recyclerView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        refreshLayout.setDragRate(0.9F);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        // pageIndex is incremented before the request, and the method matching the current mode is
        // called with the stored filters.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {//上拉加载更多监听事件
            pageIndex = pageIndex + 1;
            switch (mode) {
                case MODE_DEFAULT:
                    loadLatest(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
                case MODE_NEARBY:
                    loadNearby(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
                case MODE_ONLINE:
                    loadOnline(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
                case MODE_FILTERED:
                    loadNewcomers(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
            }
        });
        // Refresh resets to page 1, so appendUsers replaces the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {//下拉刷新监听事件
            pageIndex = 1;
            switch (mode) {
                case MODE_DEFAULT:
                    loadLatest(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
                case MODE_NEARBY:
                    loadNearby(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
                case MODE_ONLINE:
                    loadOnline(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
                case MODE_FILTERED:
                    loadNewcomers(onlineOnly, minAge, maxAge, city, district, pageIndex, hasVideo);
                    break;
            }
        });
        //用户列表的 Adapter
        adapter = new RecommendAdapter(RecommendFragment.this);
        // Only these child views report child clicks; the listener below handles the icon, voice
        // and video ids.
        adapter.addChildClickViewIds(R.id.vw_btn_bg, R.id.iv_icon, R.id.tv_user_voice, R.id.iv_user_video);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //item中某个View的点击事件监听
            ListEntry entry = this.adapter.getItem(position);
            // Child clicks on the task entry or any non-user type are ignored.
            if (entry.getItemType() != 0 && entry.getItemType() != 3 && entry.getItemType() != 4) {
                return;
            }
            UserItem user = (UserItem) entry.getData();
            //点击图标
            if (view.getId() == R.id.iv_icon) {
                openUserProfile(user.getUser());
                //点击播放语音
            } else if (view.getId() == R.id.tv_user_voice) {
                // The voice view is shown only when the item has a voice (see convertUser), so
                // getVoice is non-null when this view can be tapped.
                playVoice(((UserItem) entry.getData()).getVoice().getUrl(), (TextView) view);
                //点击视频
            } else if (view.getId() == R.id.iv_user_video) {
                VideoContainer.VideoInfo.VideoSource video = user.getVideo();
                if (video != null) {
                    playVideo(video, user.getUser().getUserId());
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //item的点击事件监听
            ListEntry entry = this.adapter.getItem(position);
            // The task entry routes by task type. Types 18, 19, 20 and 30 share the
            // edit-information screen, and 17 needs the logged-in user's id.
            if (entry.getItemType() == 1) {
                PeriodTaskInfo periodTaskInfo = ((PeriodTaskInfo) entry.getData());
                int taskType = periodTaskInfo.getTaskType();
                switch (taskType) {
                    case 1://认证身份
                        Navigator.getInstance().openAuthentication(requireActivity());
                        break;
                    case 27://真人认证
                        Navigator.getInstance().openRealAuth(requireActivity());
                        break;
                    case 16://上传音频
                        Navigator.getInstance().openVoiceIdentify(requireActivity());
                        break;
                    case 18:
                    case 19:
                    case 20:
                    case 30:
                        Navigator.getInstance().openEditInformation(requireActivity());
                        break;
                    case 17://上传照片
                        TUser user = SelfUserManager.getInstance().getSelfUser();
                        if (user != null) {
                            Navigator.getInstance().openUserAlbumEdit(requireActivity(), user.getUserId());
                        }
                        break;
                }
            } else {
                // Every non-task entry is treated as a user and opens that user's home page
                // through openUserHomeIfNotBanned.
                UserItem user = (UserItem) entry.getData();
                Navigator.getInstance().openUserHomeIfNotBanned(requireActivity(), user.getUser().getUserId());
            }
        });
        setupRecyclerView();
        //初始化之后立即自动刷新 作为首次加载
        refreshLayout.autoRefresh();
        // Registration is paired with the unregister in onDestroyView, since init runs again for
        // each new view.
        ApiManager.getInstance().getEventBus().register(this);
    }

    /**
     * 在可见的范围区间内，随机选择一个可以进行心动的item
     */
    private void highlightRandomItem(int firstVisibleIndex, int lastVisibleIndex) {
        // An invalid range or a missing adapter does nothing.
        if (lastVisibleIndex < 0 || lastVisibleIndex < firstVisibleIndex || adapter == null) {
            return;
        }
        List<ListEntry> entries = adapter.getData();
        List<ListEntry> sub = entries.subList(firstVisibleIndex, lastVisibleIndex);
        List<ListEntry> canHeartbeats = new ArrayList<>();
        //上一次如果还在屏幕可视区间，那么不做处理
        if (playingPosition != null) {
            //如果还在当前的区间内 那么不需要移除当前被选中的
            if (playingPosition > firstVisibleIndex && playingPosition < lastVisibleIndex) {
                return;
            }
            // The old pick is outside the range, so it is deselected and its row rebound before a
            // new one is chosen. For example, with range 2 to 8 and an old pick of 5 it is kept;
            // an old pick of 2 is not strictly inside, so it is replaced.
            ListEntry old = entries.get(playingPosition);
            //原先被选中的item需要取消选中
            if (old.isSelected()) {
                old.setSelected(false);
                adapter.notifyItemChanged(playingPosition);
            }
        }
        // Candidates are list rows (types 0 and 3, not grid type 4) whose user can still receive a
        // heartbeat. If none qualify, playingPosition keeps its earlier value.
        for (ListEntry entry : sub) {
            if ((entry.getItemType() == 0 || entry.getItemType() == 3) && ((UserItem) entry.getData()).isHeartbeatAvailable()) {
                canHeartbeats.add(entry);
            }
        }
        if (canHeartbeats.size() > 0) {
            // One candidate is picked uniformly at random, marked selected, rebound, and its index
            // recorded for the next call.
            ListEntry cur = canHeartbeats.get(ThreadLocalRandom.current().nextInt(canHeartbeats.size()));
            cur.setSelected(true);
            int curPosition = entries.indexOf(cur);
            adapter.notifyItemChanged(curPosition);
            playingPosition = curPosition;
        }
    }

    /**
     * Swaps in the animated wave drawable at 44 by 12 dp with white text and the playing
     * background, then starts it. setCompoundDrawables needs the explicit bounds set here.
     */
    private void startWaveAnimation(TextView textView) {
        AnimationDrawable animationDrawable = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.app_home_voice_open_anim);
        animationDrawable.setBounds(0, 0, PixelUtils.dpToPx(44.0F), PixelUtils.dpToPx(12.0F));
        textView.setCompoundDrawables(animationDrawable, null, null, null);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.mipmap.app_home_user_item_voice_swave_play);
        animationDrawable.start();
    }

    /**
     * Restores the idle look: the static wave icon at the same 44 by 12 dp size, the idle
     * background and the #C37BFA text color.
     */
    private void stopWaveAnimation(TextView textView) {
        Drawable stopDrawable = ResourceUtils.getDrawable(R.mipmap.app_home_user_item_voice_wave_stop);
        stopDrawable.setBounds(0, 0, PixelUtils.dpToPx(44.0F), PixelUtils.dpToPx(12.0F));
        textView.setCompoundDrawables(stopDrawable, null, null, null);
        textView.setBackgroundResource(R.mipmap.app_home_user_item_voice_top_bg);
        textView.setTextColor(Color.parseColor("#C37BFA"));
    }

    /**
     * Fully releases the player and nulls it, so the next playVoice builds a new one. The last
     * playing view's animation is reset.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (playingView != null) {
                stopWaveAnimation(playingView);
            }
        }
    }

    /**
     * 暂停语音播放
     */
    private void pausePlayback() {
        // Pauses without releasing, so the same player and playingUrl remain for the next tap.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (playingView != null) {
            stopWaveAnimation(playingView);
        }
    }

    /**
     * Plays a voice intro, or toggles it if it is the same voice.
     */
    private void playVoice(String url, TextView textView) {
        ConfigBean appConfig = AppConfigHolder.getInstance().getConfig();
        // The relative url is joined onto the configured file server url. requireNonNull throws if
        // no app config has been loaded.
        url = CommonUtils.joinPath(Objects.requireNonNull(appConfig).getFileServerUrl(), url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Returning false from the error listener makes MediaPlayer call the completion
            // listener, which stops the wave animation.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> false);
            mediaPlayer.setOnCompletionListener(mediaPlayer -> stopWaveAnimation(playingView));
            //准备完成后再开始播放
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        }
        //如果url相同一样则说明是同一个
        if (Objects.equals(playingUrl, url)) {
            // Same url: a playing voice pauses. A paused or finished one restarts from the
            // beginning, not from where it paused.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                stopWaveAnimation(playingView);
            } else {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                startWaveAnimation(textView);
            }
        } else {
            // New url: the player is reset and prepared asynchronously, and the prepared listener
            // starts it.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // If the data source fails, a toast is shown and playingUrl and playingView keep
                // their previous values.
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_voice_play_failed);
                return;
            }
            // The previous view's animation is stopped before the new view starts animating, so at
            // most one row shows as playing.
            if (playingView != null) {
                stopWaveAnimation(playingView);
            }
            startWaveAnimation(textView);
            playingUrl = url;
            playingView = textView;
        }
    }

    /**
     * Pauses any voice intro first, then opens the video player for this user's video with
     * autoplay on.
     */
    public final void playVideo(VideoContainer.VideoInfo.VideoSource video, long id) {
        pausePlayback();
        VideoPlayerBean playerBean = new VideoPlayerBean();
        playerBean.setVideoId(id);
        playerBean.setSourcePath(video.getUrl());
        playerBean.setAutoPlay(true);
        playerBean.setDurationMs(3);
        Navigator.getInstance().openVideoPlayer(requireActivity(), playerBean);
    }

    //用数字图片显示金额
    public final void drawNumber(LinearLayout llRedNum, double amount) {
        // Clears the container first so a rebind replaces the digits instead of appending more.
        llRedNum.removeAllViews();
        // The amount is turned into text and a zero fraction is dropped. 8.0 gives "8" and 12.5
        // stays "12.5"; the fraction is parsed as an integer, so "05" counts as 5 and is kept.
        String strNum = amount + "";
        String[] split = strNum.split("\\.");
        int i = Integer.parseInt(split[1]);
        if (i <= 0) {
            strNum = split[0];
        }
        char[] charArray = strNum.toCharArray();
        // Each character becomes one image view. Digits and the dot get their own images; any
        // other character gets no view.
        for (char c : charArray) {
            String s = String.valueOf(c);
            ImageView view = new ImageView(requireContext());
            switch (s) {
                case "0":
                    view.setImageResource(R.mipmap.app_home_task_number_icon0);
                    llRedNum.addView(view);
                    break;
                case "1":
                    view.setImageResource(R.mipmap.app_home_task_number_icon1);
                    llRedNum.addView(view);
                    break;
                case "2":
                    view.setImageResource(R.mipmap.app_home_task_number_icon2);
                    llRedNum.addView(view);
                    break;
                case "3":
                    view.setImageResource(R.mipmap.app_home_task_number_icon3);
                    llRedNum.addView(view);
                    break;
                case "4":
                    view.setImageResource(R.mipmap.app_home_task_number_icon4);
                    llRedNum.addView(view);
                    break;
                case "5":
                    view.setImageResource(R.mipmap.app_home_task_number_icon5);
                    llRedNum.addView(view);
                    break;
                case "6":
                    view.setImageResource(R.mipmap.app_home_task_number_icon6);
                    llRedNum.addView(view);
                    break;
                case "7":
                    view.setImageResource(R.mipmap.app_home_task_number_icon7);
                    llRedNum.addView(view);
                    break;
                case "8":
                    view.setImageResource(R.mipmap.app_home_task_number_icon8);
                    llRedNum.addView(view);
                    break;
                case "9":
                    view.setImageResource(R.mipmap.app_home_task_number_icon9);
                    llRedNum.addView(view);
                    break;
                case ".":
                    view.setImageResource(R.mipmap.app_home_task_number_icon_dian);
                    llRedNum.addView(view);
                    break;
            }
        }
    }

    /**
     * 列表item的间距
     */
    public class SpaceDecoration extends RecyclerView.ItemDecoration {
        /**
         * Spacing applied on every side of each item, used as raw pixels by getItemOffsets.
         */
        public int spacing;

        public SpaceDecoration(int sp) {
            spacing = sp;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Only the first item gets a top offset, so there is one gap between rows instead of
            // two.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Loads nearby mode. It cancels the request in nearbyRequest, stores the filters for paging,
     * and requests the given page on the main thread.
     */
    public final void loadNearby(@Nullable Boolean onlineOnly, @Nullable Integer minAge, @Nullable Integer maxAge, @Nullable String city, @Nullable String district, int pageIndex, @Nullable Boolean hasVideo) {
        if (this.nearbyRequest != null) {
            nearbyRequest.dispose();
            nearbyRequest = null;
        }
        this.onlineOnly = onlineOnly;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.city = city;
        this.district = district;
        this.hasVideo = hasVideo;
        // doFinally runs on success, error or disposal. It clears the slot, ends both refresh
        // indicators, and sets the empty view when the RecyclerView shows no children.
        this.nearbyRequest = ApiManager.getInstance().loadNewcomers(onlineOnly, minAge, maxAge, city, district, pageIndex, pageSize, hasVideo)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    //清空请求对象
                    nearbyRequest = null;
                    //告知刷新已完成
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getRecyclerView() == null || adapter.getRecyclerView().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                }).to(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(RecommendFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userItems -> {
                    // The pageIndex used here is this method's parameter, not the field, so page 1
                    // replaces and later pages append. Fewer than pageSize results, such as 13 of
                    // 20, turns load-more off.
                    appendUsers(userItems, pageIndex);
                    refreshLayout.setNoMoreData(userItems.size() < pageSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Loads filtered mode through the same request slot as loadNearby. It ends the refresh
     * indicators before sending, and again when the request finishes.
     */
    public final void loadNewcomers(@Nullable Boolean onlineOnly, @Nullable Integer minAge, @Nullable Integer maxAge, @Nullable String city, @Nullable String district, int pageIndex, @Nullable Boolean hasVideo) {
        if (this.nearbyRequest != null) {
            nearbyRequest.dispose();
            nearbyRequest = null;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        this.onlineOnly = onlineOnly;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.city = city;
        this.district = district;
        this.hasVideo = hasVideo;
        this.nearbyRequest = ApiManager.getInstance().loadNewcomers(onlineOnly, minAge, maxAge, city, district, pageIndex, pageSize, hasVideo)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    //清空请求对象
                    nearbyRequest = null;
                    //告知刷新已完成
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getRecyclerView() == null || adapter.getRecyclerView().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                }).to(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(RecommendFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userItems -> {
                    appendUsers(userItems, pageIndex);
                    refreshLayout.setNoMoreData(userItems.size() < pageSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public PageListener getListener() {
        return listener;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * 加载默认模式的列表
     */
    public final void loadLatest(@Nullable Boolean onlineOnly, @Nullable Integer minAge, @Nullable Integer maxAge, @Nullable String city, @Nullable String district, int pageIndex, @Nullable Boolean hasVideo) {
        // Cancels any earlier default-mode request, stores the filters, and requests the
        // recommendation list. Completion and paging work as in loadNearby.
        if (this.latestRequest != null) {
            latestRequest.dispose();
            latestRequest = null;
        }
        this.onlineOnly = onlineOnly;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.city = city;
        this.district = district;
        this.hasVideo = hasVideo;
        this.latestRequest = ApiManager.getInstance().loadRecommendList(onlineOnly, minAge, maxAge, city, district, pageIndex, pageSize, hasVideo)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    //清空请求对象
                    latestRequest = null;
                    //告知刷新已完成
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getRecyclerView() == null || adapter.getRecyclerView().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(RecommendFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userItems -> {
                    String json = new Gson().toJson(userItems);
                    appendUsers(userItems, pageIndex);
                    refreshLayout.setNoMoreData(userItems.size() < pageSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Online mode uses its own onlineRequest slot. Results and paging work as in the other load
     * methods.
     */
    public final void loadOnline(@Nullable Boolean onlineOnly, @Nullable Integer minAge, @Nullable Integer maxAge, @Nullable String city, @Nullable String district, int pageIndex, @Nullable Boolean hasVideo) {
        if (this.onlineRequest != null) {
            onlineRequest.dispose();
            onlineRequest = null;
        }
        this.onlineOnly = onlineOnly;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.city = city;
        this.district = district;
        this.hasVideo = hasVideo;
        this.onlineRequest = ApiManager.getInstance().loadNearbyUsers(onlineOnly, minAge, maxAge, city, district, pageIndex, pageSize, hasVideo)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    //清空请求对象
                    onlineRequest = null;
                    //告知刷新已完成
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getRecyclerView() == null || adapter.getRecyclerView().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(RecommendFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userItems -> {
                    appendUsers(userItems, pageIndex);
                    refreshLayout.setNoMoreData(userItems.size() < pageSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * 心动请求
     */
    public final void sendHeartbeat(long userId, final int position) {
        // Sends a heartbeat to userId and, on success, marks the first matching user entry as
        // unavailable. The row refreshed is the caller-supplied position, and only when a match
        // was found. The id is recorded in heartbeatUserIds, and a toast or gift effect follows as
        // in RecommendAdapter.
        ApiManager.getInstance().loadHeartbeat(userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.bindToLifecycle(this)))
                .subscribe(data -> {
                    int pos = -1;
                    List<ListEntry> entries = this.adapter.getData();
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {

                        ListEntry entry = entries.get(i);
                        if (entry.getItemType() == 0 || entry.getItemType() == 3 || entry.getItemType() == 4) {
                            UserItem user = (UserItem) entry.getData();
                            if (user.getUser().getUserId() == userId) {
                                user.setHeartbeatAvailable(false);
                                pos = i;
                                break;
                            }
                        }

                    }
                    if (pos != -1) {
                        this.adapter.notifyItemChanged(position);
                    }
                    heartbeatUserIds.add(userId);
                    if (data.getGiftId() == 0L) {
                        ServiceLocator.getInstance(ErrorHandler.class)
                                .showToast(R.string.app_common_heartbeat_success);
                    } else {
                        EffectManager.getInstance()
                                .playGiftEffect(data.getGiftId(), null);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Nothing is set up when no logged-in user is available, so the RecyclerView then has neither
     * layout manager nor adapter.
     */
    public final void setupRecyclerView() {
        TUser SelfUser = SelfUserManager.getInstance().getSelfUser();
        if (null == SelfUser) {
            return;
        }
        // Default mode for a viewer of gender 1 uses a two-column grid with 10 dp spacing. Every
        // other case uses a vertical list with SpaceDecoration.
        if (mode == 0 && SelfUser.getGender() == 1) { //默认模式下使用两列网格布局
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            GridSpacingDecoration decoration = new GridSpacingDecoration(2, dpToPx(10), true);
            recyclerView.addItemDecoration(decoration);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new SpaceDecoration(10));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for both
                    // layouts. The visible range passed on is the first through the last visible
                    // position.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个可视item的位置
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //没有可视item时为-1
                    if (firstVisibleItemPosition != -1) {
                        //获取最后一个可视item的位置
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition != -1) {
                            //传递最新范围区间
                            highlightRandomItem(firstVisibleItemPosition, lastVisibleItemPosition);
                        }
                    }
                }
            }
        });
        // With no item animator, the notifyItemChanged calls from highlighting and heartbeats
        // rebind rows without the default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens openSiLiao for the given user with the flag false; it is reached by tapping a row's
     * iv_icon.
     */
    public final void openUserProfile(TUser tUser) {
        Navigator
                .getInstance().openSiLiao(requireActivity(), tUser.getUserId(), false);
    }

    //滚动列表到顶部并刷新
    public void scrollToTop() {
        // Before init has run the views do not exist yet, so this does nothing.
        if (!initialized) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        // autoRefresh triggers the refresh listener, which resets pageIndex to 1 and reloads the
        // current mode.
        refreshLayout.autoRefresh();
    }

    /**
     * Left empty without calling super, so visibility hints have no effect on this fragment.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //不处理可见性变化
    }

    /**
     * Runs on the main thread because it changes the adapter. It changes index 9 only when that
     * entry is the task entry (type 1) that appendUsers inserts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoHomeTaskChangedEvent(MoLiaoHomeTaskChangedEvent event) {
        int minSize = 9;
        if (adapter.getData().size() > minSize && adapter.getItem(minSize).getItemType() == 1) {
            PeriodTaskInfo currentTask = event.getData();
            // A null task removes the entry. Otherwise the same entry gets the new task and is set
            // back at index 9 so that row rebinds.
            if (currentTask == null) {
                adapter.removeAt(minSize);
            } else {
                ListEntry listEntry = adapter.getItem(minSize);
                listEntry.setData(currentTask);
                adapter.setData(minSize, listEntry);
            }
        }
    }

    /**
     * Set on the first resume after a view is created, and reset in onDestroyView so a new view
     * gets built again.
     */
    public boolean initialized = false;

    @Override
    public void onResume() {
        // The first resume of each view builds the views and starts loading. Later resumes scroll
        // back to the top.
        if (!this.initialized) {
            this.initialized = true;
            this.init();
        } else {
            this.scrollToTop();
        }
        // A pending flag set elsewhere triggers one extra refresh on resume and is then cleared.
        if (null != refreshLayout && RefreshFlags.pendingRefresh != null) {
            refreshLayout.autoRefresh();
            RefreshFlags.pendingRefresh = null;
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases the voice player and unregisters from the event bus. Resetting the flag makes
        // the next resume run init for the new view.
        super.onDestroyView();
        stopPlayback();
        ApiManager.getInstance().getEventBus().unregister(this);
        initialized = false;
    }

    /**
     * Reloads page 1 of the current mode with filters taken from the event. In order, vip, count,
     * score, subtitle, title and follow feed onlineOnly, minAge, maxAge, city, district and
     * hasVideo.
     */
    public void onHomeScreenChanged(HomeScreenBean event) {
        switch (mode) {
            case MODE_DEFAULT:
                loadLatest(event.getVip(), event.getCount(), event.getScore(), event.getSubtitle(), event.getTitle(), 1, event.getFollow());
                break;
            case MODE_NEARBY:
                loadNearby(event.getVip(), event.getCount(), event.getScore(), event.getSubtitle(), event.getTitle(), 1, event.getFollow());
                break;
            case MODE_ONLINE:
                loadOnline(event.getVip(), event.getCount(), event.getScore(), event.getSubtitle(), event.getTitle(), 1, event.getFollow());
                break;
            case MODE_FILTERED:
                loadNewcomers(event.getVip(), event.getCount(), event.getScore(), event.getSubtitle(), event.getTitle(), 1, event.getFollow());
                break;
        }
    }

    //页面暂停的时候取消播放音频
    @SuppressLint("LongLogTag")
    @Override
    public void onPause() {
        // Only pauses, keeping the player so the same voice can be resumed; it is released in
        // onDestroyView.
        super.onPause();
        pausePlayback();
    }
}
