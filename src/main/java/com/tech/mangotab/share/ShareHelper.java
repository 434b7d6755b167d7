/*
 * Eager singleton that sends a web page as plain text through the system chooser. The title goes
 * in the subject, and the title, description and URL go in the body, one per line.
 */
package com.tech.mangotab.share;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMWebPage;

/**
 * 分享网页：标题、描述和链接作为文字发出，由系统的分享面板选择目标应用。
 */
public class ShareHelper {
	private static final ShareHelper instance = new ShareHelper();

	private ShareHelper() {
	}

	public static ShareHelper getInstance() {
		return instance;
	}

	public void share(Activity activity, UMWebPage page) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, page.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, page.getTitle() + "\n" + page.getDescription() + "\n" + page.getUrl());
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
