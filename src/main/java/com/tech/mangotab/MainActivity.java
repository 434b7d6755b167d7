/*
 * Main screen after the splash. initApp sends users without a token to the product brief and
 * finishes. Otherwise it builds four fragment tabs, jumps to the message tab when the intent
 * carries isPush, and starts push for logged-in users. Tabs come from three parallel arrays that
 * addTabs and createTabView read by index. Leaving takes two Back presses, and exitHandler gets a
 * delayed message after the first one.
 */
package com.tech.mangotab;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.model2.TabIconManager;
import com.tech.mangotab.util.MetaDataReader;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主界面, 包含4个tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set on the first Back press; nothing in this class clears it, and the delayed message 123
     * goes to exitHandler.
     */
    boolean backPressed = false;

    private FragmentManager fragmentManager;
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;

    //4个tab的界面类
    private Class[] tabClasses = {
        SensorFragment.class,
        ChartletFragment.class, 
        MessageFragment.class, 
        SettingsFragment.class
    };

    //4个tab的标题
    private int[] tabTitles = {
        R.string.sensor_tab,
        R.string.album_tab,
        R.string.message_tab,
        R.string.setting_tab
    };

    //4个tab的图标
    private int[] tabIcons = {
        R.drawable.tab_sensor_bg,
        R.drawable.tab_album_bg, 
        R.drawable.tab_message_bg, 
        R.drawable.tab_setting_bg
    };

    /** 初始化应用. */
    private void initApp() {
        // Created before checkLogin, because initTabs reaches createTabView, which inflates with
        // it.
        inflater = LayoutInflater.from(this);
        checkLogin();
        //友盟升级
        UmengUpdateAgent.update(this);
        
        NotificationManager nm = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted when the main screen opens.
        nm.cancelAll();
    }

    /** 检查登录状态. */
    private void checkLogin() {
        // setContentView is reached only when a token exists; the no-token path finishes without a
        // layout.
        if (TextUtils.isEmpty(AccountManager.getInstance(this).getToken())) {
            //没有登录,显示产品简介界面
            ProductBriefActivity.start(this);
            finish();
        } else {
            setContentView(R.layout.activity_main);
            initTabs();

            // 百度推送
            if (AccountManager.getInstance(this).isLoggedIn()) {
                initPush();
            }
        }
    }

    /** 初始化Tabs. */
    private void initTabs() {
        fragmentManager = getSupportFragmentManager();
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // setup must come before addTabs, because addTab needs the fragment manager and container
        // id.
        tabHost.setup(this, fragmentManager, R.id.realtabcontent);

        addTabs();

        Intent intent = getIntent();
        // FlashActivity.goToMain copies this extra over from its own launch intent.
        boolean isPush = intent.getBooleanExtra("isPush", false);
        if (isPush) {
            //jump to message tab
            tabHost.setCurrentTab(2);
        }

    }

    private void addTabs() {
        // Cleared first so tab views from an earlier creation are not kept next to the new ones.
        TabIconManager.getInstance().clear();
        for (int i = 0; i < tabClasses.length; i++) {
            // The tab tag is the index as text, "0" to "3".
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(i + "");
            //tab项
            View tabView = createTabView(i);
            TabIconManager.getInstance().addView(tabView);
            tabSpec.setIndicator(tabView);
            tabHost.addTab(tabSpec, tabClasses[i], null);
        }
    }

    private void initPush() {
        // The API key is the "api_key" meta-data value read through MetaDataReader.
        PushManager.startWork(getApplicationContext(), 0, MetaDataReader.getMetaData(this, "api_key"));
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                getApplicationContext(), R.layout.notifycation, R.id.image, R.id.title, R.id.text
        );
        // 点击后自动清除通知
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // 通知到达时提示音和震动
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // 设置状态栏内的小图标
        cBuilder.setStatusbarIcon(R.drawable.notify);
        // 设置通知布局
        cBuilder.setLayoutDrawable(R.drawable.notify2);

        // 设置自定义布局建构器
        PushManager.setNotificationBuilder(this, 1000, cBuilder);
    }

    /**
     * 创建tab项View.
     * @param index Tab项的index.
     * @return Tab项的View.
     */
    public View createTabView(final int index) {
        View view = inflater.inflate(R.layout.tab_item, null);
        ImageView tabImage = (ImageView) view.findViewById(R.id.tabImage);
        TextView titleView = (TextView) view.findViewById(R.id.tabName);
        //全局字体
        titleView.setTypeface(defaultTypeface);
        tabImage.setBackgroundResource(tabIcons[index]);
        titleView.setText(tabTitles[index]);
        return view;
    }

    /** 退出. */
    public boolean onBackPressedOnce() {
        // The first press returns false, shows the toast and posts message 123 after 3 * 1000 =
        // 3000 ms; while backPressed stays true, the next press returns true and onKeyDown
        // finishes.
        boolean exit = false;
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(123, 3 * 1000);
        } else {
            exit = true;
        }
        return exit;
    }

    private Handler exitHandler = new MainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d("MainActivity", "MainActivity");
        super.onCreate(savedInstanceState);
        initApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so other keys and the first Back press are reported as
        // not handled.
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && onBackPressedOnce()) {
            finish();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
