/*
 * Loads pages of world-chat history from the server and turns them into WorldMessage objects
 * carrying each sender's profile. loadHistory runs fetchHistory through a RequestGuard.
 * fetchHistory requests a page by the last known sequence, parses each entry's JSON content with
 * Gson, and passes the beans to toWorldMessages, which fetches the senders' users in one batch.
 * The result goes both to the registered LoadCallback and to the subscriber. The singleton, its
 * listener and the guard are shared by all callers.
 */
package ai.whisper.love.manager.world.message;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.MessageHistoryBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tormeria.ApiManager;
import com.tormeria.IdentifierUtil;
import com.tormeria.RequestGuard;
import com.tormeria.SchedulerProvider;
import com.tormeria.Single2;
import com.tormeria.UserInfoService;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorldMessageManager {
	public final RequestGuard requestHelper = new RequestGuard();

	@Nullable
	public LoadCallback listener;

	/**
	 * Created on the first call; later calls return the same object.
	 */
	public static WorldMessageManager getInstance() {
		if (null == instance) {
			instance = new WorldMessageManager();
		}

		return instance;
	}

	public static WorldMessageManager instance;

	/**
	 * 将服务器返回的消息格式转换为 WorldMessage 对象，其中包含发送者用户信息。
	 * 管理员发送的消息不包含用户信息，其余发送者的用户信息从服务器获取。
	 *
	 * @param src 从服务器获取到的世界消息历史记录结果列表。
	 *
	 * @return 消息历史记录列表，转换为 WorldMessage 对象，包含对应发送者用户信息。
	 */
	public final Single2<List<WorldMessage>> toWorldMessages(List<WorldServerMessageBean> src) {
		// An empty input gives an empty list without contacting the user service.
		if (src.size() == 0) {
			return Single2.just(new ArrayList<>());
		}

		Set<Long> targetIdSet = new HashSet<>();

		for (WorldServerMessageBean messageBean : src) {
			// Sender ids go into a set so each user is requested once; the administrator account
			// is left out and later gets a null user.
			if (!"administrator".equals(messageBean.getContent().getFrom_Account())) {
				targetIdSet.add(IdentifierUtil.parseIdFromImId(messageBean.getContent().getFrom_Account()));
			}
		}

		// If every message is from the administrator, no lookup is made and every message gets a
		// null user.
		if (targetIdSet.size() == 0) {
			List<WorldMessage> messages = new ArrayList<>(src.size());

			for (WorldServerMessageBean messageBean : src) {
				messages.add(new WorldMessage(messageBean, null));
			}

			return Single2.just(messages);
		}

		return UserInfoService.getInstance()
				.getUsersWithFallback(new ArrayList<>(targetIdSet))
				.subscribeOn(SchedulerProvider.background())
				.map(targets -> {
					// Users are indexed by id; a sender missing from the result gets a null user,
					// and if two users share an id, the later one wins.
					Map<Long, TUser> targetMap = new HashMap<>(targets.size());

					for (TUser target : targets) {
						targetMap.put(target.getUserId(), target);
					}

					List<WorldMessage> messages = new ArrayList<>(src.size());

					for (WorldServerMessageBean msgBean : src) {
						messages.add(
								new WorldMessage(
										msgBean,
										"administrator".equals(msgBean.getContent().getFrom_Account()) ? null : targetMap.get(IdentifierUtil.parseIdFromImId(msgBean.getContent().getFrom_Account()))
								)
						);
					}

					return messages;
				});
	}

	/**
	 * 加载世界聊天历史聊天记录。
	 * 请求参数为 lastMsg 的 Seq，在接收到数据后，会触发通过 setListener 设置的回调。
	 *
	 * @param lastMsg   当前已有的最后一条消息，可为 null。
	 * @param pageCount 需要加载的页大小。
	 *
	 * @return 消息历史记录列表，转换为 V2TIMMessage 对象，包含对应发送者用户信息。
	 */
	public Single2<List<V2TIMMessage>> loadHistory(@Nullable V2TIMMessage lastMsg, int pageCount) {
		return requestHelper.run(() -> fetchHistory(lastMsg, pageCount));
	}

	public final Single2<List<V2TIMMessage>> fetchHistory(@Nullable V2TIMMessage lastMsg, int pageCount) {
		// A null lastMsg sends a null sequence to the API, and the callback receives that same
		// value as seq.
		final Long lastMsgSeq = lastMsg == null ? null : lastMsg.getSeq();
		return ApiManager.getInstance().loadMessageHistory(lastMsgSeq, pageCount)
				.subscribeOn(SchedulerProvider.background())
				.flatMap(src -> {
					List<WorldServerMessageBean> messageBeans = new ArrayList<>(src.getMessages().size());

					for (MessageHistoryBean.MessageBean messageBean : src.getMessages()) {
						WorldServerMessageBean serverBean = new WorldServerMessageBean();
						serverBean.setId(messageBean.getId());
						// Each entry's content is a JSON string parsed into ContentBean, with a
						// new Gson instance for every entry.
						serverBean.setContent(new Gson().fromJson(messageBean.getContent(), WorldServerMessageBean.ContentBean.class));
						serverBean.setRecall(messageBean.isRecall());
						messageBeans.add(serverBean);
					}

					return toWorldMessages(messageBeans)
							.subscribeOn(SchedulerProvider.background())
							.map(messages -> {
								// The copy widens List<WorldMessage> to List<V2TIMMessage>; the
								// same list object goes to the listener and to the subscriber.
								List<V2TIMMessage> v2TimMessages = new ArrayList<>(messages);

								// The listener is read once into a local, so a setListener(null)
								// between the check and the call cannot cause a null dereference.
								final LoadCallback localListener = listener;
								if (localListener != null) {
									localListener.onLoaded(lastMsgSeq, v2TimMessages);
								}
								return v2TimMessages;
							});
				});
	}

	public void setListener(@Nullable LoadCallback listener) {
		this.listener = listener;
	}

	public interface LoadCallback {
		void onLoaded(@Nullable Long seq, List<V2TIMMessage> timMessages);
	}
}
