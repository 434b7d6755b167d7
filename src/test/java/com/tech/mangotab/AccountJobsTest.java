/*
 * Robolectric tests of the account screens against the StandInBackend rule. Each test fills a form
 * with type, clicks, waits for a toast or for the screen to finish, and then checks either the
 * backend's account record or the AccountManager singleton. The toast helpers look only at the
 * latest toast.
 */
package com.tech.mangotab;

import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tech.mangotab.elder.AccountInfo;
import com.tech.mangotab.elder.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A fresh rule for each test, so each one starts from the backend's default account, whose
     * password is 123456 as the checks below show.
     */
    @Rule
    public final StandInBackend server = new StandInBackend();

    /**
     * Sets the text directly; no key events or input method are involved.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks and waits for the next toast, which must say text. */
    static void clickForToast(Activity activity, int id, String text) {
        // The count taken before the click makes the wait need a new toast, so an older toast with
        // the same text cannot satisfy it; the assertion then checks the text exactly.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingThePasswordLetsTheNewOneLogIn() {
        ModifyPwdActivity activity = Robolectric.setupActivity(ModifyPwdActivity.class);
        type(activity, R.id.username, server.account.uid);
        type(activity, R.id.oldPwd, "123456");
        type(activity, R.id.newPwd, "654321");
        type(activity, R.id.newPwd2, "654321");
        activity.findViewById(R.id.submit_btn).performClick();
        // Finishing is the screen's sign of success; the backend must then hold the new password.
        waitFor(activity::isFinishing);
        assertEquals("654321", server.account.pwd);

        AccountInfo login = new AccountInfo();
        login.setUid(server.account.uid);
        login.setPwd("654321");
        // call supplies the callback, which must be cast to ApiCallback for login, and gives back
        // a Reply whose result is the logged-in AccountInfo.
        StandInBackend.Reply reply = StandInBackend.call(callback ->
                AccountManager.getInstance(RuntimeEnvironment.getApplication()).login(login, (com.tech.mangotab.elder.ApiCallback) callback));
        // The uc field of the result carries the account's token.
        assertEquals(server.account.token, ((AccountInfo) reply.result).getUc());
        assertEquals(server.account.uid, ((AccountInfo) reply.result).getUid());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersTextAndKeepsTheForm() {
        ModifyPwdActivity activity = Robolectric.setupActivity(ModifyPwdActivity.class);
        type(activity, R.id.username, server.account.uid);
        type(activity, R.id.oldPwd, "000000");
        type(activity, R.id.newPwd, "654321");
        type(activity, R.id.newPwd2, "654321");
        activity.findViewById(R.id.submit_btn).performClick();
        waitForToast("旧密码不正确");
        assertFalse(activity.isFinishing());
        // The password is still the original, so the refused request changed nothing.
        assertEquals("123456", server.account.pwd);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCodeAndResendIssuesANewOne() {
        FindPwdActivity activity = Robolectric.setupActivity(FindPwdActivity.class);
        type(activity, R.id.email, server.account.uid);
        activity.findViewById(R.id.next_btn).performClick();
        // The code field is polled until it exists, because it appears only after the next step.
        waitFor(() -> activity.findViewById(R.id.verfyCode) != null);
        String firstCode = server.account.resetCode;

        clickForToast(activity, R.id.resendButton, "验证码已发送到邮箱");
        // A resend must replace the stored code, not repeat it.
        assertNotEquals(firstCode, server.account.resetCode);

        // The leading x makes the code wrong while both password fields agree, so only the code
        // can cause the refusal.
        type(activity, R.id.verfyCode, "x" + server.account.resetCode);
        type(activity, R.id.newPwd, "abcdef");
        type(activity, R.id.oldPwd, "abcdef");
        clickForToast(activity, R.id.sub_btn, "验证码错误");

        type(activity, R.id.verfyCode, server.account.resetCode);
        activity.findViewById(R.id.sub_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals("abcdef", server.account.pwd);
        // The code is cleared once it has been used.
        assertNull(server.account.resetCode);
    }

    @Test
    public void feedbackOfAPickedTypeReachesTheServerAndAMissingTypeIsAsked() {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        type(activity, R.id.et_feedbackcontent, "提醒的声音再大一点");
        type(activity, R.id.et_moreinfo, "13900000000");
        activity.findViewById(R.id.btn_save).performClick();
        // Without a chosen type, the check runs at once on the click, so no wait is needed.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_func).performClick();
        // Checking the second radio button and saving the dialog must write that type's label into
        // the form.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_feedback_info2)).setChecked(true);
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals(activity.getString(R.string.feedback_info_2),
                ((TextView) activity.findViewById(R.id.tv_feedbackfunction)).getText().toString());

        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        Map<String, Object> feedback = server.account.feedbacks.get(0);
        assertEquals("提醒的声音再大一点", feedback.get("content"));
        // The second option reaches the server as type 2.
        assertEquals(2, feedback.get("type"));
        assertEquals("13900000000", feedback.get("contact"));
    }

    @Test
    public void aWrongPasswordShowsTheServersTextAndTheRightOneLogsIn() {
        // AccountManager is a singleton that may still be logged in from another test, so it is
        // logged out first.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.username, server.account.uid);
        type(activity, R.id.pwd, "000000");
        clickForToast(activity, R.id.login_btn, "用户名或密码错误");
        assertFalse(AccountManager.getInstance(activity).isLoggedIn());

        type(activity, R.id.pwd, "123456");
        clickForToast(activity, R.id.login_btn, "登录成功");
        assertEquals(server.account.token, AccountManager.getInstance(activity).getToken());
        assertEquals(server.account.uid, AccountManager.getInstance(activity).getUserId());
        // A correct login starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeringChecksTheFormThenLogsTheNewAccountInAndClosesTheBrief() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // An empty form is refused by the name check before any request is made.
        activity.findViewById(R.id.register_btn).performClick();
        assertEquals("账户名不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.username, "zhang@example.com");
        type(activity, R.id.pwd, "abc123");
        type(activity, R.id.surePwd, "abc124");
        // Passwords that differ by one character are refused before any request is made.
        activity.findViewById(R.id.register_btn).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.surePwd, "abc123");
        type(activity, R.id.phone, "13600000000");
        type(activity, R.id.nickname, "小张");
        clickForToast(activity, R.id.register_btn, "注册成功");
        assertEquals("小张", server.backend.account("zhang@example.com").nickname);

        // Registration starts a LoginActivity; building it from that intent must log the new
        // account in and finish the screen without further clicks.
        Intent login = shadowOf(activity).getNextStartedActivity();
        LoginActivity autoLogin = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        waitFor(autoLogin::isFinishing);
        assertEquals(server.backend.account("zhang@example.com").token,
                AccountManager.getInstance(autoLogin).getToken());
        // The first broadcast recorded must be the one that closes the product brief.
        assertEquals("com.tech.mangotab.EXIT_PRODUCT_BRIEF",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
