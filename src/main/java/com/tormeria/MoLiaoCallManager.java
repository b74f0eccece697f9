/*
 * Tracks one match session as a process-wide singleton, moving between idle and matching and
 * keeping the current MatchInfo. startMatch checks permissions, refuses while a room is open, asks
 * MatchApi for a match and stores its order id; cancelMatch clears it once the server call
 * succeeds. register must run first so onResult gets pushed messages and the @Subscribe methods
 * get events. A success push joins a room or publishes a call, depending on the match type. A
 * timeout for the current match, logout and certain state events reset the manager. Each reset
 * goes through setState, which posts a change event on the manager's own bus.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoCallSuccessNotify;
import ai.whisper.center.notify.MoLiaoMQTTMatchTimeoutNotify;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

public class MoLiaoCallManager extends BaseManager implements ResultCallback {

  public static final String TAG = "ss4";

  /**
   * volatile so the double-checked lock in getInstance never hands out a partly built instance.
   */
  public static volatile MoLiaoCallManager instance;
  public static final int STATE_IDLE = 0;  //空闲
  public static final int STATE_MATCHING = 1;  //正在匹配

  @Retention(RetentionPolicy.SOURCE)
  public @interface CallState {
  }


  /**
   * Written by setState, which posts MoLiaoMatchStateChangedEvent only when the value really
   * changes.
   */
  public int state = STATE_IDLE;
  // 匹配信息
  @Nullable
  public MatchInfo matchInfo;
  /**
   * Holds the joinRoom and publishCall subscriptions so onLogout can dispose them.
   */
  public CompositeDisposable2 disposables = new CompositeDisposable2();


  public static MoLiaoCallManager getInstance() {
    if (null == instance) {
      synchronized (MoLiaoCallManager.class) {
        if (null == instance) {
          instance = new MoLiaoCallManager();
        }
      }
    }

    return instance;
  }

  @Nullable
  public MatchInfo getMatchInfo() {
    return matchInfo;
  }

  public int getState() {
    return state;
  }

  /**
   * Without this call no messages or events reach this manager, so state would stay as startMatch
   * left it.
   */
  public void register() {
    UserSessionManager2.getInstance().addHandler(this);
    CallManager.getInstance().getEventBus().register(this);
    RecommendVideoCallService.getInstance().getEventBus().register(this);
    CallOrderManager.getInstance().getEventBus().register(this);
    UserSessionManager2.getInstance().getEventBus().register(this);
  }

  @Override
  public void onResult(int type, TopicMessage message) {
    // A success push with no pending match is ignored and leaves state untouched.
    if (type == 7001) {
      MoLiaoCallSuccessNotify notify = new Gson().fromJson(message.getMessage(), MoLiaoCallSuccessNotify.class);
      MatchInfo matchInfo = getMatchInfo();
      if (null != matchInfo) {
        switch (matchInfo.getType()) {

          case 1:
            CallRoomDetail entity = new CallRoomDetail();

            entity.setCallId(notify.getData().getCallId());
            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
            // Role 0 when the pushed userId equals the signed-in user's id; a null userId or no
            // signed-in user gives role 1.
            if (notify.getData().getUserId() != null && selfUser != null && notify.getData().getUserId().longValue() == selfUser.getUserId()) {
              entity.setRole(0);
            } else {
              entity.setRole(1);
            }
            entity.setPeerUserId(notify.getData().getUser().getUserId());
            entity.setJoinType(0);
            entity.setVoice(notify.getData().getVoice());
            // Errors go to the empty handler, so a failed join still leaves state idle below.
            disposables.add(
                    CallRoomManager.getInstance().joinRoom(entity)
                            .subscribe(AppSchedulers.emptyConsumer(), error -> {
                            }));
            break;
          case 2:
            CallRoomDetail mockCallPublisherEntity = new CallRoomDetail();
            mockCallPublisherEntity.setCallId(notify.getData().getCallId());
            TUser user = SelfUserManager.getInstance().getSelfUser();
            if (notify.getData().getUserId() != null && user != null && notify.getData().getUserId().longValue() == user.getUserId()) {
              mockCallPublisherEntity.setRole(0);
            } else {
              mockCallPublisherEntity.setRole(1);
            }
            mockCallPublisherEntity.setPeerUserId(notify.getData().getUser().getUserId());
            mockCallPublisherEntity.setJoinType(0);
            mockCallPublisherEntity.setVideo(notify.getData().getVideo());

            disposables.add(
                    AppContext.getInstance().publishCall(mockCallPublisherEntity)
                            .subscribe(AppSchedulers.emptyConsumer(), error -> {
                            }
                            ));
            break;
          default:
            CommonUtils.logMessage("Wrong type: " + matchInfo.getType());
            break;
        }

        // Runs for every match type, including the logged unknown one, and then reposts the parsed
        // notify to this manager's listeners.
        this.matchInfo = null;
        setState(STATE_IDLE);
        getEventBus().post(notify);
      }
    } else if (type == 1001010) {
      MoLiaoMQTTMatchTimeoutNotify notify = new Gson().fromJson(message.getMessage(), MoLiaoMQTTMatchTimeoutNotify.class);
      MatchInfo matchInfo = getMatchInfo();
      // Only a timeout whose matchId equals the stored one resets, so a late timeout from an
      // earlier match is dropped.
      if (null != matchInfo && matchInfo.getMatchId() == notify.getData().getMatchId()) {
        this.matchInfo = null;
        setState(STATE_IDLE);
        getEventBus().post(notify);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(StatusResult event) {
    // The old container is disposed and replaced, so later subscriptions go into the new one.
    if (0 < disposables.size()) {
      disposables.dispose();
      disposables = new CompositeDisposable2();
    }
    matchInfo = null;
    setState(STATE_IDLE);
  }

  public Single2<Boolean> startMatch(final int matchType) {
    return
            ServiceLocator.getInstance(PermissionRequester.class)
                    .checkPermissionNames(
                            "MICROPHONE",
                            "CAMERA",
                            "STORAGE"
                    )
                    .observeOn(SchedulerProvider.mainThread())
                    .flatMap(granted -> {
                      // Throwing here fails the returned Single with the localized message before
                      // any match request is sent.
                      if (null != RoomManager.getInstance().getRoomDetail()) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_call_failed_in_voice_room));
                      }

                      return
                              MatchApi.startMatch(matchType)
                                      .observeOn(SchedulerProvider.mainThread())
                                      .map(bean -> {
                                        MatchInfo info = new MatchInfo();
                                        info.setType(matchType);
                                        // The order id becomes the matchId that the timeout
                                        // handler later compares.
                                        info.setMatchId(bean.getData().getOrderId());
                                        matchInfo = info;

                                        setState(MoLiaoCallManager.STATE_MATCHING);
                                        return Boolean.TRUE;
                                      });
                    });
  }

  public Single2<Boolean> cancelMatch() {
    // State is cleared only after the server call succeeds; on failure it stays matching.
    return MatchApi.cancelMatch()
            .observeOn(SchedulerProvider.mainThread())
            .map(result -> {
              matchInfo = null;
              setState(STATE_IDLE);
              return Boolean.TRUE;
            });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoLiaoCallStateChanged(StateHolder2 event) {
    // Resets only when the event state is 1 and the pending call's category is not 1.
    if (event.getState() == 1
            && (1 != CallManager.getInstance().getPendingCall().getCategory())) {
      matchInfo = null;
      setState(STATE_IDLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoLiaoRecommendVideoCallStateChanged(MoLiaoRecommendVideoCallStateChangedEvent event) {
    if (event.getState() == 1) {
      matchInfo = null;
      setState(STATE_IDLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoLiaoServerStateChanged(MoLiaoServerStateChangedEvent event) {
    if (event.getState() == 1) {
      matchInfo = null;
      setState(STATE_IDLE);

    }
  }

  private void setState(@CallState int callState) {
    // Skips repeat values, so calling setState(STATE_IDLE) while already idle posts nothing.
    if (state == callState) {
      return;
    }

    state = callState;
    getEventBus().post(new MoLiaoMatchStateChangedEvent(state));
  }
}
