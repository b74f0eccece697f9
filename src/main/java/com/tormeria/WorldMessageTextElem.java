package com.tormeria;

import ai.whisper.love.manager.world.message.WorldMessage;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

/**
 * Text element that chains to the next element of the same WorldMessage. getNextElem asks segments
 * to create the element at index + 1, and returns null when no WorldMessage is held.
 */
public class WorldMessageTextElem extends V2TIMTextElem {
    public final WorldMessage segments;
    public final int index;

    public WorldMessageTextElem(WorldMessage segments, int index) {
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
