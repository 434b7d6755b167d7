/*
 * Maps the service-pack fields onto Metrics: the count goes into size and the expiry into
 * timestamp; userAccountId is only stored.
 */
package com.tech.mangotab.entity;

/**
 * 影集寄送服务包：剩余次数（size）和有效期（timestamp，毫秒）。
 */
public class Coupon extends Metrics {
	private int userAccountId;

	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}

	public void setAvailableCount(int availableCount) {
		setSize(availableCount);
	}

	public void setExpiryDate(long expiryDate) {
		setTimestamp(expiryDate);
	}
}
