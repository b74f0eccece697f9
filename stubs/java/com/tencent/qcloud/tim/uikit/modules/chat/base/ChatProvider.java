// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): the items of the open chat, oldest
// first, with one change listener (the message list) told after every change.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private Runnable onChange;

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setOnChangeListener(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Appends a newer item; an item already held (same object or same id) is updated instead. */
    public void addMessageInfo(MessageInfo info) {
        if (info == null) return;
        if (indexOf(info) < 0) dataSource.add(info);
        changed();
    }

    /** Puts older items (given oldest first) before the ones held. */
    public void addOlderMessageInfos(List<MessageInfo> older) {
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo info : older) {
            if (info != null && indexOf(info) < 0) fresh.add(info);
        }
        dataSource.addAll(0, fresh);
        changed();
    }

    /** Replaces the held item with the same id (or the same object) and tells the list. */
    public void updateMessageInfo(MessageInfo info) {
        int i = indexOf(info);
        if (i >= 0) {
            dataSource.set(i, info);
            changed();
        }
    }

    public void remove(MessageInfo info) {
        int i = indexOf(info);
        if (i >= 0) {
            dataSource.remove(i);
            changed();
        }
    }

    private int indexOf(MessageInfo info) {
        for (int i = 0; i < dataSource.size(); i++) {
            MessageInfo held = dataSource.get(i);
            if (held == info || (held.getId() != null && held.getId().equals(info.getId()))) return i;
        }
        return -1;
    }

    private void changed() {
        if (onChange != null) onChange.run();
    }
}
