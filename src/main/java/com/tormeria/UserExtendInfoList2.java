package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;

/**
 * Wraps a list of TUserExtendInfo in a DataWrapper and adds nothing else.
 */
public class UserExtendInfoList2 extends DataWrapper<List<TUserExtendInfo>> {


	public UserExtendInfoList2(List<TUserExtendInfo> t)
	{
		super(t);
	}

}
