/*
 * Keeps a list of moments in step with events from two event buses: comment and reply changes move
 * a moment's comment count, like changes flip its like state and count, a heartbeat switches the
 * button of every moment by that user, and a deletion removes the moment. Each handler scans the
 * adapter's items, updates the bean, then patches the row's views only when the adapter returns
 * them, so a null view means just the data changed. Handlers run on the main thread once
 * registerBusListeners has been called.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class MomentListEventHandler {

    public final BaseListAdapter<MomentDetailState, BaseViewHolder> adapter;

    public MomentListEventHandler(BaseListAdapter<MomentDetailState, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    /**
     * Zero shows the resource label instead of a number; above 99 a plus sign follows the real
     * count, so 150 shows "150+" while 99 shows "99".
     */
    public static void setCommentCountText(TextView view, int commentNum) {
        String commentString;
        if (commentNum == 0) {
            commentString = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_comment);
        } else {
            boolean overLimit = commentNum > 99;
            String pattern = overLimit ? "%d+" : "%d";
            commentString = StringFormatter.format(pattern, commentNum);
        }
        view.setText(commentString);
    }

    /**
     * Touches only the first item whose id matches and stops there; a missing id changes nothing.
     */
    public void decrementCommentNum(long dynId) {
        final int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            final MomentDetailState momentState = adapter.getItem(i);
            final DetailBean detailBean = momentState.getDetail();
            if (detailBean.getId() != dynId) {
                continue;
            }
            detailBean.setCommentNum(detailBean.getCommentNum() - 1);
            // The adapter may return null here, in which case the bean is still updated but no
            // text is set.
            final TextView viewById = (TextView) adapter.getViewByPosition(i, R.id.tv_comment);
            if (viewById != null) {
                setCommentCountText(viewById, detailBean.getCommentNum());
            }
            break;
        }
    }

    /**
     * Same scan as decrementCommentNum with +1: a count of 4 becomes 5 and the text is rebuilt
     * from the bean.
     */
    public final void incrementCommentNum(long dynId) {
        final int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            final MomentDetailState momentState = adapter.getItem(i);
            final DetailBean detailBean = momentState.getDetail();
            if (detailBean.getId() != dynId) {
                continue;
            }
            detailBean.setCommentNum(detailBean.getCommentNum() + 1);
            final TextView viewById = (TextView) adapter.getViewByPosition(i, R.id.tv_comment);
            if (viewById != null) {
                setCommentCountText(viewById, detailBean.getCommentNum());
            }
            break;
        }
    }

    public void registerBusListeners() {
        MomentManager.getInstance().getEventBus().register(this);
        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    /**
     * Comment creation adds one to the matching moment's count by its moment id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentCreated(CommentAddedEvent comment) {
        incrementCommentNum(comment.getMomentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleted(MomentCommentIds idPair) {
        decrementCommentNum(idPair.getMomentId());
    }

    /**
     * Unlike the other handlers it does not stop at a match, so every moment by the user gets
     * canHeartbeat false and, where all three views exist, the private-letter text, background and
     * icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartbeat(HeartbeatEvent evt) {
        final long userId = evt.getUserId();
        final int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            final MomentDetailState momentState = adapter.getItem(i);
            if (momentState.getDetail().getUser().getUserId() != userId) {
                continue;
            }
            momentState.setCanHeartbeat(false);
            final TextView btnTextView = (TextView) adapter.getViewByPosition(i, R.id.tv_btn_txt);
            final View btnBgView = adapter.getViewByPosition(i, R.id.vw_btn_bg);
            final ImageView btnIconView = (ImageView) adapter.getViewByPosition(i, R.id.iv_icon);
            if (btnTextView != null && btnBgView != null && btnIconView != null) {
                btnTextView.setText(R.string.app_home_private_letter);
                btnBgView.setBackgroundResource(R.mipmap.app_home_user_list_bg2);
                btnIconView.setImageResource(R.mipmap.app_home_user_list_letter);
            }
        }
    }

    /**
     * The break matters: removeAt shifts later items down while count keeps the old size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleted(MomentId momentId) {
        final int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            final MomentDetailState momentState = adapter.getItem(i);
            if (momentState.getDetail().getId() != momentId.getMomentId()) {
                continue;
            }
            adapter.removeAt(i);
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentLike(LikeState state) {
        final long contentId = state.getContentId();
        final boolean like = state.isLike();
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        final int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            final MomentDetailState momentState = adapter.getItem(i);
            final DetailBean detailBean = momentState.getDetail();
            if (detailBean.getId() != contentId) {
                continue;
            }
            detailBean.setIsLike(like);
            int likeNum = detailBean.getLikeNum();
            // Like adds one and unlike subtracts one, so 5 likes becomes 6 on a like.
            likeNum += like ? 1 : -1;
            detailBean.setLikeNum(likeNum);
            final TextView likesTextView = (TextView) adapter.getViewByPosition(i, R.id.tv_likes);
            final GifImageView gifHeatImg = (GifImageView) adapter.getViewByPosition(i, R.id.gif_heat);
            if (likesTextView != null && gifHeatImg != null) {
                gifHeatImg.setImageResource(like ? R.mipmap.app_dynamic_likes_red : R.mipmap.app_dynamic_likes_gray);
                // Zero likes shows the label resource instead of "0".
                final String likeCountString = detailBean.getLikeNum() == 0 ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_activity_dynamic_list_like)
                        : String.valueOf(detailBean.getLikeNum());
                likesTextView.setText(likeCountString);
                break;
            }
            // Ends the scan at the first match whether or not its views exist.
            break;
        }
    }

    /**
     * Replies count toward the same comment total as top-level comments; deleting a reply
     * decrements it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCreated(ReplyAddedEvent reply) {
        incrementCommentNum(reply.getMomentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyDeleted(ReplyDeletedEvent evtInfo) {
        decrementCommentNum(evtInfo.getMomentId());
    }
}
