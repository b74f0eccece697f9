/*
 * Adapts a world-chat message from the server into the IM SDK's V2TIMMessage type, so code written
 * for SDK messages can show it. The wrapped bean supplies the sequence, time, sender, group,
 * random value, recall flag and message body. The optional user supplies the portrait, remark and
 * nickname. Message content is rebuilt on demand: each typed getter checks getElemType, which
 * looks only at the first body entry, and then calls createElem(0) to build a fresh element from
 * that entry. The cloud-data and exclusion-flag setters do nothing, while local custom data and
 * the local int are kept in plain fields.
 */
package ai.whisper.love.manager.world.message;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import com.tormeria.MessageChainElem;
import com.tormeria.FileNames;
import com.tormeria.SelfUserManager;
import com.tormeria.WorldMessageTextElem;
import com.tormeria.WorldMessageFaceElem;
import com.tormeria.WorldMessageFileElem;
import com.tormeria.WorldMessageLocationElem;
import com.tormeria.WorldMessageSoundElem;
import com.tormeria.WorldMessageVideoElem;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.util.ArrayList;
import java.util.List;

public class WorldMessage extends V2TIMMessage {
	public final WorldServerMessageBean bean;
	/**
	 * Sender profile; null for administrator messages or when the user lookup found no match, so
	 * every profile getter checks it before use.
	 */
	@Nullable public final TUser user;

	/**
	 * Held only in memory on this object; the constructor starts them at an empty string and zero,
	 * and only the setLocal overrides change them.
	 */
	public String localCustomData;
	public int localCustomInt;

	public WorldMessage(WorldServerMessageBean bean, @Nullable TUser user) {
		this.bean = bean;
		this.user = user;
		this.localCustomData = "";
		this.localCustomInt = 0;
	}

	/**
	 * Builds a new element for the body entry at index, choosing the element class by the entry's
	 * msgType string. It returns null when index is at or past the end of the body list or the
	 * type is not one of the handled strings. Every call makes a new object, so changes to a
	 * returned element are not kept. A negative index passes the size check, and List.get then
	 * throws.
	 */
	@Nullable
	public V2TIMElem createElem(int index) {
		if (index >= bean.getContent().getMsgBody().size()) {
			return null;
		}

		WorldServerMessageBean.ContentBean.MsgBody.MsgContent content = bean.getContent().getMsgBody().get(index).getMsgContent();
		switch (bean.getContent().getMsgBody().get(index).getMsgType()) {
			case "TIMTextElem":
				WorldMessageTextElem v2TimTextElem = new WorldMessageTextElem(this, index);
				v2TimTextElem.setText(content.getText());
				return v2TimTextElem;
			case "TIMCustomElem":
				MessageChainElem customElem = new MessageChainElem(this, index);
				// Custom and face data arrive as strings and are turned into bytes by
				// String.getBytes with the platform default charset.
				customElem.setData(content.getData().getBytes());
				customElem.setDescription(content.getDesc());
				return customElem;
			case "TIMImageElem":
				WorldMessageImageElem imageElem = new WorldMessageImageElem(this, index);

				List<WorldMessageImageElem.WorldMessageImage> images = new ArrayList<>(content.getImageInfoArray().size());

				for (WorldServerMessageBean.ContentBean.MsgBody.MsgContent.ImageInfo info : content.getImageInfoArray()) {
					int imageType;
					// Server image type codes are mapped: 2 stays 2, 3 becomes 1, and 1 or any
					// other value becomes 0.
					switch (info.getType()) {
						case 2:
							imageType = 2;
							break;
						case 3:
							imageType = 1;
							break;
						case 1:
						default:
							imageType = 0;
							break;
					}

					WorldMessageImageElem.WorldMessageImage img = imageElem.new WorldMessageImage();
					// The UUID is taken from the URL through FileNames.fromUrl, and the full URL
					// is stored as well.
					img.setUUID(FileNames.fromUrl(info.getURL()));
					img.setType(imageType);
					img.setSize(info.getSize());
					img.setWidth(info.getWidth());
					img.setHeight(info.getHeight());
					img.setUrl(info.getURL());

					images.add(img);
				}

				imageElem.setImageList(images);

				return imageElem;
			case "TIMSoundElem":
				return new WorldMessageSoundElem(this,
						index,
						FileNames.fromUrl(content.getUrl()),
						content.getSize(),
						content.getSecond(),
						content.getDownload_Flag(),
						content.getUrl());
			case "TIMFileElem":
				return new WorldMessageFileElem(this,
						index,
						FileNames.fromUrl(content.getUrl()),
						content.getFileName(),
						content.getFileSize(),
						content.getDownload_Flag(),
						content.getUrl());
			// The server type string here is TIMVideoFileElem; the video and its thumbnail each
			// get their own UUID, size, download flag and URL.
			case "TIMVideoFileElem":
				return new WorldMessageVideoElem(this,
						index,
						FileNames.fromUrl(content.getVideoUrl()),
						content.getVideoSize(),
						content.getVideoSecond(),
						content.getVideoDownloadFlag(),
						content.getVideoUrl(),
						FileNames.fromUrl(content.getThumbUrl()),
						content.getThumbSize(),
						content.getThumbWidth(),
						content.getThumbHeight(),
						content.getThumbDownloadFlag(),
						content.getThumbUrl());
			case "TIMLocationElem": {
				WorldMessageLocationElem locElem = new WorldMessageLocationElem(this, index);
				locElem.setDesc(content.getDesc());
				locElem.setLatitude(content.getLatitude());
				locElem.setLongitude(content.getLongitude());
				return locElem;
			}
			case "TIMFaceElem":
				WorldMessageFaceElem faceElem = new WorldMessageFaceElem(this, index);
				faceElem.setIndex(content.getIndex());
				faceElem.setData(content.getData().getBytes());
				return faceElem;
		}

		return null;
	}

