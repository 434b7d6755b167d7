/*
 * Shows a list of elders to choose from, with the current choice passed in as the elder extra.
 * onCreate reads the intent and sets up the title bar. It then loads elders from the shared
 * ElderManager and attaches the list adapter.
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

public class MsgElderActivity extends BaseActivity {
	private TitleBar titleBar;

	ListView elderListView;
	String selectedElder;
	List<Elder> elders;
	List loadedElders;
	ElderListAdapter2 adapter;
	ElderManager elderRepository;
	ImageView selectedIcon = null;

	private void readIntent() {
		Intent input = this.getIntent();

		// Null when the caller sends no elder extra.
		selectedElder = input.getStringExtra("elder");
	}

	private void initViews() {
		elderListView = (ListView)findViewById(R.id.lv_elders);

		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("选择长辈");
		titleBar.setLeftText("保存");

		ViewGroup view = (ViewGroup)this.findViewById(R.id.ll_main);
		
		titleBar.setLeftOnClickListener(new ElderConfirmListener(this));
	}	

	private void loadElders() {
		elderRepository = ElderManager.getInstance(this);
		elders = new ArrayList();

		loadedElders = elderRepository.getElders();
		// With an empty list from the manager, the list is fetched through a callback built with
		// this activity, and no adapter is set here in that case.
		if (loadedElders.size() == 0) {
			elderRepository.fetchElderList(new ElderLoadCallback(this));
		}
		else {
			// Copies into a separate list, so the extra entry appended below goes only into this
			// activity's list and not into the one returned by the manager.
			elders.addAll(loadedElders);

			Elder e = new Elder();
			e.setElderRole("其他");					

			elders.add(e);
			
			// The adapter is created once and reused if loadElders runs again.
			if (adapter == null) adapter = new ElderListAdapter2(this);
			elderListView.setAdapter(adapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setContentView(R.layout.activity_msg_elder);
		
		readIntent();
		initViews();
		loadElders();
	}
}
