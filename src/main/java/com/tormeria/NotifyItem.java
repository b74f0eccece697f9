/*
 * Wraps a TNotify record in DataWrapper and adds nothing beyond the constructor.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TNotify;

public class NotifyItem extends DataWrapper<TNotify> {

    public NotifyItem(TNotify data) {
        super(data);
    }
}
