/*
 * A composite of an address ListView and a ToggleView inflated from address_copy_toggle. Every
 * constructor runs initView, which attaches the layout to this view, gives the toggle its custom
 * backgrounds, starts it in the off state and passes toggle changes to a CopyToggleListener that
 * holds this view.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tech.mangotab.R;

/**
 * 地址列表与切换开关的组合控件
 */
public class AdressCopyToggle extends LinearLayout {
	Context context;
	ListView addressList;
	private ToggleView toggleView;
	public AdressCopyToggle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}
	public AdressCopyToggle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	public AdressCopyToggle(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	private void initView(){
		// Inflating with this view as root attaches the layout's children here, so the ids below
		// are found under this view.
		View view = inflate(context, R.layout.address_copy_toggle,this);
		addressList = (ListView)view.findViewById(R.id.lv_addresslist);
		toggleView = (ToggleView)view.findViewById(R.id.tg_addresslist);
		toggleView.setToggleBackgroundResource(R.drawable.switch_background);//可设置自定义背景
		toggleView.setToggleSlidgroundResource(R.drawable.slide_button_background);//可设置自定义背景
		toggleView.setToggleState(false);
		toggleView.setOnToggleStateListener(new CopyToggleListener(this));
	}

}
