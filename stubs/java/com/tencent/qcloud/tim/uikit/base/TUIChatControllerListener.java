// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): the app's hooks into the chat list.
// The chat list asks the registered listeners to turn custom messages into items, to create and
// bind the view holders of those items, and for extra input actions.
package com.tencent.qcloud.tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface TUIChatControllerListener {
    boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo message, int position, List<Object> payloads);

    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message);

    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    MessageInfo createIllegalInfoFromTimMessage(V2TIMMessage message);

    MessageInfo createJuBaoCardMessageInfo(long attentionUid);

    MessageInfo createJuBaoMessageInfo(Long appId);

    MessageInfo createUserCardMessageInfo(long session, long fromUid);

    List<IBaseAction> onRegisterMoreActions();

    void stopAsync();
}
