/*
 * Reads the order id, cover URL, album id and availability figures from the launching intent once
 * during onCreate, shows the id and the cover, and keeps the values in fields so either button can
 * forward them. The view-orders button passes the album id and cover URL to AlbumOrdersActivity.
 * goToSendElder passes those two plus the availability time and count to SendElderActivity. A
 * CoverLoader backed by a named disk cache loads the cover; it is flushed on each pause and closed
 * on destroy.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.image.cache.CoverLoader;
import com.tech.mangotab.image.cache.DiskCacheConfig;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.ScreenUtil;

/**
 * Shown after an order is submitted. It displays the order id and album cover and offers two
 * routes onward: the album's orders (AlbumOrdersActivity), or SendElderActivity.
 */
public class OrderSubmitSuccessActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView orderIdText;
	private ImageView coverImage;
	private Button viewOrdersButton;
	private Button sendOthersButton;

	/**
	 * Built in initImageLoader before any view is bound, because readIntentData calls it to load
	 * the cover.
	 */
	private CoverLoader imageLoader;

	private String orderId;
	private String coverUrl;
	/**
	 * Is -1 when the launching intent carries no albumId, and is forwarded unchanged to the next
	 * screen.
	 */
	int albumId;
	/**
	 * Both availability values default to 0 when absent and are forwarded only to
	 * SendElderActivity.
	 */
	private long avalibleTime;
	private int avalibleCount;

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		orderIdText = (TextView) findViewById(R.id.textOrderId);
		coverImage = (ImageView) findViewById(R.id.album_cover);
		viewOrdersButton = (Button) findViewById(R.id.buttonViewOrders);
		sendOthersButton = (Button) findViewById(R.id.buttonSendOthers);

		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle(R.string.order_submint_success);
		// The back arrow goes through the overridden finish, so leaving this way plays the reverse
		// slide.
		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderSubmitSuccessActivity.this.finish();
			}

		});

		viewOrdersButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the album id and cover URL travel to the orders list; the availability
				// figures are not passed there.
				Intent intent = new Intent(OrderSubmitSuccessActivity.this, AlbumOrdersActivity.class)
						.putExtra("albumId", albumId).putExtra("coverUrl", coverUrl);
				startActivity(intent);

				overridePendingTransition(R.anim.slide_in_from_right,
						R.anim.slide_out_to_left);
				postDelayedJump();
			}

		});

		sendOthersButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				goToSendElder();
			}

		});

	}
	
	/**
	 * The extra keys here use the same spellings as the keys read in readIntentData, so values
	 * pass through under unchanged names.
	 */
	final void goToSendElder() {
		Intent intent = new Intent(this, SendElderActivity.class);
		intent.putExtra("coverUrl", coverUrl);
		intent.putExtra("albumId", albumId);
		intent.putExtra("avalibleTime", avalibleTime);
		intent.putExtra("avalibleCount", avalibleCount);

		startActivity(intent);

		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
		postDelayedJump();	
	}

	private void initImageLoader() {
		DiskCacheConfig diskCacheConfig = new DiskCacheConfig(this,
				"mangotab_cache");
		// The memory-cache share of 0.25 is set on the config before the config is handed to
		// addImageCache, so the loader receives the final setting.
		diskCacheConfig.setMemCacheSizePercent(0.25f);
		int screenWidth = ScreenUtil.getScreenWidth(this);
		imageLoader = new CoverLoader(this, screenWidth);
		imageLoader.setLoadingImage(R.drawable.loading);
		imageLoader.addImageCache(getSupportFragmentManager(), diskCacheConfig);
	}

	private void readIntentData() {
		Intent intent = this.getIntent();
		orderId = intent.getStringExtra("orderId");
		coverUrl = intent.getStringExtra("coverUrl");
		albumId = intent.getIntExtra("albumId", -1);	
		avalibleTime = intent.getLongExtra("avalibleTime", 0);
		avalibleCount = intent.getIntExtra("avalibleCount", 0);

		// A missing orderId is concatenated by Java as the text "null", so the label is followed
		// by null rather than left blank.
		orderIdText.setText("订单号：" + orderId);
		imageLoader.loadImage(coverUrl, coverImage);
	}

	private void postDelayedJump() {
		titleBar.postDelayed(new Runnable() {

			@Override
			public void run() {
			}

		}, 1 * 1000);
	}

	/**
	 * Every exit, the back arrow included, slides this screen out to the right, reversing the
	 * entry animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("OrderSubmitSucessActivity", "OrderSubmitSucessActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_success);
		// Order matters: the loader and the views must exist before readIntentData, which writes
		// to orderIdText and calls imageLoader.
		initImageLoader();		
		initViews();
		readIntentData();
		onPreload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader created in onCreate is closed here, once the screen is destroyed.
		imageLoader.closeCache();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Flushed on every pause, since Android does not guarantee that onDestroy runs after a
		// screen has gone to the background.
		imageLoader.flushCache();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
