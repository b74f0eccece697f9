/*
 * Wraps four voice-room egg endpoints as Single2 requests built through ApiClient2. Each request
 * sends its arguments as a params map and decodes the reply into a bean. The two log queries add a
 * step after decoding: they collect the users attached to the log entries, save them through
 * ClubManager, and only then emit the decoded logs.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.AllLogsBean;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.LogsBean;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.SmashBean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EggApi {
  public static final String SMASH_PATH = "/api/voiceroom/egg/smash";
  public static final String LOGS_PATH = "/api/voiceroom/egg/logs";
  public static final String ALL_LOGS_PATH = "/api/voiceroom/egg/all/logs";
  public static final String CONFIG_PATH = "/api/voiceroom/egg/config";

  /**
   * 砸金蛋
   */
  public static Single2<SmashBean> smash(long roomId, int num, int type) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("roomId", roomId);
    params.put("num", num);
    params.put("type", type);

    return ApiClient2.newRequest()
        .path(SMASH_PATH)
        .params(params)
        .asBean(SmashBean.class);
  }

  public static Single2<LogsBean> logs(long roomId, @Nullable Long lastId, int pageSize, int type) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("roomId", roomId);
    // lastId is left out entirely when null, so a first-page request carries only roomId, pageSize
    // and type.
    if (lastId != null) {
      params.put("lastId", lastId);
    }
    params.put("pageSize", pageSize);
    params.put("type", type);

    return ApiClient2.newRequest().path(LOGS_PATH).params(params)
        .asBean(LogsBean.class)
        .flatMap(logs -> {
          // With no entries there is nothing to save, so the bean is emitted at once without
          // calling ClubManager.
          if (logs.getLogs().length == 0) {
            return Single2.just(logs);
          }

          // Keyed by userId so each user is saved once; for logs by users 5, 7, 5 the map holds
          // two users, and the later entry for 5 replaces the earlier one.
          Map<Object, TUser> friendMap = new HashMap<>();
          for (LogsBean.LogBean log : logs.getLogs()) {
            TUser user = log.getUser();
            friendMap.put(user.getUserId(), user);
          }

          // The save result is ignored, and the same logs bean is emitted once the save has
          // produced its value.
          return ClubManager.getInstance().saveUsers(new ArrayList<>(friendMap.values()))
              .map(ignored -> logs);
        });
  }

  public static Single2<AllLogsBean> allLogs(int type) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", type);

    return ApiClient2.newRequest().path(ALL_LOGS_PATH).params(params)
        .asBean(AllLogsBean.class)
        .flatMap(logs -> {
          if (logs.getLogs().length == 0) {
            return Single2.just(logs);
          }

          // Same per-user dedupe as in logs, applied to AllLogsBean entries.
          Map<Object, TUser> friendMap = new HashMap<>();
          for (AllLogsBean.LogBean log : logs.getLogs()) {
            TUser user = log.getUser();
            friendMap.put(user.getUserId(), user);
          }

          return ClubManager.getInstance().saveUsers(new ArrayList<>(friendMap.values()))
              .map(ignored -> logs);
        });
  }

  public static Single2<ConfigBean> config(int type) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", type);

    return ApiClient2.newRequest()
        .path(CONFIG_PATH)
        .params(params)
        .asBean(ConfigBean.class);
  }
}
