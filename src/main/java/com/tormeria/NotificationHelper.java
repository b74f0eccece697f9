/*
 * Posts the app's local notifications. On Android O and later the constructor creates three
 * channels: a silent low-importance one for calls, and sounded, vibrating high-importance ones for
 * messages and call orders. Each notification gets a fresh id from a counter and its own
 * PendingIntent request code; every posted id except the fixed foreground one goes into a list
 * that is cancelled in full whenever the app returns to the foreground.
 */
package com.tormeria;

import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;
import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;
import ai.whisper.center.notify.MoLiaoMQTTRecommendVideoCallNotify;
import ai.whisper.love.notification.LocalNotificationActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NotificationHelper {
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {

    }

    /**
     * getInstance does not lock, so it yields a single helper only when first called from one
     * thread; a second helper would create the channels and register a foreground listener again.
     */
    public static NotificationHelper instance;

    public static final int NO_NOTIFICATION_ID = -1;

    /**
     * Fixed id for showForegroundMessage; being negative it stays apart from counter ids, which
     * start at 1 and count up, and it is never tracked, so returning to the foreground leaves it
     * shown.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = -2;

    public static final String CHANNEL_CALLING = "calling";

    public static final String CHANNEL_MESSAGE = "message";

    public static final String CHANNEL_CALL_ORDER = "call_order";

    // 当前 id
    public int notificationIdCounter = 1;

    // 保存创建的通知
    public final List<Integer> notificationIds = new LinkedList<>();

    // Request code of the next content intent: each notification's intent keeps its own extras
    public int requestCodeCounter = 0;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Android fixes a channel's sound and vibration once it has been created; creating it again on
     * later launches does not change them, so edits here reach only devices where the channel is
     * new.
     */
    public NotificationHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelSupport.prepare();
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_CALLING, Utils.getApp().getString(R.string.app_notification_channel_name_calling), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            NotificationManagerCompat.from(Utils.getApp()).createNotificationChannel(channel);

            NotificationChannelSupport.prepare();
            channel = NotificationChannelFactory.createChannel(CHANNEL_MESSAGE, Utils.getApp().getString(R.string.app_notification_channel_name_message), NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            // The sound is a raw resource addressed through an android.resource URI built from the
            // package name.
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + Utils.getApp().getPackageName() + "/" + R.raw.new_message), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build());
            channel.enableLights(true);
            channel.enableVibration(true);
            // Vibration pattern: no delay, then 300 ms of vibration.
            channel.setVibrationPattern(new long[]{0, 300});
            NotificationManagerCompat.from(Utils.getApp()).createNotificationChannel(channel);

            NotificationChannelSupport.prepare();
            channel = NotificationChannelFactory.createChannel(CHANNEL_CALL_ORDER, Utils.getApp().getString(R.string.app_notification_channel_name_call_order), NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + Utils.getApp().getPackageName() + "/" + R.raw.call_order), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST).build());
            channel.enableLights(true);
            channel.enableVibration(true);
            // Delay then alternating on/off times in ms: start at once, vibrate 1000, pause 1000,
            // vibrate 2000, pause 2000, vibrate 1000.
            channel.setVibrationPattern(new long[]{0, 1000, 1000, 2000, 2000, 1000});
            NotificationManagerCompat.from(Utils.getApp()).createNotificationChannel(channel);
        }

        // Dismiss tracked notifications on app status change
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                // Runs on every return to the foreground; the foreground message is not tracked
                // and stays.
                cancelTrackedNotifications();
            }

            @Override
            public void onBackground(Activity activity) {
            }
        });
    }

    /**
     * 构建 Notification
     */
    public Notification buildNotification(Context context, Intent intent, String channel, String title, String content, boolean ongoing) {
        // The request code grows on every build; with a shared request code Android matches
        // PendingIntents on the intent alone, ignoring extras, so notifications with equal intents
        // would all open the latest extras. API 23 and later get FLAG_IMMUTABLE, older versions
        // FLAG_UPDATE_CURRENT.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, requestCodeCounter++, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setContentTitle(title)
                .setContentText(content)
                .setOngoing(ongoing)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent);

        return builder.build();
    }

    /**
     * 构建普通通知
     */
    public Notification createNotification(Context context, String channel, String title, String content, boolean ongoing) {
        Intent intent = LocalNotificationActivity.newUserPageIntent(context);
        return buildNotification(context, intent, channel, title, content, ongoing);
    }

    /**
     * Ids start at 1 and grow by one per call; past Integer.MAX_VALUE the counter wraps to
     * negative values.
     */
    public final int nextNotificationId() {
        return notificationIdCounter++;
    }

    /**
     * 当前通知是否可用
     * @return 是否可用
     */
    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

    /**
     * 取消已记录的所有通知
     */
    public final void cancelTrackedNotifications() {
        // Cancels every tracked id, then empties the list; ids already cancelled or dismissed are
        // cancelled again without effect.
        Iterator<Integer> it = notificationIds.iterator();
        while (it.hasNext()) {
            Integer notificationId = it.next();
            NotificationManagerCompat.from(Utils.getApp()).cancel(notificationId);
        }
        notificationIds.clear();
    }

    /**
     *  取消指定通知
     */
    public void cancelNotification(int notificationId) {
        // Does not remove the id from the tracked list, so cancelTrackedNotifications cancels it
        // again later.
        NotificationManagerCompat.from(Utils.getApp()).cancel(notificationId);
    }

    public void cancelForegroundNotification() {
        NotificationManagerCompat.from(Utils.getApp()).cancel(FOREGROUND_NOTIFICATION_ID);
    }

    /**
     * 新的呼叫订单通知
     */
    public int notifyCallOrder(MoLiaoCallOrderReceivedEvent event) {
        Intent intent = LocalNotificationActivity.newCallOrderIntent(Utils.getApp(), event);
        // Event type 1 picks the voice body text and any other type the video text; the title is
        // the caller's display name, so event.getUser() must be non-null.
        Notification notification = buildNotification(
                Utils.getApp(),
                intent, CHANNEL_CALL_ORDER,
                event.getUser().getShowName(),
                Utils.getApp().getString(event.getType() == 1 ? R.string.app_notification_body_call_order_voice : R.string.app_notification_body_call_order_video),
                false);
        notification.flags |= Notification.FLAG_INSISTENT; // play sound in loop
        // The id is tracked before posting so a return to the foreground cancels this insistent
        // notification, and it is returned so the caller can update or cancel it.
        int notificationId = nextNotificationId();
        notificationIds.add(notificationId);
        NotificationManagerCompat.from(Utils.getApp()).notify(notificationId, notification);
        return notificationId;
    }

    /**
     * 新消息通知
     */
    public int notifyMessage(String sender, String content) {
        // Message notifications open the user page intent from createNotification rather than an
        // event-specific intent.
        Notification notification = createNotification(Utils.getApp(), CHANNEL_MESSAGE, sender, content, false);
        int notificationId = nextNotificationId();
        notificationIds.add(notificationId);
        NotificationManagerCompat.from(Utils.getApp()).notify(notificationId, notification);
        return notificationId;
    }

    public int notifyRecommendCallOrder(MoLiaoRecommendCallOrderReceivedEvent event) {
        // Same flow as notifyCallOrder with the recommend intent and one fixed body text;
        // event.getUser() must be non-null.
        Intent intent = LocalNotificationActivity.newRecommendCallOrderIntent(Utils.getApp(), event);
        Notification notification = buildNotification(
                Utils.getApp(),
                intent, CHANNEL_CALL_ORDER,
                event.getUser().getShowName(),
                Utils.getApp().getString(R.string.app_notification_body_recommend_call_order),
                false);
        notification.flags |= Notification.FLAG_INSISTENT; // play sound in loop
        int notificationId = nextNotificationId();
        notificationIds.add(notificationId);
        NotificationManagerCompat.from(Utils.getApp()).notify(notificationId, notification);
        return notificationId;
    }

    public int notifyRecommendVideoCall(MoLiaoMQTTRecommendVideoCallNotify.Data data) {
        // Same flow again with the video body text; data.getUser() must be non-null.
        Intent intent = LocalNotificationActivity.newRecommendVideoCallIntent(Utils.getApp(), data);
        Notification notification = buildNotification(
                Utils.getApp(),
                intent, CHANNEL_CALL_ORDER,
                data.getUser().getShowName(),
                Utils.getApp().getString(R.string.app_notification_body_call_order_video),
                false);
        notification.flags |= Notification.FLAG_INSISTENT; // play sound in loop
        int notificationId = nextNotificationId();
        notificationIds.add(notificationId);
        NotificationManagerCompat.from(Utils.getApp()).notify(notificationId, notification);
        return notificationId;
    }

    /**
     * 前台消息通知
     */
    public void showForegroundMessage(String title, String text) {
        // Ongoing, so the user cannot swipe it away; each call replaces the previous one because
        // the id is fixed, and cancelForegroundNotification removes it.
        Notification notification = createNotification(Utils.getApp(), CHANNEL_MESSAGE, title, text, true);
        NotificationManagerCompat.from(Utils.getApp()).notify(FOREGROUND_NOTIFICATION_ID, notification);
    }

    /**
     * 更新消息通知
     */
    public void updateMessage(int notificationId, String title, String text) {
        Notification notification = createNotification(Utils.getApp(), CHANNEL_MESSAGE, title, text, false);
        // Posting with an existing id replaces that notification; the contains check keeps the id
        // from entering the tracked list twice.
        if (!notificationIds.contains(notificationId)) {
            // 保存通知id
            notificationIds.add(notificationId);
        }
        NotificationManagerCompat.from(Utils.getApp()).notify(notificationId, notification);
    }
}
