/*
 * Shows one moment (text plus images, a video or a voice clip) with two paged tabs below it,
 * comments and likers, which share one RecyclerView adapter whose header view holds the moment.
 * The moment id comes from saved state or intent extras. onViewCreated wires the views, then
 * starts the detail load and the first comment page, and the first detail result reveals the list
 * and selects the comments tab. Each tab keeps its own cached list, cursor and end flag, and the
 * adapter is refilled from the cached list when the tab changes. Posts, deletes and likes are only
 * sent to the server here: the cached lists and counters change when the matching events arrive on
 * the moment manager's event bus, which the screen joins in onViewCreated and leaves in
 * onDestroyView.
 */
package ai.whisper.love.ui.dynamic;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.AudioBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.VideoBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.love.ui.common.model.VideoPlayerBean;
import ai.whisper.love.ui.home.bean.ImageAndVideoDataBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.dialog.CommonListSelectionDialog;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CommentAddedEvent;
import com.tormeria.CommentGroup;
import com.tormeria.CommonUtils;
import com.tormeria.DateParser;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.Subscribe;
import com.tormeria.ItemAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.LikeListResponse;
import com.tormeria.LikeState;
import com.tormeria.LoadingDialog;
import com.tormeria.MomentCommentIds;
import com.tormeria.MomentDetailState;
import com.tormeria.MomentId;
import com.tormeria.MomentManager;
import com.tormeria.MultiTypeAdapter;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.PixelUtils;
import com.tormeria.ReplyAddedEvent;
import com.tormeria.ReplyDeletedEvent;
import com.tormeria.ResourceUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.TransitionOptions;
import com.tormeria.TypedItem;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields and helpers are public and read directly by the static click handlers below and by
 * CommentActionListener.
 */
public class DynamicDetailActivity extends BasicActivity {
    public static final String TAG = "ai.whisper.love.ui.dynamic.DynamicDetailActivity";
    /**
     * The static block fills these keys with the class name as a prefix, e.g. EXTRA_MOMENT_ID is
     * the class name followed by ".moment_id".
     */
    public static final String EXTRA_MOMENT_ID;
    public static final String EXTRA_LIKE_NUM;
    public static final String EXTRA_COMMENT_NUM;
    public static final String EXTRA_IS_COMMENT;

    static {
        String name = DynamicDetailActivity.class.getName();
        EXTRA_MOMENT_ID = name + ".moment_id";
        EXTRA_LIKE_NUM = name + ".like_num";
        EXTRA_COMMENT_NUM = name + ".comment_num";
        EXTRA_IS_COMMENT = name + ".is_comment";
    }

    /**
     * Visible tab: -1 until the first detail load calls switchTab(0), then 0 for comments and 1
     * for likers. Refresh, load-more and the event handlers only touch the adapter when their tab
     * matches.
     */
    public int currentTab = -1;
    /**
     * Cursor for the next comment page: the id of the last cached comment, or null to start from
     * the first page.
     */
    @Nullable
    public Long lastCommentId;
    /**
     * Cursor for the next likers page, kept the same way as lastCommentId.
     */
    @Nullable
    public Long lastLikeId;
    // true once a page came back with fewer than 20 entries
    public boolean noMoreComments = false;
    /**
     * Same rule for the likers list; updateLoadMoreState copies the visible tab's flag into the
     * refresh layout.
     */
    public boolean noMoreLikes = false;
    /**
     * Voice animation started by the last successful playVoice call; onStop halts it.
     */
    public AnimationDrawable currentAnimation;
    /**
     * Cached rows of each tab, null until a page arrives. likes stays null unless a likers page
     * has loaded, which happens on the detail load for the moment's author or on a refresh or
     * load-more while the likers tab is shown.
     */
    public List<CommentItem> comments;
    public List<LikeItem> likes;

    /**
     * Read in initBeforeView and written back in onSaveInstanceState, so a recreated screen keeps
     * showing the same moment.
     */
    public long momentId;
    /**
     * When true, onViewCreated opens the comment dialog as soon as the views exist.
     */
    public boolean isCommentRequested;
    /**
     * One adapter for both tabs. Its header view holds the moment, and its rows are CommentItem or
     * LikeItem depending on currentTab.
     */
    public MultiTypeAdapter<TypedItem, BaseViewHolder> adapter;

    /**
     * Created on the first voice tap, reused for later taps, released in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Full URL last handed to mediaPlayer; a tap on the same URL toggles playback instead of
     * preparing the clip again.
     */
    public String currentAudioUrl;
    /**
     * Latest detail from the server. It is null until the first load and set back to null when the
     * moment is deleted; finish only returns counts while it is set.
     */
    public MomentDetailState momentDetail;
    @Nullable
    public Disposable3 disposable;

    public CustomActionBar actionBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView contentRecycler;
    public LinearLayout bottomMenu;
    public ImageView emotionButton;
    public TextView userReplyHint;
    public ImageView avatar;
    public TextView userName;
    public TextView contentText;
    public ImageView authIcon;
    public TextView ageText;
    public ImageView realAuthIcon;
    public TextView timeText;
    public View commentView;
    public View likesView;
    public LinearLayout likesLayout;
    public TextView commentText;
    public TextView likesText;
    public TextView allCommentText;
    public TextView commentNumText;
    public TextView thumbsUpText;
    public TextView thumbsNumText;
    public GifImageView heatGif;
    public ConstraintLayout typeLayout;
    public RecyclerView imageList;
    public RoundRectView coverView;
    public ImageView headerImage;
    public TextView voiceInfo;
    public ImageView videoIcon;

