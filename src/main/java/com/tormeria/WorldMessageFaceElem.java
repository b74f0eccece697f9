package com.tormeria;

import ai.whisper.love.manager.world.message.WorldMessage;

import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMElem;

/**
 * The face element of a world chat history message; the next element of the message comes from the
 * message's segments, like WorldMessageTextElem.
 */
public class WorldMessageFaceElem extends V2TIMFaceElem {
    public final WorldMessage segments;
    public final int index;

    public WorldMessageFaceElem(WorldMessage segments, int index) {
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
