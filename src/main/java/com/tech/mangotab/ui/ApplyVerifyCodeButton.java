/*
 * A button for requesting a verification code, with countdown state kept in a Timer, a
 * CountdownTask and a CountdownHandler. Clicks go through VerifyClickListener, which is installed
 * after inflation. setTime changes the countdown length, 180 by default, and stopCountdown cancels
 * a running task and signals the handler.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.Timer;

/**
 * 申请验证码的按钮,自带倒计时的功能
 */
public class ApplyVerifyCodeButton extends Button {
    /**
     * 申请验证码，倒计时，时间结束后 的提示文字
     */
    String applyText = "申请验证码";
    /**
     * 验证码的倒计时器
     */
    Timer timer;
    CountdownTask countdownTask;
    Handler handler;
    int time = 60 * 3;

    View.OnClickListener externalClickListener;

    public ApplyVerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new CountdownHandler(this);
    }

    public void stopCountdown() {
        // Does nothing before a countdown task exists; otherwise the cancel is followed by an
        // empty message with what 0 for CountdownHandler.
        if (countdownTask != null) {
            countdownTask.cancel();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The text and click listener are set only after inflation, so the button is set up when
        // it is built from XML.
        setText(applyText);
        setOnClickListener(new VerifyClickListener(this));
    }

    public void setOnExternalClickListener(View.OnClickListener l) {
        this.externalClickListener = l;
    }

    public void setTime(int t) {
        this.time = t;
    }
}
