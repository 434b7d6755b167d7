/*
 * Calls keep their state in static fields of this process; bind, unbind and the tag calls
 * broadcast a RECEIVE intent to the app's own package at once, with error code 0. The user and
 * channel ids are random numbers made on the first startWork and kept in the push_standin
 * preferences.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the push SDK's client, whose push service is a server that commands other machines
 * and cannot be had. It keeps the state the calls set (started, tags, tags) in
 * this process and answers each call the way the service does: with a RECEIVE broadcast to the
 * app's receiver (bind result with this install's user and channel ids, unbind, tag results).
 */
public class PushManager {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    public static final String METHOD_LIST_TAGS = "method_listtags";

    private static boolean started = false;
    private static final List<String> tags = new ArrayList<String>();

    /**
     * loginType is ignored in this stub; the real SDK uses it to tell whether apiKey holds an API
     * key or an access token.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        started = true;
        SharedPreferences prefs = context.getSharedPreferences("push_standin", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            prefs.edit().putString("user_id", userId)
                    .putString("channel_id", String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())))
                    .commit();
        }
        Intent intent = result(context, METHOD_BIND, 0);
        intent.putExtra("app_id", apiKey == null ? "" : apiKey);
        intent.putExtra("user_id", userId);
        intent.putExtra("channel_id", prefs.getString("channel_id", null));
        context.sendBroadcast(intent);
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }

    public static void unbind(Context context) {
        started = false;
        context.sendBroadcast(result(context, METHOD_UNBIND, 0));
    }

    public static void setTags(Context context, List<String> newTags) {
        for (String tag : newTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        sendTags(context, METHOD_SET_TAGS, newTags);
    }

    public static void delTags(Context context, List<String> oldTags) {
        tags.removeAll(oldTags);
        sendTags(context, METHOD_DEL_TAGS, oldTags);
    }

    public static void listTags(Context context) {
        sendTags(context, METHOD_LIST_TAGS, tags);
    }

    /** Notifications are shown by the service, which is not here. */
    public static void setNotificationBuilder(Context context, int id, PushNotificationBuilder builder) {
    }

    private static void sendTags(Context context, String method, List<String> list) {
        Intent intent = result(context, method, 0);
        intent.putStringArrayListExtra("tags", new ArrayList<String>(list));
        intent.putStringArrayListExtra("failed_tags", new ArrayList<String>());
        context.sendBroadcast(intent);
    }

    private static Intent result(Context context, String method, int code) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", method);
        intent.putExtra("error_msg", code);
        intent.putExtra("request_id", UUID.randomUUID().toString());
        return intent;
    }
}
