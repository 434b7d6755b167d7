// Stand-in MangoTab backend (stubs/backend): binding a hub to an account (device/active_apply, device/active):
// a verify code per SN, "sent" by voice or SMS (the test reads it from Backend.verifyCodes), then the bind.
package backend;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.security.SecureRandom;

final class BindingService {
	private static final SecureRandom RANDOM = new SecureRandom();

	private BindingService() {
	}

	static void register(Backend b) {
		b.on("device/active_apply.aspx", r -> {
			Hub hub = hub(b, r);
			b.verifyCodes.put(hub.sn, String.format("%06d", RANDOM.nextInt(1000000)));
			return r.getInt("receive_type") == 1 ? "验证码已通过短信发送，请注意查收" : "验证码将通过语音电话告诉您，请注意接听";
		});
		b.on("device/active.aspx", r -> {
			Hub hub = hub(b, r);
			if (!r.get("code").equals(b.verifyCodes.get(hub.sn))) throw Fail.err("验证码错误");
			Account owner = b.owner(hub);
			if (owner != null) owner.hub = null;
			r.account.hub = hub;
			b.verifyCodes.remove(hub.sn);
			return "绑定成功";
		});
	}

	/** The hub of the request's SN; refused while another account holds it, unless force=1. */
	private static Hub hub(Backend b, Request r) throws Fail {
		String sn = r.get("sn").trim();
		if (sn.isEmpty()) throw Fail.err("SN 不能为空");
		Hub hub = b.hubs.computeIfAbsent(sn, Hub::new);
		Account owner = b.owner(hub);
		if (owner != null && owner != r.account && r.getInt("force") != 1) {
			throw new Fail("HAS_BEEN_ANOTHER_ACCOUNT_BOUND", owner.uid);
		}
		return hub;
	}
}
