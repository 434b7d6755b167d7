package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the push SDK's custom notification layout: the layout and its view ids, kept.
 */
public class CustomPushNotificationBuilder extends PushNotificationBuilder {
    final int layoutId;
    final int iconId;
    final int titleId;
    final int textId;
    int layoutDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public void setLayoutDrawable(int drawable) {
        layoutDrawable = drawable;
    }
}
