/*
 * A MangoIdentityManager subclass; its only constructor is private and passes null upward.
 */
package com.tech.mangotab.util;

/**
 * 相册服务一侧的名字，见 MangoIdentityManager。
 */
public class IdentityManager extends MangoIdentityManager {
	private IdentityManager() {
		super(null);
	}
}
