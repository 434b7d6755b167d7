/*
 * Process-wide singleton that keeps the elder list and passes each list, create, update and delete
 * request to AccountManager.post, with the session token as uc. Successful list and delete
 * responses update the in-memory list before the caller's callback runs, so a callback that reads
 * getElders sees the new state. Create only writes back the ID; the caller adds the elder to the
 * list through addElder(Elder).
 */
package com.tech.mangotab.elder;

import android.content.Context;

import com.tech.mangotab.network.parser.AccountBindParser;
import com.tech.mangotab.network.parser.AddressListParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 老人列表：缓存在内存里（从不为 null），增删改查经网络层发到老人服务 elder/*.aspx。
 */
public class ElderManager {
	private static ElderManager instance;
	private final AccountManager accountManager;
	private List<Elder> elders = new ArrayList<Elder>();

	private ElderManager(Context context) {
		accountManager = AccountManager.getInstance(context);
	}

	public static synchronized ElderManager getInstance(Context context) {
		if (instance == null) {
			// Holds the application context so that the singleton does not keep the first caller's
			// activity alive.
			instance = new ElderManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change the cache.
	 */
	public List<Elder> getElders() {
		return elders;
	}

	/** 替换缓存的列表，null 视为空 */
	public void setElders(List elders) {
		// Copies the given list, so later changes to the caller's list do not reach the cache.
		this.elders = elders == null ? new ArrayList<Elder>() : new ArrayList<Elder>(elders);
	}

	/** 服务器添加成功后加入缓存 */
	public void addElder(Elder elder) {
		elders.add(elder);
	}

	public void fetchElderList(final ApiCallback callback) {
		accountManager.post("elder/elder_list_get", new AddressListParser(), new ApiCallback() {
			@Override
			public void onSuccess(Object result) {
				// Replaces the cache before notifying, so the caller's callback sees the fresh
				// list.
				setElders((List) result);
				callback.onSuccess(result);
			}

			@Override
			public void onError(String message) {
				callback.onError(message);
			}
		}, "uc", accountManager.getToken());
	}

	/** 添加老人；服务器给出的新 ID 写回 elder */
	public void addElder(final Elder elder, final ApiCallback callback) {
		post("elder/elder_create", elder, new ApiCallback() {
			@Override
			public void onSuccess(Object result) {
				// The response text is parsed as the new decimal ID; text that is not a number
				// throws NumberFormatException here.
				elder.setId(Integer.parseInt((String) result));
				callback.onSuccess(result);
			}

			@Override
			public void onError(String message) {
				callback.onError(message);
			}
		});
	}

	public void updateElder(Elder elder, ApiCallback callback) {
		post("elder/elder_update", elder, callback);
	}

	public void deleteElder(final int elderId, final ApiCallback callback) {
		accountManager.post("elder/elder_remove", new AccountBindParser(), new ApiCallback() {
			@Override
			public void onSuccess(Object result) {
				// Walks backward so that removing index i does not shift entries not yet visited;
				// every entry with this ID is removed, not only the first.
				for (int i = elders.size() - 1; i >= 0; i--) {
					if (elders.get(i).getId() == elderId) {
						elders.remove(i);
					}
				}
				callback.onSuccess(result);
			}

			@Override
			public void onError(String message) {
				callback.onError(message);
			}
		}, "uc", accountManager.getToken(), "id", String.valueOf(elderId));
	}

	/**
	 * Shared by create and update. It sends every Elder field, including id, which is 0 for an
	 * elder that has never been saved.
	 */
	private void post(String path, Elder elder, ApiCallback callback) {
		accountManager.post(path, new AccountBindParser(), callback, "uc", accountManager.getToken(),
				"id", String.valueOf(elder.getId()), "elder_role", elder.getElderRole(),
				"junior_role", elder.getJuniorRole(), "addr_prov_id", String.valueOf(elder.getAddrProvinceId()),
				"addr_city_id", String.valueOf(elder.getAddrCityId()),
				"addr_area_id", String.valueOf(elder.getAddrAreaId()), "addr_street", elder.getStreet(),
				"addr_postcode", elder.getPostcode(), "name", elder.getName(), "tel", elder.getTel(),
				"mobile", elder.getMobile());
	}
}
