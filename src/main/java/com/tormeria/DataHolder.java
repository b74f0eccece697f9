package com.tormeria;

/**
 * Fixes DataWrapper's type to DataPayload and adds no state.
 */
public class DataHolder extends DataWrapper<DataPayload> {

    public DataHolder(DataPayload data) {
        super(data);
    }

}
