/*
 * Called by GpcAuthCallback to repeat the auth request after a 10071 response.
 */
package com.b.a.c.gpc;

/**
 * 重试接口
 */
public interface GpcRetryListener {
	void retry();
}
