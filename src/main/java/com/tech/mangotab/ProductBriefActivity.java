/*
 * Introduces the product to users who are not logged in, with a video pane and buttons for login,
 * registration, shopping and product details. The VOD player is created lazily, either in onResume
 * when on Wi-Fi or when the user taps the video text. It lives in playerContainer until onDestroy
 * tears it down. onPause and onResume share wasPlaying to pause and later resume or replay the
 * video. A broadcast receiver registered in onCreate and unregistered in onDestroy lets other
 * screens close this one by sending the exit action.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.vod.VODPlayCenter;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.NetworkUtil;
import com.tech.mangotab.util.ScreenUtil;

public class ProductBriefActivity extends BaseActivity {
	RelativeLayout playerContainer;
	VODPlayCenter player;
	private TitleBar titleBar;
	MediaController mediaController;
	private Button loginButton;
	private Button registerButton;
	private Button shopButton;
	private Button aboutButton;
	private View btnPanel;
	TextView videoText;
	/**
	 * Together with vodVideoId, identifies the video that every playVideo call requests.
	 */
	String vodUserId = "YOUR_VOD_USER_ID";
	String vodVideoId = "f545581591";

	/**
	 * Set in onPause whenever a player exists and read in onResume to decide whether to restart
	 * playback; it is cleared on destroy.
	 */
	private boolean wasPlaying = false;

	private boolean isFirstLoad = false;

	/**
	 * A plain launcher with no extras.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ProductBriefActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		videoText = (TextView) findViewById(R.id.videoText);
		btnPanel = findViewById(R.id.btnPanel);
		shopButton = (Button) findViewById(R.id.shop_btn);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerButton = (Button) findViewById(R.id.register_btn);
		aboutButton = (Button) findViewById(R.id.about_btn);
		mediaController = new MediaController(this);
		titleBar.setTitle("芒果贴介绍");
		playerContainer = (RelativeLayout) findViewById(R.id.layout_player);

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginActivity.login(ProductBriefActivity.this);
			}

		});

		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterActivity.start(ProductBriefActivity.this);
			}

		});

		aboutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ProductDetailActivity.start(ProductBriefActivity.this);
			}

		});

		// The button panel consumes its own touches.
		btnPanel.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}

		});

		// 产品介绍只在未登录时显示：购买直接打开购买芒果贴页（未登录下单时注册账号）。
		shopButton.setOnClickListener(new OpenShoppingListener(this));
		
		videoText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				 // A player that already exists is stopped before the pane switches to video.
				 if (player != null) {
			        	player.stopVideo();
			        }
				 // The buttons are hidden and the player pane is shown whether or not a player
				 // already existed.
				 btnPanel.setVisibility(View.GONE);
		         playerContainer.setVisibility(View.VISIBLE);
				 // A new player is built only when none exists; off Wi-Fi the tap is the choice to play.
				 if (player==null) {
					 
					 player = new VODPlayCenter(ProductBriefActivity.this, true);
			         playerContainer.addView(player.getPlayerView());
			         player.bindDownload(DownloadCenter.getInstances(ProductBriefActivity.this));
			         DownloadCenter.getInstances(ProductBriefActivity.this).allowShowMsg(false);
			         player.playVideo(vodUserId, vodVideoId, "YOUR_VOD_USER_KEY", "", "测试节目",true);
			        
			    
					 // The prompt is hidden once a player is created here, so the user cannot tap
					 // it again to build a second player.
					 videoText.setVisibility(View.GONE);
				 }
			}				
		});
	}

	/**
	 * A field initializer creates the receiver at construction, so it exists before
	 * registerExitReceiver runs in onCreate.
	 */
	public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast that matches the exit filter closes this screen.
			ProductBriefActivity.this.finish();
		}
	};
	
	private void adjustLayoutForOrientation(){
		int orientation = this.getResources().getConfiguration().orientation;
		// The cast assumes the container sits inside a LinearLayout; any other parent type throws
		// ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)playerContainer.getLayoutParams();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {			
			//全屏播放
			lp.height = LinearLayout.LayoutParams.MATCH_PARENT;	
			titleBar.setVisibility(View.GONE);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			lp.height = ScreenUtil.dipToPx(this, 200.0f);				
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	private void registerExitReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.tech.mangotab.EXIT_PRODUCT_BRIEF");
		// Must be balanced by unregisterExitReceiver; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		this.registerReceiver(exitReceiver, intentFilter);
	}

	private void unregisterExitReceiver() {
		this.unregisterReceiver(exitReceiver);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ProducBriefActivity", "ProducBriefActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_procuct_brief);

		initViews();
		onPreload();
		// Registered last in onCreate, after the views exist, and undone in onDestroy.
		registerExitReceiver();		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is destroyed, its view removed from the container and the field reset to
		// null, so any later creation starts from an empty container.
		if (player != null && playerContainer != null) {
			player.destroyVideo();
			playerContainer.removeAllViews();
			player = null;
		}
		wasPlaying = false;
		unregisterExitReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// wasPlaying becomes true whenever a player exists, even if that player was already paused
		// or stopped.
		if (player != null) {
			player.pauseVideo();
			wasPlaying = true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();	  	    
		// The layout is reapplied on every resume, so an orientation change made while the screen
		// was hidden takes effect.
		adjustLayoutForOrientation();
		
		if (player != null) {
			// Resumes from the paused state; in any other state it calls playVideo again.
			if (wasPlaying) {
				// 3 is the paused play state
				if (player.getCurrentPlayState() == VODPlayCenter.STATE_PAUSED) {
	                player.resumeVideo();
	            } else {
	            	player.playVideo(vodUserId, vodVideoId, "", "", "测试节目");
	            }
				// The mobile-data warning appears each time playback restarts while off Wi-Fi.
				if (!NetworkUtil.isWifiConnected(this)) {
					Toast.makeText(this, "您现在的网络环境不是wifi 播放视频会产生较多流量", Toast.LENGTH_LONG).show();
				}
			}
		} else {
		   // Playback starts by itself only on Wi-Fi; otherwise player stays null and the video
		   // text remains for the user to tap.
		   if (NetworkUtil.isWifiConnected(this)) {
			 
			player = new VODPlayCenter(this, true);
			playerContainer.addView(player.getPlayerView());
			player.bindDownload(DownloadCenter.getInstances(this));
			DownloadCenter.getInstances(this).allowShowMsg(false);
			player.playVideo(vodUserId, vodVideoId, "YOUR_VOD_USER_KEY", "", "测试节目",true);
			videoText.setVisibility(View.GONE);
		   }
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
