/*
 * Receives push-service broadcasts and branches on the intent action. For most actions, including
 * registration, custom messages, received notifications, rich-push callbacks and connection
 * changes, it only logs the payload. When a notification is opened, it launches MainActivity with
 * the push extras plus a page marker. printBundle turns every extra into readable log lines first,
 * reading each known key with its typed getter and expanding the JSON extra field key by key. Any
 * exception inside onReceive is caught and logged, so the receiver never throws.
 */
package com.garderio.beiguagua.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garderio.beiguagua.activity.MainActivity;
import com.zds.base.log.XLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushInterface";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() returns null when the intent has no extras; printBundle would then throw,
        // and the catch below logs it instead of crashing.
        try {
            Bundle bundle = intent.getExtras();
            XLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                XLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));


            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                XLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // Forwards every push extra and sets pageTag to 1 so MainActivity can choose what
                // to show.
                Intent launchIntent = new Intent(context, MainActivity.class);
                launchIntent.putExtras(bundle);
                launchIntent.putExtra("pageTag",1);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);//清除目标Activity之上的Activity
                context.startActivity(launchIntent);


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                XLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                XLog.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                XLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            XLog.e(TAG, "[MyReceiver] " + e);
        }
    }


    /**
     * Builds one "\nkey:..., value:..." line per extra and returns "" for an empty bundle.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Int and boolean extras are read with their own getters, since getString returns null
            // for values that are not strings.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string is skipped with a log line and adds nothing.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    XLog.d(TAG,"This message has no Extra data");
                    continue;
                }

                try {
                    // For example, the extra {"a":"1"} adds the line "key:cn.jpush.android.EXTRA,
                    // value: [a - 1]". Malformed JSON adds nothing and is only logged.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    XLog.e(TAG,"Get message extra JSON error!");
                }

            } else {

                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
