/*
 * Builds notification intents aimed at this relay activity and, when the activity opens, replays
 * their payload. Each factory stores an int type under TYPE_KEY, plus either the last messaged
 * user id or a Gson JSON string under DATA_KEY. That JSON wraps the event together with the
 * current user's id, or -1 when no self user is loaded. On creation the activity reads the same
 * keys back and either parses the JSON into the matching data class and hands it to
 * NotificationCache, or opens the private chat page; then it finishes itself. The factories and
 * dispatchNotificationIntent must agree on keys, type codes and data classes.
 */
package ai.whisper.love.notification;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;
import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;
import ai.whisper.center.notify.MoLiaoMQTTRecommendVideoCallNotify;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tormeria.NotificationCache;
import com.tormeria.Navigator;
import com.tormeria.SelfUserManager;

/**
 * 本地通知点击后的中转页，处理通知携带的数据后立即关闭
 */
public class LocalNotificationActivity extends BasicActivity {

    /**
     * 类型
     */
    public static final String TYPE_KEY = "type";

    /**
     * 用户ID
     */
    public static final String USER_ID_KEY = "t_user_id";

    /**
     * 会话私信
     */
    public static final int TYPE_USER_PAGE = 0;

    /**
     * 推荐通话订单
     */
    public static final int TYPE_RECOMMEND_CALL_ORDER = 1;

    /**
     * 通话订单
     */
    public static final int TYPE_CALL_ORDER = 2;

    /**
     * 推荐视频通话
     */
    public static final int TYPE_RECOMMEND_VIDEO_CALL = 3;

    /**
     * 通知数据
     */
    public static final String DATA_KEY = "data";

    /**
     * 通话订单通知
     */
    public static Intent newCallOrderIntent(Context context, MoLiaoCallOrderReceivedEvent order) {
        // The explicit component means the tap always lands in this activity, whatever the payload
        // type; routing happens later, in dispatchNotificationIntent.
        Intent intent = new Intent(context, LocalNotificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_CALL_ORDER);
        CallOrderReceivedNotificationData data = new CallOrderReceivedNotificationData();
        TUser user = SelfUserManager.getInstance().getSelfUser();
        // A missing self user is stored as -1 instead of failing, so building never dereferences
        // null; the id is captured when the intent is built, not when it is tapped.
        data.setUserId(user == null ? -1 : user.getUserId());
        data.setOrder(order);
        // The payload travels as a plain String extra. dispatchNotificationIntent parses it back
        // into CallOrderReceivedNotificationData, so the field names must stay compatible on both
        // sides.
        String json = new Gson().toJson(data);
        bundle.putString(DATA_KEY, json);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries only the id of the last messaged user, read when the intent is built. Dispatch opens
     * the chat only for ids above zero, so a zero or negative id means the tap just closes this
     * activity.
     */
    public static Intent newUserPageIntent(Context context) {
        Intent intent = new Intent(context, LocalNotificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_USER_PAGE);
        bundle.putLong(USER_ID_KEY, SelfUserManager.getInstance().getLastMessageUserId());
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 推荐通话订单通知
     */
    public static Intent newRecommendCallOrderIntent(Context context, MoLiaoRecommendCallOrderReceivedEvent order) {
        Intent intent = new Intent(context, LocalNotificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_RECOMMEND_CALL_ORDER);
        RecommendCallOrderReceivedNotificationData data = new RecommendCallOrderReceivedNotificationData();
        TUser user = SelfUserManager.getInstance().getSelfUser();
        data.setUserId(user == null ? -1 : user.getUserId());
        data.setOrder(order);
        // Under TYPE_RECOMMEND_CALL_ORDER this JSON is read back as
        // RecommendCallOrderReceivedNotificationData, so both classes must stay paired.
        String json = new Gson().toJson(data);
        bundle.putString(DATA_KEY, json);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 推荐视频通话通知
     */
    public static Intent newRecommendVideoCallIntent(Context context, MoLiaoMQTTRecommendVideoCallNotify.Data data) {
        Intent intent = new Intent(context, LocalNotificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, TYPE_RECOMMEND_VIDEO_CALL);
        RecommendVideoCallNotificationData notificationData = new RecommendVideoCallNotificationData();
        TUser user = SelfUserManager.getInstance().getSelfUser();
        notificationData.setUserId(user == null ? -1 : user.getUserId());
        // Here setOrder takes the notify payload instead of an event object; the receiving side
        // deserializes it into RecommendVideoCallNotificationData.
        notificationData.setOrder(data);
        String json = new Gson().toJson(notificationData);
        bundle.putString(DATA_KEY, json);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 处理随着通知传过来的数据
     */
    public final void dispatchNotificationIntent() {
        //通知提醒Intent
        Intent notificationIntent = getIntent();
        // Extras are null when the activity is started without any; then nothing is dispatched and
        // onCreate simply finishes.
        Bundle notificationBundle = notificationIntent.getExtras();
        if (notificationBundle != null) {
            // The -1 default matches no case, so a bundle without a type is ignored; unknown types
            // also fall through, because the switch has no default.
            int type = notificationBundle.getInt(TYPE_KEY, -1);
            switch (type) {
                case TYPE_CALL_ORDER:
                    String json = notificationBundle.getString(DATA_KEY);
                    if (json != null) {
                        // Gson rebuilds the wrapper written by newCallOrderIntent, including the
                        // self user id that was captured when the notification was built.
                        CallOrderReceivedNotificationData data = new Gson().fromJson(json, CallOrderReceivedNotificationData.class);
                        NotificationCache.getInstance().onCallOrderReceived(data);
                    }
                    break;
                case TYPE_USER_PAGE:
                    //打开私聊页
                    long userId = notificationBundle.getLong(USER_ID_KEY);
                    // getLong returns 0 when the key is absent, so this check also skips intents
                    // that carry no user id.
                    if (userId > 0) {
                        Navigator.getInstance().openSiLiao(this, userId, false);
                    }
                    break;
                case TYPE_RECOMMEND_CALL_ORDER:
                    String callOrderJson = notificationBundle.getString(DATA_KEY);
                    if (callOrderJson != null) {
                        RecommendCallOrderReceivedNotificationData data = new Gson().fromJson(callOrderJson, RecommendCallOrderReceivedNotificationData.class);
                        NotificationCache.getInstance().onRecommendCallOrderReceived(data);
                    }
                    break;
                case TYPE_RECOMMEND_VIDEO_CALL:
                    String recommendVideoCallData = notificationBundle.getString(DATA_KEY);
                    if (recommendVideoCallData != null) {
                        RecommendVideoCallNotificationData data = new Gson().fromJson(recommendVideoCallData, RecommendVideoCallNotificationData.class);
                        NotificationCache.getInstance().onRecommendVideoCallReceived(data);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatch runs synchronously before finish, so navigation such as opening the chat starts
        // from this activity while it still exists.
        dispatchNotificationIntent();
        // The isFinishing guard prevents a second finish call when dispatch has already finished
        // the activity.
        if (!isFinishing()) {
            finish();
        }
    }
}