    /**
     * Start arguments for this screen: the moment id and whether to open the comment dialog at
     * once. The like and comment count keys are not written here; finish returns them as the
     * result.
     */
    public static Bundle buildArguments(long momentId, boolean showCommentDialog) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_MOMENT_ID, momentId);
        bundle.putBoolean(EXTRA_IS_COMMENT, showCommentDialog);
        return bundle;
    }

    /**
     * Accessor used by CommentActionListener to reach the shared adapter.
     */
    public static MultiTypeAdapter getAdapter(DynamicDetailActivity activity) {
        return activity.adapter;
    }

    public static long getMomentId(DynamicDetailActivity activity) {
        return activity.momentId;
    }

    /**
     * Lets CommentActionListener start a reply delete, which shows the loading dialog while the
     * request runs.
     */
    public static void deleteReply(DynamicDetailActivity activity, long momentId, long commentId, long replyId) {
        activity.deleteReplyRequest(momentId, commentId, replyId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_dynamic_detail;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    /**
     * Saved state is preferred over the intent so a recreated screen keeps its moment. When both
     * bundles are null the reads below fail, so the launch intent has to carry extras, e.g. from
     * buildArguments.
     */
    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        momentId = bundle.getLong(EXTRA_MOMENT_ID);
        isCommentRequested = bundle.getBoolean(EXTRA_IS_COMMENT);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_MOMENT_ID, momentId);
        outState.putBoolean(EXTRA_IS_COMMENT, isCommentRequested);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        refreshLayout = findViewById(R.id.srl_refresh);
        contentRecycler = findViewById(R.id.rv_content);
        bottomMenu = findViewById(R.id.ll_bottom_menu);
        userReplyHint = findViewById(R.id.tv_user_reply);
        emotionButton = findViewById(R.id.iv_emotion);

        actionBar.setStyleWithIcon(getString(R.string.app_activity_dynamic_detail), R.mipmap.app_dynamic_detail_more_icon,
                view -> showMomentMenu(this, view));

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh resets the visible tab's cursor, reloads that tab's first page and
        // always reloads the detail, with false so the first-load tab setup does not run again.
        // While currentTab is still -1, only the detail reloads.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            switch (currentTab) {
                case 0:
                    lastCommentId = null;
                    loadComments(null);
                    break;
                case 1:
                    lastLikeId = null;
                    loadLikes(null);
                    break;
            }

            loadMomentDetail(false);
        });

        // Continues from the visible tab's cursor. On the likers tab with no page loaded yet, the
        // cursor is null and the first page is fetched.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            switch (currentTab) {
                case 0: loadComments(lastCommentId); break;
                case 1: loadLikes(lastLikeId); break;
            }
        });

        userReplyHint.setOnClickListener(view -> onCommentHintClick(this, view));

        emotionButton.setOnClickListener(view -> onBottomBarClick(this, view));

        // CommentActionListener receives taps on the nested replies; row taps and child taps on
        // comment rows go to the static helpers below.
        adapter = new DynamicDetailActivity.CommentAdapter(new CommentActionListener(this));
        // createHeaderView has to run before the first bind because it assigns the header fields
        // that bindMomentDetail, switchTab and the count updates write to.
        adapter.addHeaderView(createHeaderView());
        // Only the reply button and the avatar in a row report child clicks to
        // onCommentChildClick.
        adapter.addChildClickViewIds(R.id.tv_comment_reply, R.id.iv_comment_avatar);
        adapter.setOnItemChildClickListener((parent, view, position) -> onCommentChildClick(this, (ItemAdapter<?, ?>) parent, view, position));
        adapter.setOnItemClickListener((parent, view, position) -> showCommentMenu(this, (ItemAdapter<?, ?>) parent, view, position));

        if (isCommentRequested) {
            // All-null arguments open the dialog for a new top-level comment. Sending only needs
            // momentId, so this works before the detail or the comments have loaded.
            showCommentDialog(null, null, null, null);
        }

        contentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentRecycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.app_recyclerview_empty2);
        // The empty view is shown together with the header, so the moment stays visible when a tab
        // has no rows.
        adapter.setHeaderWithEmptyEnable(true);

        // true makes the first successful result reveal the refresh layout and select the comments
        // tab.
        loadMomentDetail(true);
        // lastCommentId is still null, so the first comment page is fetched. While currentTab is
        // -1 the page is only cached, and switchTab(0) later puts it in the adapter.
        loadComments(lastCommentId);

        // The handlers below read comments and momentDetail directly, so they expect the first
        // comment page and the detail to have loaded.
        MomentManager.getInstance().getEventBus().register(this);
    }

    /**
     * Inflates the moment header, stores its views in fields and wires their taps; called once
     * from onViewCreated.
     */
    public final View createHeaderView() {
        View header = View.inflate(this, R.layout.app_item_dynamic_detail_header, null);
        avatar = header.findViewById(R.id.iv_avatar);
        userName = header.findViewById(R.id.tv_user_name);
        authIcon = header.findViewById(R.id.iv_is_authentication);
        realAuthIcon = header.findViewById(R.id.iv_real_authentication);
        ageText = header.findViewById(R.id.tv_age);
        contentText = header.findViewById(R.id.tv_dynamic_txt);
        timeText = header.findViewById(R.id.tv_dynamic_time);
        commentNumText = header.findViewById(R.id.tv_comment_num);
        allCommentText = header.findViewById(R.id.tv_all_comment);
        thumbsUpText = header.findViewById(R.id.tv_thumbs_up);
        thumbsNumText = header.findViewById(R.id.tv_thumbs_num);
        commentView = header.findViewById(R.id.vw_comment);
        likesView = header.findViewById(R.id.vw_likes);
        heatGif = header.findViewById(R.id.gif_heat);
        likesLayout = header.findViewById(R.id.ll_likes);
        commentText = header.findViewById(R.id.tv_comment);
        likesText = header.findViewById(R.id.tv_likes);
        typeLayout = header.findViewById(R.id.cl_dynamic_type);
        imageList = header.findViewById(R.id.rv_dynamic_img);
        coverView = header.findViewById(R.id.rrv_cover);
        headerImage = header.findViewById(R.id.iv_header_image_and_video_cover);
        videoIcon = header.findViewById(R.id.iv_video_icon);
        voiceInfo = header.findViewById(R.id.tv_voice_info);

        headerImage.setOnClickListener(view -> onHeaderMediaClick(this, view));

        // playVoice casts this left drawable to AnimationDrawable. Bounds are set by hand because
        // setCompoundDrawables draws a drawable at whatever bounds it already has.
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.app_voice_dynamic_open_anim);
        drawable.setBounds(0, 0, PixelUtils.dpToPx(28.7f), PixelUtils.dpToPx(12f));
        voiceInfo.setCompoundDrawables(drawable, null, null, null);
        voiceInfo.setOnClickListener(view -> onVoiceClick(this, view));

        avatar.setOnClickListener(view -> onAvatarClick(this, view));

        // A tap while already liked only shows a toast, so this path only ever sends liked = true.
        // The heart and the count are changed by onMomentLike, not here.
        likesLayout.setOnClickListener(v -> {
            if (momentDetail.getDetail() != null) {
                if (momentDetail.getDetail().getIsLike()) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_activity_dynamic_list_like_toasty);
                } else {
                    setMomentLiked(momentDetail.getDetail().getId(), !momentDetail.getDetail().getIsLike());
                }
            }
        });
        commentText.setOnClickListener(view -> onCommentBarClick(this, view));
        // The two tab labels in the header switch the shared list between comments (0) and likers
        // (1).
        allCommentText.setOnClickListener(v -> switchTab(0));
        thumbsUpText.setOnClickListener(v -> switchTab(1));

        return header;
    }

    /**
     * The server response is ignored and errors go to the shared handler. Like every request here,
     * the subscription is dropped when the screen reaches ON_DESTROY.
     */
    public final void setMomentLiked(long momentId, boolean liked) {
        MomentManager.getInstance().likeContent(momentId, liked)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Fetches up to 20 comments after the cursor; null means the first page. A null cursor
     * replaces the cached list and any other cursor appends to it, and the adapter is only changed
     * while the comments tab is shown. Example: a full page of 20 moves the cursor to its last
     * comment's id and leaves load-more enabled, while a page of 7 sets noMoreComments.
     */
    public final void loadComments(@Nullable Long cursor) {
        MomentManager.getInstance().getCommentPage(momentId, cursor, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    List<CommentItem> items = new ArrayList<>(response.getItems().size());
                    for (CommentGroup.CommentGroupItem item : response.getItems()) {
                        items.add(new CommentItem(item));
                    }

                    if (cursor == null) {
                        comments = items;
                        if (currentTab == 0) {
                            adapter.setList(items);
                        }
                    } else {
                        // comments is non-null here: lastCommentId only becomes non-null after
                        // comments has been filled.
                        comments.addAll(items);
                        if (currentTab == 0) {
                            adapter.addData(items);
                        }
                    }

                    // An empty page keeps the previous cursor, so the next load-more asks from the
                    // same point.
                    if (!response.getItems().isEmpty()) {
                        lastCommentId = response.getItems().get(response.getItems().size() - 1).getComment().getId();
                    }
                    // A page shorter than the requested 20 marks the end; the two numbers have to
                    // stay equal.
                    noMoreComments = response.getItems().size() < 20;
                    updateLoadMoreState();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Same paging as loadComments, applied to the likers list with the like record id as the
     * cursor.
     */
    public final void loadLikes(@Nullable Long cursor) {
        MomentManager.getInstance().getLikeUserPage(momentId, cursor, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    List<LikeItem> items = new ArrayList<>(response.getLikes().size());
                    for (LikeListResponse.Like like : response.getLikes()) {
                        items.add(new LikeItem(like));
                    }

                    if (cursor == null) {
                        likes = items;
                        if (currentTab == 1) {
                            adapter.setList(items);
                        }
                    } else {
                        likes.addAll(items);
                        if (currentTab == 1) {
                            adapter.addData(items);
                        }
                    }

                    if (!response.getLikes().isEmpty()) {
                        // items has the same size as getLikes(), so this picks the id of the last
                        // like in the page.
                        lastLikeId = response.getLikes().get(items.size() - 1).getId();
                    }
                    noMoreLikes = response.getLikes().size() < 20;
                    updateLoadMoreState();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Stores the new count in the cached detail and refreshes both comment labels; momentDetail
     * has to be loaded.
     */
    public final void updateCommentCount(int count) {
        momentDetail.getDetail().setCommentNum(count);

        updateCommentText();
    }

    /**
     * Stores the new like count in the cached detail and refreshes both like labels; momentDetail
     * has to be loaded.
     */
    public final void updateLikeCount(int count) {
        momentDetail.getDetail().setLikeNum(count);

        updateLikeText();
    }

    /**
     * Shows a list dialog of the option labels. Picking index i runs options[i]'s action, so
     * labels and actions stay paired by position.
     */
    public void showMenu(DynamicDetailActivity.MenuOption... options) {
        List<String> items = new ArrayList<>(options.length);
        for (DynamicDetailActivity.MenuOption option : options) {
            items.add(option.getLabel());
        }

        CommonListSelectionDialog dialog = new CommonListSelectionDialog(this, items);
        dialog.setListener((dialog_, index) -> {
            options[index].getAction().run();
        });
        dialog.show();
    }

    /**
     * Opens the full-screen preview of a moment's images at selectedIndex. It does nothing for an
     * empty list or when no signed-in user is cached. Every entry gets the on-screen rect of the
     * same anchor view, not of its own thumbnail.
     */
    public final void previewImages(List<ImageBean> imageList, int selectedIndex, View anchor) {
        if (imageList.isEmpty()) {
            return;
        }

        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser == null) {
            return;
        }

        List imageBeans = new ArrayList<>(imageList.size());
        for (ImageBean image : imageList) {
            ImageAndVideoDataBean bean = new ImageAndVideoDataBean();
            bean.setImageKey(image.getUrl());
            Rect bounds = new Rect();
            anchor.getGlobalVisibleRect(bounds);
            bean.setThumbRect(bounds);
            bean.setHeight(image.getHeight());
            bean.setWidth(image.getWidth());
            imageBeans.add(bean);
        }

        // The last preview argument is true only when the author is neither the signed-in user nor
        // of the same gender.
        PhotoPreviewBuilder.with(this)
                .setPreviewActivity(DynamicTuPianYuLanActivity.class, DynamicTuPianYuLanActivity.createArguments(
                        momentDetail.getDetail().getUser().getUserId(),
                        momentDetail.getDetail().getId(),
                        momentDetail.getDetail().getIsLike(),
                        momentDetail.getDetail().getLikeNum(),
                        momentDetail.getDetail().getUser().getUserId() != selfUser.getUserId() && momentDetail.getDetail().getUser().getGender() != selfUser.getGender()
                ))
                .setImages(imageBeans)
                .setPreviewFragment(PhotoPreviewFragment.class)
                .setCurrentIndex(selectedIndex)
                .setFullscreen(true)
                .setShowIndicator(true)
                .setShowSaveButton(false)
                .start(TransitionOptions.create());
    }

    /**
     * Builds a player request with autoplay off and the video's URL, width and height, then hands
     * it to the router.
     */
    public final void playVideo(VideoBean video, long userId) {
        VideoPlayerBean bean = new VideoPlayerBean();
        bean.setVideoId(userId);
        bean.setAutoPlay(false);
        bean.setSourcePath(video.getUrl());
        bean.setDurationMs(3);
        bean.setHeight(video.getHeight());
        bean.setWidth(video.getWidth());
        AppRouter.getInstance().openVideoPlayer(this, bean);
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise it recolors the four tab labels so
     * the chosen pair gets the first color and the other pair the second, shows the bottom comment
     * bar only for comments, swaps the indicator view and refills the adapter from that tab's
     * cached list.
     */
    public final void switchTab(int index) {
        if (currentTab != index) {
            currentTab = index;
            if (index == 0) {
                allCommentText.setTextColor(Color.parseColor("#242A38"));
                commentNumText.setTextColor(Color.parseColor("#242A38"));
                thumbsUpText.setTextColor(Color.parseColor("#B1B7C8"));
                thumbsNumText.setTextColor(Color.parseColor("#B1B7C8"));
                bottomMenu.setVisibility(View.VISIBLE);
                refreshLayout.setNoMoreData(noMoreComments);
                commentView.setVisibility(View.VISIBLE);
                likesView.setVisibility(View.INVISIBLE);

                adapter.setList(comments);
                updateLoadMoreState();
            } else if (index == 1) {
                allCommentText.setTextColor(Color.parseColor("#B1B7C8"));
                commentNumText.setTextColor(Color.parseColor("#B1B7C8"));
                thumbsUpText.setTextColor(Color.parseColor("#242A38"));
                thumbsNumText.setTextColor(Color.parseColor("#242A38"));
                bottomMenu.setVisibility(View.GONE);
                refreshLayout.setNoMoreData(noMoreLikes);
                commentView.setVisibility(View.INVISIBLE);
                likesView.setVisibility(View.VISIBLE);

                adapter.setList(likes);
                updateLoadMoreState();
            }
        }
    }

    /**
     * Copies the visible tab's end flag into the refresh layout so load-more stops at the end of
     * that tab. It does nothing while no tab is selected.
     */
    public final void updateLoadMoreState() {
        switch (currentTab) {
            case 0:
                refreshLayout.setNoMoreData(noMoreComments);
                break;
            case 1:
                refreshLayout.setNoMoreData(noMoreLikes);
                break;
        }
    }

    /**
     * Opens the text dialog, and the ids that are null decide the request. All null posts a
     * top-level comment. A parent comment id sends a reply, with replyId set when answering a
     * reply and null when answering the comment itself. Example: ("name", 5L, 9L, 42L) with text
     * "hi" calls replyToComment(momentId, 5, 9, 42, "hi").
     */
    public void showCommentDialog(
            @Nullable String nickName,
            @Nullable Long parentCommentId,
            @Nullable Long replyId,
            @Nullable Long targetUserId
    ) {
        DynamicTextDialog dialog = new DynamicTextDialog(this, nickName);
        dialog.setOnSendListener((dialog1, text) -> {
            // The dialog closes before the text is checked, so an empty send leaves only the
            // warning on screen.
            dialog1.dismiss();

            // Empty text only warns, and the message depends on whether a comment or a reply was
            // being written.
            if (TextUtils.isEmpty(text)) {
                if (parentCommentId == null && replyId == null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showWarning(R.string.app_activity_dynamic_list_comment_empty);
                    return;
                }

                if (parentCommentId != null) {
                    ServiceLocator.getInstance(ErrorHandler.class).showWarning(R.string.app_activity_dynamic_list_reply_empty);
                    return;
                }
            } else {
                if (parentCommentId == null && replyId == null) {
                    postComment(text);
                    return;
                }

                if (parentCommentId != null) {
                    // targetUserId is unboxed here, so any caller that passes a parent comment id
                    // also has to pass a target user id.
                    replyToComment(momentId, parentCommentId, replyId, targetUserId, text);
                }
            }
        });
        dialog.show();
    }

    /**
     * With zero comments the count label is empty and the comment button shows its placeholder
     * text; otherwise both show the number, e.g. 3 gives "3" on each.
     */
    public final void updateCommentText() {
        DetailBean detail = momentDetail.getDetail();

        commentNumText.setText(detail.getCommentNum() == 0 ? "" : String.valueOf(detail.getCommentNum()));
        commentText.setText(detail.getCommentNum() == 0 ? getString(R.string.app_activity_dynamic_list_comment) : String.valueOf(detail.getCommentNum()));
    }

    /**
     * Resizes the cover box so the media keeps its aspect ratio, then loads the image into it.
     */
    public final void layoutCover(int width, int height, String imageUrl, boolean isVideo) {
        // Landscape covers are fitted to 282dp wide, all others to 170dp high
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(typeLayout);
        // Example: a 1200x800 image scales by dpToPx(282)/1200, giving a box dpToPx(282) wide and
        // two thirds of that high. An 800x1200 image gets a box dpToPx(170) high and two thirds of
        // that wide. A square image takes the 170dp branch.
        double scale;
        if (width > height) {
            scale = PixelUtils.dpToPx(282) / (width * 1.0);
        } else {
            scale = PixelUtils.dpToPx(170) / (height * 1.0);
        }
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);
        constraintSet.constrainWidth(R.id.rrv_cover, newWidth);
        constraintSet.constrainHeight(R.id.rrv_cover, newHeight);
        constraintSet.applyTo(typeLayout);

        // Video covers load from the video URL through the encoded-image loader without a target
        // size; still images load at the computed box size.
        if (isVideo) {
            ImageLoader.getInstance().loadEncodedImage(this, imageUrl, headerImage, 0, null);
        } else {
            ImageLoader.getInstance().loadImageSized(this, imageUrl, headerImage, 0, newWidth, newHeight, null);
        }
    }

    /**
     * Shows the shared loading dialog while the request runs. The list is not changed here;
     * onCommentCreated adds the comment when its event arrives.
     */
    public final void postComment(String content) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        MomentManager.getInstance().createComment(momentId, content)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Same pattern as postComment; replyId is null when the reply answers the comment itself, and
     * onReplyCreated updates the row.
     */
    public final void replyToComment(long momentId, long parentCommentId, @Nullable Long replyId, long targetUserId, String content) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        MomentManager.getInstance().createReply(momentId, parentCommentId, replyId, targetUserId, content)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Sends the delete; the row and the count are removed by onCommentDeleted when its event
     * arrives.
     */
    public final void deleteComment(long momentId, long commentId) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        MomentManager.getInstance().deleteComment(momentId, commentId)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Sends the delete without a loading dialog; onMomentDeleted closes the screen when its event
     * arrives.
     */
    public final void deleteMoment(long momentId) {
        MomentManager.getInstance().deleteContent(momentId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Sends the reply delete; onReplyDeleted updates the parent row and the count.
     */
    public final void deleteReplyRequest(long momentId, long commentId, long replyId) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        MomentManager.getInstance().deleteReply(momentId, commentId, replyId)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Cancels any detail request still running, so only the newest result binds. On success it
     * fills the header; if the signed-in user wrote the moment, it also loads a likers page; on
     * the first load it reveals the list and selects the comments tab.
     */
    public final void loadMomentDetail(boolean isFirst) {
        if (disposable != null) {
            disposable.dispose();
        }

        // Disposing above runs doFinally and clears the field before this assignment, so the field
        // only ever holds a live request.
        disposable = MomentManager.getInstance().getContentDetail(momentId)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> disposable = null)
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(state -> {
                    bindMomentDetail(state);

                    TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                    if (selfUser != null && selfUser.getUserId() == state.getDetail().getUser().getUserId()) {
                        // Uses the current cursor: the first detail load fetches the first likers
                        // page, and later refreshes append the page after lastLikeId.
                        loadLikes(lastLikeId);
                    }

                    if (isFirst) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        switchTab(0);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Stores the state first because updateCommentText and updateLikeText read momentDetail. It
     * then fills the author row and picks the media block from the detail type: 0 images, 1 video,
     * 2 voice. Any other type leaves the media block as the previous bind left it.
     */
    public final void bindMomentDetail(MomentDetailState state) {
        this.momentDetail = state;

        DetailBean detail = state.getDetail();

        ImageLoader.getInstance().loadAvatarImage(this, state.getDetail().getUser().getPortrait(), avatar, null);
        userName.setText(detail.getUser().getNickName());
        contentText.setText(detail.getContent());
        contentText.setVisibility(TextUtils.isEmpty(detail.getContent()) ? View.GONE : View.VISIBLE);
        timeText.setText(DateParser.formatTime(detail.getTime()));
        updateCommentText();
        updateLikeText();
        heatGif.setImageResource(state.getDetail().getIsLike() ? R.mipmap.app_dynamic_likes_red : R.mipmap.app_dynamic_likes_gray);
        authIcon.setVisibility(state.getDetail().getUser().getIsCertified() ? View.VISIBLE : View.GONE);
        realAuthIcon.setVisibility(state.getDetail().getUser().getIsRealPerson() ? View.VISIBLE : View.GONE);
        // Gender 0 and gender 1 each get their own icon, background and text color on the age
        // badge; any other value hides the badge.
        if (state.getDetail().getUser().getGender() == 0) {
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_dynamic_age_sex_nv);
            // Both bounds use the minimum width, so the icon is drawn as a square.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            ageText.setCompoundDrawables(drawable, null, null, null);
            ageText.setBackgroundResource(R.drawable.app_solid_ffffe9eb_corners_25dp);
            ageText.setTextColor(Color.parseColor("#FE909A"));
        } else if (state.getDetail().getUser().getGender() == 1) {
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_dynamic_age_sex_nan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            ageText.setCompoundDrawables(drawable, null, null, null);
            ageText.setBackgroundResource(R.drawable.app_solid_ffe7f2fd_corners_25dp);
            ageText.setTextColor(Color.parseColor("#88BCF3"));
        } else {
            ageText.setVisibility(View.GONE);
        }
        ageText.setText(String.valueOf(state.getDetail().getUser().getAge()));

        switch (detail.getType()) {
            case 0:
                // Arrays.asList wraps the image array as a fixed-size list, and the grid adapter
                // is built on that list.
                List<ImageBean> images = Arrays.asList(detail.getImages());
                if (images.size() == 0) {
                    typeLayout.setVisibility(View.GONE);
                } else if (images.size() == 1) {
                    // A single image is shown as a scaled cover
                    typeLayout.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.VISIBLE);
                    videoIcon.setVisibility(View.GONE);
                    voiceInfo.setVisibility(View.GONE);
                    imageList.setVisibility(View.GONE);

                    layoutCover(images.get(0).getWidth(), images.get(0).getHeight(), images.get(0).getUrl(), false);
                } else if (images.size() == 2 || images.size() == 4) {
                    // Two or four images use a two-column grid
                    typeLayout.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.GONE);
                    videoIcon.setVisibility(View.GONE);
                    voiceInfo.setVisibility(View.GONE);
                    imageList.setVisibility(View.VISIBLE);

                    // Each bind creates a new layout manager and adapter, so a refresh rebuilds
                    // the grid from the latest images.
                    imageList.setLayoutManager(new GridLayoutManager(this, 2));
                    ItemAdapter<ImageBean, BaseViewHolder> imageAdapter = new ItemAdapter<ImageBean, BaseViewHolder>(R.layout.app_item_dynamic_image, images) {
                        @Override
                        public void convert(@NonNull BaseViewHolder helper, ImageBean item) {
                            View cv = helper.getView(R.id.rrv_cover);
                            ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
                            // Each cell's cover is fixed at 165dp high and its image is loaded at
                            // 165x165dp.
                            layoutParams.height = PixelUtils.dpToPx(165);
                            cv.setLayoutParams(layoutParams);

                            ImageLoader.getInstance().loadImageSized(
                                    DynamicDetailActivity.this,
                                    item.getUrl(),
                                    helper.getView(R.id.iv_image_and_video_cover),
                                    0,
                                    PixelUtils.dpToPx(165),
                                    PixelUtils.dpToPx(165),
                                    null
                            );
                        }
                    };
                    // Tapping a cell previews all images from that cell onward, anchored on the
                    // tapped view.
                    imageAdapter.setOnItemClickListener((itemAdapter, view, position) -> {
                        previewImages(imageAdapter.getData(), position, view);
                    });
                    // Removing the shared decoration before adding it keeps the spacing from being
                    // applied twice when a refresh binds again.
                    imageList.removeItemDecoration(itemDecoration);
                    imageList.addItemDecoration(itemDecoration);
                    imageList.setAdapter(imageAdapter);
                } else {
                    // Any other count uses a three-column grid
                    typeLayout.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.GONE);
                    videoIcon.setVisibility(View.GONE);
                    voiceInfo.setVisibility(View.GONE);
                    imageList.setVisibility(View.VISIBLE);

                    imageList.setLayoutManager(new GridLayoutManager(this, 3));
                    ItemAdapter<ImageBean, BaseViewHolder> imageAdapter = new ItemAdapter<ImageBean, BaseViewHolder>(R.layout.app_item_dynamic_image, images) {
                        @Override
                        public void convert(@NonNull BaseViewHolder helper, ImageBean item) {
                            View cv = helper.getView(R.id.rrv_cover);
                            ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
                            // Three-column cells use 107dp squares for both the cover height and
                            // the loaded image size.
                            layoutParams.height = PixelUtils.dpToPx(107);
                            cv.setLayoutParams(layoutParams);

                            ImageLoader.getInstance().loadImageSized(
                                    DynamicDetailActivity.this,
                                    item.getUrl(),
                                    helper.getView(R.id.iv_image_and_video_cover),
                                    0,
                                    PixelUtils.dpToPx(107),
                                    PixelUtils.dpToPx(107),
                                    null
                            );
                        }
                    };
                    imageAdapter.setOnItemClickListener((itemAdapter, view, position) -> {
                        previewImages(imageAdapter.getData(), position, view);
                    });
                    imageList.removeItemDecoration(itemDecoration);
                    imageList.addItemDecoration(itemDecoration);
                    imageList.setAdapter(imageAdapter);
                }
                break;
            case 1:
                VideoBean video = detail.getVideo();
                // A video-type moment without a video object hides the whole media block.
                if (video != null) {
                    typeLayout.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.VISIBLE);
                    videoIcon.setVisibility(View.VISIBLE);
                    voiceInfo.setVisibility(View.GONE);
                    imageList.setVisibility(View.GONE);

                    layoutCover(video.getWidth(), video.getHeight(), video.getUrl(), true);
                } else {
                    typeLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                AudioBean audio = detail.getAudio();
                // A voice-type moment without audio hides the media block; otherwise only the
                // voice label is shown, with the clip duration divided by 1000 before formatting.
                if (audio != null) {
                    typeLayout.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.GONE);
                    videoIcon.setVisibility(View.GONE);
                    voiceInfo.setVisibility(View.VISIBLE);
                    imageList.setVisibility(View.GONE);

                    voiceInfo.setText(StringFormatter.format(getString(R.string.app_activity_dynamic_list_voice_time), audio.getDuration() / 1000L));
                } else {
                    typeLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Returns the moment id and the final like and comment counts so the opener can update its
     * copy. When momentDetail is null, as after the moment was deleted, no result is set.
     */
    @Override
    public void finish() {
        if (momentDetail != null) {
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putLong(EXTRA_MOMENT_ID, momentId);
            extras.putInt(EXTRA_LIKE_NUM, momentDetail.getDetail().getLikeNum());
            extras.putInt(EXTRA_COMMENT_NUM, momentDetail.getDetail().getCommentNum());
            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    /**
     * With zero likes the like button shows its plain label; otherwise the label is formatted with
     * the count. The tab counter always shows the number, 0 included.
     */
    public final void updateLikeText() {
        DetailBean detail = momentDetail.getDetail();

        likesText.setText(detail.getLikeNum() == 0 ? getString(R.string.app_activity_dynamic_list_like) : StringFormatter.format(getString(R.string.app_activity_dynamic_list_like_value), detail.getLikeNum()));
        thumbsNumText.setText(String.valueOf(detail.getLikeNum()));
    }

    /**
     * Releases the player and leaves the event bus; the requests are dropped separately through
     * their ON_DESTROY bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        MomentManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Pauses voice playback and stops its animation when the screen stops; neither restarts by
     * itself.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
    }

    /**
     * Puts a newly posted comment for this moment at the top of the cache and, on the comments
     * tab, of the adapter, then raises the count by one. The cursor is read again from the end of
     * the list, so when the list was empty the new comment becomes the cursor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentCreated(CommentAddedEvent event) {
        if (event.getMomentId() == momentId) {
            CommentItem item = new CommentItem(event.getComment());
            comments.add(0, item);
            lastCommentId = comments.get(comments.size() - 1).getCommentData().getComment().getId();
            if (currentTab == 0) {
                adapter.insertItem(0, item);
            }

            updateCommentCount(momentDetail.getDetail().getCommentNum() + 1);
        }
    }

    /**
     * Removes the deleted comment from the cache and, on the comments tab, from the adapter at the
     * same index. The cursor moves to the new last comment, or to null when the list empties. The
     * count drops by one whether or not the comment was among the loaded pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleted(MomentCommentIds event) {
        if (event.getMomentId() == momentId) {
            for (int i = 0, size = comments.size(); i < size; i++) {
                if (comments.get(i).getCommentData().getComment().getId() == event.getCommentId()) {
                    comments.remove(i);
                    if (comments.isEmpty()) {
                        lastCommentId = null;
                    } else {
                        lastCommentId = comments.get(comments.size() - 1).getCommentData().getComment().getId();
                    }
                    if (currentTab == 0) {
                        adapter.removeAt(i);
                    }
                    break;
                }
            }

            updateCommentCount(momentDetail.getDetail().getCommentNum() - 1);
        }
    }

    /**
     * Clearing momentDetail first makes finish skip the result, so the opener gets no counts for a
     * deleted moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleted(MomentId event) {
        if (event.getMomentId() == momentId) {
            momentDetail = null;
            finish();
        }
    }

    /**
     * Ignores events for other moments and events that match the current like state, so a repeated
     * event cannot move the count twice. Otherwise it flips the heart, changes the count by one
     * and mirrors the change in the likers list. The local momentId hides the field, which is read
     * as this.momentId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentLike(LikeState event) {
        long momentId = event.getContentId();
        boolean isLike = event.isLike();

        if (momentId == this.momentId && momentDetail.getDetail().getIsLike() != isLike) {
            heatGif.setImageResource(isLike ? R.mipmap.app_dynamic_likes_red : R.mipmap.app_dynamic_likes_gray);

            DetailBean detail = momentDetail.getDetail();
            detail.setIsLike(isLike);
            int likeNum = detail.getLikeNum();
            // Example: with 7 likes, a like event gives 8 and an unlike event gives 6.
            updateLikeCount(isLike ? ++likeNum : --likeNum);

            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
            // the like list is only loaded for the moment's author or after opening that tab
            if (selfUser != null && likes != null) {
                if (!isLike) {
                    // An unlike removes the signed-in user's first entry. If it was the last entry
                    // the cursor moves to the one before it, e.g. removing index 2 of 3 takes the
                    // id at index 1, or to null when the list empties.
                    for (int i = 0, size = likes.size(); i < size; i++) {
                        if (likes.get(i).getLikeData().getUser().getUserId() == selfUser.getUserId()) {
                            likes.remove(i);
                            if (i == size - 1) {
                                if (size > 1) {
                                    lastLikeId = likes.get(i - 1).getLikeData().getId();
                                } else {
                                    lastLikeId = null;
                                }
                            }
                            if (currentTab == 1) {
                                adapter.removeAt(i);
                            }
                            break;
                        }
                    }
                } else {
                    // A like puts a locally built entry at the top, with id -1, the signed-in user
                    // and the current time; lastLikeId is not changed.
                    LikeListResponse.Like localItem = new LikeListResponse.Like();
                    localItem.setId(-1);
                    localItem.setUser(selfUser);
                    localItem.setTime(System.currentTimeMillis());
                    LikeItem item = new LikeItem(localItem);
                    likes.add(0, new LikeItem(localItem));
                    if (currentTab == 1) {
                        adapter.insertItem(0, item);
                    }
                }
            }
        }
    }

    /**
     * Finds the parent among the loaded comments, replaces its replies with a copy that has the
     * new reply first and rebinds that row. The count only rises when the parent is among the
     * loaded comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCreated(ReplyAddedEvent event) {
        if (event.getMomentId() == momentId) {
            for (int i = 0, size = comments.size(); i < size; i++) {
                if (comments.get(i).getCommentData().getComment().getId() == event.getCommentId()) {
                    // The copy leaves the list handed to the row's previous nested adapter
                    // unchanged; the rebind builds a new adapter on the new list.
                    List<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean> replies = new ArrayList<>(comments.get(i).getCommentData().getReplies());
                    replies.add(0, event.getReply());
                    comments.get(i).getCommentData().setReplies(replies);
                    if (currentTab == 0) {
                        // Adapter positions count the header rows, so the data index is shifted,
                        // e.g. comment 2 with one header is position 3.
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                    updateCommentCount(momentDetail.getDetail().getCommentNum() + 1);
                    return;
                }
            }
        }
    }

    /**
     * Removes the reply from a copy of its parent's replies, stores the copy and rebinds the row.
     * The count only drops when both the comment and the reply are found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyDeleted(ReplyDeletedEvent event) {
        if (event.getMomentId() == momentId) {
            for (int i = 0, size = comments.size(); i < size; i++) {
                if (comments.get(i).getCommentData().getComment().getId() == event.getCommentId()) {
                    List<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean> source = new ArrayList<>(comments.get(i).getCommentData().getReplies());
                    for (int j = 0, jsize = source.size(); j < jsize; j++) {
                        if (source.get(j).getId() == event.getReplyId()) {
                            source.remove(j);
                            comments.get(i).getCommentData().setReplies(source);
                            if (currentTab == 0) {
                                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                            }
                            updateCommentCount(momentDetail.getDetail().getCommentNum() - 1);
                            return;
                        }
                    }
                    // The parent was found but the reply was not, so nothing changes.
                    return;
                }
            }
        }
    }

    /**
     * Spacing shared by both image grids: 8dp below and 8dp to the right of each cell.
     */
    public final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.bottom = PixelUtils.dpToPx(8);
            outRect.right = PixelUtils.dpToPx(8);
        }
    };

    /**
     * Header taps are ignored until momentDetail has loaded.
     */
    public static void onAvatarClick(DynamicDetailActivity activity, View view) {
        if (activity.momentDetail != null) {
            AppRouter.getInstance().openUserHomeIfNotBanned(activity, activity.momentDetail.getDetail().getUser().getUserId());
        }
    }

    /**
     * Plays only when the detail carries audio. voiceInfo is passed because playVoice drives the
     * animation in its left drawable.
     */
    public static void onVoiceClick(DynamicDetailActivity activity, View view) {
        if (activity.momentDetail != null && activity.momentDetail.getDetail().getAudio() != null) {
            activity.playVoice(activity.momentDetail.getDetail().getAudio().getUrl(), activity.voiceInfo);
        }
    }

    /**
     * The bottom bar button, the comment button and the reply hint all open the dialog for a new
     * top-level comment.
     */
    public static void onBottomBarClick(DynamicDetailActivity activity, View view) {
        activity.showCommentDialog(null, null, null, null);
    }

    /**
     * The cover view serves both single images and videos: type 1 with a video plays it, and type
     * 0 with images previews them from the first one.
     */
    public static void onHeaderMediaClick(DynamicDetailActivity activity, View view) {
        if (activity.momentDetail != null) {
            if (activity.momentDetail.getDetail().getType() == 1 && activity.momentDetail.getDetail().getVideo() != null) {
                activity.playVideo(activity.momentDetail.getDetail().getVideo(), activity.momentDetail.getDetail().getUser().getUserId());
            } else if (activity.momentDetail.getDetail().getType() == 0) {
                if (activity.momentDetail.getDetail().getImages().length > 0) {
                    activity.previewImages(Arrays.asList(activity.momentDetail.getDetail().getImages()), 0, activity.headerImage);
                }
            }
        }
    }

    public static void onCommentBarClick(DynamicDetailActivity activity, View view) {
        activity.showCommentDialog(null, null, null, null);
    }

    public static void onCommentHintClick(DynamicDetailActivity activity, View view) {
        activity.showCommentDialog(null, null, null, null);
    }

    /**
     * The avatar opens the commenter's home. The reply button answers the comment itself, so
     * replyId is null and the commenter is the target.
     */
    public static void onCommentChildClick(DynamicDetailActivity activity, ItemAdapter<?, ?> adapter, View view, int position) {
        CommentItem item = (CommentItem) activity.adapter.getItem(position);

        if (view.getId() == R.id.iv_comment_avatar) {
            AppRouter.getInstance().openUserHomeIfNotBanned(activity, item.getCommentData().getComment().getUser().getUserId());
        } else if (view.getId() == R.id.tv_comment_reply) {
            activity.showCommentDialog(
                    item.getCommentData().getComment().getUser().getNickName(),
                    item.getCommentData().getComment().getId(),
                    null,
                    item.getCommentData().getComment().getUser().getUserId()
            );
        }
    }

    /**
     * The moment's author gets a single delete entry; everyone else, including when no profile is
     * cached, gets a single report entry.
     */
    public static void showMomentMenu(DynamicDetailActivity activity, View view) {
        if (activity.momentDetail != null) {
            SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
            if (profile != null && activity.momentDetail.getDetail().getUser().getUserId() == profile.getUserId()) {
                activity.showMenu(new DynamicDetailActivity.MenuOption(
                        activity.getString(R.string.app_activity_dynamic_list_delete),
                        () -> activity.deleteMoment(activity.momentId)
                ));
                return;
            }

            activity.showMenu(new DynamicDetailActivity.MenuOption(
                    activity.getString(R.string.app_activity_dynamic_list_report),
                    () -> AppRouter.getInstance().openReportDefault(activity, activity.momentDetail.getDetail().getUser().getUserId())
            ));
        }
    }

    /**
     * The type check ignores taps on liker rows. Comment rows get reply plus delete for their
     * author and reply plus report otherwise, with the reply answering the comment itself.
     */
    public static void showCommentMenu(DynamicDetailActivity activity, ItemAdapter<?, ?> adapter, View view, int position) {
        TypedItem outItem = activity.adapter.getItem(position);
        if (outItem.getItemType() != 0) {
            return;
        }

        CommentGroup.CommentGroupItem data = ((DynamicDetailActivity.CommentItem)outItem).getCommentData();
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();

        DynamicDetailActivity.MenuOption replyOption = new DynamicDetailActivity.MenuOption(
                activity.getString(R.string.app_activity_dynamic_list_reply),
                () -> activity.showCommentDialog(data.getComment().getUser().getNickName(), data.getComment().getId(), null, data.getComment().getUser().getUserId())
        );

        if (profile != null && data.getComment().getUser().getUserId() == profile.getUserId()) {
            activity.showMenu(
                    replyOption,
                    new DynamicDetailActivity.MenuOption(
                            activity.getString(R.string.app_activity_dynamic_list_delete),
                            () -> activity.deleteComment(activity.momentId, data.getComment().getId()))
            );
            return;
        }

        activity.showMenu(
                replyOption,
                new DynamicDetailActivity.MenuOption(
                        activity.getString(R.string.app_activity_dynamic_list_report),
                        () -> AppRouter.getInstance().openReportDefault(activity, data.getComment().getUser().getUserId()))
        );
    }

    /**
     * Plays a voice clip from the configured file server and drives the label's animation. The
     * player is built once. A tap on the URL already loaded pauses it if it is playing and
     * restarts it from the start otherwise; a new URL resets the player and prepares it
     * asynchronously. The app config has to be loaded, as requireNonNull throws otherwise.
     */
    private void playVoice(String voiceUrl, TextView tv) {
        // createHeaderView set this left drawable, an animation resource that this cast expects to
        // be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) tv.getCompoundDrawables()[0];

        ConfigBean config = AppConfigHolder.getInstance().getConfig();
        Objects.requireNonNull(config);
        String url = CommonUtils.joinPath(config.getFileServerUrl(), voiceUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Returning false from the error listener makes MediaPlayer also call the completion
            // listener, which stops the animation.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> false);
            // The listener keeps the drawable from the call that built the player; every caller
            // passes voiceInfo, so it is the same drawable.
            mediaPlayer.setOnCompletionListener(mp -> {
                animationDrawable.stop();
            });
            // playback can only start once the asynchronous prepare has finished
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        }
        if (Objects.equals(currentAudioUrl, url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                animationDrawable.stop();
            } else {
                // A paused or finished clip starts again from the beginning; it does not resume.
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                animationDrawable.start();
            }
        } else {
            // reset returns the player to the idle state, which setDataSource needs.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // When an earlier clip has played, the drawable is stopped before start so the
            // animation begins from its first frame.
            if (currentAnimation != null) {
                animationDrawable.stop();
            }
            animationDrawable.start();
            currentAudioUrl = url;
            currentAnimation = animationDrawable;
        }
    }

    /**
     * Comment row of the shared list, item type 0; wraps the comment together with its replies.
     */
    public static class CommentItem implements TypedItem {
        public final CommentGroup.CommentGroupItem commentData;

        public CommentItem(CommentGroup.CommentGroupItem commentData) {
            this.commentData = commentData;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        public CommentGroup.CommentGroupItem getCommentData() {
            return commentData;
        }
    }

    /**
     * Liker row of the shared list, item type 1.
     */
    public static class LikeItem implements TypedItem {
        public final LikeListResponse.Like likeData;

        public LikeItem(LikeListResponse.Like likeData) {
            this.likeData = likeData;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public LikeListResponse.Like getLikeData() {
            return likeData;
        }
    }

    /**
     * Binds both row types of the shared list: type 0 is a comment with a nested reply list, type
     * 1 a liker. Taps inside the nested list go to the SubItemListener as (comment data index,
     * reply index).
     */
    public static class CommentAdapter extends MultiTypeAdapter<TypedItem, BaseViewHolder> {
        public interface SubItemListener {
            void onSubItemLongClick(int parentPosition, int position);
            void onSubReplyClick(int parentPosition, int position);
            void onSubAvatarClick(int parentPosition, int position);
        }

        @Nullable
        public final SubItemListener listener;

        public CommentAdapter(@Nullable SubItemListener listener) {
            this(listener, null);
        }

        public CommentAdapter(@Nullable SubItemListener listener, @Nullable List<TypedItem> data) {
            super(data);
            this.listener = listener;

            addItemType(0, R.layout.app_item_dynamic_detail);
            addItemType(1, R.layout.app_item_dynamic_likes_user_list);
        }

        /**
         * The comment's data index is the holder's adapter position minus the header count, e.g.
         * position 3 with one header gives comment 2. A null listener drops the tap.
         */
        public static void onSubItemChildClick(CommentAdapter adapter, BaseViewHolder holder, ItemAdapter<?, ?> parentAdapter, View view, int position) {
            if (view.getId() == R.id.clv_sub_avatar) {
                if (adapter.listener != null) {
                    adapter.listener.onSubAvatarClick(holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount(), position);
                }
            } else if (view.getId() == R.id.tv_sub_reply) {
                if (adapter.listener != null) {
                    adapter.listener.onSubReplyClick(holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount(), position);
                }
            }
        }

        /**
         * A plain tap on a reply row is passed on as onSubItemLongClick, which opens the reply
         * menu.
         */
        public static void onSubItemClick(CommentAdapter adapter, BaseViewHolder holder, ItemAdapter<?, ?> parentAdapter, View view, int position) {
            if (adapter.listener != null) {
                adapter.listener.onSubItemLongClick(holder.getBindingAdapterPosition() - adapter.getHeaderLayoutCount(), position);
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, TypedItem item) {
            switch (item.getItemType()) {
                case 0: {
                    CommentGroup.CommentGroupItem data = ((CommentItem)item).getCommentData();

                    ImageLoader.getInstance().loadAvatarImage(getContext(), data.getComment().getUser().getPortrait(), holder.getView(R.id.iv_comment_avatar), null);
                    holder.setText(R.id.tv_user_name, data.getComment().getUser().getNickName());
                    holder.setText(R.id.tv_comment_txt, data.getComment().getContent());
                    holder.setText(R.id.tv_time, DateParser.formatTime(data.getComment().getTime()));

                    // Each bind sets a new layout manager and adapter on the nested list, so a
                    // recycled holder shows the replies of the comment now bound. The adapter is
                    // built on getReplies() as it stands.
                    RecyclerView rv = holder.getView(R.id.rv_sub_comment);

                    rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    ItemAdapter<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean, BaseViewHolder> adapter =
                            new ItemAdapter<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean, BaseViewHolder>(R.layout.app_item_dynamic_detail_sub, data.getReplies()) {
                        @Override
                        public void convert(@NonNull BaseViewHolder holder, ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean item) {
                            ImageLoader.getInstance().loadAvatarImage(getContext(), item.getUser().getPortrait(), holder.getView(R.id.iv_sub_avatar), null);
                            holder.setText(R.id.tv_sub_user_name, item.getUser().getNickName());

                            TextView tv = holder.getView(R.id.tv_sub_comment_txt);
                            // Replies aimed at another user start with the reply label and the
                            // target's name in a separate color; other replies show only their
                            // text.
                            if (item.getTarget() != null) {
                                SpanUtils.with(tv)
                                        .append(getContext().getString(R.string.app_activity_dynamic_detail_reply))
                                        .append(StringFormatter.format(" %s: ", item.getTarget().getNickName()))
                                        .setForegroundColor(-8946555)
                                        .append(item.getContent())
                                        .create();
                            } else {
                                tv.setText(item.getContent());
                            }

                            holder.setText(R.id.tv_sub_time, DateParser.formatTime(item.getTime()));
                        }
                    };
                    adapter.addChildClickViewIds(R.id.clv_sub_avatar, R.id.tv_sub_reply);
                    adapter.setOnItemChildClickListener((parent, view, position) -> onSubItemChildClick(this, holder, (ItemAdapter<?, ?>) parent, view, position));
                    adapter.setOnItemClickListener((parent, view, position) -> onSubItemClick(this, holder, (ItemAdapter<?, ?>) parent, view, position));
                    rv.setAdapter(adapter);
                    break;
                }
                case 1: {
                    // Liker rows show the user's display name and the like time formatted with the
                    // date.
                    LikeListResponse.Like like = ((LikeItem)item).getLikeData();
                    ImageLoader.getInstance().loadAvatarImage(getContext(), like.getUser().getPortrait(), holder.getView(R.id.iv_user_avatar), null);
                    holder.setText(R.id.tv_user_name, like.getUser().getShowName());
                    holder.setText(R.id.tv_time, DateParser.formatDateTime(like.getTime()));
                    break;
                }
            }
        }
    }

    /**
     * Pairs a dialog label with the action that showMenu runs when that label is picked.
     */
    public static class MenuOption {
        public final String label;
        public final Runnable action;

        public MenuOption(String label, Runnable action) {
            this.label = label;
            this.action = action;
        }

        public String getLabel() {
            return label;
        }

        public Runnable getAction() {
            return action;
        }
    }
}
