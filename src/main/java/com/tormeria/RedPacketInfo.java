/*
 * Data holder for a red packet: sender, optional description, num, gift details and receiver list,
 * with Lombok generating accessors; the nested RedPacketGift pairs a gift config with count and
 * remain.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.im.club.beans.PacketReceiveInfoBean;

import androidx.annotation.Nullable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter @Getter
public class RedPacketInfo {
	public TUser sender;
	@Nullable
	public String desc;
	public int num;
	public RedPacketGift gift;
	public List<PacketReceiveInfoBean.ReceiverBean> receivers;

	@Setter @Getter
	public static class RedPacketGift {
		public ConfigBean.GiftBean gift;
		public int count;
		public int remain;
	}
}
