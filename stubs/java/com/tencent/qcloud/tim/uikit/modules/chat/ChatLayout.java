// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): the chat screen's view: title bar,
// message list, a divider line and the input, stacked in a LinearLayout. setChatInfo opens the
// chat (C2C or group kit by type), initDefault wires list and input to it, exitChat closes it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final View viewLine;
    private final InputLayout inputLayout;
    private ChatManagerKit kit;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        viewLine = new View(context);
        viewLine.setBackgroundColor(Color.LTGRAY);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(viewLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens the chat with chatInfo's user or group; host is the screen showing it. */
    public void setChatInfo(ChatInfo chatInfo, ComponentActivity host) {
        this.chatInfo = chatInfo;
        kit = chatInfo.getType() == V2TIMConversation.V2TIM_GROUP
                ? GroupChatManagerKit.getInstance() : C2CChatManagerKit.getInstance();
        kit.setCurrentChatInfo(chatInfo);
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        messageLayout.setChatProvider(kit.getCurrentProvider());
    }

    /** Shows the open chat's messages and sends what the input composes. */
    public void initDefault() {
        if (kit != null) messageLayout.setChatProvider(kit.getCurrentProvider());
        if (chatInfo != null) titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        inputLayout.setMessageHandler(info -> sendMessage(info, false));
    }

    public void sendMessage(MessageInfo info, boolean retry) {
        if (kit == null) return;
        kit.sendMessage(info, retry, null);
        messageLayout.scrollToEnd();
    }

    public void exitChat() {
        messageLayout.setChatProvider(null);
        if (kit != null && kit.getCurrentChatInfo() == chatInfo) kit.destroyChat();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public View getViewLine() {
        return viewLine;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
