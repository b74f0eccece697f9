// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): the chat's message list. Items come
// from the open chat's ChatProvider; the app's chat listeners create and bind the holders of
// their own item types, any other item shows its text in a bubble (own messages on the right).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onFailedStateViewClick(View view, int position, MessageInfo messageInfo);
    }

    private final Adapter adapter = new Adapter();
    private OnItemLongClickListener onItemClickListener;
    private ChatProvider provider;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows the items of provider (null shows nothing) and follows its changes. */
    public void setChatProvider(ChatProvider provider) {
        if (this.provider != null) this.provider.setOnChangeListener(null);
        this.provider = provider;
        if (provider != null) {
            provider.setOnChangeListener(() -> {
                adapter.notifyDataSetChanged();
                scrollToEnd();
            });
        }
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) scrollToPosition(adapter.getItemCount() - 1);
    }

    /** The item's menu: copying the text of a plain text item. */
    public void showItemPopMenu(int position, MessageInfo messageInfo, View view) {
        // This stub offers only copying a text item, whereas TUIKit's item menu also lets the user
        // delete or recall a message.
        if (messageInfo == null || messageInfo.getMsgType() != MessageInfo.MSG_TYPE_TEXT
                || !(messageInfo.getExtra() instanceof CharSequence)) {
            return;
        }
        final CharSequence text = (CharSequence) messageInfo.getExtra();
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(android.R.string.copy).setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        });
        menu.show();
    }

    private List<MessageInfo> items() {
        return provider == null ? Collections.emptyList() : provider.getDataSource();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items().size();
        }

        @Override
        public int getItemViewType(int position) {
            return items().get(position).getMsgType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getChatListeners()) {
                IBaseViewHolder holder = l.createCommonViewHolder(parent, viewType);
                if (holder instanceof RecyclerView.ViewHolder) return (RecyclerView.ViewHolder) holder;
            }
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MessageCustomHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            MessageInfo info = items().get(position);
            // This stub draws no sender avatar, so onUserIconClick and onUserIconLongClick are
            // never called here; TUIKit calls them when the sender's icon is tapped or held.
            holder.itemView.setOnLongClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                return onItemClickListener != null;
            });
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                    onItemClickListener.onFailedStateViewClick(v, holder.getAdapterPosition(), info);
                }
            });
            if (holder instanceof IBaseViewHolder) {
                for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getChatListeners()) {
                    if (l.bindCommonViewHolder((IBaseViewHolder) holder, info, position, payloads)) return;
                }
            }
            // An item that no chat listener binds shows only its extra text in this stub, where
            // TUIKit draws each built-in message type, such as image, voice or file, with its own
            // holder.
            if (holder instanceof MessageCustomHolder) {
                TextView text = new TextView(holder.itemView.getContext());
                Object extra = info.getExtra();
                text.setText(extra instanceof CharSequence ? (CharSequence) extra : "");
                MessageCustomHolder custom = (MessageCustomHolder) holder;
                custom.addMessageContentView(text);
                if (holder.itemView instanceof LinearLayout) {
                    ((LinearLayout) holder.itemView).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
                }
            }
        }
    }
}
