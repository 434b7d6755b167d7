/*
 * Hosts the password recovery screen, whose content is ForgotPasswordFragment placed into
 * R.id.container; start() launches it from any Context.
 */
package com.tech.mangotab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 忘记密码.
 */
public class FindPwdActivity extends BaseActivity {
    public static void start(final Context context) {
        Intent intent = new Intent(context, FindPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	Log.d("FindPwdActivity", "FindPwdActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_pwd);

        // Added only on a first creation, because after recreation the fragment manager restores
        // the existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new ForgotPasswordFragment())
                .commit();
        }
    }
}
