// Stand-in MangoTab backend (stubs/backend): one account's state, kept in memory while the server runs.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An account: login, token, bound hub, and its rows, each a map under the wire's JSON keys. */
public class Account {
	public final int id;
	public final String uid;
	public String pwd;
	public String nickname = "";
	public String token;
	public String mobile = "";
	/** The password-reset code last mailed to this account (the stand-in sends no mail); null when none. */
	public String resetCode;
	/** Push channel of the app's install: user id and channel id; null when unbound. */
	public String pushUserId, pushChannelId;
	/** Elders of the family (ID, ElderRole, JuniorRole, Name, Tel, Mobile, AddrProvID, ...), as added. */
	public final List<Map<String, Object>> elders = new ArrayList<>();
	/** Feedback sent by the app (content, type, contact). */
	public final List<Map<String, Object>> feedbacks = new ArrayList<>();
	public Hub hub;
	/** The hub's install address (AddrProvID, AddrStreet, Name, ...); null until saved. */
	public Map<String, Object> location;
	/** Voice reminders (ID, CreatTime, RepeatCycle, PlayDateTime, PlayContent, ...), oldest first. */
	public final List<Map<String, Object>> reminds = new ArrayList<>();
	/** Alerts from the hub's sensors (ID, CreateTime, Body, DeviceSensorID, IsRead, ...), oldest first. */
	public final List<Map<String, Object>> notifies = new ArrayList<>();
	/** Hub orders (ID, OrderID, State 0 unpaid / 1 paid / 2 shipped, ...), oldest first. */
	public final List<Map<String, Object>> orders = new ArrayList<>();
	/** Photo books (ID, Cover, CreateTime, DeliverCount, OrderCount, Guids, data), oldest first. */
	public final List<Map<String, Object>> albums = new ArrayList<>();
	/** Album sendings to elders (ID, OrderID, AlbumID, State 0 to handle / 1 to send / 2 sent / -1 closed, recipient, sender), oldest first. */
	public final List<Map<String, Object>> albumOrders = new ArrayList<>();
	/** Service-package purchases (ID, OrderID, Upc, Amount, PayType, CreateTime, State 0 unpaid / 1 paid), oldest first. */
	public final List<Map<String, Object>> buys = new ArrayList<>();
	/** The photo-book service package: sendings left and expiry (Unix seconds; 0: never bought). */
	public int packageCount;
	public long packageExpiry;
	private int lastId;

	Account(int id, String uid, String pwd) {
		this.id = id;
		this.uid = uid;
		this.pwd = pwd;
	}

	/** A new id for one of this account's rows. */
	public int nextId() {
		return ++lastId;
	}

	/** A voice reminder as the app writes it (repeat 0 once .. 4 yearly), written at createdSeconds, played once. */
	public Map<String, Object> addRemind(int repeat, long playSeconds, String content, long createdSeconds) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("ID", nextId());
		row.put("UserAccountID", id);
		row.put("CreatTime", createdSeconds);
		row.put("RepeatCycle", repeat);
		row.put("PlayDateTime", playSeconds);
		row.put("PlayWeeks", 0);
		row.put("PlayTimes", 1);
		row.put("PlayInterval", 1);
		row.put("PlayContent", content);
		row.put("NotifyToUser", 0);
		row.put("PlayedDateTime", null);
		reminds.add(row);
		return row;
	}

	/** The hub reports an alert of one sensor (A..F); it stays unread until the app marks it. */
	public Map<String, Object> addNotify(String sensorId, String body, long unixSeconds) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("ID", nextId());
		row.put("UserAccountID", id);
		row.put("CreateTime", unixSeconds);
		row.put("Body", body);
		row.put("Elder", "");
		row.put("ElderTel", "");
		row.put("RemindContent", "");
		row.put("DeviceSensorID", sensorId);
		row.put("IsRead", "0");
		notifies.add(row);
		return row;
	}
}
