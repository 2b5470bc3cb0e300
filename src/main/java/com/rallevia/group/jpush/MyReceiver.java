/*
 * Handles JPush broadcasts by their action. It logs registration IDs, notification receipts,
 * rich-push callbacks and connection changes, and opens MainActivity when a notification is
 * tapped. A custom message has its EXTRA JSON and nested msg_content JSON read into a flat map,
 * which is stamped with today's date and sent as JSON in a CHANGE_STATUS broadcast. When
 * AppContext reports the app is not in the foreground, sendNotification also posts a system
 * notification. printBundle only formats the extras for the debug log.
 */
package com.rallevia.group.jpush;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bastlibrary.utils.TimeUtil;
import com.rallevia.group.AppContext;
import com.rallevia.group.R;
import com.rallevia.group.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.keman.jpushlibrary.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Every notification posted here uses this one id, so a newer one replaces the earlier one in
     * the status bar.
     */
    private static int NOTIFY_ID = 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is logged and ends handling, including a null bundle, a missing JSON key
        // or malformed JSON. In that case nothing is broadcast or shown.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any action check, so a null extras bundle throws here and
            // the whole intent falls to the catch.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                String msg = bundle.getString("cn.jpush.android.MESSAGE");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                System.out.println("收到了自定义消息@@消息内容是:" + msg);
                System.out.println("收到了自定义消息@@消息extra是:" + extra);
                System.out.println("收到了自定义消息@@消息title是:" + title);

                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<String, Object>();
                // EXTRA must be JSON with string keys msg_content, msg_id, type_id and source, and
                // getString throws on any missing key. A non-empty msg_content must itself be JSON
                // holding type, value and action.
                JSONObject json = new JSONObject(extra);
                String msg_content = json.getString("msg_content");
                // An empty msg_content still yields type, value and action entries set to empty
                // strings. This means receivers of the broadcast always get the same seven keys,
                // counting date.
                if (!"".equals(msg_content)) {
                    JSONObject contentJson = new JSONObject(msg_content);
                    String value = contentJson.getString("value");
                    map.put("type", contentJson.getString("type"));
                    map.put("value", value);
                    map.put("action", contentJson.getString("action"));
                } else {
                    map.put("type", "");
                    map.put("value", "");
                    map.put("action", "");
                }

                map.put("msg_id", json.getString("msg_id"));
                map.put("type_id", json.getString("type_id"));
                map.put("source", json.getString("source"));

                //今天
                String date = TimeUtil.getFormatToday(new Date().getTime() + "");
                // The current time in milliseconds is passed to TimeUtil as a decimal string.
                map.put("date", date);

                Intent mIntent = new Intent();
                mIntent.setAction("com.rallevia.group.CHANGE_STATUS");
                // Gson serialises the map so listeners read a single JSON string from the data
                // extra.
                mIntent.putExtra("data", gson.toJson(map));
                context.sendBroadcast(mIntent);
                // The broadcast goes out on every successful parse. The system notification is
                // added only while the app is in the background.
                if(!AppContext.getInstance().getIsForeground()){
                    // The notification shows the raw MESSAGE text, and its data extra is
                    // map.toString() rather than the Gson JSON sent in the broadcast.
                    sendNotification(context, context.getString(R.string.app_name), msg, map.toString());
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // Copies every JPush extra so MainActivity receives the tapped notification's
                // data.
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
                // removes activities above an existing MainActivity so that instance comes to the
                // front.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Only the action and the exception are logged. No broadcast, notification or activity
            // start follows a failure.
            Logger.e(TAG, "[MyReceiver] " + intent.getAction() + " dropped: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Keys known to hold an int or a boolean are read with the matching getter. EXTRA is
        // expanded one JSON key per line, and every other key is read as a string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA adds no line to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA only logs an error. Lines appended before the failure stay
                    // in the result.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Notification.Builder.build() needs API 16, which this annotation declares to lint.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(Context context, String title, String contentText, String data) {
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context, MainActivity.class);
        // SINGLE_TOP lets a MainActivity already on top receive this intent instead of a new
        // instance being created.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.setAction("com.rallevia.group.CHANGE_STATUS");
        resultIntent.putExtra("data", data);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, replacing its data
        // extra with the latest message's.
        PendingIntent pi = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("点击查看消息")
                .setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(pi)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // Auto-cancel removes the notification from the status bar once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //通过通知管理器来发起通知。如果id不同，则每click，在status哪里增加一个提示
        notifyMgr.notify(NOTIFY_ID, notification);
    }

}
