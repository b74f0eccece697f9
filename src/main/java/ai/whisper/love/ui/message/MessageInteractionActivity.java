/*
 * Lists interaction messages in a pull-to-refresh RecyclerView, one row per item of type 0 to 3,
 * each cast to its matching item class. Each row shows the sender and a preview of the referenced
 * post. Pages of 20 are fetched from MomentManager using the id of the last loaded item as a
 * cursor in lastId, and a refresh resets that cursor and replaces the list. The trash icon
 * subscribes to the unread-flag stream and empties the list when it emits. Every subscription is
 * tied to this activity's lifecycle through AutoDispose.
 */
package ai.whisper.love.ui.message;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CommentInteractionItem;
import com.tormeria.DateParser;
import com.tormeria.ErrorHandler;
import com.tormeria.InteractionItem;
import com.tormeria.LifecycleProvider;
import com.tormeria.LikeInteractionItem;
import com.tormeria.MentionInteractionItem;
import com.tormeria.MomentManager;
import com.tormeria.PixelUtils;
import com.tormeria.QuickAdapter;
import com.tormeria.ReplyInteractionItem;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MessageInteractionActivity extends BasicActivity {


    public CustomActionBar actionBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public QuickAdapter<InteractionItem, BaseViewHolder> adapter;
    /**
     * Paging cursor: null means the next request fetches the first page. It is set to the id of
     * the last item of each non-empty page.
     */
    public Long lastId;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_message_interaction;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        recyclerView = findViewById(R.id.rv_interaction);
        refreshLayout = findViewById(R.id.srl_refresh);

        actionBar.setStyleWithIcon(getString(R.string.app_fans_dynamic_interaction_message), R.mipmap.ic_lajitong_pang, view -> clearMessages());
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // No-more-data is set before the first load, and the first loaded page then decides
        // whether loading more is allowed.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Refresh clears the cursor before loading, so loadPage takes its replace branch.
            lastId = null;
            loadPage(null);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadPage(lastId));

        (adapter = new QuickAdapter<InteractionItem, BaseViewHolder>(R.layout.app_item_message_interaction) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, InteractionItem item) {
                ImageLoader.getInstance().loadAvatarImage(MessageInteractionActivity.this, item.getUser().getPortrait(), baseViewHolder.getView(R.id.iv_avatar),null);
                baseViewHolder.setText(R.id.tv_user_name, item.getUser().getNickName());
                baseViewHolder.setText(R.id.tv_time, DateParser.formatTime(item.getCreateTime()));
                TextView operationTextView = baseViewHolder.getView(R.id.tv_operation);
                // Rows are recycled, so every optional preview view is hidden and the operation
                // text is cleared before the current item shows only what it needs.
                baseViewHolder.setGone(R.id.rrv_cover, true);
                baseViewHolder.setGone(R.id.iv_video, true);
                baseViewHolder.setGone(R.id.tv_dynamic_voice, true);
                baseViewHolder.setGone(R.id.tv_dynamic_txt, true);
                operationTextView.setText("");
                DetailBean bean = null;
                // Type 0 is cast to LikeInteractionItem, 1 to CommentInteractionItem, 2 to
                // MentionInteractionItem and 3 to ReplyInteractionItem. Any other type leaves bean
                // null and the row shows the deleted-post text.
                switch (item.getType()) {
                    case 0:
                        LikeInteractionItem likeInteractionItem = (LikeInteractionItem) item;
                        // A like row shows only a start-side icon, with no text. Other types clear
                        // that drawable because the row may have been recycled from a like.
                        operationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_message_interaction_like_icon, 0, 0, 0);
                        bean = likeInteractionItem.getDetail();
                        break;
                    case 1:
                        CommentInteractionItem commentInteractionItem = (CommentInteractionItem) item;
                        operationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        // A null comment shows the
                        // app_fans_dynamic_interaction_message_comment_delete string instead of
                        // content.
                        operationTextView.setText(commentInteractionItem.getComment() == null ? getString(R.string.app_fans_dynamic_interaction_message_comment_delete) : commentInteractionItem.getComment().getContent());
                        bean = commentInteractionItem.getDetail();
                        break;
                    case 2:
                        MentionInteractionItem mentionInteractionItem = (MentionInteractionItem) item;
                        operationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        if (mentionInteractionItem.getComment() == null) {
                            operationTextView.setText(R.string.app_fans_dynamic_interaction_message_comment_delete);
                        } else {
                            operationTextView.setText(mentionInteractionItem.getComment().getContent());
                        }
                        bean = mentionInteractionItem.getDetail();
                        break;
                    case 3:
                        ReplyInteractionItem replyInteractionItem = (ReplyInteractionItem) item;
                        operationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        bean = replyInteractionItem.getDetail();
                        // A reply with no comment shows the deleted-comment text. A reply without
                        // a replied-to comment shows the plain comment. Otherwise the text is
                        // built in three coloured parts: the reply label, "@" plus the replied
                        // user's show name, and ":" plus the comment content.
                        if (replyInteractionItem.getComment() == null) {
                            operationTextView.setText(R.string.app_fans_dynamic_interaction_message_comment_delete);
                        } else if (replyInteractionItem.getReplyComment() == null) {
                            operationTextView.setText(replyInteractionItem.getComment().getContent());
                        } else {
                            SpanUtils.with(operationTextView).append(getString(R.string.app_activity_dynamic_detail_reply)).setForegroundColor(Color.parseColor("#333333")).append("@" + replyInteractionItem.getReplyComment().getUser().getShowName()).setForegroundColor(Color.parseColor("#B4A1F7")).append(":" + replyInteractionItem.getComment().getContent()).setForegroundColor(Color.parseColor("#333333")).create();
                        }
                        break;
                }
                if (bean != null) {
                    // Post type 0 shows its first image as a 38 dp cover, or its text when it has
                    // no images. Type 1 shows a cover with a video mark. Type 2 shows the audio
                    // duration. Other types leave every preview view hidden.
                    switch (bean.getType()) {
                        case 0: {
                            if (bean.getImages().length > 0) {
                                baseViewHolder.setGone(R.id.rrv_cover, false);
                                ImageLoader.getInstance().loadImageSized(
                                        MessageInteractionActivity.this,
                                        bean.getImages()[0].getUrl(),
                                        baseViewHolder.getView(R.id.iv_cover),
                                        0,
                                        PixelUtils.dpToPx(38.0F),
                                        PixelUtils.dpToPx(38.0F),
                                        null);
                            } else {
                                baseViewHolder.setGone(R.id.tv_dynamic_txt, false);
                                baseViewHolder.setText(R.id.tv_dynamic_txt, bean.getContent());
                            }
                        }
                        break;
                        case 1: {
                            if (bean.getVideo() != null) {
                                baseViewHolder.setGone(R.id.rrv_cover, false);
                                baseViewHolder.setGone(R.id.iv_video, false);
                                ImageLoader.getInstance().loadEncodedImage(
                                        MessageInteractionActivity.this,
                                        bean.getVideo().getUrl(),
                                        baseViewHolder.getView(R.id.iv_cover),
                                        0,
                                        null);
                            }
                            break;
                        }
                        case 2: {
                            if (bean.getAudio() != null) {
                                baseViewHolder.setGone(R.id.tv_dynamic_voice, false);
                                baseViewHolder.setText(
                                        R.id.tv_dynamic_voice,
                                        StringFormatter.format(
                                                getString(R.string.app_activity_dynamic_list_voice_time),
                                                bean.getAudio().getDuration() / 1000L));
                            }
                            break;
                        }
                    }
                } else {
                    // With no post attached, the row shows the
                    // app_fans_dynamic_interaction_message_dynamic_delete string in the text
                    // preview.
                    baseViewHolder.setGone(R.id.tv_dynamic_txt, false);
                    baseViewHolder.setText(R.id.tv_dynamic_txt, R.string.app_fans_dynamic_interaction_message_dynamic_delete);
                }
            }
        }).addChildClickViewIds(R.id.clv_avatar);
        // Only the view with id clv_avatar is registered for child clicks, and it opens the
        // sender's home page through openUserHomeIfNotBanned.
        adapter.setOnItemChildClickListener((itemAdapter, view, position) -> {
            InteractionItem item = adapter.getItem(position);
            AppRouter.getInstance().openUserHomeIfNotBanned(MessageInteractionActivity.this, item.getUser().getUserId());
        });
        // Tapping a row opens the referenced post's detail page, but only when the item still has
        // a detail.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> {
            InteractionItem interactionItem = adapter.getItem(position);
            switch (interactionItem.getType()) {
                case 0:
                    LikeInteractionItem likeInteractionItem = (LikeInteractionItem) interactionItem;
                    if (likeInteractionItem.getDetail() != null) {
                        AppRouter.getInstance().openDynamicDetail(MessageInteractionActivity.this, likeInteractionItem.getDetail().getId(), false);
                    }
                    break;
                case 1:
                    CommentInteractionItem commentInteractionItem = (CommentInteractionItem) interactionItem;
                    if (commentInteractionItem.getDetail() != null) {
                        AppRouter.getInstance().openDynamicDetail(MessageInteractionActivity.this, commentInteractionItem.getDetail().getId(), false);
                    }
                    break;
                case 2:
                    MentionInteractionItem mentionInteractionItem = (MentionInteractionItem) interactionItem;
                    if (mentionInteractionItem.getDetail() != null) {
                        AppRouter.getInstance().openDynamicDetail(MessageInteractionActivity.this, mentionInteractionItem.getDetail().getId(), false);
                    }
                    break;
                case 3:
                    ReplyInteractionItem replyInteractionItem = (ReplyInteractionItem) interactionItem;
                    if (replyInteractionItem.getDetail() != null) {
                        AppRouter.getInstance().openDynamicDetail(MessageInteractionActivity.this, replyInteractionItem.getDetail().getId(), false);
                    }
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first page is requested with a null cursor, so the list is replaced rather than
        // appended to.
        loadPage(null);
        loadUnreadCount();
    }

    /**
     * A null latestId fetches the first page and replaces the list, and a non-null latestId
     * appends the next page after that id.
     */
    public final void loadPage(@Nullable Long latestId) {
        MomentManager.getInstance()
                .getInteractivePage(latestId, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // Both indicators are stopped on success and on error alike, because either
                    // one may be running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The empty layout is installed once, after the first load finishes, so it
                    // does not appear before any data has arrived.
                    if (adapter.getEmptyLayout() == null || adapter.getEmptyLayout().getChildCount() == 0) {
                        adapter.setEmptyView(R.layout.app_systom_notice_empty);
                    }
                })
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                    if (latestId == null) {
                        adapter.setList(list);
                    } else {
                        adapter.addData(list);
                    }
                    int size = list.size();
                    // A short page ends paging: 20 items leave load-more enabled, while 13 or 0
                    // disable it.
                    refreshLayout.setNoMoreData(size < 20);
                    // An empty page leaves lastId unchanged, so the cursor still points at the
                    // last loaded item.
                    if (size > 0) {
                        lastId = list.get(size - 1).getId();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    /**
     * Subscribes to MomentManager.observeReadFlag and passes each value to
     * AppSchedulers.defaultConsumer(). Errors go to the shared ErrorHandler.
     */
    public final void loadUnreadCount() {
        MomentManager.getInstance()
                .observeReadFlag()
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(AppSchedulers.defaultConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * When observeUnreadFlag emits, the adapter is given an empty list, whatever value was
     * emitted. The stored cursor in lastId is left as it was.
     */
    public final void clearMessages() {
        MomentManager.getInstance()
                .observeUnreadFlag()
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> adapter.setList(new ArrayList<>()), ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

}
