/*
 * Checks which URLs normalizeId rewrites when the server system property is set, and that it
 * leaves them as they are when the property is unset.
 */
package com.tech.mangotab.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class MangoIdentityManagerTest {
	private final MangoIdentityManager identity = MangoIdentityManager.getInstance(null);

	/**
	 * The property is global to the JVM; clearing it keeps later tests on the unset default.
	 */
	@After
	public void clear() {
		System.clearProperty(MangoIdentityManager.SERVER_PROPERTY);
	}

	@Test
	public void theServerSettingSwapsOnlyTheAppsApiHosts() {
		String hub = "http://app1.hub.example/app/at/runtime/dashboard_get.aspx";
		assertEquals(hub, identity.normalizeId(hub));

		System.setProperty(MangoIdentityManager.SERVER_PROPERTY, "http://127.0.0.1:8080");
		// The setting replaces the scheme, host and port and keeps the path.
		assertEquals("http://127.0.0.1:8080/app/at/runtime/dashboard_get.aspx", identity.normalizeId(hub));
		assertEquals("http://127.0.0.1:8080/app/at/photogram/photo_upload.aspx",
				IdentityManager.getInstance(null).normalizeId("https://app1.photobook.example/app/at/photogram/photo_upload.aspx"));
		assertEquals("http://127.0.0.1:8080/product/detail.aspx", identity.normalizeId("http://app.store.example/product/detail.aspx"));
		// A host that is not one of the app's API hosts is left as it is.
		assertEquals("http://shop.example/item.htm", identity.normalizeId("http://shop.example/item.htm"));
	}
}
