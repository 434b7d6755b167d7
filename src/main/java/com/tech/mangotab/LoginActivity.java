/*
 * Login form. initViews fills in the stored user id and wires the login, forgot-password and
 * register controls. login() checks both fields before calling AccountManager.login with a
 * callback kept for the activity's lifetime. A static flag set by start() decides whether a back
 * arrow is shown, and extras from registration can fill the form and log in at once.
 */
package com.tech.mangotab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.mangotab.elder.AccountInfo;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.TextCallback;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

/**
 * 登录界面.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so start() can set it before the new instance exists; initViews reads it, onDestroy
     * resets it, and overlapping instances share it.
     */
    private static boolean openedFromBrief = false;

    /** 注册成功后自动登录时带来的账户名、密码 */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    /**
     * When true, onCreate copies KEY_USERNAME and KEY_PASSWORD into the form and calls login().
     */
    public static final String KEY_AUTO_LOGIN = "autoLogin";
    public static final String KEY_ORDER_INTENT = "orderIntent";

    /** 从产品介绍页打开登录 */
    public static void login(final Context context) {
        start(context, true);
    }

    public static void start(final Context context, boolean fromBrief) {
        openedFromBrief = fromBrief;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private TitleBar titleBar;
    private EditText usernameEdit;
    private EditText pwdEdit;
    private Button loginButton;
    private TextView forgetPwdText;

    private TextCallback loginCallback = new LoginCallback(this);

    /** 初始化界面. */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        usernameEdit = (EditText) findViewById(R.id.username);
        pwdEdit = (EditText) findViewById(R.id.pwd);
        loginButton = (Button) findViewById(R.id.login_btn);
        forgetPwdText = (TextView) findViewById(R.id.forgetPwd);

        loginButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);

        titleBar.setTitle("登 录");
        titleBar.setRightBackgroud(R.color.title_button_bg_selector);
        titleBar.setRightText("  注册  ");
        // The back arrow and its listener are added only when start() got fromBrief true, as
        // login(Context) passes.
        if (openedFromBrief) {
            titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
            CommonUtils.dpToPx(this, 5.0F);
            //返回
            titleBar.setLeftOnClickListener(new LoginCloseClickListener(this));
        }
        // Fills in the user id that AccountManager has stored.
        usernameEdit.setText(AccountManager.getInstance(this).getUserId());
        
        titleBar.setRightOnClickListener(new RegisterClickListener(this));
    }

    /** 开始登录. */
    private void login() {
        AccountInfo info = new AccountInfo();
        String username = usernameEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        boolean submit = true;

        // The username is checked first, so when both are empty only the username toast shows; the
        // password is not trimmed, so spaces count as input.
        if (TextUtils.isEmpty(username)) {
            CommonUtils.showToast(this, "账户名称不能为空");
            submit = false;
        } else if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(this, "密码不能为空");
            submit = false;
        }

        if (submit) {
            info.setUid(username);
            info.setPwd(pwd);
            showLoading();

            AccountManager.getInstance(this).login(info, loginCallback);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                login();
                break;
            // 跳转找回密码界面
            case R.id.forgetPwd:
                FindPwdActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	Log.d("LoginActivity", "LoginActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initViews();
        onPreload();
        // Runs after initViews because the edit fields must exist; login() still validates, so
        // missing extras end in an empty-field toast.
        if (getIntent().getBooleanExtra(KEY_AUTO_LOGIN, false)) {
            usernameEdit.setText(getIntent().getStringExtra(KEY_USERNAME));
            pwdEdit.setText(getIntent().getStringExtra(KEY_PASSWORD));
            login();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A later launch that skips start() will then show no back arrow.
        openedFromBrief = false;
    }
}