	public WorldServerMessageBean getBean() {
		return bean;
	}

	@Override
	public String getCloudCustomData() {
		// A missing cloud value comes back as an empty string, so this getter does not return
		// null.
		return bean.getContent().getCloudCustomData() == null ? "" : bean.getContent().getCloudCustomData();
	}

	/**
	 * Ignored; the value is always read from the bean.
	 */
	@Override
	public void setCloudCustomData(String cloudCustomData) {
	}

	@Override
	public V2TIMCustomElem getCustomElem() {
		// These typed getters expose only the first body entry; any later entries can be reached
		// only through createElem with their index.
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
			return (V2TIMCustomElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public int getElemType() {
		// An empty body gives NONE, and then every typed getter returns null.
		if (bean.getContent().getMsgBody().isEmpty()) {
			return V2TIMMessage.V2TIM_ELEM_TYPE_NONE;
		}

		// Uses the same type strings as createElem; any other string gives NONE.
		switch (bean.getContent().getMsgBody().get(0).getMsgType()) {
			case "TIMTextElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
			case "TIMCustomElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
			case "TIMImageElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
			case "TIMSoundElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
			case "TIMFileElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_FILE;
			case "TIMVideoFileElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO;
			case "TIMLocationElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION;
			case "TIMFaceElem":
				return V2TIMMessage.V2TIM_ELEM_TYPE_FACE;
			default:
				return V2TIMMessage.V2TIM_ELEM_TYPE_NONE;
		}
	}

	@Override
	public V2TIMFaceElem getFaceElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
			return (V2TIMFaceElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public String getFaceUrl() {
		// Profile values come from the attached user and are null when there is none.
		return user == null ? null : user.getPortrait();
	}

	@Override
	public V2TIMFileElem getFileElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
			return (V2TIMFileElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public String getFriendRemark() {
		return user == null ? null : user.getRemark();
	}

	@Override
	public List<String> getGroupAtUserList() {
		// A new empty list is returned on every call, so there are never any mentions.
		return new ArrayList<>();
	}

	@Override
	public String getGroupID() {
		return bean.getContent().getGroupId();
	}

	@Override
	public V2TIMGroupTipsElem getGroupTipsElem() {
		return null;
	}

	@Override
	public V2TIMImageElem getImageElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
			return (V2TIMImageElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public boolean isSelf() {
		// The sender is matched by user id against the current self user. The result is false when
		// there is no self user, or when this message has no user (an administrator message or a
		// failed lookup).
		TUser selfUser = SelfUserManager.getInstance().getSelfUser();
		if (selfUser == null) {
			return false;
		}

		if (user != null
				&& user.getUserId() == selfUser.getUserId()) {
			return true;
		}

		return false;
	}

	@Override
	public String getLocalCustomData() {
		return localCustomData;
	}

	@Override
	public int getLocalCustomInt() {
		return localCustomInt;
	}

	@Override
	public V2TIMLocationElem getLocationElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
			return (V2TIMLocationElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public V2TIMMergerElem getMergerElem() {
		return null;
	}

	@Override
	public String getMsgID() {
		// The id is the server sequence number as text, so it agrees with getSeq; for example,
		// sequence 1024 gives "1024".
		return String.valueOf(bean.getContent().getMsgSeq());
	}

	@Override
	public String getNameCard() {
		return null;
	}

	@Override
	public String getNickName() {
		return user == null ? null : user.getNickName();
	}

	@Override
	public V2TIMOfflinePushInfo getOfflinePushInfo() {
		return null;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public boolean isPeerRead() {
		// Read and peer-read are both always reported as true.
		return true;
	}

	@Override
	public long getRandom() {
		return bean.getContent().getRandom();
	}

	@Override
	public boolean isRead() {
		return true;
	}

	@Override
	public String getSender() {
		return bean.getContent().getFrom_Account();
	}

	@Override
	public long getSeq() {
		return bean.getContent().getMsgSeq();
	}

	@Override
	public V2TIMSoundElem getSoundElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
			return (V2TIMSoundElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public int getStatus() {
		// A recalled bean reports 6 whatever else is set; every other message reports send
		// success.
		if (bean.isRecall()) {
			// 已撤回的消息
			return 6;
		}

		return V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
	}

	@Override
	public V2TIMTextElem getTextElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
			return (V2TIMTextElem) createElem(0);
		} else {
			return null;
		}
	}

	@Override
	public long getTimestamp() {
		return bean.getContent().getMsgTime();
	}

	@Override
	public String getUserID() {
		// Always null; the conversation is identified only through getGroupID.
		return null;
	}

	@Override
	public V2TIMVideoElem getVideoElem() {
		if (getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
			return (V2TIMVideoElem) createElem(0);
		} else {
			return null;
		}
	}

	/**
	 * Stores the value for getLocalCustomData; nothing is persisted.
	 */
	@Override
	public void setLocalCustomData(String localCustomData) {
		this.localCustomData = localCustomData;
	}

	@Override
	public void setLocalCustomInt(int localCustomInt) {
		this.localCustomInt = localCustomInt;
	}

	@Override
	public boolean isExcludedFromLastMessage() {
		return false;
	}

	/**
	 * These flags cannot be changed, and both getters always return false.
	 */
	@Override
	public void setExcludedFromLastMessage(boolean isExcluded) {
	}

	@Override
	public boolean isExcludedFromUnreadCount() {
		return false;
	}

	@Override
	public void setExcludedFromUnreadCount(boolean isExcluded) {
	}
}
