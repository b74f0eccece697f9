/*
 * Holds the mutable state of one message, including type, status, sender, items, raw payload,
 * timing values and flags, behind plain getters and setters. Identity rests on the key alone:
 * equals and hashCode use only the key. Two messages with the same key therefore count as equal in
 * hash-based collections, whatever their other fields hold.
 */
package com.tormeria;

import java.util.List;

public abstract class MessageBase extends AbstractZipParameters {
    public long timestamp;

    public int type;

    public int status;

    public String key;

    public MessageSender sender;

    public List<MessageItem> items;

    /**
     * startTime, duration and expire default to zero, and mode defaults to MessageMode.NONE, until
     * a setter changes them.
     */
    public long startTime = 0L;

    public int count;

    public long duration = 0L;

    public byte[] data;

    public ZipParameters extra;

    public long expire = 0L;

    public boolean ack;

    public boolean hidden;

    public boolean enabled;

    public boolean read;

    public MessageMode mode = MessageMode.NONE;

    public MessageSource source;

    public int getStatus() {
        return this.status;
    }

    public String getKey() {
        return this.key;
    }

    public int getCount() {
        return this.count;
    }

    public byte[] getData() {
        return this.data;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getTimestampSeconds() {
        // Derived on each call from timestamp through TimeUtils.convert; nothing is cached.
        return TimeUtils.convert(this.timestamp);
    }

    public long getExpire() {
        return this.expire;
    }

    public int getType() {
        return this.type;
    }

    public MessageSender getSender() {
        return this.sender;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isAck() {
        return this.ack;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtra(ZipParameters extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        // Subclasses with the same key are equal too, since the check is instanceof rather than an
        // exact class match.
        if (obj != null && obj instanceof MessageBase) {
            MessageBase other = (MessageBase) obj;
            return this.getKey().equals(other.getKey());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String key = this.getKey();
        // Hashing the same key that equals compares keeps the two consistent; a null key hashes to
        // 0.
        return key == null ? 0 : key.hashCode();
    }

    public void setSource(MessageSource source) {
        this.source = source;
    }

    public void setMode(MessageMode mode) {
        this.mode = mode;
    }

    public void setSender(MessageSender sender) {
        this.sender = sender;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setItems(List<MessageItem> items) {
        // Stores the caller's list itself, so later changes to that list show through getItems.
        this.items = items;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setData(byte[] data) {
        // The array is also kept by reference, so the caller's writes to it are visible through
        // getData.
        this.data = data;
    }

    public ZipParameters getExtra() {
        return this.extra;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public MessageSource getSource() {
        return this.source;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public MessageMode getMode() {
        return this.mode;
    }

    public List<MessageItem> getItems() {
        return this.items;
    }
}
