/*
 * Wraps a list of TUserExtendInfo rows in DataWrapper, passing it straight to the superclass
 * constructor.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;

public class UserExtendInfoList extends DataWrapper<List<TUserExtendInfo>> {

    public UserExtendInfoList(List<TUserExtendInfo> data) {
        super(data);
    }
}
