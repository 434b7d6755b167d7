// Stand-in MangoTab backend (stubs/backend): the account service's endpoints (account/): log in,
// register, change and reset the password, feedback, the push channel of the app's install.
package backend;

import backend.Backend.Fail;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountService {
	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountService() {
	}

	static void register(Backend b) {
		b.onOpen("account/login.aspx", r -> {
			Account account = b.account(r.get("uid"));
			if (account == null || !account.pwd.equals(r.get("pwd"))) throw Fail.err("用户名或密码错误");
			account.token = UUID.randomUUID().toString().replace("-", "");
			return HubService.map("nickname", account.nickname, "uc", account.token);
		});
		b.onOpen("account/register.aspx", r -> {
			if (r.get("email").isEmpty() || r.get("pwd").isEmpty()) throw Fail.err("账户名和密码不能为空");
			if (b.account(r.get("email")) != null) throw Fail.err("该账户已注册");
			Account account = b.addAccount(r.get("email"), r.get("pwd"));
			account.nickname = r.get("nickname");
			account.mobile = r.get("mobile");
			return "注册成功";
		});
		b.on("account/password_update.aspx", r -> {
			if (!r.account.uid.equals(r.get("uid"))) throw Fail.err("账户名不正确");
			if (!r.account.pwd.equals(r.get("old_pwd"))) throw Fail.err("旧密码不正确");
			r.account.pwd = r.get("new_pwd");
			return "密码修改成功";
		});
		b.onOpen("account/password_reset_apply.aspx", r -> {
			Account account = b.account(r.get("email"));
			if (account == null) throw Fail.err("该邮箱未注册");
			account.resetCode = String.format("%06d", RANDOM.nextInt(1000000));
			return "验证码已发送到邮箱";
		});
		b.onOpen("account/password_reset.aspx", r -> {
			Account account = b.account(r.get("email"));
			if (account == null || account.resetCode == null || !account.resetCode.equals(r.get("code"))) {
				throw Fail.err("验证码错误");
			}
			account.pwd = r.get("new_pwd");
			account.resetCode = null;
			return "密码重置成功";
		});
		b.on("account/feedback_submit.aspx", r -> {
			r.account.feedbacks.add(HubService.map("content", r.get("content"), "type", r.getInt("type"), "contact", r.get("contact")));
			return "提交成功";
		});
		b.on("account/push_channel_bind.aspx", r -> {
			r.account.pushUserId = r.get("push_user_id");
			r.account.pushChannelId = r.get("push_channel_id");
			return "绑定成功";
		});
		b.on("account/push_channel_unbind.aspx", r -> {
			r.account.pushUserId = null;
			r.account.pushChannelId = null;
			return "解除绑定成功";
		});
	}
}
