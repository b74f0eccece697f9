package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Opens the greet conversations from the greet message row.
 */
public class GreetMsgClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;

    public GreetMsgClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openGreetConversations(fragment.requireActivity());
    }
}
