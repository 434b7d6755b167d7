/*
 * Receives Baidu Frontia push events. A successful bind forwards the push userId and channelId to
 * AccountManager, and BindPushCallback stores them once that call succeeds. A tapped notification
 * starts the app only when it is not already in the foreground, by resolving the package's
 * launcher activity into an Intent. Tag, message and unbind callbacks only log or do nothing.
 */
package com.tech.mangotab.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.util.CommonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 推送的消息接收器
 */
public class ReceiveJPushReceiver extends FrontiaPushMessageReceiver {

    @Override
    public void onBind(Context context, int code, String appid, String userId,
                       String channelId, String requestId) {
        Log.e("ReceiveJPushReceiver", "onbind");
        // Registration with the server happens only on code 0 with all three ids present; any
        // other result is dropped without retry.
        if (code == 0 && userId != null && channelId != null && appid != null) {
            AccountManager.getInstance(context).appendBaiduPushId(userId,
                    channelId, new BindPushCallback(this, context, userId, channelId));
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags,
                          List<String> failTags, String requestId) {
        Log.e("test", "onDelTags: " + requestId);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        Log.e("test", "onDelTags: " + requestId);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {

        // The foreground case does nothing, so the current screen is left as it is.
        if (CommonUtils.isAppForeground(context)) {
            ;
        } else {
            launchApp(context);
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags,
                          List<String> failTags, String requestId) {
    }

    @Override
    public void onUnbind(Context context, int code, String requestId) {
        Log.e("test", "onUnbind");
        Log.e("test", "errorCode" + code);
    }

    /**
     * Builds an explicit Intent for a launcher activity of packageName by querying ACTION_MAIN
     * with CATEGORY_LAUNCHER limited to that package. If the package lookup throws
     * NameNotFoundException, it falls back to an Intent carrying the app's NOTIFY_MESSAGE action.
     */
    private Intent getLaunchIntent(Context context, String packageName) {
        //得到包信息类
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //查询包信息下的所有类信息
        if (pi != null) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);

            //通过getPackageManager()的queryIntentActivities方法遍历
            java.util.List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            Iterator<?> iterator = resolveinfoList.iterator();

            // Takes only the first match; with several launcher activities the order comes from
            // PackageManager.
            ResolveInfo resolveinfo = (ResolveInfo) iterator.next();
            String packageN = null;
            String className = null;

            if (resolveinfo != null) {
                packageN = resolveinfo.activityInfo.packageName;
                className = resolveinfo.activityInfo.name;
                Intent it = new Intent(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageN, className);
                it.setComponent(cn);
                return it;
            }
        }

        Intent it = new Intent("com.tech.mangotab.action.NOTIFY_MESSAGE");
        return it;
    }

    /**
     * Starts the app from the receiver's context and marks the start with the isPush extra set to
     * true.
     */
    private void launchApp(Context context) {
        Intent launchIntent = this.getLaunchIntent(context, context.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is required because the context a receiver gets is not an
        // Activity; setFlags also replaces any flags the Intent already had.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("isPush", true);
        context.startActivity(launchIntent);
    }
}
