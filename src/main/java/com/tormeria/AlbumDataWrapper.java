/*
 * Wraps an AlbumData value by handing it to the DataWrapper constructor.
 */
package com.tormeria;

public class AlbumDataWrapper extends DataWrapper<AlbumData> {
	//数据封装类

	public AlbumDataWrapper(AlbumData data) {
		super(data);
	}
}
