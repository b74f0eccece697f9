package com.tormeria;

/**
 * A chat message as the home message bubble shows it: sender name, sender avatar and text.
 */
public class ChatMessage2 {
    public final String name;
    public final String avatarUrl;
    public final String text;

    public ChatMessage2(String name, String avatarUrl, String text) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getText() {
        return text;
    }
}
