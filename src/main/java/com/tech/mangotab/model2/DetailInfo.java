package com.tech.mangotab.model2;

/**
 * Title, content and image link; all three default to null.
 */
public class DetailInfo {
	public String title;
	public String content;
	public String imageUrl;
	// F 码校验：errorCode "0" 有效并给出 productPrice，否则 errorMessage
	public String errorCode;
	public String productPrice;
	public String errorMessage;
}
