/*
 * Maps rate keys to display names and sorts a stream's keys by quality. A single lazily built
 * instance holds two tables: fixed default names and extra names that callers merge in.
 */
package com.lecloud.skin.cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RateNameCache {
	private static RateNameCache instance;
	private final HashMap defaultNames = new HashMap();
	private final HashMap extraNames = new HashMap();

	private RateNameCache() {
		defaultNames.put("10", "流畅");
		defaultNames.put("13", "标清");
		defaultNames.put("16", "高清");
		defaultNames.put("19", "超清");
		defaultNames.put("22", "720P");
		defaultNames.put("25", "1080P");
		defaultNames.put("28", "4 K");
	}

	public static RateNameCache getInstance() {
		if (instance == null)
			instance = new RateNameCache();
		return instance;
	}

	/**
	 * Only the table chosen by the flag is searched, so a key that appears only in the other table
	 * gives null.
	 */
	public String getName(String rateKey, boolean isExtra) {
		if ((defaultNames.containsKey(rateKey)) && (!isExtra))
			return (String) defaultNames.get(rateKey);
		if ((extraNames.containsKey(rateKey)) && (isExtra)) {
			return (String) extraNames.get(rateKey);
		}
		return null;
	}

	public void addExtraNames(HashMap extraRates) {
		this.extraNames.putAll(extraRates);
	}

	/**
	 * The order of the result follows the HashSet and is not defined.
	 */
	public String[] filterKnownKeys(Set<String> keys) {
		Set result = new HashSet(keys);
		for (String key : keys) {
			if (!defaultNames.containsKey(key))
				result.remove(key);
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Fills eight slots, best quality first, each as "key;name", and leaves unused slots null. For
	 * example, keys {"13","22"} without extra give slot 2 "22;720P" and slot 6 "13;标清". Any
	 * unknown key turns the result into an empty array, and a later key with the same label
	 * overwrites the earlier one.
	 */
	public String[] groupByRate(String[] keys, boolean isExtra) {
		String[] streams = new String[8];
		for (int i = 0; i < keys.length; i++) {
			String rate = getName(keys[i], isExtra);
			if (rate == null) {
				streams = new String[0];
				break;
			}
			if (rate.contains("4 K"))
				streams[0] = (keys[i] + ";" + rate);
			else if (rate.contains("1080P"))
				streams[1] = (keys[i] + ";" + rate);
			else if (rate.contains("720P"))
				streams[2] = (keys[i] + ";" + rate);
			else if (rate.contains("原画"))
				streams[3] = (keys[i] + ";" + rate);
			else if (rate.contains("超清"))
				streams[4] = (keys[i] + ";" + rate);
			else if (rate.contains("高清"))
				streams[5] = (keys[i] + ";" + rate);
			else if (rate.contains("标清"))
				streams[6] = (keys[i] + ";" + rate);
			else if (rate.contains("流畅")) {
				streams[7] = (keys[i] + ";" + rate);
			}
		}
		return streams;
	}
}
