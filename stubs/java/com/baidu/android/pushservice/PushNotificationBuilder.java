package com.baidu.android.pushservice;

/**
 * Stand-in for the push SDK's notification style holder: it keeps what the app sets.
 */
public class PushNotificationBuilder {
    int notificationFlags;
    int notificationDefaults;
    int statusbarIcon;

    public void setNotificationFlags(int flags) {
        notificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        notificationDefaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        statusbarIcon = icon;
    }
}
