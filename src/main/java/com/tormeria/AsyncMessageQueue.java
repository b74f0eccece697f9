/*
 * Buffers outgoing MQTT wire messages in a bounded list while they cannot be sent, then drains
 * them in order when run on a thread. enqueue attaches the token and appends under the shared
 * lock. At capacity it either evicts the head, reporting it to the discard callback, or rejects
 * the new message. run repeatedly takes the head entry, hands it to the publish callback, and
 * removes it only after that call returns, so the callback must be set before run is called.
 */
package com.tormeria;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.BufferedMessage;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.internal.IDisconnectedBufferCallback;
import org.eclipse.paho.client.mqttv3.internal.IDiscardedBufferMessageCallback;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public class AsyncMessageQueue implements Runnable {
    public final String className = AsyncMessageQueue.class.getName();

    /**
     * Oldest entry sits at index 0 and new entries are appended at the end; every read and change
     * holds lock.
     */
    public ArrayList<BufferedMessage> messages;

    public DisconnectedBufferOptions options;

    public Logger logger = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", className);

    public final Object lock = new Object();

    public IDisconnectedBufferCallback callback;
    public IDiscardedBufferMessageCallback persistence;
    public int counter = 0;

    public AsyncMessageQueue(DisconnectedBufferOptions options) {
        this.options = options;
        messages = new ArrayList<BufferedMessage>();
    }

    public void removeMessageAt(int index) {
        synchronized (lock) {
            messages.remove(index);
        }
    }


    public BufferedMessage getMessageAt(int index) {
        synchronized (lock) {
            return messages.get(index);
        }
    }

    public int getMessageCount() {
        synchronized (lock) {
            return messages.size();
        }
    }


    public boolean isReady() {
        return options.isPersistBuffer();
    }

    /**
     * Links message and token before buffering, so the token's internal key equals the message
     * key; with a null token this is skipped and the entry holds a null token.
     */
    public void enqueue(MqttWireMessage message, MqttToken token)
            throws MqttException {
        if (token != null) {
            message.setToken(token);
            token.internalTok.setKey(message.getKey());
        }

        // Built outside the lock, since only the capacity check and the list change need to be
        // atomic.
        BufferedMessage entry = new BufferedMessage(message, token);
        synchronized (lock) {
            // At capacity, the oldest entry is evicted only when options allow it. Otherwise
            // MqttException 32203 is thrown and the new message is not stored.
            if (messages.size() < options.getBufferSize()) {
                //there is room in the queue to add the latest message
                messages.add(entry);
            } else {
                if (options.isDeleteOldestMessages()) {
                    if (persistence != null) {
                        // Reported before removal so the discard callback sees the message being
                        // dropped. Example: buffer size 2 holding A and B; enqueuing C reports A,
                        // and the list becomes B, C with its size still 2.
                        BufferedMessage oldest = messages.get(0);
                        persistence.messageDiscarded(oldest.getMessage());
                    }
                    // delete the oldest message
                    messages.remove(0);
                    messages.add(entry);
                } else {
                    //throw a too many messages exception
                    throw new MqttException(32203);
                }
            }
        }
    }

    public void setPersistence(IDiscardedBufferMessageCallback persistence) {
        this.persistence = persistence;
    }


    public void setCallback(IDisconnectedBufferCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        logger.fine(className, "run", "516");


        // Each count, read and removal takes the lock separately, and publishing runs outside it,
        // so enqueue is not blocked while a message is being sent.
        while (getMessageCount() > 0) {
            try {
                BufferedMessage entry = getMessageAt(0);
                // If this throws, the entry stays at the head, so a retried reason code
                // republishes the same message.
                callback.publishBufferedMessage(entry);
                synchronized (lock) {
                    // Removes the published entry by object rather than index 0, because the list
                    // can change while the lock is released during publishing.
                    messages.remove(entry);
                }
            } catch (MqttException ex) {
                // this reason code is retried after a short pause, any other one stops the loop
                if (ex.getReasonCode() == 32202) {
                    try {
                        // An interruption during the pause is swallowed and the loop simply tries
                        // again.
                        Thread.sleep(100);
                    } catch (Exception exception) {
                    }
                } else {
                    logger.warning(className, "run", "519", new Object[] { ex.getReasonCode(), ex.getMessage() });

                    // Leaves the failed entry and everything after it in the buffer.
                    break;
                }
            }
        }
    }
}
