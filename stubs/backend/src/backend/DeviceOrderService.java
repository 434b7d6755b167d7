// Stand-in MangoTab backend (stubs/backend): the hub shop's order endpoints (device/): F-code check, order
// create (also for a buyer without an account: it makes the account), WeChat prepay, pay success, delivery day;
// and the product page.
package backend;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static backend.HubService.map;

final class DeviceOrderService {
	/** The shop's WeChat Pay merchant: app id, merchant id and the key the prepay is signed with. */
	static final String WX_APP_ID = "wx4d0e8e7a11f0c2b3", WX_PARTNER_ID = "1230000109", WX_KEY = "standin-merchant-key";
	private static int lastOrder;

	private DeviceOrderService() {
	}

	static void register(Backend b) {
		// no Tag/Body envelope: {"errocode":"0","product_price":...} or {"errcode":"1","errmsg":...}
		b.onBare("device/order_fcode_validate.aspx", r -> fcode(b, r.get("fcode")) == null
				? map("errcode", "1", "errmsg", "F码无效或已被使用")
				: map("errocode", "0", "product_price", product(b, "M1F").get("Price")));
		b.on("device/order_create.aspx", r -> add(r.account, order(b, r)));
		b.onOpen("device/order_create_and_register.aspx", r -> {
			String mobile = r.get("buyer_mobile");
			if (b.account(mobile) != null) throw Fail.err("该手机号已注册，请登录后购买");
			Map<String, Object> order = order(b, r);
			Account account = b.addAccount(mobile, String.format("%06d", (int) (Math.random() * 1000000)));
			account.mobile = mobile;
			account.nickname = r.get("buyer_name");
			return map("order_id", add(account, order), "uc", account.token, "nickname", account.nickname);
		});
		b.on("device/order_pay_weixin_gen_prepay.aspx", r -> {
			unpaid(r);
			Map<String, String> prepay = new TreeMap<>(Map.of("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID,
					"prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""), "package", "Sign=WXPay",
					"noncestr", UUID.randomUUID().toString().replace("-", ""),
					"timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> e : prepay.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
			prepay.put("sign", Backend.md5(text.append("key=").append(WX_KEY).toString()));
			return prepay;
		});
		b.on("device/buy_pay_success.aspx", r -> {
			Map<String, Object> order = unpaid(r);
			order.put("State", 1);
			order.put("PayType", r.get("pay_type"));
			order.put("ThirdPayTradeNo", r.get("trade_no"));
			order.put("PayCompleteTime", System.currentTimeMillis() / 1000);
			return "支付成功";
		});
		b.onOpen("device/buy_delivery_day_query.aspx", r -> "现在付款，预计"
				+ LocalDate.now().plusDays(Integer.parseInt(b.rows("delivery").get(0).get("Days"))).format(DateTimeFormatter.ofPattern("M月d日"))
				+ "前发货");
		// the product page of the brief's "about" (ProductDetailActivity), a plain GET: the product and its price
		Map<String, String> m1 = product(b, "M1");
		b.downloads.put("/product/detail.aspx", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + m1.get("Alias")
				+ "</title></head><body><h1>" + m1.get("Alias") + "</h1><p>价格：¥" + m1.get("Price") + "</p></body></html>")
				.getBytes(StandardCharsets.UTF_8));
	}

	/** The unused F-code row with this code, or null. */
	static Map<String, String> fcode(Backend b, String code) {
		for (Map<String, String> row : b.rows("fcode")) {
			if (row.get("Code").equals(code) && row.get("Used").equals("0")) return row;
		}
		return null;
	}

	static Map<String, String> product(Backend b, String upc) {
		for (Map<String, String> row : b.rows("device")) {
			if (row.get("Upc").equals(upc)) return row;
		}
		return null;
	}

	/** A new order from the form, State 0 (unpaid); an F-code it uses (needed for M1F) is used up. */
	static Map<String, Object> order(Backend b, Request r) throws Fail {
		Map<String, String> product = product(b, r.get("upc"));
		if (product == null) throw Fail.err("没有这种商品");
		if (r.get("buyer_name").isEmpty() || r.get("buyer_mobile").isEmpty() || r.getInt("buyer_addr_prov_id") == 0
				|| r.get("buyer_addr_street").isEmpty()) throw Fail.err("收货信息不完整");
		Map<String, String> code = fcode(b, r.get("fcode"));
		if ((!r.get("fcode").isEmpty() || product.get("Upc").equals("M1F")) && code == null) throw Fail.err("F码无效或已被使用");
		if (code != null) code.put("Used", "1");
		return map("OrderID", "MT" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++lastOrder),
				"Source", 1, "ExternalOrderID", "", "CreateTime", System.currentTimeMillis() / 1000, "State", 0,
				"BuyerName", r.get("buyer_name"), "BuyerMobile", r.get("buyer_mobile"), "BuyerPhone", r.get("buyer_phone"),
				"BuyerEmail", r.get("buyer_email"), "BuyerAddrProvID", r.getInt("buyer_addr_prov_id"),
				"BuyerAddrCityID", r.getInt("buyer_addr_city_id"), "BuyerAddrAreaID", r.getInt("buyer_addr_area_id"),
				"BuyerAddrStreet", r.get("buyer_addr_street"), "BuyerAddrPostcode", r.get("buyer_addr_postcode"),
				"PayType", "", "ThirdPayTradeNo", "", "PayCompleteTime", 0, "Upc", product.get("Upc"),
				"Amount", Double.parseDouble(product.get("Price")), "FCode", r.get("fcode"), "HubSN", "",
				"InvoiceTitle", r.get("invoice_title"), "ExpressNumber", "", "ExpressCompany", "", "ProductAlias", product.get("Alias"));
	}

	/** Gives the order to the account; its order id. */
	static String add(Account account, Map<String, Object> order) {
		order.put("ID", account.nextId());
		order.put("UserAccountID", account.id);
		account.orders.add(order);
		return (String) order.get("OrderID");
	}

	/** The account's order named by order_id, refused unless it is unpaid. */
	static Map<String, Object> unpaid(Request r) throws Fail {
		for (Map<String, Object> order : r.account.orders) {
			if (order.get("OrderID").equals(r.get("order_id"))) {
				if (!Integer.valueOf(0).equals(order.get("State"))) throw Fail.err("订单已支付");
				return order;
			}
		}
		throw Fail.err("订单不存在");
	}
}
