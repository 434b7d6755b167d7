// Stand-in MangoTab backend (stubs/backend): a sensor hub's state, as the hub would report it.
package backend;

import java.util.TreeMap;
import java.util.TreeSet;

/** A hub: six sensors A..F, temperature readings, voice settings, SIM number. */
public class Hub {
	private static int lastId;

	public final int id = ++lastId;
	public final String sn;
	/** "1" online, "0" offline */
	public String state = "1";
	public String gsm = "4";
	public String simNumber = "";
	/** "1" speaker off, "2" on */
	public String speakerVolume = "2";
	/** hours the hub may speak, "0822" = 08 to 22 h */
	public String voiceTimeSpan = "0822";
	/** "1" while the hub still applies new params; it has them applyMillis after the app sent them */
	public String paramInfoUpdating = "0";
	public long applyMillis = 3000, paramsDue;
	/** Unix seconds of the last sync */
	public long lastSync = System.currentTimeMillis() / 1000;
	public final Sensor[] sensors = new Sensor[6];
	/** temperature readings: Unix seconds to degrees */
	public final TreeMap<Long, Integer> temperatures = new TreeMap<>();

	public Hub(String sn) {
		this.sn = sn;
		for (int i = 0; i < 6; i++) sensors[i] = new Sensor(String.valueOf((char) ('A' + i)));
	}

	/** The sensor with id A..F, or null. */
	public Sensor sensor(String id) {
		for (Sensor s : sensors) {
			if (s.id.equals(id)) return s;
		}
		return null;
	}

	/** One sensor: where it sits and its reminder plan, its battery and signal, the times it was used. */
	public static class Sensor {
		public final String id;
		public String scene = "";
		/** "C#n": used n times a day; "T#08:00|20:00": pill times; "K#out|in|latest|1|1": the key chain's (E, F) rule */
		public String plan = "C#1";
		public String user = "";
		public int required;
		public int cycle;
		public int remind;
		/** reminders on (1) or off (0) */
		public int state = 1;
		/** levels 0 (none) to 3 (full) */
		public int battery = 3;
		public int signal = 3;
		/** Unix seconds at which it was used */
		public final TreeSet<Long> uses = new TreeSet<>();

		Sensor(String id) {
			this.id = id;
			if (id.equals("E") || id.equals("F")) {
				scene = "钥匙链";
				plan = "K#120|60|22:00|1|1";
			}
		}
	}
}
