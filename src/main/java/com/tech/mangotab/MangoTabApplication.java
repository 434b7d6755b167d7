/*
 * Runs once per process before any activity is created. It starts database setup on a background
 * thread unless the stored initDatabase flag is already true. It then initializes the LeCloud and
 * Frontia libraries and creates the app's shared managers and the bitmap cache with the
 * application context.
 */
package com.tech.mangotab;

import android.app.Application;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.lecloud.common.cde.LeCloud;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.util.BitmapCache;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceUtils;

//在APP第一次启动时，系统会在创建Activity之前首先创建一个初始类Application
public class MangoTabApplication extends Application {

    private void initDatabaseAsync() {
        // Runs InitDatabaseTask on a thread named initDatabase, so onCreate does not wait for it.
        CommonUtils.newNamedThread(new InitDatabaseTask(this), "initDatabase").start();
    }

    @Override
    public void onCreate() {
        Log.d("MangoTabApplication", "MangoTabApplication");
        super.onCreate();
        //先读本地属性文件里是否有记录：initDatabase
        if (!PreferenceUtils.getBoolean(this, "initDatabase", false)) {
            initDatabaseAsync();
        }
        
        LeCloud.init(getApplicationContext());
        
        //在使用任何Frontia的模块之前，开发者需要对Frontia进行一次初始化（必需）。完成初始化后，就可以在其他子线程中调用Frontia接口了
        FrontiaApplication.initFrontiaApplication(this);  //初始化
        
        // Each getInstance call gets the application context, which outlives any activity.
        HubSensorManager.getInstance(getApplicationContext());
        AlbumRepository.getInstance(getApplicationContext());
        AccountManager.getInstance(getApplicationContext());
        ElderManager.getInstance(getApplicationContext());
        BitmapCache.getInstance().setContext(getApplicationContext());
    }

}
