/*
 * Handles taps on the replies nested under a comment in the detail screen's list. Each callback
 * gets the comment's data index, with header rows already removed by the adapter, and the reply's
 * index in that comment's reply list. A long press opens a two-entry menu: reply and delete when
 * the reply's author is the signed-in user, reply and report otherwise. A tap on the reply button
 * opens the reply dialog at once, and an avatar tap opens the author's home.
 */
package ai.whisper.love.ui.dynamic;

import ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean;
import ai.whisper.center.proxy.beans.SelfInfo;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.CommentGroup;
import com.tormeria.SelfUserManager;

public class CommentActionListener implements DynamicDetailActivity.CommentAdapter.SubItemListener {
    /**
     * Screen whose adapter, dialogs and requests every callback goes through.
     */
    private final DynamicDetailActivity host;

    public CommentActionListener(DynamicDetailActivity activity) {
        host = activity;
    }

    @Override
    public void onSubItemLongClick(int parentPosition, int position) {
        // parentPosition is a data index, so getItem needs no header offset; the cast to
        // CommentItem only holds while the comments tab fills the adapter.
        CommentGroup.CommentGroupItem data = ((DynamicDetailActivity.CommentItem) DynamicDetailActivity.getAdapter(host).getItem(parentPosition)).getCommentData();
        DetailBean item = data.getReplies().get(position);
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();

        // Both menus share this entry. It answers the reply itself, so the dialog gets the parent
        // comment id, this reply's id and the reply author's id as the target.
        DynamicDetailActivity.MenuOption replyAction = new DynamicDetailActivity.MenuOption(
                host.getString(R.string.app_activity_dynamic_list_reply),
                () -> host.showCommentDialog(item.getUser().getNickName(), data.getComment().getId(), item.getId(), item.getUser().getUserId())
        );

        // Authorship is decided by user id alone; with no cached profile, the report menu is
        // shown.
        if (profile != null && item.getUser().getUserId() == profile.getUserId()) {
            host.showMenu(
                    replyAction,
                    new DynamicDetailActivity.MenuOption(
                            host.getString(R.string.app_activity_dynamic_list_delete),
                            () -> DynamicDetailActivity.deleteReply(host, DynamicDetailActivity.getMomentId(host), data.getComment().getId(), item.getId())
                    )
            );
            return;
        }

        host.showMenu(
                replyAction,
                new DynamicDetailActivity.MenuOption(
                        host.getString(R.string.app_activity_dynamic_list_report),
                        () -> AppRouter.getInstance().openReportDefault(host, item.getUser().getUserId())
                )
        );
    }

    @Override
    public void onSubReplyClick(int parentPosition, int position) {
        DynamicDetailActivity activity = host;
        // Same lookup as the long-press path, but opens the reply dialog without a menu in
        // between.
        CommentGroup.CommentGroupItem commentGroupItem = ((DynamicDetailActivity.CommentItem) DynamicDetailActivity.getAdapter(activity).getItem(parentPosition)).getCommentData();
        DetailBean commentReplyItem = commentGroupItem.getReplies().get(position);

        activity.showCommentDialog(commentReplyItem.getUser().getNickName(), commentGroupItem.getComment().getId(),commentReplyItem.getId(),commentReplyItem.getUser().getUserId());
    }

    @Override
    public void onSubAvatarClick(int parentPosition, int position) {
        DynamicDetailActivity activity = host;
        CommentGroup.CommentGroupItem group = ((DynamicDetailActivity.CommentItem) DynamicDetailActivity.getAdapter(activity).getItem(parentPosition)).getCommentData();
        DetailBean item = group.getReplies().get(position);
        // The profile opened is the reply author's, not the parent comment author's.
        AppRouter.getInstance().openUserHomeIfNotBanned(activity, item.getUser().getUserId());
    }
}
