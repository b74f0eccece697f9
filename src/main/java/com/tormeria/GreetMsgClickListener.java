package com.tormeria;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Opens the greet conversations from the greet message row, as {@link GreetClickListener} does from the greet row.
 */
public class GreetMsgClickListener extends GreetClickListener {

    public GreetMsgClickListener(MessageFragment2 fragment) {
        super(fragment);
    }
}
