/*
 * Shows a list of purchasable packages fetched through AlbumRepository and can start an Alipay
 * purchase for a fixed package type. loadPackages runs from initViews during onCreate and shows a
 * loading indicator. On success it stores the list and attaches a fresh PackageListAdapter; on
 * failure it shows a toast; onFinish hides the indicator in both cases. pay creates a buy order
 * for defaultPackageType with the Alipay pay type and hands the returned string to
 * PayUtils.jumpToAlipay.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.entity.PayChannel;
import com.tech.mangotab.entity.PayType;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;

public class PackageShoppingActivity extends BaseActivity {
	private TitleBar titleBar;
	String label;
    ListView orderTypeList;
    PackageListAdapter adapter;
    /**
     * Null until fetchProductList succeeds, and replaced on each successful load.
     */
    ArrayList<com.tech.mangotab.entity.Product> packages = null;
    /**
     * The package type that pay sends; it stays M1 unless code in the same package changes this
     * non-private field.
     */
    PayChannel defaultPackageType = PayChannel.M1;
	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle(R.string.buy_package);
		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PackageShoppingActivity.this.finish();
			}

		});
		orderTypeList = (ListView) findViewById(R.id.lv_ordertype);
		// The fetch needs orderTypeList to attach its adapter, so it must follow that lookup.
		loadPackages();
	}	
    
	private void loadPackages(){
		showLoading();
		AlbumRepository.getInstance(getApplicationContext()).fetchProductList(new Callback<ArrayList>() {

			@Override
			public void onSuccess(ArrayList result) {
				packages = result;
				// packages is assigned before the adapter is created and attached.
				adapter = new PackageListAdapter(PackageShoppingActivity.this);
				orderTypeList.setAdapter(adapter);
	        }

			@Override
			public void onFailure(Throwable throwable, String errorMsg) {
				CommonUtils.showToast(PackageShoppingActivity.this, "获取套餐失败:" + errorMsg);
			}

			@Override
			public void onFinish() {
				// Runs whether the fetch succeeded or failed, so the indicator never stays up
				// after a reply.
				hideLoading();
			}
		});
	}
	final void pay() {
        showLoading();
        AlbumRepository.getInstance(PackageShoppingActivity.this).createBuy(defaultPackageType, 
        		PayType.ALIPAY,
				new Callback<String>() {

					@Override
					public void onSuccess(String data) {
						// The response string from createBuy is passed to Alipay exactly as
						// received.
						PayUtils.jumpToAlipay(data,
								PackageShoppingActivity.this);
					}

					@Override
					public void onFailure(Throwable throwable, String errorMsg) {
						CommonUtils
								.showToast(
										PackageShoppingActivity.this,
										errorMsg);
					}

					@Override
					public void onFinish() {
						hideLoading();
					}

				});

	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_shopping_new);
		initViews();
	}	
}
