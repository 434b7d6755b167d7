// Stand-in MangoTab backend (stubs/backend): the hub service's endpoints (device/, runtime/, notify/),
// answered from the accounts' state: what the hub reports and what earlier requests stored.
package backend;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HubService {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private HubService() {
	}

	static void register(Backend b) {
		b.on("runtime/dashboard_get.aspx", HubService::dashboard);
		b.on("runtime/device_running_state_get.aspx", HubService::runningState);
		b.on("runtime/tnh_date_array_get.aspx", HubService::temperatures);
		b.on("runtime/sensor_daily_routine_array_get.aspx", HubService::dailyRoutines);
		b.on("runtime/plan_item_get.aspx", HubService::planItem);
		b.on("notify/item_list_newest_get.aspx", HubService::newestNotifies);
		b.on("notify/item_paging_list_get.aspx", HubService::notifyPage);
		b.on("device/remind_paging_list_get.aspx", HubService::remindPage);
		b.on("device/location_get.aspx", r -> r.account.location == null ? new LinkedHashMap<>() : r.account.location);
		b.on("device/location_save.aspx", r -> {
			r.account.location = map("UserAccountID", r.account.id, "AddrProvID", r.getInt("addr_prov_id"),
					"AddrCityID", r.getInt("addr_city_id"), "AddrAreaID", r.getInt("addr_area_id"), "AddrStreet", r.get("addr_street"),
					"AddrPostcode", r.get("addr_postcode"), "Name", r.get("name"), "Tel", r.get("tel"), "Mobile", r.get("mobile"));
			return "保存成功";
		});
		b.on("device/unbind.aspx", r -> {
			r.hub();
			r.account.hub = null;
			return "解绑成功";
		});
		b.on("device/hub_param_info_update.aspx", HubService::updateParams);
		b.on("runtime/plan_item_update.aspx", r -> {
			Hub.Sensor s = sensor(r.hub(), r.get("sensor_id"));
			s.scene = r.get("m_scene");
			s.user = r.get("m_user");
			s.required = r.getInt("m_required");
			s.cycle = r.getInt("m_cycle");
			s.plan = r.get("m_plan");
			s.remind = r.getInt("m_remind");
			return "保存成功";
		});
		b.on("runtime/plan_item_state_update.aspx", r -> {
			sensor(r.hub(), r.get("sensor_id")).state = r.getInt("value") == 1 ? 1 : 0;
			return "修改成功";
		});
		b.on("notify/item_batch_update_to_read.aspx", r -> {
			for (Map<String, Object> row : notifies(r.account, r.get("device_sensor_id"), true)) {
				if ((int) row.get("ID") <= r.getInt("last_id")) row.put("IsRead", "1");
			}
			return "已标记为已读";
		});
		b.on("device/owner_order_get.aspx", r -> r.account.orders.isEmpty() ? null
				: r.account.orders.get(r.account.orders.size() - 1));
		b.onOpen("device/product_list_get.aspx", r -> {
			List<Map<String, Object>> products = new ArrayList<>();
			for (Map<String, String> row : b.rows("device")) {
				products.add(map("Upc", row.get("Upc"), "Price", Double.parseDouble(row.get("Price")), "Alias", row.get("Alias")));
			}
			return products;
		});
	}

	/** Sensors with today's use count and unread flags, the newest temperature; tag E004 without a hub. */
	static Object dashboard(Request r) throws Fail {
		Hub hub = r.account.hub;
		if (hub == null) throw new Fail("E004", "设备未绑定");
		Map<String, Object> sensors = new LinkedHashMap<>();
		Map<String, Object> sum = map("UserAccountID", String.valueOf(r.account.id));
		long today = start(LocalDate.now());
		for (Hub.Sensor s : hub.sensors) {
			String m = "M" + s.id;
			sensors.put(m + "Scene", s.scene);
			sensors.put(m + "Plan", s.plan);
			sensors.put(m + "User", s.user);
			sensors.put(m + "Report", usage(s, s.uses.subSet(today, today + 86400).size()));
			sensors.put(m + "State", s.state);
			sum.put(m + "MsgTag", notifies(r.account, s.id, true).isEmpty() ? "0" : "1");
		}
		Map.Entry<Long, Integer> t = hub.temperatures.lastEntry();
		return map("DeviceState", hub.state + "|" + time(hub.lastSync),
				"Temperature", t == null ? "" : t.getValue() + "|" + time(t.getKey()),
				"HubId", hub.id, "SensorInfo", sensors, "DeviceSum", sum);
	}

	/**
	 * Today's use against the sensor's plan: 1 used as planned, 2 used fewer times than planned ("C#n": n
	 * times, "T#a|b": one per time), 3 not used today, 4 reminders off.
	 */
	static int usage(Hub.Sensor s, int usedToday) {
		if (s.state == 0) return 4;
		if (usedToday == 0) return 3;
		int planned = s.plan.startsWith("C#") ? Integer.parseInt(s.plan.substring(2))
				: s.plan.startsWith("T#") ? s.plan.substring(2).split("\\|").length : 1;
		return usedToday < planned ? 2 : 1;
	}

	/** The hub takes new voice hours and speaker setting applyMillis later; until then ParamInfoUpdating is "1". */
	static Object updateParams(Request r) throws Fail {
		Hub hub = r.hub();
		String span = r.get("voice_time_span");
		if (!span.matches("\\d{4}") || !r.get("speaker_volume").matches("[12]")) throw Fail.err("参数格式错误");
		hub.voiceTimeSpan = span;
		hub.speakerVolume = r.get("speaker_volume");
		hub.paramInfoUpdating = "1";
		hub.paramsDue = System.currentTimeMillis() + hub.applyMillis;
		return "修改成功";
	}

	static Object runningState(Request r) throws Fail {
		Hub hub = r.hub();
		if ("1".equals(hub.paramInfoUpdating) && System.currentTimeMillis() >= hub.paramsDue) hub.paramInfoUpdating = "0";
		Map<String, Object> sensors = new LinkedHashMap<>();
		for (Hub.Sensor s : hub.sensors) {
			sensors.put(s.id + "_BAT", String.valueOf(s.battery));
			sensors.put(s.id + "_SIGNAL", String.valueOf(s.signal));
		}
		return map("ParamInfoUpdating", hub.paramInfoUpdating,
				"HubState", map("SN", hub.sn, "GSM", hub.gsm, "LastSyncTime", time(hub.lastSync)),
				"SensorState", sensors, "SpeakerVolume", hub.speakerVolume, "VoiceTimeSpan", hub.voiceTimeSpan,
				"SimNumber", hub.simNumber);
	}

	/** One string a day, from date back: the day's readings as "degrees#H:mm" joined by '|'. */
	static Object temperatures(Request r) throws Fail {
		Hub hub = r.hub();
		List<String> out = new ArrayList<>();
		for (LocalDate day : days(r)) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<Long, Integer> e : hub.temperatures.subMap(start(day), start(day.plusDays(1))).entrySet()) {
				LocalDateTime t = local(e.getKey());
				if (sb.length() > 0) sb.append('|');
				sb.append(e.getValue()).append('#').append(t.getHour()).append(':').append(String.format("%02d", t.getMinute()));
			}
			out.add(sb.toString());
		}
		return out;
	}

	/** One object a day, from date back: uses per hour ("hour#count") and the hub's quiet hours ("from-to"). */
	static Object dailyRoutines(Request r) throws Fail {
		Hub hub = r.hub();
		Hub.Sensor sensor = sensor(hub, r.get("sensor_id"));
		int speakFrom = Integer.parseInt(hub.voiceTimeSpan.substring(0, 2));
		int speakTo = Integer.parseInt(hub.voiceTimeSpan.substring(2, 4));
		List<String> quiet = new ArrayList<>();
		if (speakFrom > 0) quiet.add("0.0-" + speakFrom + ".0");
		if (speakTo < 24) quiet.add(speakTo + ".0-24.0");
		List<Object> out = new ArrayList<>();
		for (LocalDate day : days(r)) {
			TreeMap<Integer, Integer> perHour = new TreeMap<>();
			for (long use : sensor.uses.subSet(start(day), start(day.plusDays(1)))) {
				perHour.merge(local(use).getHour(), 1, Integer::sum);
			}
			List<String> motion = new ArrayList<>();
			perHour.forEach((hour, count) -> motion.add(hour + "#" + count));
			out.add(map("Motion", String.join("|", motion), "Silent", String.join("|", quiet)));
		}
		return out;
	}

	static Object planItem(Request r) throws Fail {
		Hub.Sensor s = sensor(r.hub(), r.get("sensor_id"));
		return map("SensorID", s.id, "Scene", s.scene, "User", s.user, "Required", s.required, "Cycle", s.cycle,
				"Plan", s.plan, "Remind", s.remind, "State", s.state);
	}

	/** Newest first, of one sensor ("0": all), unread only when read_tag is "0", older than last_id when set. */
	static Object newestNotifies(Request r) {
		String sensorId = r.get("device_sensor_id");
		int lastId = r.getInt("last_id");
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : notifies(r.account, "0".equals(sensorId) ? "" : sensorId, "0".equals(r.get("read_tag")))) {
			if (out.size() < r.getInt("count") && (lastId == 0 || (int) row.get("ID") < lastId)) out.add(row);
		}
		return out;
	}

	static Object notifyPage(Request r) {
		Map<String, Object> page = page(notifies(r.account, "", false), r);
		page.put("HaveUnread", notifies(r.account, "", true).isEmpty() ? "0" : "1");
		return page;
	}

	/** is_repeat 1: the repeating reminders, 0: the one-off ones; newest first. */
	static Object remindPage(Request r) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> row : r.account.reminds) {
			row.put("PlayedDateTime", RemindService.lastPlayed(row, System.currentTimeMillis() / 1000));
			boolean repeating = ((Number) row.get("RepeatCycle")).intValue() != 0;
			if (repeating == (r.getInt("is_repeat") == 1)) rows.add(0, row);
		}
		return page(rows, r);
	}

	/** An account's alerts, newest first; sensorId "" for all. */
	static List<Map<String, Object>> notifies(Account account, String sensorId, boolean unreadOnly) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> row : account.notifies) {
			if ((sensorId.isEmpty() || sensorId.equals(row.get("DeviceSensorID"))) && (!unreadOnly || "0".equals(row.get("IsRead")))) {
				rows.add(row);
			}
		}
		Collections.reverse(rows);
		return rows;
	}

	/** page_index (from 1; 0 reads as 1) and page_size of rows, as {"PageInfo":{...},"Items":[...]}. */
	static Map<String, Object> page(List<?> rows, Request r) {
		int index = Math.max(r.getInt("page_index"), 1);
		int size = Math.max(r.getInt("page_size"), 1);
		int from = Math.min((index - 1) * size, rows.size());
		return map("PageInfo", map("PageIndex", index, "PageSize", size, "TotalPageCount", (rows.size() + size - 1) / size,
				"TotalRecordCount", rows.size()), "Items", rows.subList(from, Math.min(from + size, rows.size())));
	}

	private static Hub.Sensor sensor(Hub hub, String id) throws Fail {
		Hub.Sensor s = hub.sensor(id);
		if (s == null) throw Fail.err("没有这个传感器：" + id);
		return s;
	}

	/** date (yyyy-MM-dd) and the count (1 to 6) days before it, newest first. */
	private static List<LocalDate> days(Request r) throws Fail {
		int count = r.getInt("count");
		if (count < 1 || count > 6) throw Fail.err("count 应在 1 到 6 之间");
		List<LocalDate> days = new ArrayList<>();
		try {
			for (int i = 0; i < count; i++) days.add(LocalDate.parse(r.get("date")).minusDays(i));
		} catch (DateTimeParseException e) {
			throw Fail.err("日期格式应为 yyyy-MM-dd");
		}
		return days;
	}

	static long start(LocalDate day) {
		return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	private static LocalDateTime local(long unixSeconds) {
		return LocalDateTime.ofInstant(Instant.ofEpochSecond(unixSeconds), ZoneId.systemDefault());
	}

	static String time(long unixSeconds) {
		return local(unixSeconds).format(TIME);
	}

	/** A JSON object from name, value pairs, in order. */
	static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
		return m;
	}
}
