/*
 * Turns incoming Firebase push messages into system notifications about assignments.
 * onMessageReceived reads a JSON string under the data key "cdata", takes the order id,
 * notification id, priority and operation count from it, and builds a short text and a longer
 * expanded text from string resources. It then hands off to one of two senders, chosen by OS
 * level. Each sender builds a notification that opens the work-order list and posts it under an id
 * derived from the order or notification id. The parsed values travel to the senders through
 * instance fields, so they must be set before either sender runs.
 */
package com.jalvetro.myjobcard.gcmServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.math.BigInteger;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * These fields are written by onMessageReceived and read by the senders. strNotificationMsg
     * becomes the collapsed text, and OrderID or notificationId picks the notification id.
     */
    String OrderID = "";
    String priority = "";
    String operationCount = "";
    String notificationId = "";
    String strNotificationMsg = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        String messageBody = "";
        // nothing of an earlier message is kept: a message without an order or notification gets the general texts and its own id
        OrderID = "";
        notificationId = "";
        strNotificationMsg = "";

        String data = "";
        String cdata = "";
        // Messages with no data payload, or without "cdata", skip parsing and end up with both
        // general texts.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            if(remoteMessage.getData().containsKey("cdata")){
                data = remoteMessage.getData().get("cdata");
                cdata = data;

                if(cdata != null){
                    try {
                        JSONObject jdata = new JSONObject(cdata);
                        // Missing keys become "", so every later isEmpty check has a non-null
                        // string to test.
                        OrderID = jdata.has("orderid")?jdata.getString("orderid"):"";
                        notificationId = jdata.has("notification")?jdata.getString("notification"):"";
                        priority = jdata.has("priority")?jdata.getString("priority"):"";
                        operationCount = jdata.has("operationcount")?jdata.getString("operationcount"):"";

                        strNotificationMsg = (OrderID != null && !OrderID.isEmpty())?(operationCount.isEmpty()?getString(R.string.push_msg_workOrder_assigned, OrderID, priority):getString(R.string.push_msg_operations_assigned,operationCount,OrderID)):(notificationId!=null && !notificationId.isEmpty())?getString(R.string.push_msg_notification_assigned,notificationId):"";
                        // Picks the expanded text for the big-text style by the same case choice
                        // as the short text, using the "big" resource variants.
                        messageBody = (OrderID != null && !OrderID.isEmpty())?(operationCount.isEmpty()?getString(R.string.push_big_msg_workOrder_assigned, OrderID, priority):getString(R.string.push_big_msg_operations_assigned,operationCount, OrderID)):(notificationId!=null && !notificationId.isEmpty())?getString(R.string.push_big_msg_notification_assigned,notificationId):"";
                    }catch (JSONException jex){
                        // When cdata is not valid JSON, strNotificationMsg keeps the "" set above,
                        // so the short text falls back to the general one.
                        jex.printStackTrace();
                        // fall back to the raw payload as the message body
                        messageBody = cdata;
                    }
                }
            }
        }

        strNotificationMsg = strNotificationMsg.isEmpty()?getString(R.string.push_msg_general):strNotificationMsg;
        // A null check is needed because the catch above copies cdata as is.
        messageBody = (messageBody == null || messageBody.isEmpty())?getString(R.string.push_big_msg_general):messageBody;

        // Notification channels exist only from Android O on, so older devices take the
        // channel-less builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // when device OS is greater than or equal to Android O
            sendNotificationWithChannel(messageBody);
        } else {
            // when device OS is less than Android O
            sendNotification(messageBody);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {

        try {

            // When Common.getNextClass returns null, the list activity is used as the target.
            Class<?> mClass = Common.getNextClass("workorderlistactivity");
            if (mClass == null) {
                mClass = WorkorderListActivity.class;
            }

            Intent intent = new Intent(getApplicationContext(), mClass);
            // CLEAR_TOP brings an existing instance of the target to the front and drops
            // activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every notification uses request code 0, so all share one pending intent, which
            // stays valid after a tap: each notification opens the list.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This builder names no channel, which pre-O devices do not need, so sound and alert
            // come from the builder itself.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(android.R.drawable.stat_notify_sync)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(strNotificationMsg)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // nextInt(99) gives 0 to 98, so the fallback id ranges from 1 to 99. Two pushes
            // without usable ids can therefore collide and replace each other.
            int notifyid = (new Random()).nextInt(99) + 1;
            try{
                String idx = OrderID != null && !OrderID.isEmpty() ? OrderID : (notificationId != null && !notificationId.isEmpty())?notificationId:"";
                // A numeric order or notification id becomes the notification id, so a repeat push
                // for the same id replaces the earlier entry. intValue keeps the low 32 bits, so
                // 4294967297 becomes 1. A non-numeric id throws, and the random id stays, as it does with no id.
                if (!idx.isEmpty()) notifyid = BigInteger.valueOf(Long.parseLong(idx)).intValue();
            }catch (Exception ex){
                // Only a warning is logged here, and the notification is still posted with the
                // random id.
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Warning, ex.getMessage());
            }

            // Posting under an id that is already shown replaces that entry instead of adding a
            // second one.
            notificationManager.notify(notifyid /* ID of notification */, notificationBuilder.build());
        }catch (Exception ex){
            // Any failure in building or posting is logged as an error. Nothing is rethrown, so
            // the push is dropped without a notification.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    private void sendNotificationWithChannel(String messageBody) {

        try {
            Class<?> mClass = Common.getNextClass("workorderlistactivity");
            if (mClass == null) {
                mClass = WorkorderListActivity.class;
            }

            Intent intent = new Intent(getApplicationContext(), mClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // As in the pre-O sender, request code 0 and FLAG_UPDATE_CURRENT make all
            // notifications share one pending intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The channel's IMPORTANCE_HIGH decides sound and heads-up display on these OS levels,
            // so this builder sets no sound of its own.
            NotificationChannel channel = new NotificationChannel("AssignmentChannelId","Assignment Notification", NotificationManager.IMPORTANCE_HIGH);

            Notification.Builder builder = new Notification.Builder(this,"AssignmentChannelId")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(strNotificationMsg)
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setChannelId("AssignmentChannelId")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setStyle(new Notification.BigTextStyle().bigText(messageBody));

            Notification notification = builder.build();
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must be registered before notify, or the notification would not appear.
            // Registering the same id again on later messages is accepted for an existing channel.
            manager.createNotificationChannel(channel);

            int notifyid = (new Random()).nextInt(99) + 1;
            try{
                // Same id rule as the pre-O sender: a numeric order id, otherwise a numeric
                // notification id, otherwise the random value.
                String idx = OrderID != null && !OrderID.isEmpty() ? OrderID : (notificationId != null && !notificationId.isEmpty())?notificationId:"";
                if (!idx.isEmpty()) notifyid = BigInteger.valueOf(Long.parseLong(idx)).intValue();
            }catch (Exception ex){
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Warning, ex.getMessage());
            }

            manager.notify(notifyid, notification);
        }catch (Exception ex){
            // Errors end the send silently apart from this log entry.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
