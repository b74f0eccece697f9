/*
 * Shows a vertical list of feed items with pull-to-refresh and load-more, fetching either by page
 * number or by a last-id cursor depending on the mode read from the arguments. Setup runs once, in
 * the first onResume: it wires the refresh layout, the adapter, swipe forwarding and a scroll
 * listener, then starts an automatic refresh. Each response goes through updateList, which
 * replaces the rows for page 1 and appends them otherwise; after a first page or an idle scroll,
 * pickRandomVoice marks one visible heartbeat-eligible row. One MediaPlayer is shared by all rows,
 * and playingUrl and playingView record which clip and which label are current, so a second tap on
 * the same clip pauses or restarts it instead of reloading.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.VideoBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.common.model.VideoPlayerBean;
import ai.whisper.love.ui.dynamic.DynamicDetailActivity;
import ai.whisper.love.ui.dynamic.DynamicTuPianYuLanActivity;
import ai.whisper.love.ui.home.bean.ImageAndVideoDataBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.uisp.util.ImageLoader;
import com.quanenor.photosp.PhotoPreviewBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 动态列表 Fragment
 */
public class DynamicListFragment extends BaseFragment {

    /**
     * Read from the FLAG_KEY argument in onCreate. 0 makes refresh and load-more call loadPage, 1
     * makes them call loadData, and any other value leaves both listeners changing only the page
     * counter.
     */
    public int mode;
    /**
     * Set by newInstance; its ON_DESTROY event ends the heartbeat and like subscriptions, while
     * list loads are bound to this fragment's own lifecycle.
     */
    public LifecycleOwner owner;
    /**
     * Receives swipe-up and swipe-down from the gesture detector on the list; may be null, in
     * which case swipes are dropped.
     */
    public PageListener listener;
    public OnDynamicRemovedListener callback;

    /**
     * Created on the first voice tap and set back to null by releasePlayer, so the next tap builds
     * a fresh player with its listeners.
     */
    public MediaPlayer mediaPlayer;

    public RecyclerView recyclerView;
    public Activity activity;

    public BaseListAdapter<MomentDetailState, BaseViewHolder> adapter;

    /**
     * A response with fewer than pageSize items is passed as true to refreshLayout.setNoMoreData after each
     * load.
     */
    public final int pageSize = 10;

    /**
     * Starts at 1 and is reset to 1 on refresh; load-more increments it before requesting.
     * updateList compares it with 1 to choose between replacing and appending.
     */
    public int page = 1;

    public static final String FLAG_KEY = "flag";
    public SmartRefreshLayout refreshLayout;
    public MomentListEventHandler controller;
    public ActivityResultCaller resultCaller;

    public GestureDetector gestureDetector;
    // 打开动态详情页并接收返回结果
    public ActivityResultLauncher<Intent> launcher;

    /**
     * Set before init runs, so init happens only once; scrollToTopAndRefresh returns early until
     * then because recyclerView and refreshLayout are still unset.
     */
    public boolean initialized;

