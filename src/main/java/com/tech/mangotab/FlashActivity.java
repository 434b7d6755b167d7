/*
 * Splash screen that runs FlashStartRunnable two seconds after onCreate. The intro pager built by
 * initIntro and its start button lead to goToMain. goToMain forwards the launch intent's extras to
 * MainActivity and closes the splash. onDestroy drops any handler work still pending.
 */
package com.tech.mangotab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class FlashActivity extends Activity {

    private Handler handler = new Handler();
    private List introViews;
    private ViewPager introPager;
    private View startPage;
    private ViewPager.OnPageChangeListener pageListener;
    private Button startButton;

    final void goToMain() {
        // 通知栏点击带来的 isPush 交给 MainActivity，让它打开消息页
        startActivity(new Intent(FlashActivity.this, MainActivity.class).putExtras(getIntent()));
        // Finishing means Back from MainActivity does not return to the splash.
        finish();
    }

    final void initIntro() {
        introPager = (ViewPager) findViewById(R.id.intro_pages);
        introViews = new ArrayList();

        LayoutInflater inflater = getLayoutInflater();
        View intro0 = inflater.inflate(R.layout.intro_0, null);
        startPage = inflater.inflate(R.layout.intro_5, null);
        introViews.add(intro0);
        // Two pages in order, intro_0 then intro_5; the start button is found on the last page.
        introViews.add(startPage);

        introPager.setAdapter(new IntroPagerAdapter(this, introViews));

        pageListener = new FlashPageChangeListener(this);
        introPager.setOnPageChangeListener(pageListener);

        startButton = (Button) startPage.findViewById(R.id.start_use);

        startButton.setOnClickListener(new FlashSkipListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_flash);

        // Posted on this activity's handler after 2000 ms, so onDestroy can cancel it.
        handler.postDelayed(new FlashStartRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed runnable cannot
        // fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
