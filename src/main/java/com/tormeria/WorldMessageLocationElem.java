package com.tormeria;

import ai.whisper.love.manager.world.message.WorldMessage;

import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMElem;

/**
 * The location element of a world chat history message; the next element of the message comes from
 * the message's segments, like WorldMessageTextElem.
 */
public class WorldMessageLocationElem extends V2TIMLocationElem {
    public final WorldMessage segments;
    public final int index;

    public WorldMessageLocationElem(WorldMessage segments, int index) {
        super();
        this.segments = segments;
        this.index = index;
    }

    @Override
    public V2TIMElem getNextElem() {
        if (this.segments == null) {
            return null;
        }
        return this.segments.createElem(this.index + 1);
    }
}
