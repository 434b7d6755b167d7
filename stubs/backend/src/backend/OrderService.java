// Stand-in MangoTab backend (stubs/backend): the photo-book service's order and purchase endpoints (photogram/)
// and the activity codes (activity/). Sending an album to an elder uses one sending of the service package;
// packages are bought as unpaid orders: the payment provider cannot be had, so no payment is ever confirmed.
// Options, packages and codes come from the data file; a code, once used, is marked in its row.
package backend;

import static backend.HubService.map;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderService {
	private static final long DAY = 86400;

	private OrderService() {
	}

	static void register(Backend b) {
		b.on("photogram/order_form_ext_options_get.aspx", r -> options(b));
		b.on("photogram/order_create.aspx", r -> orderCreate(b, r));
		b.on("photogram/order_list_get.aspx", r -> {
			List<Map<String, Object>> orders = new ArrayList<>();
			for (Map<String, Object> order : r.account.albumOrders) {
				if (order.get("AlbumID").equals(r.getInt("album_id"))) orders.add(0, order);
			}
			return orders;
		});
		b.on("photogram/buy_product_list_get.aspx", r -> {
			List<Map<String, Object>> packages = new ArrayList<>();
			for (Map<String, String> p : b.rows("package")) {
				packages.add(map("Upc", p.get("Upc"), "Price", Double.parseDouble(p.get("Price")), "Alias", p.get("Alias"),
						"Description", p.get("Description"), "AvailableCount", Integer.parseInt(p.get("AvailableCount")),
						"ExpiryDateSpan", Integer.parseInt(p.get("ExpiryDateSpan")), "ShowUrl", p.get("ShowUrl")));
			}
			return packages;
		});
		b.on("photogram/buy_create.aspx", r -> {
			Map<String, String> p = row(b, "package", "Upc", r.get("upc"), "没有这个服务包");
			String payType = r.get("pay_type");
			if (!payType.equals("ALIPAY") && !payType.equals("WXPAY")) throw Fail.err("不支持的支付方式");
			int id = r.account.nextId();
			String orderId = "B" + now() + id;
			r.account.buys.add(map("ID", id, "OrderID", orderId, "UserAccountID", r.account.id, "Upc", p.get("Upc"),
					"Amount", Double.parseDouble(p.get("Price")), "PayType", payType, "CreateTime", now(), "PayCompleteTime", 0, "State", 0));
			// Alipay takes the order as a string (the real server signs it with the merchant's key; the stand-in has none)
			return payType.equals("WXPAY") ? orderId
					: "out_trade_no=\"" + orderId + "\"&subject=\"" + p.get("Alias") + "\"&total_fee=\"" + p.get("Price") + "\"";
		});
		b.on("photogram/buy_log_list_get.aspx", r -> {
			List<Map<String, Object>> buys = new ArrayList<>();
			for (Map<String, Object> buy : r.account.buys) buys.add(0, buy);
			return HubService.page(buys, r);
		});
		b.on("photogram/buy_pay_success.aspx", r -> {
			for (Map<String, Object> buy : r.account.buys) {
				if (!buy.get("OrderID").equals(r.get("order_id"))) continue;
				// what the app reports is a claim: only the payment provider's confirmation counts, and none comes here
				if (!buy.get("State").equals(1)) throw Fail.err("支付尚未到账");
				return "支付成功";
			}
			throw Fail.err("订单不存在");
		});
		b.on("activity/query.aspx", r -> state(row(b, "code", "Code", r.get("code").trim(), "活动码不存在")));
		b.on("activity/active.aspx", r -> {
			Map<String, String> code = row(b, "code", "Code", r.get("code").trim(), "活动码不存在");
			String state = state(code);
			if (state.equals("2")) throw Fail.err("活动码已被使用");
			if (state.equals("1")) throw Fail.err("活动码已过期");
			code.put("UsedBy", String.valueOf(r.account.id));
			Account a = r.account;
			if (a.packageExpiry < now()) a.packageCount = 0;
			a.packageCount += Integer.parseInt(code.get("AvailableCount"));
			a.packageExpiry = Math.max(a.packageExpiry, now()) + Integer.parseInt(code.get("ExpiryDateSpan")) * DAY;
			return "活动码使用成功，服务包增加" + code.get("AvailableCount") + "次寄送";
		});
	}

	/** The form's choices by group (BREADTH, MATERIAL, DELIVERY), each key (A, B, C) with its label. */
	private static Map<String, Map<String, String>> options(Backend b) {
		Map<String, Map<String, String>> groups = new LinkedHashMap<>();
		for (Map<String, String> o : b.rows("option")) {
			groups.computeIfAbsent(o.get("Group"), g -> new LinkedHashMap<>()).put(o.get("Key"), o.get("Label"));
		}
		return groups;
	}

	/** Sends an album: uses one sending of the package, refused with none left or past its expiry. */
	private static Object orderCreate(Backend b, Request r) throws Fail {
		Account a = r.account;
		Map<String, Object> album = PhotogramService.album(r);
		if (a.packageExpiry < now()) throw Fail.err(a.packageExpiry == 0 ? "您还没有购买服务包" : "服务包已过期，请购买服务包");
		if (a.packageCount <= 0) throw Fail.err("服务包次数已用完，请购买服务包");
		Map<String, Map<String, String>> options = options(b);
		if (!options.get("BREADTH").containsKey(r.get("breadth")) || !options.get("MATERIAL").containsKey(r.get("material"))
				|| !options.get("DELIVERY").containsKey(r.get("breadth_kind"))) {
			throw Fail.err("请选择影集的尺寸、材质和寄送方式");
		}
		if (r.get("r_name").isEmpty() || r.get("r_addr_street").isEmpty()) throw Fail.err("请填写收件人和收件地址");
		a.packageCount--;
		album.put("OrderCount", (int) album.get("OrderCount") + 1);
		int id = a.nextId();
		String orderId = "P" + now() + id;
		a.albumOrders.add(map("ID", id, "OrderID", orderId, "CreateTime", now(), "UserAccountID", a.id, "AlbumID", album.get("ID"),
				"State", 0, "ElderRole", r.get("r_elder_role"), "JuniorRole", r.get("s_junior_role"),
				"AddrProvID", r.getInt("r_addr_prov_id"), "AddrCityID", r.getInt("r_addr_city_id"), "AddrAreaID", r.getInt("r_addr_area_id"),
				"AddrStreet", r.get("r_addr_street"), "AddrPostcode", r.get("r_addr_postcode"), "RecipientName", r.get("r_name"),
				"RecipientTel", r.get("r_tel"), "RecipientMobile", r.get("r_mobile"), "SenderName", r.get("s_name"),
				"ExpressCompanyID", "", "ExpressNumber", "", "SenderMobile", r.get("s_mobile"), "SenderTel", r.get("s_tel"),
				"SenderAddress", r.get("r_addr"), "UserAccountEmail", "", "StateDescription", "待处理",
				"AlbumCoverGuid", album.get("Cover"), "AlbumPreviewWebDirUrl", b.url() + PhotogramService.PHOTOS, "CloseReason", "",
				"Breadth", r.get("breadth"), "Material", r.get("material"), "Delivery", r.get("breadth_kind")));
		return map("Note", "订单已提交，服务包还可寄送" + a.packageCount + "次", "OrderID", orderId);
	}

	/** The data file's row of the kind whose field has the value; refused with the text when there is none. */
	private static Map<String, String> row(Backend b, String kind, String field, String value, String none) throws Fail {
		for (Map<String, String> row : b.rows(kind)) {
			if (row.get(field).equals(value)) return row;
		}
		throw Fail.err(none);
	}

	/** A code's state as activity/query answers it: "0" unused, "1" expired, "2" used. */
	private static String state(Map<String, String> code) {
		if (code.containsKey("UsedBy")) return "2";
		return LocalDate.parse(code.get("Expiry")).isBefore(LocalDate.now()) ? "1" : "0";
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
