package com.tech.mangotab.model2;

/**
 * Title, content and image link; all three default to null.
 */
public class DetailInfo {
	public String title;
	public String content;
	public String imageUrl;
}
