package com.lecloud.common.cde;

import android.content.Context;

/**
 * SDK 入口：应用启动时 init，开始绑定 CDE 服务；播放器通过 getCDEHelper 取得 CDE 助手
 */
public class LeCloud {
    // CDE 参数：应用号、终端号（升级接口按应用号取 cdeId）
    private static final String CDE_PARAM = "app_id=10&term_id=1";

    private static CDEHelper cdeHelper;

    public static synchronized void init(Context context) {
        if (cdeHelper == null) {
            cdeHelper = new CDEHelper(context, CDE_PARAM);
        }
        cdeHelper.start();
    }

    public static CDEHelper getCDEHelper() {
        return cdeHelper;
    }
}
