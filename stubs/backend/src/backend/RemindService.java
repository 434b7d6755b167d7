// Stand-in MangoTab backend (stubs/backend): the voice reminders the hub plays to the elder (device/remind_*)
// and the alerts' own endpoints (notify/item_update_to_read, item_remove), kept in the account's state.
package backend;

import backend.Backend.Fail;
import backend.Backend.Request;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

final class RemindService {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private RemindService() {
	}

	static void register(Backend b) {
		b.on("device/remind_create.aspx", r -> {
			Map<String, Object> row = HubService.map();
			fill(row, r);
			r.account.addRemind(0, 0, "", System.currentTimeMillis() / 1000).putAll(row);
			return "添加成功";
		});
		b.on("device/remind_update.aspx", r -> {
			fill(find(r.account.reminds, r, "该贴心话不存在"), r);
			return "修改成功";
		});
		b.on("device/remind_remove.aspx", r -> {
			r.account.reminds.remove(find(r.account.reminds, r, "该贴心话不存在"));
			return "删除成功";
		});
		b.on("notify/item_update_to_read.aspx", r -> {
			find(r.account.notifies, r, "该提醒不存在").put("IsRead", "1");
			return "已标记为已读";
		});
		b.on("notify/item_remove.aspx", r -> {
			r.account.notifies.remove(find(r.account.notifies, r, "该提醒不存在"));
			return "删除成功";
		});
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, Request r, String missing) throws Fail {
		for (Map<String, Object> row : rows) {
			if (row.get("ID").equals(r.getInt("id"))) return row;
		}
		throw Fail.err(missing);
	}

	/** The hub plays reminders: one must be bound. repeat_cycle 0 once, 1 daily, 2 weekly, 3 monthly, 4 yearly. */
	private static void fill(Map<String, Object> row, Request r) throws Fail {
		r.hub();
		if (r.get("play_content").trim().isEmpty()) throw Fail.err("请输入贴心话内容");
		int repeat = r.getInt("repeat_cycle");
		if (repeat < 0 || repeat > 4) throw Fail.err("重复方式有误");
		long at;
		try {
			at = LocalDateTime.parse(r.get("play_datetime"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
		} catch (DateTimeParseException e) {
			throw Fail.err("播放时间格式应为 yyyy-MM-dd HH:mm:ss");
		}
		row.put("PlayDateTime", at);
		row.put("RepeatCycle", repeat);
		row.put("PlayWeeks", r.getInt("play_weeks"));
		row.put("PlayTimes", Math.max(1, r.getInt("play_times")));
		row.put("PlayInterval", r.getInt("play_interval"));
		row.put("PlayContent", r.get("play_content"));
		row.put("NotifyToUser", r.getInt("notify_to_user"));
	}

	/**
	 * When the hub last played the reminder, in Unix seconds, up to now and not before it was written (a one-off
	 * one: at its time once that has come); null when it has not played yet. Weekly days are bits, Monday 1 to
	 * Sunday 64; monthly and yearly ones play on the day (and month) of their play time.
	 */
	static String lastPlayed(Map<String, Object> row, long now) {
		long at = (long) row.get("PlayDateTime");
		int repeat = (int) row.get("RepeatCycle");
		if (repeat == 0) return at <= now ? String.valueOf(at) : null;
		ZoneId zone = ZoneId.systemDefault();
		LocalDateTime first = LocalDateTime.ofInstant(Instant.ofEpochSecond(at), zone);
		LocalTime clock = first.toLocalTime();
		long created = (long) row.get("CreatTime");
		for (LocalDate day = LocalDate.now(zone); ; day = day.minusDays(1)) {
			long t = day.atTime(clock).atZone(zone).toEpochSecond();
			if (t < created) return null;
			boolean plays = repeat == 1 || repeat == 2 && ((int) row.get("PlayWeeks") & (1 << (day.getDayOfWeek().getValue() - 1))) != 0
					|| repeat == 3 && day.getDayOfMonth() == first.getDayOfMonth()
					|| repeat == 4 && day.getDayOfMonth() == first.getDayOfMonth() && day.getMonth() == first.getMonth();
			if (t <= now && plays) return String.valueOf(t);
		}
	}
}
