/*
 * Shows the fixed list of usage scenes through SceneListAdapter and returns the chosen name under
 * the "scene" extra. SensorRuleNewActivity reads that extra for request code 1000. The scene
 * passed in is kept in sceneName.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tech.mangotab.ui.TitleBar;

import java.util.ArrayList;

public class SensorRuleSceneActivity extends BaseActivity {

	private TitleBar titleBar;
	private ListView sceneListView;

	/**
	 * Index into sceneList. It starts at 9, the "其他" entry, so submitScene returns that name until
	 * the index changes.
	 */
	int selectedIndex = 9;
	ImageView selectedImage = null;
	String sceneName = "";
	static ArrayList sceneList = null;

	private void readSceneExtra() {
		sceneName = getIntent().getStringExtra("scene");
	}

	private void initViews() {
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("使用场景设置");
		sceneListView = (ListView) findViewById(R.id.lv_sensor_scene);

		titleBar.setLeftOnClickListener(new SceneCloseClickListener(this));

		SceneListAdapter adapter = new SceneListAdapter(this);
		sceneListView.setAdapter(adapter);

	}

	static {
		// Ten names in display order. The first nine match SensorRuleNewActivity's sceneSet, which
		// is how that class tells built-in names from custom ones.
		sceneList = new ArrayList();
		sceneList.add("血压计");
		sceneList.add("血糖计");
		sceneList.add("药盒");
		sceneList.add("冰箱");
		sceneList.add("电视遥控");
		sceneList.add("厨房");
		sceneList.add("洗手间");
		sceneList.add("浴室");
		sceneList.add("摇椅");
		sceneList.add("其他");
	}

	final void submitScene() {
		Intent intent = new Intent();
		intent.putExtra("scene", (String) sceneList.get(selectedIndex));
		setResult(0, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_rule_scene);
		readSceneExtra();
		initViews();
	}
}