    // 图片网格的底部和右侧间距 8dp
    public final RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = PixelUtils.dpToPx(8);
            outRect.right = PixelUtils.dpToPx(8);
        }
    };

    // 当前语音播放的URL
    public String playingUrl;

    /**
     * Label of the row whose clip is current; its styling is reset when another clip starts, when
     * playback completes, and on pause or release.
     */
    public TextView playingView;

    // 当前心动高亮显示的item索引
    @Nullable public Integer highlightedIndex;

    // 分页游标ID
    @Nullable public Long lastId;

    /**
     * The in-flight loadPage subscription; a new loadPage disposes it first, so an older response
     * can no longer reach updateList.
     */
    public Disposable3 loadDisposable;

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // These lookups need the inflated view, which is why init runs from onResume and not from
        // onCreate.
        recyclerView = findView(R.id.rv_user);
        refreshLayout = findView(R.id.srl_refresh);
        refreshLayout.setDragRate(0.9f);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // In mode 1 the data position comes from the lastId cursor; the incremented page only
            // tells updateList to append.
            page += 1;
            switch (mode) {
                case 0:
                    loadPage(page);
                    break;
                case 1:
                    loadData(pageSize);
                    break;
                default:
                    break;
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes updateList replace the rows; in mode 1 lastId is also cleared
            // so fetchPage asks for the newest items again.
            page = 1;
            switch (mode) {
                case 0:
                    loadPage(page);
                    break;
                case 1:
                    page = 1;
                    lastId = null;
                    loadData(pageSize);
                    break;
                default:
                    break;

            }

        });

        // Kept across calls; the wrapper reads listener at swipe time, so a listener set later
        // through setListener still receives swipes.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(requireContext(), new GestureForwarder(new PageListener() {
                @Override
                public void onSwipeUp() {
                    if (listener != null) {
                        listener.onSwipeUp();
                    }
                }

                @Override
                public void onSwipeDown() {
                    if (listener != null) {
                        listener.onSwipeDown();
                    }
                }
            }));
        }
        // The detector's return value becomes the touch listener's result, so an event it reports
        // as handled does not reach the RecyclerView's own touch handling.
        recyclerView.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));

        adapter = new DynamicAdapter(this, R.layout.app_item_dynamic_dongtai);
        // Only clicks on these child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.clv_avatar, R.id.iv_dl_delete, R.id.ll_likes, R.id.tv_comment, R.id.tv_voice_info, R.id.rrv_cover, R.id.vw_btn_bg);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Picking only when scrolling settles avoids moving the highlight on every frame
                // of a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int start = layoutManager.findFirstVisibleItemPosition();
                if (start == RecyclerView.NO_POSITION) {
                    return;
                }

                // A NO_POSITION at either end, as with an empty list, skips the pick.
                int endPos = layoutManager.findLastVisibleItemPosition();
                if (endPos == RecyclerView.NO_POSITION) {
                    return;
                }
                pickRandomVoice(start, endPos);
            }
        });
        // With no item animator, the notifyItemChanged calls for highlights and counts redraw the
        // row at once without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener above, which loads the first page for the current mode.
        refreshLayout.autoRefresh();

        // Built after the adapter because it is handed the adapter whose rows it updates from bus
        // events, such as the like result.
        controller = new MomentListEventHandler(adapter);
        controller.registerBusListeners();
    }

    /**
     * The flag goes into the arguments Bundle and is read back in onCreate; the owner is only kept
     * in a field.
     */
    public static DynamicListFragment newInstance(LifecycleOwner owner, int flag) {
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setOwner(owner);
        Bundle args = new Bundle();
        args.putInt(FLAG_KEY, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recommend_city_a;
    }

    /**
     * 处理列表中控件点击事件
     */
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Selects the action by the id of the clicked child. A cover of type 1 with a video plays
        // it; a cover of type 0 with at least one image opens the viewer at index 0 with no grid,
        // so the clicked view supplies the thumbnail bounds.
        MomentDetailState itemData = this.adapter.getItem(position);
        if (view.getId() == R.id.rrv_cover) {
            // 点击封面打开视频或图片
            if (itemData.getDetail().getType() == 1 && itemData.getDetail().getVideo() != null) {
                playVideo(itemData.getDetail().getVideo(), itemData.getDetail().getUser().getUserId());
            } else if (itemData.getDetail().getType() == 0 && itemData.getDetail().getImages().length > 0) {
                openImageViewer(null, Arrays.asList(itemData.getDetail().getImages()), 0, view, itemData);
            }
        } else if (view.getId() == R.id.tv_voice_info && itemData.getDetail().getAudio() != null) {
            // 播放语音
            playVoiceUrl(itemData.getDetail().getAudio().getUrl(), ((TextView) view));
        } else if (view.getId() == R.id.clv_avatar) {
            // 打开用户详情
            AppRouter.getInstance().openUserHomeIfNotBanned(requireActivity(), itemData.getDetail().getUser().getUserId());
        } else if (view.getId() == R.id.iv_dl_delete) {
            if (itemData.getDetail() != null) {
                showDeleteDialog(itemData.getDetail().getId());
            }
        } else if (view.getId() == R.id.ll_likes) {
            // A like cannot be withdrawn: tapping an already-liked row only shows a message, so
            // likeDynamic is called only with true.
            if (itemData.getDetail().getIsLike()) {
                // 不能取消
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_activity_dynamic_list_like_toasty);
                return;
            }
            likeDynamic(itemData.getDetail().getId(), !itemData.getDetail().getIsLike());
        } else if (view.getId() == R.id.tv_comment || view.getId() == R.id.tv_dynamic_txt) {
            // Goes through launcher so that the detail screen's result reaches the callback
            // registered in onCreate, which updates the row's counts.
            AppRouter.getInstance().openDynamicDetailForResult(requireActivity(), launcher, itemData.getDetail().getId(), true);
        } else if (view.getId() == R.id.vw_btn_bg) {
            // When the row does not allow a heartbeat, the button opens a private chat with the
            // author instead.
            if (!itemData.isCanHeartbeat()) {
                AppRouter.getInstance().openSiLiao(requireActivity(), itemData.getDetail().getUser().getUserId(), false);
                return;
            }
            playHeartbeatGift(itemData.getDetail().getUser().getUserId());
        }
    }

    /**
     * A gift id of 0 shows a success message; any other id plays that gift's effect. The
     * subscription ends when the owner reaches ON_DESTROY.
     */
    public final void playHeartbeatGift(long userId) {
        MoLiaoManager.getInstance().loadHeartbeat(userId).observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(heartbeatBean -> {
                    if (heartbeatBean.getGiftId() == 0) {
                        ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_heartbeat_success);
                    } else {
                        EffectManager.getInstance().playGiftEffect(heartbeatBean.getGiftId(), null);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * The row is updated by the controller, through the LikeState that likeContent posts on the
     * bus once the server answers. On an error the list is left as it was.
     */
    private void likeDynamic(long momentId, boolean like) {
        MomentManager.getInstance().likeContent(momentId, like).observeOn(SchedulerProvider.mainThread()).to(
                AutoDisposeHelper.autoDisposable(LifecycleProvider.from(getOwner(), Lifecycle.Event.ON_DESTROY))
        ).subscribe(r -> {
        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    private void showDeleteDialog(long momentId) {
        FragmentActivity activity = requireActivity();
        if (activity != null) {
            CommonWhiteDialog dialog = new CommonWhiteDialog(activity);
            dialog.setTitleText(activity.getString(R.string.app_remove_tips));
            dialog.setMessageText(activity.getString(R.string.app_delete_dl_context_tips));
            dialog.show();
            dialog.showButtons();
            dialog.setCancelable(true);
            // What happens on confirmation is decided by DeleteConfirmListener, which is given
            // this fragment and the item id.
            dialog.setListener(new DeleteConfirmListener(this, momentId));
        }
    }

    @Override
    public View getImmersionTargetView() {
        return null;
    }

    /**
     * Caches the first requireActivity result unless setHostActivity supplied one earlier.
     */
    public Activity getHostActivity() {
        if (activity == null) {
            activity = requireActivity();
        }
        return activity;
    }

    public void setHostActivity(Activity activity) {
        this.activity = activity;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * 回到列表顶部并刷新
     */
    public void scrollToTopAndRefresh() {
        if (!initialized) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        refreshLayout.autoRefresh();
    }

    private void playVideo(VideoBean bean, long videoId) {
        // Stops any voice clip so it does not play under the video screen.
        pauseVoice();

        VideoPlayerBean itemBean = new VideoPlayerBean();
        // The caller passes the author's user id as this value.
        itemBean.setVideoId(videoId);
        itemBean.setSourcePath(bean.getUrl());
        itemBean.setAutoPlay(true);
        itemBean.setDurationMs(3);
        AppRouter.getInstance().openVideoPlayer(requireActivity(), itemBean);
    }

    /**
     * 点击语音按钮播放
     */
    private void playVoice(String url, TextView textView) {
        // Same toggle logic as playVoiceUrl, but it restyles the whole label through
        // startVoiceAnim and stopVoiceAnim instead of animating the existing drawable.
        String fullUrl = CommonUtils.joinPath(AppConfigHolder.getInstance().getConfig().getFileServerUrl(), url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Returning false from the error listener makes MediaPlayer call the completion
            // listener next, so a failed clip also has its label reset.
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> false);
            mediaPlayer.setOnCompletionListener(mediaPlayer -> stopVoiceAnim(playingView));
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        }
        if (Objects.equals(playingUrl, fullUrl)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                stopVoiceAnim(playingView);
            } else {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                startVoiceAnim(textView);
            }
        } else {
            // reset returns the player to the Idle state, the only state in which setDataSource
            // may be called, whatever state the previous clip left it in.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(fullUrl);
                // 准备完成后开始播放
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_voice_play_failed);
                return;
            }
            // 恢复之前的
            if (playingView != null) {
                stopVoiceAnim(playingView);
            }
            startVoiceAnim(textView);

            playingUrl = fullUrl;
            playingView = textView;
        }
    }

    /**
     * 点击语音按钮播放
     */
    public final void playVoiceUrl(String url, TextView textView) {
        // Requires the label's left compound drawable to be an AnimationDrawable, which is started
        // and stopped in place rather than replaced.
        Drawable[] drawables = textView.getCompoundDrawables();
        AnimationDrawable animationDrawable = (AnimationDrawable) drawables[0];

        String fullUrl = CommonUtils.joinPath(AppConfigHolder.getInstance().getConfig().getFileServerUrl(), url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> false);
            // On completion, and after an error as well, the current row gets a fresh, unstarted
            // open icon.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> applyVoiceOpenIcon(playingView));
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        }
        // Example: the first tap on clip A prepares and animates it and stores A. A second tap
        // while A plays pauses it. A third tap restarts A from 0 rather than resuming. A tap on
        // clip B resets A's label and prepares B.
        if (Objects.equals(playingUrl, fullUrl)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                animationDrawable.stop();
            } else {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                animationDrawable.start();
            }
        } else {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(fullUrl);
                // 准备完成后开始播放
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // On failure playingUrl and playingView are left as they were, so the previous row
                // still counts as current.
                e.printStackTrace();
                return;
            }
            // 恢复之前的
            if (playingView != null) {
                applyVoiceOpenIcon(playingView);
            }
            animationDrawable.start();

            playingUrl = fullUrl;
            playingView = textView;
        }
    }

    public final void applyVoiceOpenIcon(TextView tvVoiceInfo) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.app_voice_dynamic_open_anim);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 28.7 by 12 dp
        // first.
        drawable.setBounds(0, 0, PixelUtils.dpToPx(28.7f), PixelUtils.dpToPx(12));
        tvVoiceInfo.setCompoundDrawables(drawable, null, null, null);
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            // Clearing playingUrl makes the next tap on the same clip prepare a new player instead
            // of calling seekTo and start on an unprepared one.
            playingUrl = null;
            if (playingView != null) {
                stopVoiceAnim(playingView);
            }
        }
    }

    public final void pauseVoice() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        // The label is reset even when nothing was playing.
        if (playingView != null) {
            stopVoiceAnim(playingView);
        }
    }

    public final void startVoiceAnim(TextView tvVoiceInfo) {
        // Loads a new drawable instance each time, so the animation started here belongs only to
        // this label.
        AnimationDrawable drawable = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.app_home_voice_open_anim);
        drawable.setBounds(0, 0, PixelUtils.dpToPx(44), PixelUtils.dpToPx(12));
        tvVoiceInfo.setCompoundDrawables(drawable, null, null, null);
        tvVoiceInfo.setTextColor(Color.WHITE);
        tvVoiceInfo.setBackgroundResource(R.mipmap.app_home_user_item_voice_swave_play);

        drawable.start();
    }

    public final void stopVoiceAnim(TextView tvVoiceInfo) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_home_user_item_voice_wave_stop);
        drawable.setBounds(0, 0, PixelUtils.dpToPx(44), PixelUtils.dpToPx(12));
        tvVoiceInfo.setCompoundDrawables(drawable, null, null, null);
        tvVoiceInfo.setBackgroundResource(R.mipmap.app_home_user_item_voice_top_bg);
        tvVoiceInfo.setTextColor(Color.parseColor("#C37BFA"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, as when it is not
        // built through newInstance.
        mode = requireArguments().getInt(FLAG_KEY);

        resultCaller = this;
        // Must be registered while the fragment is being created, before it starts.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Missing extras read as 0, which would set both counts on the matching
                        // row to 0.
                        long id = bundle.getLong(DynamicDetailActivity.EXTRA_MOMENT_ID);
                        int likes = bundle.getInt(DynamicDetailActivity.EXTRA_LIKE_NUM);
                        int comments = bundle.getInt(DynamicDetailActivity.EXTRA_COMMENT_NUM);

                        updateDynamicCounts(id, likes, comments);
                    }
                }
            }
        });
    }

    /**
     * Scans the rows for the first one with this id and rebinds it only if a count changed.
     * Example: a row showing 4 likes and 2 comments, with a result of 5 and 2, gets likeNum 5 and
     * one notifyItemChanged; a result of 4 and 2 rebinds nothing.
     */
    public final void updateDynamicCounts(long id, int likes, int comments) {
        for (int index = 0, size = this.adapter.getData().size(); index < size; index++) {
            MomentDetailState item = this.adapter.getItem(index);
            if (item.getDetail().getId() != id) {
                continue;
            }

            boolean dirty = false;
            if (item.getDetail().getLikeNum() != likes) {
                dirty = true;
                item.getDetail().setLikeNum(likes);
            }

            if (item.getDetail().getCommentNum() != comments) {
                dirty = true;
                item.getDetail().setCommentNum(comments);
            }

            if (dirty) {
                adapter.notifyItemChanged(index);
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the player when the view goes away, so audio does not outlive the list.
        releasePlayer();

        MoLiaoManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVoice();
    }

    @Override
    public void onResume() {
        // init runs here and not in onViewCreated, so the views are looked up on the first resume.
        if (!initialized) {
            initialized = true;
            // 首次恢复时初始化
            init();
        }

        // RefreshFlags.pendingRefresh is shared state; the first instance to resume with a refresh
        // layout consumes it and clears it, so one request causes one refresh.
        if (refreshLayout != null && RefreshFlags.pendingRefresh != null) {
            refreshLayout.autoRefresh();
            RefreshFlags.pendingRefresh = null;
        }
        super.onResume();
    }

    @Override
    public boolean shouldAttachToRoot(@Nullable ViewGroup root) {
        return false;
    }

    public void setOwner(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    public interface OnDynamicRemovedListener {

        void onRemoved();
    }

    /**
     * 更新列表
     */
    public final void updateList(List<MomentDetailState> dynamicList, int currentPage) {
        // Page 1 replaces all rows and picks among the first rows: with 3 items the range is 0 to
        // 3, so rows 0 to 2 are candidates, and with 12 items it is rows 0 to 4. Any later page
        // appends the items in order.
        if (currentPage == 1) {
            this.adapter.setList(dynamicList);
            pickRandomVoice(0, Math.min(5, dynamicList.size()));
        } else {
            Set<Long> ids = new HashSet<>(this.adapter.getData().size());
            for (MomentDetailState item : this.adapter.getData()) {
            }

            List<MomentDetailState> inserts = new ArrayList<>();
            for (MomentDetailState news : dynamicList) {
                this.adapter.addData(news);
            }
        }
    }

    /**
     * 加载指定页的动态列表
     *
     * @param page 页号
     */
    public final void loadPage(int page) {
        // 移除之前的加载过程
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }

        // doFinally runs after both success and error, stopping both spinners and installing the
        // empty view when no populated empty layout exists yet.
        loadDisposable = MomentManager.getInstance().getFeedPage(page, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    loadDisposable = null;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                        this.adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(dynamicList -> {
                    updateList(dynamicList, page);

                    // 不足预定条数，无需重新加载
                    refreshLayout.setNoMoreData(dynamicList.size() < pageSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * 返回指定页的分页列表
     *
     * @param pageSize 页大小
     * @return 列表数据
     */
    public final Single2<List<MomentDetailState>> fetchPage(int pageSize) {
        return MomentManager.getInstance().getContentPage(lastId, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .map(itemList -> {
                    // 更新分页游标
                    if (!itemList.isEmpty()) {
                        // The cursor moves to the last item's id before the subscriber sees the
                        // list; an empty response leaves it unchanged, so the next load-more asks
                        // from the same point.
                        this.lastId = itemList.get(itemList.size() - 1).getDetail().getId();
                    }

                    return itemList;
                });
    }

    /**
     * 加载动态列表
     *
     * @param pageSize 页大小
     */
    public final void loadData(int pageSize) {
        // The cursor counterpart of loadPage; updateList receives page only to tell a refresh (1)
        // from an append.
        fetchPage(pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                        this.adapter.setEmptyView(R.layout.app_recyclerview_empty);
                    }
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(dynamicList -> {
                    updateList(dynamicList, page);

                    // 不足预定条数，无需重新加载
                    refreshLayout.setNoMoreData(dynamicList.size() < pageSize);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public OnDynamicRemovedListener getCallback() {
        return callback;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 用户打开动态中的一张图片，可能有多张
     *
     * @param recyclerView RecyclerView
     * @param imagePath    图片列表
     * @param pos          当前项位置
     */
    public final void openImageViewer(@Nullable RecyclerView recyclerView, List<ImageBean> imagePath,
                                 int pos, View view, MomentDetailState itemData) {

        // 暂停语音
        pauseVoice();

        // Nothing opens for an empty image list or when there is no signed-in user, though the
        // voice clip has already been paused.
        if (imagePath.isEmpty()) {
            return;
        }

        TUser currentUser = SelfUserManager.getInstance().getSelfUser();
        if (currentUser == null) {
            return;
        }

        List<ImageAndVideoDataBean> items = new ArrayList<>(imagePath.size());
        Rect thumbBounds;
        for (int index = 0, size = imagePath.size(); index < size; index += 1) {
            ImageBean image = imagePath.get(index);

            ImageAndVideoDataBean itemBean = new ImageAndVideoDataBean();
            itemBean.setImageKey(image.getUrl());

            // Without a grid, every image shares the clicked view's on-screen bounds. In a grid,
            // each image uses its own cell, shifted by the status bar height.
            if (recyclerView == null) {
                thumbBounds = new Rect();
                view.getGlobalVisibleRect(thumbBounds);
                itemBean.setThumbRect(thumbBounds);
            } else {
                // 填充坐标，坐标需要转换成全局坐标
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(index);
                if (holder != null) {
                    thumbBounds = new Rect();
                    holder.itemView.getGlobalVisibleRect(thumbBounds);
                    thumbBounds.offset(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight());
                    itemBean.setThumbRect(thumbBounds);
                }
            }

            // 填充图片的宽、高等
            itemBean.setHeight(image.getHeight());
            itemBean.setWidth(image.getWidth());

            items.add(itemBean);
        }

        // 使用自定义的图片预览适配器
        PhotoPreviewBuilder builder = PhotoPreviewBuilder.from(requireActivity());
        // The final argument is true only when the author is a different user of a different
        // gender from the signed-in user.
        builder.to(DynamicTuPianYuLanActivity.class, DynamicTuPianYuLanActivity.createArguments(itemData.getDetail().getUser().getUserId(), itemData.getDetail().getId(), itemData.getDetail().getIsLike(), itemData.getDetail().getLikeNum(),
                itemData.getDetail().getUser().getUserId() != currentUser.getUserId()
                        && itemData.getDetail().getUser().getGender() != currentUser.getGender()))
                .setData(items)
                .setUserFragment(PhotoPreviewFragment.class)
                .setCurrentIndex(pos)
                .setSingleFling(true)
                .setDrag(true)
                .setFullscreen(false)
                .start(TransitionOptions.defaults());
    }

    /**
     * 随机取某个item执行心动操作
     *
     * @param start
     * @param end
     */
    public final void pickRandomVoice(int start, int end) {
        // subList excludes end, so end must not exceed the number of rows; a negative end or an
        // end before start returns at once.
        if (end < 0 || end < start) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<MomentDetailState> data = adapter.getData();

        List<MomentDetailState> subList = data.subList(start, end);
        List<MomentDetailState> newList = new ArrayList<>();

        // 处理之前高亮的item
        if (highlightedIndex != null) {
            // An earlier highlight strictly inside the range is kept and the method returns.
            // Example: highlight 3 with range 2 to 6 returns, while highlight 2 continues. An
            // empty list also returns.
            if (highlightedIndex > start && highlightedIndex < end || data.isEmpty()) {
                return;
            }

            MomentDetailState itemData = null;

            try {
                // The stored index can be out of range after the list was replaced; in that case
                // the method returns without picking.
                itemData = data.get(highlightedIndex);
            } catch (IndexOutOfBoundsException e) {
                // 索引越界时不处理
            }

            if (itemData == null) {
                return;
            }

            // Rebinds the old row so that it is drawn again from its current state.
            if (itemData.isCanHeartbeat()) {
                adapter.notifyItemChanged(highlightedIndex);
            }
        }

        // Only eligible rows in the range are candidates; one is chosen uniformly, flagged,
        // rebound, and its position remembered, with indexOf giving the first equal row.
        for (MomentDetailState item : subList) {
            // 需心动的item
            if (item.isCanHeartbeat()) {
                newList.add(item);
            }
        }

        if (newList.size() > 0) {
            // 随机取一个item
            int index = ThreadLocalRandom.current().nextInt(newList.size());

            // 找到随机的item
            MomentDetailState itemData = newList.get(index);
            itemData.setCanHeartbeat(true);

            // 执行刷新
            int pos = data.indexOf(itemData);
            adapter.notifyItemChanged(pos);

            // 记住高亮位置
            highlightedIndex = pos;
        }
    }

    /**
     * 将封面加载到容器内
     */
    public static void bindCover(DynamicListFragment dynamicListFragment, BaseViewHolder baseViewHolder, int width, int height, String url, boolean isVideo) {
        ConstraintLayout cl_dynamic_context = baseViewHolder.getView(R.id.cl_dynamic_context);
        ConstraintSet set = new ConstraintSet();
        set.clone(cl_dynamic_context);

        double start = 0;
        double end = 0;
        // Scales so the longer side fits. Landscape scales the width to 261 dp; otherwise,
        // including square images, the height goes to 157 dp. Example at density 3: 1080 by 720
        // becomes 783 by 522 px, and 720 by 1280 becomes 264 by 471 px.
        if (width > height) {
            start = PixelUtils.dpToPx(261);
            end = width;

        } else {
            start = PixelUtils.dpToPx(157);
            end = height;
        }

        double ratio = start / (end * 1.0);
        int imageWidth = (int) (width * ratio);
        int imageHeight = (int) (height * ratio);
        set.constrainWidth(R.id.rrv_cover, imageWidth);
        set.constrainHeight(R.id.rrv_cover, imageHeight);

        set.applyTo(cl_dynamic_context);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // A video cover is loaded without a size or placeholder; an image is loaded at the
        // computed box with a placeholder.
        if (isVideo) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_list_image_and_video_cover);
            imageLoader.loadEncodedImage(imageView.getContext(), url, imageView, 0, null);
        } else {
            ImageView ivListImageAndVideoCover = baseViewHolder.getView(R.id.iv_list_image_and_video_cover);
            imageLoader.loadImageSized(ivListImageAndVideoCover.getContext(), url, ivListImageAndVideoCover, R.mipmap.app_today_star_moren, imageWidth, imageHeight, null);
        }
    }

    /**
     * 打开图片浏览
     */
    public static void openImageList(DynamicListFragment dynamicListFragment, RecyclerView figureRv, List<ImageBean> data, int position, View view, MomentDetailState itemData) {
        // These static helpers let the adapter classes reach the fragment's methods and fields
        // without holding them directly.
        dynamicListFragment.openImageViewer(figureRv, data, position, view, itemData);
    }

    public static void onVisibleRangeChanged(DynamicListFragment fragment, int start, int end) {
        fragment.pickRandomVoice(start, end);
    }

    public static OnDynamicRemovedListener callbackOf(DynamicListFragment fragment) {
        return fragment.callback;
    }

    public static RecyclerView.ItemDecoration spacingOf(DynamicListFragment fragment) {
        return fragment.spacingDecoration;
    }

    public static LifecycleOwner ownerOf(DynamicListFragment fragment) {
        return fragment.owner;
    }

    public static PageListener listenerOf(DynamicListFragment fragment) {
        return fragment.listener;
    }

    public static void applyVoiceOpenIconTo(DynamicListFragment fragment, TextView tvVoiceInfo) {
        fragment.applyVoiceOpenIcon(tvVoiceInfo);
    }

    public static SmartRefreshLayout refreshLayoutOf(DynamicListFragment fragment) {
        return fragment.refreshLayout;
    }
}
