package com.tormeria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * Renders one kind of chat item: ChatEventBus picks the handler by message type, asks it for a
 * view holder and binds items to it. The source S is what the item is built from.
 */
public abstract class MessageHandler<D extends MessageInfo, H extends MessageCustomHolder, S> {

    /**
     * The message type of the items this handler renders (also their view type).
     */
    public abstract int getMsgType();

    public abstract H createViewHolder(ViewGroup parent);

    /**
     * Returns true when the item was bound here.
     */
    public abstract boolean bindViewHolder(H holder, D data, int position, @NonNull List<Object> payloads);

    public abstract D buildData(S source);

    /**
     * Called when the chat stops; handlers holding work or listeners release them here.
     */
    public void stop() {
    }

    /**
     * The row view of a chat item; the holder adds the bubble or a full-row view to it.
     */
    public View createItemView(ViewGroup parent) {
        LinearLayout itemView = new LinearLayout(parent.getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }
}
