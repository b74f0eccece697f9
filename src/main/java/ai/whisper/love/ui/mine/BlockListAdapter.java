/*
 * Binds each blocked user to a row of a message-style item layout. Each row shows the nickname,
 * puts the numeric user id in the last-message slot and shows the avatar, and hides the time,
 * city, unread, online, group, pin and next-step parts that do not apply. The remove button calls
 * back into the owning activity to confirm unblocking that user.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.common.beans.BlockListBean;
import ai.whisper.uisp.util.ImageLoader;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.NotNull;
import com.tormeria.StringUtils5;

public class BlockListAdapter extends BaseQuickAdapter<BlockListBean.UserBean, BaseViewHolder> {

    /**
     * Owning screen, used only to open the unblock confirmation for a row.
     */
    public final HeiMingDanAct activity;

    public BlockListAdapter(HeiMingDanAct activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BlockListBean.UserBean payload) {
        holder.setText(R.id.tv_name, payload.getNickname());
        holder.setText(R.id.tv_last_message, payload.getUserId() + "");

        // The avatar is loaded only for a non-null, non-empty address; otherwise the image view is
        // left untouched.
        if (payload.getAvatar() != null && !StringUtils5.isEmpty(payload.getAvatar())) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), payload.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), null);
        }

        holder.getView(R.id.tv_time).setVisibility(View.GONE);
        holder.getView(R.id.tv_user_city).setVisibility(View.GONE);
        holder.getView(R.id.vw_unread).setVisibility(View.GONE);
        holder.getView(R.id.iv_pot).setVisibility(View.GONE);
        holder.getView(R.id.vw_online).setVisibility(View.GONE);
        holder.getView(R.id.tv_delete).setOnClickListener((v) ->
                activity.showRemoveDialog(payload.getUserId())
        );
        holder.setText(R.id.tv_delete, R.string.app_remove_from_block);
        holder.getView(R.id.tv_is_group).setVisibility(View.GONE);
        holder.getView(R.id.tv_top).setVisibility(View.GONE);
        holder.getView(R.id.iv_next_step).setVisibility(View.GONE);
    }
}
