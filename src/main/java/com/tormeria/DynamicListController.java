/*
 * Runs one scrolling list of moments for a host activity or fragment. bindView creates the
 * DynamicAdapter, wires its child clicks, paging and pull-to-refresh, and subscribes to two event
 * buses, so it must run once after the host's views exist; onDestroy reverses that. The host's
 * DynamicListCallback supplies the pages, and the controller keeps the adapter data in step with
 * comment, reply, like, heartbeat and delete events without reloading. It also owns a single
 * lazily created MediaPlayer, shared by all voice rows and tracked through the current URL and
 * view. Static accessors expose its fields and helpers to DynamicAdapter and
 * DeleteConfirmListener.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.VideoBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.common.model.VideoPlayerBean;
import ai.whisper.love.ui.dynamic.DynamicDetailActivity;
import ai.whisper.love.ui.dynamic.DynamicTuPianYuLanActivity;
import ai.whisper.love.ui.home.bean.ImageAndVideoDataBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quanenor.photosp.PhotoPreviewBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class DynamicListController {
    /**
     * Sent as the page size to the callback, and also used as the threshold for the end of the
     * list. A page of 20 items may have more after it, while a page of 19 marks no more data.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the caller reaches STARTED. The controller must therefore be built early in the host's
     * lifecycle.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public Activity activity;

    /**
     * A single shared instance that adds 8dp below and to the right of each grid cell.
     * DynamicAdapter removes and re-adds this same object on every bind, which works only because
     * the reference never changes.
     */
    public final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = PixelUtils.dpToPx(8f);
            outRect.right = PixelUtils.dpToPx(8f);
        }
    };

    public final LifecycleOwner lifecycleOwner;
    public final DynamicListCallback callback;
    /**
     * Created in bindView, and read by every event handler. Events that arrive before bindView
     * would find this field null.
     */
    public BaseListAdapter<MomentDetailState, BaseViewHolder> adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Null until the first playVoice call, and null again after releasePlayer.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Together with currentAudioView, this records the last row whose playback started. playVoice
     * compares this value to tell a pause or restart from a new clip.
     */
    public String currentAudioUrl;
    public TextView currentAudioView;
    public DeleteCallback deleteCallback;


    public DynamicListController(Activity activity, LifecycleOwner lifecycleOwner, ActivityResultCaller resultCaller,
            DynamicListCallback callback) {
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
        this.activity = activity;
        // The detail screen reports back the moment id and its latest like and comment counts in
        // the extras. Bundle getters return 0 for missing keys, so an incomplete result only
        // matches a row whose id is 0.
        resultLauncher = resultCaller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                long momentId = extras.getLong(DynamicDetailActivity.EXTRA_MOMENT_ID);
                int likeNum = extras.getInt(DynamicDetailActivity.EXTRA_LIKE_NUM);
                int commentNum = extras.getInt(DynamicDetailActivity.EXTRA_COMMENT_NUM);
                updateLikeAndCommentCount(momentId, likeNum, commentNum);
            }
        });
    }

    /**
     * Routes a tap on a row child view by its id. The cover plays a video for type 1, or opens the
     * image preview at index 0 for type 0. With a null grid, that preview uses the cover's own
     * bounds. A tap on likes only shows a toast when the moment is already liked, so this path
     * never unlikes. The button opens the private chat when no heartbeat is allowed, and sends a
     * heartbeat otherwise.
     */
    public static void handleItemChildClick(DynamicListController controller, BaseListAdapter adapter, View view, int position) {
        MomentDetailState detailState = controller.adapter.getItem(position);
        if (view.getId() == R.id.rrv_cover) {
            if (detailState.getDetail().getType() == 1 && detailState.getDetail().getVideo() != null) {
                controller.openVideoPlayer(detailState.getDetail().getVideo(), detailState.getDetail().getUser().getUserId());
            } else if (detailState.getDetail().getType() == 0 && detailState.getDetail().getImages().length > 0) {
                controller.openImagePreview(null, Arrays.asList(detailState.getDetail().getImages()), 0, view, detailState);
            }
        } else if (view.getId() == R.id.tv_voice_info) {
            if (detailState.getDetail().getAudio() != null) {
                controller.playVoice(detailState.getDetail().getAudio().getUrl(), (TextView) view);
            }
        } else if (view.getId() == R.id.clv_avatar) {
            AppRouter.getInstance().openUserHomeIfNotBanned(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    detailState.getDetail().getUser().getUserId());
        } else if (view.getId() == R.id.iv_dl_delete) {
            if (detailState.getDetail() != null) {
                controller.showDeleteDialog(detailState.getDetail().getId());
            }
        } else if (view.getId() == R.id.ll_likes) {
            if (detailState.getDetail().getIsLike()) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_activity_dynamic_list_like_toasty);
            } else {
                controller.setDynamicLike(detailState.getDetail().getId(), !detailState.getDetail().getIsLike());
            }
        } else if (view.getId() == R.id.tv_comment) {
            AppRouter.getInstance().openDynamicDetailForResult(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), controller.resultLauncher,
                    detailState.getDetail().getId(), true);
        } else if (view.getId() == R.id.vw_btn_bg) {
            if (!detailState.isCanHeartbeat()) {
                AppRouter.getInstance().openSiLiao(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), detailState.getDetail().getUser().getUserId(), false);
                return;
            }
            controller.sendHeartbeat(detailState.getDetail().getUser().getUserId());
        }
    }

    /**
     * These static accessors hand the controller's fields and helpers to DynamicAdapter and
     * DeleteConfirmListener, which hold a controller reference but call through these methods.
     */
    public static DeleteCallback getDeleteCallback(DynamicListController controller) {
        return controller.deleteCallback;
    }

    public static RecyclerView.ItemDecoration getItemDecoration(DynamicListController controller) {
        return controller.itemDecoration;
    }

    public static LifecycleOwner getLifecycleOwner(DynamicListController controller) {
        return controller.lifecycleOwner;
    }

    public static SmartRefreshLayout getRefreshLayoutOf(DynamicListController controller) {
        return controller.refreshLayout;
    }

    public static void loadCoverOf(DynamicListController controller, BaseViewHolder holder, int width, int height, String url,
            boolean isVideo) {
        controller.layoutAndLoadCover(holder, width, height, url, isVideo);
    }

    public static void setVoiceIconOf(DynamicListController controller, TextView view) {
        controller.setVoiceIcon(view);
    }

    public static void openImagePreviewOf(DynamicListController controller, RecyclerView rvDynamicImg, List<ImageBean> imageList,
            int position, View rootView, MomentDetailState detailState) {
        controller.openImagePreview(rvDynamicImg, imageList, position, rootView, detailState);
    }

    public static void setCommentCountTextOf(DynamicListController controller, TextView view, int commentNum) {
        controller.setCommentCountText(view, commentNum);
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * The root must contain srl_refresh and rv_dynamic. This creates the adapter, makes seven
     * child ids clickable, and registers this object on both event buses. It should be called
     * once, and paired with onDestroy.
     */
    public void bindView(View root) {
        refreshLayout = root.findViewById(R.id.srl_refresh);
        recyclerView = root.findViewById(R.id.rv_dynamic);
        adapter = new DynamicAdapter(this, R.layout.app_item_dynamic);
        adapter.addChildClickViewIds(R.id.clv_avatar, R.id.iv_dl_delete, R.id.ll_likes, R.id.tv_comment, R.id.tv_voice_info,
                R.id.rrv_cover, R.id.vw_btn_bg);
        adapter.setOnItemChildClickListener(new OnItemClickOwner(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyLayout(R.layout.dt_no_cot);
        refreshLayout.setRefreshHeader(new ClassicsHeader(root.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(root.getContext()));
        // A refresh replaces all rows with the first page. doFinally ends both the refresh and the
        // load-more spinners whether the request succeeds or fails. The subscription is disposed
        // at ON_DESTROY.
        refreshLayout.setOnRefreshListener(layout -> callback.requestFirstPage(PAGE_SIZE)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .compose(AutoDisposeHelper.autoDispose(
                        LifecycleProvider.bindUntilEvent(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                            adapter.setNewData(list);
                            refreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::accept));
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        // Starts the refresh animation, which fires the listener above and loads the first page
        // without user action.
        refreshLayout.autoRefresh();

        MoLiaoManager.getInstance().getEventBus().register(this);
        MomentManager.getInstance().getEventBus().register(this);
    }

    /**
     * 加载下一页话题
     */
    public final void loadMore() {
        // Appends the next page instead of replacing the rows. The end-of-data flag uses the same
        // short-page rule as refresh.
        callback.requestNextPage(PAGE_SIZE)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .compose(AutoDisposeHelper.autoDispose(
                        LifecycleProvider.bindUntilEvent(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                            adapter.addData(list);
                            refreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Releases the player before unregistering, so no voice keeps playing once the host is gone.
     */
    public void onDestroy() {
        releasePlayer();
        MoLiaoManager.getInstance().getEventBus().unregister(this);
        MomentManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Pauses any voice playing and resets the current row's icon. The player itself stays alive.
     */
    public void onPause() {
        stopVoicePlayback();
    }

    /**
     * Builds one preview entry per image, with its URL, size and a thumbnail rectangle for the
     * opening transition. With no grid, every entry gets the bounds of rootView. With a grid, each
     * entry gets the global bounds of the cell laid out at that index, shifted down by the status
     * bar height, and cells not laid out get no rectangle. The method returns early when the list
     * is empty or no self user is known.
     */
    public final void openImagePreview(@Nullable RecyclerView rvDynamicImg, List<ImageBean> imageList, int position, View rootView,
            MomentDetailState detailState) {
        stopVoicePlayback();
        if (imageList.isEmpty()) {
            return;
        }
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (null == selfUser) {
            return;
        }
        List<ImageAndVideoDataBean> imageAndVideoDataBeanList = new ArrayList<>(imageList.size());
        for (int i = 0, size = imageList.size(); i < size; i++) {
            ImageBean imageBean = imageList.get(i);
            ImageAndVideoDataBean imageAndVideoDataBean = new ImageAndVideoDataBean();
            imageAndVideoDataBean.setImageKey(imageBean.getUrl());
            if (rvDynamicImg == null) {
                Rect rect = new Rect();
                rootView.getGlobalVisibleRect(rect);
                imageAndVideoDataBean.setThumbRect(rect);
            } else {
                RecyclerView.ViewHolder vh = rvDynamicImg.findViewHolderForLayoutPosition(i);
                if (vh != null) {
                    Rect rect = new Rect();
                    vh.itemView.getGlobalVisibleRect(rect);
                    int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                    rect.offset(0, statusBarHeight);
                    imageAndVideoDataBean.setThumbRect(rect);
                }
            }
            imageAndVideoDataBean.setHeight(imageBean.getHeight());
            imageAndVideoDataBean.setWidth(imageBean.getWidth());
            imageAndVideoDataBeanList.add(imageAndVideoDataBean);
        }
        PhotoPreviewBuilder builder = PhotoPreviewBuilder.with(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        long userId = detailState.getDetail().getUser().getUserId();
        long momentId = detailState.getDetail().getId();
        boolean isLike = detailState.getDetail().getIsLike();
        int likeNum = detailState.getDetail().getLikeNum();
        // True only when the author is another user whose gender differs from the self user. It is
        // passed to the preview screen's arguments.
        boolean isHaveToSi = detailState.getDetail().getUser().getUserId() != selfUser.getUserId()
                && detailState.getDetail().getUser().getGender() != selfUser.getGender();

        builder.setPreviewActivity(DynamicTuPianYuLanActivity.class,
                        DynamicTuPianYuLanActivity.createArguments(userId, momentId, isLike, likeNum, isHaveToSi))
                .setPhotos(imageAndVideoDataBeanList)
                .setPreviewFragment(PhotoPreviewFragment.class)
                .setCurrentIndex(position)
                .setShowIndicator(true)
                .setAllowSave(true)
                .setShowHeader(false)
                .setTransitionOptions(TransitionOptions.defaultOptions());
    }

    public final void openVideoPlayer(VideoBean video, long userId) {
        stopVoicePlayback();
        VideoPlayerBean videoPlayerBean = new VideoPlayerBean();
        videoPlayerBean.setSourcePath(video.getUrl());
        videoPlayerBean.setUserId(userId);
        videoPlayerBean.setAutoPlay(false);
        videoPlayerBean.setDurationMs(3);
        videoPlayerBean.setHeight(video.getHeight());
        videoPlayerBean.setWidth(video.getWidth());
        AppRouter.getInstance().openVideoPlayer(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), videoPlayerBean);
    }

    public final void playVoice(String voiceUrl, TextView tvVoiceInfo) {
        // Relies on setVoiceIcon having put an AnimationDrawable in the view's left compound slot.
        // Any other drawable there makes this cast fail.
        AnimationDrawable drawable = (AnimationDrawable) tvVoiceInfo.getCompoundDrawables()[0];
        String url = CommonUtils.joinPath(Objects.requireNonNull(AppConfigHolder.getInstance().getConfig()).getFileServerUrl(),
                voiceUrl);
        // The player is created lazily and shared by all rows. start is called only from the
        // prepared listener, after prepareAsync finishes.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> false);
            // When a clip finishes, the row that started it gets a fresh, stopped icon.
            mediaPlayer.setOnCompletionListener(mp -> setVoiceIcon(currentAudioView));
            // playback may only start once asynchronous preparation is done
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        }
        // Tapping the same clip toggles it. If it is playing, it pauses and the animation stops.
        // If it is not playing, it seeks to 0 and starts, so a clip paused at 5 seconds restarts
        // from the beginning instead of resuming.
        if (Objects.equals(currentAudioUrl, url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                drawable.stop();
            } else {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                drawable.start();
            }
            return;
        }
        // reset returns the player to idle so a new data source can be set. This is required
        // before setDataSource on a player that already held one.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The previously playing row gets its idle icon back before the new row becomes the
        // current one.
        if (currentAudioView != null) {
            setVoiceIcon(currentAudioView);
        }
        drawable.start();
        currentAudioUrl = url;
        currentAudioView = tvVoiceInfo;
    }

    /**
     * Pauses without clearing currentAudioUrl. A later tap on the same row then takes the same-URL
     * branch of playVoice and restarts from 0.
     */
    public final void stopVoicePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (currentAudioView != null) {
            setVoiceIcon(currentAudioView);
        }
    }

    /**
     * After release the player is set to null, so the next playVoice builds a new one. The
     * tracking fields are left as they were.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (currentAudioView != null) {
                setVoiceIcon(currentAudioView);
            }
        }
    }

    /**
     * A count of 0 gives the placeholder comment string, 7 gives "7", and 120 gives "120+".
     */
    public final void setCommentCountText(TextView view, int commentNum) {
        String text;
        if (commentNum == 0) {
            text = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_comment);
        } else {
            text = StringFormatter.format(commentNum > 99 ? "%d+" : "%d", commentNum);
        }
        view.setText(text);
    }

    /**
     * Each call creates a new drawable that has not been started, so the view shows the still
     * first frame. The bounds are fixed at 28.7dp by 12dp in the left slot.
     */
    public final void setVoiceIcon(TextView view) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.app_voice_dynamic_open_anim);
        drawable.setBounds(0, 0, PixelUtils.dpToPx(28.7f), PixelUtils.dpToPx(12f));
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Sizes the single cover to keep the media's aspect ratio. A landscape item (width greater
     * than height) is scaled to 261dp wide, and any other item to 157dp tall. If 261dp were 522px,
     * an 800x600 image would scale by 0.6525 to 522x391.
     */
    public final void layoutAndLoadCover(BaseViewHolder holder, int width, int height, String url, boolean isVideo) {
        int rawWidth, rawHeight;
        ConstraintLayout contentLayout = holder.getView(R.id.cl_dynamic_context);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentLayout);
        double scaleFactor;
        if (width > height) {
            rawWidth = PixelUtils.dpToPx(261f);
            scaleFactor = rawWidth / (1.0 * width);
        } else {
            rawHeight = PixelUtils.dpToPx(157f);
            scaleFactor = rawHeight / (1.0 * height);
        }
        // Both sides come from the same factor, so the fixed side matches its target and the other
        // side is truncated to whole pixels.
        rawWidth = (int) (width * scaleFactor);
        rawHeight = (int) (height * scaleFactor);
        constraintSet.constrainWidth(R.id.rrv_cover, rawWidth);
        constraintSet.constrainHeight(R.id.rrv_cover, rawHeight);
        constraintSet.applyTo(contentLayout);
        if (isVideo) {
            // Video covers load through the encoded-image loader with no placeholder. Images below
            // load at the computed pixel size with the default placeholder.
            ImageLoader.getInstance().loadEncodedImage(holder.itemView.getContext(), url,
                    holder.getView(R.id.iv_list_image_and_video_cover), 0, null);
        } else {
            ImageLoader.getInstance().loadImageSized(holder.itemView.getContext(), url,
                    holder.getView(R.id.iv_list_image_and_video_cover), R.mipmap.app_today_star_moren, rawWidth, rawHeight,
                    null);
        }
    }

    /**
     * Only sends the like request. This method changes no row.
     */
    public final void setDynamicLike(long momentId, boolean like) {
        MomentManager.getInstance().likeContent(momentId, like)
                .subscribeOn(SchedulerProvider.io())
                .compose(AutoDisposeHelper.autoDispose(
                        LifecycleProvider.bindUntilEvent(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.defaultConsumer(),
                        ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Does nothing when the controller has no activity. The listener is attached after show, and
     * it carries this controller and the moment id.
     */
    public final void showDeleteDialog(long momentId) {
        if (activity != null) {
            CommonWhiteDialog commonDialog = new CommonWhiteDialog(this.activity);
            commonDialog.setTitleText(activity.getString(R.string.app_remove_tips));
            commonDialog.setMessageText(activity.getString(R.string.app_delete_dl_context_tips));
            commonDialog.show();
            commonDialog.showButtons();
            commonDialog.setCancelable(true);
            commonDialog.setListener(new DeleteConfirmListener(this, momentId));
        }
    }

    public final void sendHeartbeat(long userId) {
        MoLiaoManager.getInstance().loadHeartbeat(userId)
                .subscribeOn(SchedulerProvider.io())
                .compose(
                        AutoDisposeHelper.autoDispose(LifecycleProvider.bindUntilEvent(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(heartbeatBean -> {
                            // A gift id of 0 shows the success toast. Any other id plays that
                            // gift's effect.
                            if (heartbeatBean.getGiftId() == 0L) {
                                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_heartbeat_success);
                                return;
                            }
                            EffectManager.getInstance().playGiftEffect(heartbeatBean.getGiftId(), null);
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Called by DeleteConfirmListener once the delete request ends, whether it succeeded or
     * failed.
     */
    public interface DeleteCallback {
        void onDeleted();
    }

    /**
     * 点赞或者评论数量改变通知
     *
     * @param momentId   动态 id
     * @param likeNum    点赞数量
     * @param commentNum 评论数量
     */
    public final void updateLikeAndCommentCount(long momentId, int likeNum, int commentNum) {
        // Only the first row with the id is touched, and it is rebound only when one of the two
        // counts actually differs.
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            MomentDetailState detailState = adapter.getItem(i);
            if (detailState.getDetail().getId() == momentId) {
                boolean doUpdate = false;
                if (detailState.getDetail().getLikeNum() != likeNum) {
                    doUpdate = true;
                    detailState.getDetail().setLikeNum(likeNum);
                }
                if (detailState.getDetail().getCommentNum() != commentNum) {
                    doUpdate = true;
                    detailState.getDetail().setCommentNum(commentNum);
                }
                if (doUpdate) {
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * The host supplies pages through the two request methods. After a row is removed,
     * refreshPageItems gets the removed index, PAGE_SIZE and the remaining data.
     */
    public interface DynamicListCallback {
        Single2<List<MomentDetailState>> requestFirstPage(int pageSize);

        Single2<List<MomentDetailState>> requestNextPage(int pageSize);

        void refreshPageItems(int pageIndex, int pageSize, List<MomentDetailState> items);
    }

    /**
     * 话题评论创建事件处理
     *
     * @param event 话题创建事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentCreated(CommentAddedEvent event) {
        increaseCommentCount(event.getMomentId());
    }

    /**
     * 话题评论删除事件处理
     *
     * @param event 话题删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleted(MomentCommentIds event) {
        decreaseCommentCount(event.getMomentId());
    }

    /**
     * 心跳成功
     *
     * @param event 心跳成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartbeat(HeartbeatEvent event) {
        // Every row by that user is updated, with no break, since one user may have several
        // moments. getViewByPosition returns null for rows that are not on screen, and those rows
        // pick up the cleared flag on their next bind.
        long userId = event.getUserId();
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            MomentDetailState data = adapter.getItem(i);
            if (data.getDetail().getUser().getUserId() == userId) {
                data.setCanHeartbeat(false);
                TextView tvBtnTxt = (TextView) adapter.getViewByPosition(i, R.id.tv_btn_txt);
                if (tvBtnTxt != null) {
                    tvBtnTxt.setVisibility(View.GONE);
                }

                View vwBtnBg = adapter.getViewByPosition(i, R.id.vw_btn_bg);
                ImageView ivIcon = (ImageView) adapter.getViewByPosition(i, R.id.iv_icon);
                if (tvBtnTxt != null && vwBtnBg != null && ivIcon != null) {
                    tvBtnTxt.setText(R.string.app_home_private_letter);
                    vwBtnBg.setBackgroundResource(R.mipmap.app_home_user_list_bg2);
                    ivIcon.setImageResource(R.mipmap.app_home_user_list_letter);
                    vwBtnBg.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 删除话题
     *
     * @param event 话题删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleted(MomentId event) {
        // Removes only the first row with the id, then tells the callback the index so it can
        // adjust its paging.
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            MomentDetailState topicItem = adapter.getItem(i);
            if (topicItem.getDetail().getId() == event.getMomentId()) {
                adapter.removeItem(i);
                callback.refreshPageItems(i, PAGE_SIZE, adapter.getData());
                return;
            }
        }
    }

    /**
     * 点赞处理
     *
     * @param event 点赞事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentLike(LikeState event) {
        // The row changes only when its like state differs from the event, so a repeated event
        // does not count twice. The count moves by one in the matching direction, and on-screen
        // views show the placeholder at 0 or the plain number otherwise.
        long momentId = event.getContentId();
        boolean like = event.isLike();
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            DetailBean detailBean = adapter.getItem(i).getDetail();
            if (detailBean.getId() == momentId && detailBean.getIsLike() != like) {
                detailBean.setIsLike(like);
                int likeNum = detailBean.getLikeNum();
                likeNum = like ? likeNum + 1 : likeNum - 1;
                detailBean.setLikeNum(likeNum);
                TextView textView = (TextView) adapter.getViewByPosition(i, R.id.tv_likes);
                GifImageView gifImageView = (GifImageView) adapter.getViewByPosition(i, R.id.gif_heat);
                if (textView != null && gifImageView != null) {
                    gifImageView.setImageResource(like ? R.mipmap.app_dynamic_likes_red : R.mipmap.app_dynamic_likes_gray);
                    textView.setText(detailBean.getLikeNum() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_like) :
                            String.valueOf(detailBean.getLikeNum()));
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCreated(ReplyAddedEvent event) {
        increaseCommentCount(event.getMomentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyDeleted(ReplyDeletedEvent event) {
        decreaseCommentCount(event.getMomentId());
    }

    /**
     * Updates the first matching row's model and, if the row is on screen, its text in place
     * without notifyItemChanged. Rows that are not on screen show the new count when they are next
     * bound.
     */
    public final void increaseCommentCount(long momentId) {
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            DetailBean dynamic = adapter.getItem(i).getDetail();
            if (dynamic.getId() == momentId) {
                dynamic.setCommentNum(dynamic.getCommentNum() + 1);
                TextView tvComment = (TextView) adapter.getViewByPosition(i, R.id.tv_comment);
                if (tvComment != null) {
                    setCommentCountText(tvComment, dynamic.getCommentNum());
                }
                break;
            }
        }
    }

    /**
     * Mirrors increaseCommentCount, subtracting one from the first matching row and updating its
     * visible text.
     */
    public final void decreaseCommentCount(long momentId) {
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            DetailBean dynamic = adapter.getItem(i).getDetail();
            if (dynamic.getId() == momentId) {
                dynamic.setCommentNum(dynamic.getCommentNum() - 1);
                TextView tvComment = (TextView) adapter.getViewByPosition(i, R.id.tv_comment);
                if (tvComment != null) {
                    setCommentCountText(tvComment, dynamic.getCommentNum());
                }
                break;
            }
        }
    }
}
