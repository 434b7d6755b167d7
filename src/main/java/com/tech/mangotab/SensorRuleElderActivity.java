/*
 * Shows a list of elders to choose who uses a sensor. onCreate reads the current "elder" extra,
 * sets up the title bar, and then calls loadElders. That method fills the list from ElderManager's
 * cached elders, or fetches them through ElderListLoadCallback when the cache is empty.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SensorRuleElderActivity extends BaseActivity {

	private TitleBar titleBar;

	ListView listView;

	ElderManager elderManager;

	ArrayList<Elder> elders;

	List allElders;

	ElderSelectAdapter elderAdapter;

	Intent intent;
	
	ImageView firstIcon = null;
	ImageView secondIcon = null;
	
	/**
	 * readIntent overwrites this with the extra, so it becomes null when the extra is absent.
	 */
	String elderId = "";

	private void readIntent() {
		elderId = getIntent().getStringExtra("elder");
	}

	private void initViews() {
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("使用人设置");
		listView = (ListView) findViewById(R.id.lv_sensor_elder);
		titleBar.setLeftOnClickListener(new ElderRuleCloseListener(this));
	}

	/**
	 * When the manager already holds elders, they are added to a new elders list and the adapter
	 * is created once and reused. An empty cache starts a fetch instead and sets no adapter here.
	 */
	private void loadElders() {
		elderManager = ElderManager.getInstance(this);
		intent = new Intent();
		elders = new ArrayList();
		allElders = elderManager.getElders();
		if (allElders.size() == 0) {
			elderManager.fetchElderList(new ElderListLoadCallback(this));
		} else {
			elders.addAll(allElders);
			if (elderAdapter == null) {
				elderAdapter = new ElderSelectAdapter(this);
			}
			listView.setAdapter(elderAdapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_rule_elder);
		readIntent();
		initViews();
		loadElders();
	}

}
