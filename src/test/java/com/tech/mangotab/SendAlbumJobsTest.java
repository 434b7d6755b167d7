/*
 * Robolectric tests of sending an album to an elder, buying service packages and using activity
 * codes. The StandInBackend rule `server` exposes an `account` whose fields seed the data each
 * test needs and expose the results afterwards. Screens are chained: each one is built with open()
 * from the intent that the previous screen started, and started() waits for that intent, because
 * it may only be sent after a background answer. The helpers servicePackage and album set up the
 * package state and one unsent album. call() and waitFor() come from StandInBackend and let a test
 * make repository calls and poll for asynchronous UI changes.
 */
package com.tech.mangotab;

import static com.tech.mangotab.AccountJobsTest.waitForToast;
import static com.tech.mangotab.ElderJobsTest.latestPopup;
import static com.tech.mangotab.ElderJobsTest.pickAddress;
import static com.tech.mangotab.ElderJobsTest.text;
import static com.tech.mangotab.ElderJobsTest.touch;
import static com.tech.mangotab.ElderJobsTest.type;
import static com.tech.mangotab.StandInBackend.call;
import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tech.mangotab.barcode.MipcaActivityCapture;
import com.tech.mangotab.barcode.MipcaActivityCaptureTest;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.entity.AlbumItem;
import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.region.RegionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Sending an album to an elder, buying a service package and activity codes, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SendAlbumJobsTest {
	/**
	 * A fresh rule instance per test; its account holds package count and expiry, albums, album
	 * orders and package buys.
	 */
	@Rule
	public final StandInBackend server = new StandInBackend();
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void noCachedEldersAndRegions() {
		// Clears the cached elders and rebuilds the region database, so each test starts from the
		// server's data.
		ElderManager.getInstance(app).setElders(null);
		RegionManager.getInstance(app).initDatabase();
	}

	/** The service package: count sendings, expiring in days (negative: expired). */
	private void servicePackage(int count, int days) {
		server.account.packageCount = count;
		// Expiry in epoch seconds: days 10 gives now + 864000, and days -1 gives 86400 seconds in
		// the past. The L suffix keeps days * 86400 in long arithmetic.
		server.account.packageExpiry = System.currentTimeMillis() / 1000 + days * 86400L;
	}

	/** An album on the server, never sent; its id. */
	private int album() {
		// Serves a 40×30 JPEG at the path that cover "c0" resolves to.
		server.backend.downloads.put("/photogram/photo/c0_s.jpg", AlbumJobsTest.jpeg(40, 30));
		int id = server.account.nextId();
		// Map.of is immutable, so it is wrapped in a LinkedHashMap to give the backend a
		// changeable row.
		server.account.albums.add(new LinkedHashMap<>(Map.of("ID", id, "Cover", "c0", "Guids", "c0",
				"CreateTime", System.currentTimeMillis() / 1000, "DeliverCount", 0, "OrderCount", 0)));
		return id;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails here if navigation went to another screen, rather than building the wrong activity
		// from the intent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	private static Intent started(Activity activity) {
		// peek does not consume the intent; the get that follows does, so each call takes one
		// started intent.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void anAlbumIsSentToAnAddedElderListedInItsOrdersAndTheWallCountsOneSendingLess() {
		servicePackage(2, 10);
		int albumId = album();
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		ChartletFragment wall = new ChartletFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, wall).commitNow();
		// The wall reads the remaining count, 2, from the package set above.
		waitFor(() -> wall.remainingCount == 2);
		// a refresh after the wall's cache load (a thread of its own) shows the server's page
		host.get().sendBroadcast(new Intent("com.tech.mangotab.UPDATE_ALBUMS"));
		// Runs the main looper for 100 ms so the broadcast receiver handles the refresh.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> wall.albumAdapter.getCount() == 1);
		AlbumJobsTest.item(wall, 0).findViewById(R.id.send_older).performClick();
		SendElderActivity form = open(SendElderActivity.class, shadowOf(host.get()).getNextStartedActivity());

		RadioButton size = form.findViewById(R.id.rb_breadth1);
		waitFor(() -> "20×20厘米".equals(size.getText().toString()) && size.isChecked());
		GridView elders = form.findViewById(R.id.gv_elder);
		// The grid starts with one cell, and clicking it opens the popup for adding an elder;
		// after saving there are two cells, and cell 0 is the new elder.
		waitFor(() -> elders.getAdapter() != null && elders.getAdapter().getCount() == 1);
		elders.getAdapter().getView(0, null, elders).performClick();
		View popup = latestPopup();
		touch(popup.findViewById(R.id.radioFather), 1);
		touch(popup.findViewById(R.id.radioSon), 1);
		pickAddress(popup, "河北省", "石家庄市", "长安区");
		type(popup, R.id.textStreet, "中山路8号");
		type(popup, R.id.textPostCode, "050000");
		type(popup, R.id.textContactPerson, "王德福");
		type(popup, R.id.textMobile, "13911112222");
		popup.findViewById(R.id.saveButton).performClick();
		waitFor(() -> elders.getAdapter().getCount() == 2);
		elders.getAdapter().getView(0, null, elders).performClick();
		// Choosing the saved elder fills the address as province-city-district joined by hyphens.
		assertEquals("河北省-石家庄市-长安区", text(root(form), R.id.addressView));
		((RadioButton) form.findViewById(R.id.rb_material2)).setChecked(true);
		type(root(form), R.id.textSName, "王小明");
		type(root(form), R.id.textSAddress, "上海市浦东新区世纪大道1号");
		form.findViewById(R.id.buttonSubmit).performClick();

		// Submitting an order moves to the success screen and spends one sending, so the count
		// goes from 2 to 1.
		OrderSubmitSuccessActivity done = open(OrderSubmitSuccessActivity.class, started(form));
		Map<String, Object> order = server.account.albumOrders.get(0);
		assertEquals(1, server.account.packageCount);
		// All order fields are joined into one string, so a single mismatch shows the whole row.
		assertEquals("王德福|爸爸|儿子|13911112222|A|B|A|王小明|上海市浦东新区世纪大道1号", String.join("|",
				"" + order.get("RecipientName"), "" + order.get("ElderRole"), "" + order.get("JuniorRole"), "" + order.get("RecipientMobile"),
				"" + order.get("Breadth"), "" + order.get("Material"), "" + order.get("Delivery"), "" + order.get("SenderName"),
				"" + order.get("SenderAddress")));
		assertEquals("订单号：" + order.get("OrderID"), text(root(done), R.id.textOrderId));

		done.findViewById(R.id.buttonViewOrders).performClick();
		AlbumOrdersActivity orders = open(AlbumOrdersActivity.class, started(done));
		ListView list = orders.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("订单号：" + order.get("OrderID"), text(row, R.id.textOrderId));
		// The order list shows the recipient address, with parts joined by full-width commas.
		assertEquals("收件地址：河北省，石家庄市，长安区，中山路8号", text(row, R.id.textRecieverAddress));

		// Sending to others reopens the form with the sender already filled in, the same album,
		// and the lowered count of 1.
		done.findViewById(R.id.buttonSendOthers).performClick();
		SendElderActivity again = open(SendElderActivity.class, started(done));
		assertEquals(View.VISIBLE, again.findViewById(R.id.writeOrderLayout).getVisibility());
		assertEquals("王小明", text(root(again), R.id.textSName));
		assertEquals(albumId, again.getIntent().getIntExtra("albumId", -1));
		assertEquals(1, again.getIntent().getIntExtra("avalibleCount", 0));

		// Pausing and resuming the host makes the wall reload and show the one sending that
		// remains.
		host.pause().resume();
		waitFor(() -> wall.infoText.getText().toString().startsWith("剩余可用次数：1次"));
	}

	@Test
	public void withNoSendingLeftTheFormIsTheBuyNoticeAndTheServerRefusesAnOrder() {
		servicePackage(0, 10);
		int albumId = album();
		// Built directly with a count of 0, so the form shows the buy notice instead of the order
		// fields.
		Intent intent = new Intent(app, SendElderActivity.class).putExtra("albumId", albumId).putExtra("avalibleCount", 0);
		SendElderActivity form = open(SendElderActivity.class, intent);
		assertEquals(View.GONE, form.findViewById(R.id.writeOrderLayout).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.noPagkcageLayout).getVisibility());
		form.findViewById(R.id.buttonBuyPackage).performClick();
		open(PackageShoppingActivity.class, started(form));

		AlbumItem item = new AlbumItem();
		item.albumId = albumId;
		AlbumRepository albums = AlbumRepository.getInstance(app);
		// The repository call is refused twice: first with no sendings left, then with 3 sendings
		// but an expiry one day past. Neither attempt creates an order.
		assertEquals("服务包次数已用完，请购买服务包", call(cb -> albums.createOrder(item, cb)).error);
		servicePackage(3, -1);
		assertEquals("服务包已过期，请购买服务包", call(cb -> albums.createOrder(item, cb)).error);
		assertEquals(0, server.account.albumOrders.size());
	}

	@Test
	public void aBoughtPackageStaysUnpaidWhenAlipayAnswersUnpaidAndIsPaidFromThePagedRecords() throws Exception {
		// Twenty earlier buys with state 1 and ids 100 to 119. The new buy becomes the 21st row at
		// index 20.
		for (int i = 0; i < 20; i++) {
			server.account.buys.add(new LinkedHashMap<>(Map.of("ID", 100 + i, "OrderID", "B" + i, "Upc", "M1", "Amount", 9.9,
					"CreateTime", 1420070400 + i, "State", 1)));
		}
		PackageShoppingActivity shop = Robolectric.setupActivity(PackageShoppingActivity.class);
		ListView packages = shop.findViewById(R.id.lv_ordertype);
		// Four packages are listed, and row 1 is the season package checked below.
		waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 4);
		View season = packages.getAdapter().getView(1, null, packages);
		assertEquals("芒果贴图寄送服务季度包|寄送6次，90天内有效", text(season, R.id.tv_alias) + "|" + text(season, R.id.tv_description));
		season.findViewById(R.id.btn_pay).performClick();
		// The pay click records a buy with state 0. The payment flow reports the user cancelled,
		// so the package count stays 0 and a success notice is refused.
		waitForToast("用户中途取消");
		Map<String, Object> buy = server.account.buys.get(20);
		assertEquals("M3|ALIPAY|0", buy.get("Upc") + "|" + buy.get("PayType") + "|" + buy.get("State"));
		assertEquals(0, server.account.packageCount);
		AlbumRepository albums = AlbumRepository.getInstance(app);
		assertEquals("支付尚未到账", call(cb -> albums.notifyBuySuccess((String) buy.get("OrderID"), "ALIPAY", "49.0", cb)).error);

		ShoppingRecordsActivity records = Robolectric.setupActivity(ShoppingRecordsActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// The first page holds 20 records. Row 0 is the unpaid new buy with its pay button shown;
		// row 1 is paid and has none.
		waitFor(() -> records.records.size() == 20);
		ListView list = records.pullListView.getRefreshableView();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("订单号：" + buy.get("OrderID"), text(row, R.id.textOrderId));
		assertEquals(View.VISIBLE, row.findViewById(R.id.payButton).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.payButton).getVisibility());
		row.findViewById(R.id.payButton).performClick();
		Intent pay = started(records);
		assertEquals("com.tech.mangotab.ShoppingMongotabPayActivity", pay.getComponent().getClassName());
		// The pay screen gets the order id, order type 2, the package alias and the price.
		assertEquals(buy.get("OrderID") + "|2|芒果贴图寄送服务季度包|49.0", pay.getStringExtra("PAKAGE_ORDERID") + "|"
				+ pay.getIntExtra("RECEIVER_ORDERTYPE", 0) + "|" + pay.getStringExtra("PAKAGE_ORDERALIA") + "|" + pay.getStringExtra("PAKAGE_ORDERPRICE"));

		// Scrolls to the last loaded row and idles, so a pull-up triggers load-more.
		list.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		// a load-more that fails asks for the same page the next time
		server.unreachable(true);
		MessageJobsTest.pullUp(records.pullListView);
		waitForToast(StandInBackend.networkError());
		server.unreachable(false);
		// A manual drag from y 300 up to y 0 retries the load. 21 records means the failed page
		// was requested again and its one extra record arrived.
		records.pullListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		records.pullListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
		waitFor(() -> records.records.size() == 21);
	}

	/** Scans the code's QR (the activity URL) into the code screen. */
	private ScanActiveCodeActivity scan(String code) throws Exception {
		// Clicking scan starts the capture screen. A QR frame encoding a URL with `code` is shown
		// to it, and its result is passed back through receiveResult, which must fill the code
		// field.
		ScanActiveCodeActivity activity = Robolectric.setupActivity(ScanActiveCodeActivity.class);
		activity.findViewById(R.id.scanButton).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivity();
		MipcaActivityCapture capture = open(MipcaActivityCapture.class, scan);
		MipcaActivityCaptureTest.showFrame(capture, new QRCodeWriter().encode("http://app.store.example/activity.aspx?code=" + code,
				BarcodeFormat.QR_CODE, 200, 200));
		shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals(code, text(root(activity), R.id.codeEdit));
		return activity;
	}

	/**
	 * Clicks query and waits until the result text equals `state`.
	 */
	private static void query(ScanActiveCodeActivity activity, String state) {
		activity.findViewById(R.id.queryButton).performClick();
		waitFor(() -> state.equals(text(root(activity), R.id.tv_result)));
	}

	@Test
	public void aScannedCodeIsQueriedAndUsedAndThenTellsItIsUsed() throws Exception {
		// An unused code adds 3 sendings once; after that the query reports it used, and using it
		// again toasts the error without changing the count.
		ScanActiveCodeActivity activity = scan("MANGO2015GIFT");
		query(activity, "序列号未被使用");
		activity.findViewById(R.id.btn_use).performClick();
		ScanActiveCodeRetActivity ret = open(ScanActiveCodeRetActivity.class, started(activity));
		assertEquals("活动码使用成功，服务包增加3次寄送", text(root(ret), R.id.codeInfoText));
		assertEquals(3, server.account.packageCount);
		query(activity, "序列号已被使用");

		ret.findViewById(R.id.useNowButton).performClick();
		waitForToast("活动码已被使用");
		assertEquals(3, server.account.packageCount);
		ret.findViewById(R.id.reScanButton).performClick();
		// Rescan starts the scan screen again.
		assertEquals(ScanActiveCodeActivity.class.getName(), shadowOf(ret).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyAnUnknownAndAnExpiredCodeAreTold() throws Exception {
		// An expired code is reported by the query and refused on use, leaving the count at 0.
		ScanActiveCodeActivity activity = scan("MANGO2014SPRING");
		query(activity, "序列号已经过期");
		activity.findViewById(R.id.btn_use).performClick();
		waitForToast("活动码已过期");
		assertEquals(0, server.account.packageCount);

		type(root(activity), R.id.codeEdit, "NOSUCHCODE");
		activity.findViewById(R.id.queryButton).performClick();
		waitForToast("活动码不存在");
		// An empty code field gets its own toast rather than a request.
		type(root(activity), R.id.codeEdit, "");
		activity.findViewById(R.id.queryButton).performClick();
		waitForToast("激活码为空");
	}
}
