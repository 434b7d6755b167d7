/*
 * Shares a web page through ShareHelper on the fragment's activity. The target, title and
 * description are constants, so every click shares the same content.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.share.ShareHelper;
import com.umeng.socialize.media.UMWebPage;

class ShareClickListener implements View.OnClickListener {
	final ChartletFragment fragment;
	
	ShareClickListener(ChartletFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void onClick(View view) {
    	String target_url = "http://m.photoapp.example/p.html";// 分享的目标链接
		UMWebPage webPage = new UMWebPage(target_url);
		webPage.setTitle("柚子相册影集免费打印寄送服务");
		webPage
				.setDescription("柚子相册提供一种打印寄送服务，把子女在柚子相册APP中上传的照片及留言，打印成大约15CM见方的3折页，每月两次寄送给父母，让父母了解你的各种情况。");
		ShareHelper.getInstance().share(fragment.getActivity(), webPage);
    }
}
