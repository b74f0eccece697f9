/*
 * Mutable holder for a moment's DetailBean and the canHeartbeat flag; the explicit accessors sit
 * alongside Lombok's class-level @Getter.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

import lombok.Getter;

@Getter
public class MomentDetailState {
	public DetailBean detail;
	public boolean canHeartbeat;

	public void setCanHeartbeat(boolean canHeartbeat) {
		this.canHeartbeat = canHeartbeat;
	}

	public void setDetail(DetailBean detail) {
		this.detail = detail;
	}

	public DetailBean getDetail() {
		return detail;
	}

	public boolean isCanHeartbeat() {
		return canHeartbeat;
	}
}
