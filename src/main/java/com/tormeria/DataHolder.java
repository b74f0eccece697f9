package com.tormeria;

/**
 * Fixes DataWrapper's type to CallRoomDetail and adds no state.
 */
public class DataHolder extends DataWrapper<CallRoomDetail> {

    public DataHolder(CallRoomDetail data) {
        super(data);
    }

}
