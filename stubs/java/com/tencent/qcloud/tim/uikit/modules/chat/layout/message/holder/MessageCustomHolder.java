// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): view holder of one chat item. The
// item view gets a content frame (the bubble); addMessageContentView fills the bubble,
// addMessageContentViewByItem lets a view take the whole row instead.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

public class MessageCustomHolder extends RecyclerView.ViewHolder implements IBaseViewHolder {
    public MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
    public FrameLayout msgContentFrame;
    private View rowView;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        msgContentFrame = new FrameLayout(itemView.getContext());
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(msgContentFrame, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows view inside the bubble, replacing what it showed. */
    public void addMessageContentView(View view) {
        dropRowView();
        msgContentFrame.setVisibility(View.VISIBLE);
        msgContentFrame.removeAllViews();
        detach(view);
        msgContentFrame.addView(view);
    }

    /** Shows view across the whole row, with the bubble hidden. */
    public void addMessageContentViewByItem(View view) {
        dropRowView();
        msgContentFrame.removeAllViews();
        msgContentFrame.setVisibility(View.GONE);
        if (itemView instanceof ViewGroup) {
            detach(view);
            ((ViewGroup) itemView).addView(view);
            rowView = view;
        }
    }

    private void dropRowView() {
        if (rowView != null && itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).removeView(rowView);
        }
        rowView = null;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
