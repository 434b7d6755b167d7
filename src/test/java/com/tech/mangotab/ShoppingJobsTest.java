package com.tech.mangotab;

import static com.tech.mangotab.AccountJobsTest.clickForToast;
import static com.tech.mangotab.SensorTabJobsTest.showTab;
import static com.tech.mangotab.SensorTabJobsTest.slide;
import static com.tech.mangotab.SensorTabJobsTest.text;
import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.b;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.model2.OrderInfo;
import com.tech.mangotab.pay2.WxPayHelper;
import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.ui.ToggleView;
import com.tech.mangotab.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Account;

/** Buying a hub from the unbound sensor tab, paying for it, the order's screen. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {
    /**
     * A new backend and account are made for each test, so orders added in one test never reach
     * another.
     */
    @Rule
    public final StandInBackend server = new StandInBackend();

    @Before
    public void payStandIns() {
        // Nulling the cached static before every test keeps a value built under an earlier test's
        // application from being reused in this one.
        ReflectionHelpers.setStaticField(WxPayHelper.class, "api", null); // made once per process, with this test's app
    }

    @After
    public void unpaid() {
        // The first flag is reset here because the second test sets WXAPIFactory to true, and that
        // must not reach the next test.
        b.answerPaid(false);
        WXAPIFactory.answerPaid(false);
    }

    /** The next screen started (by any activity or the app), made and shown. */
    static <T extends Activity> T started(Class<T> screen) {
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = {null};
        // getNextStartedActivity removes each intent it returns, so any earlier start of another
        // class is consumed and dropped while waiting. After 10 s with no match, waitFor throws an
        // AssertionError.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        // The screen is built from the started intent, so its extras reach onCreate just as on a
        // device.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    static View purchaseButton() {
        // The tests read this button's text as the order stage: first the presale/buy label, then
        // unpaid, then shipping after payment.
        return showTab().getView().findViewById(R.id.btn_orderinfo);
    }

    static ShoppingMongotabNewActivity buyScreen() {
        ShoppingMongotabNewActivity buy = Robolectric.setupActivity(ShoppingMongotabNewActivity.class);
        // The price comes from the backend, so the wait ends only once it has loaded.
        waitFor(() -> text(buy.getWindow().getDecorView(), R.id.tv_price).equals("199.0"));
        slide((ToggleView) buy.findViewById(R.id.tg_agree)); // 同意购买协议
        return buy;
    }

    @Test
    public void buyingWithAWrongThenAValidFcodeCreatesTheOrderAndNeitherPayStandInPays() {
        // Region data is set up before any screen here picks an address.
        RegionManager.getInstance(RuntimeEnvironment.getApplication()).initDatabase();
        View buyButton = purchaseButton();
        waitFor(() -> ((TextView) buyButton).getText().toString().equals("预售/购买"));
        buyButton.performClick();
        // The sensor tab starts the buy screen through the application, which is where started()
        // looks for it.
        ShoppingMongotabNewActivity buy = started(ShoppingMongotabNewActivity.class);
        View form = buy.getWindow().getDecorView();
        waitFor(() -> text(form, R.id.tv_price).equals("199.0") && text(form, R.id.tv_delivery).startsWith("现在付款，预计"));
        assertEquals("芒果贴 六传感器套装", text(form, R.id.tv_product_name));
        // Submitting stays disabled until the agreement toggle is slid on the next line.
        assertFalse(buy.findViewById(R.id.btn_submit).isEnabled());
        slide((ToggleView) buy.findViewById(R.id.tg_agree));

        // no receiver yet: the receive-info screen opens; what it takes goes back to the buy screen
        clickForToast(buy, R.id.btn_submit, "请填写完整的收货信息");
        // The receive-info screen was started for a result; its request intent is taken so the
        // result can be routed back with the same request.
        Intent asked = shadowOf(buy).getNextStartedActivityForResult().intent;
        ShoppingMongotabReceiveInfoActivity info = Robolectric.buildActivity(ShoppingMongotabReceiveInfoActivity.class, asked).setup().get();
        View infoForm = info.getWindow().getDecorView();
        ElderJobsTest.type(infoForm, R.id.textContactPerson, "王小明");
        ElderJobsTest.type(infoForm, R.id.textMobile, "13900000000");
        ElderJobsTest.type(infoForm, R.id.textStreet, "中山路2号");
        ElderJobsTest.pickAddress(infoForm, "河北省", "石家庄市", "长安区");
        info.findViewById(R.id.saveButton).performClick();
        assertTrue(info.isFinishing());
        // The info screen's own result code and intent are handed to the buy screen, as the
        // framework would do once it finishes.
        shadowOf(buy).receiveResult(asked, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The receiver line shows name and mobile, then a newline, then province-city-area joined
        // by dashes and the street.
        assertEquals("王小明  13900000000\n河北省-石家庄市-长安区 中山路2号", text(form, R.id.tv_receiver));

        ElderJobsTest.type(form, R.id.et_fcode, "MGT0000");
        // A code the backend does not accept fails verification with a toast.
        clickForToast(buy, R.id.btn_fcode, "F码无效或已被使用");
        // Submitting with a failed code is refused, and the empty orders list below shows nothing
        // reached the backend.
        clickForToast(buy, R.id.btn_submit, "F码没有通过验证，请修改或清空");
        assertTrue(server.account.orders.isEmpty());
        ElderJobsTest.type(form, R.id.et_fcode, "MGT2015F8");
        buy.findViewById(R.id.btn_fcode).performClick();
        // A valid code lowers the price from 199.0 to 149.00; note the two decimals here, unlike
        // the one decimal of the base price.
        waitFor(() -> text(form, R.id.tv_price).equals("149.00"));

        buy.findViewById(R.id.btn_submit).performClick();
        ShoppingMongotabPayActivity pay = started(ShoppingMongotabPayActivity.class);
        Map<String, Object> order = server.account.orders.get(0);
        // With an F code the order's Upc is M1F; without one, as in the logged-out test, it is M1.
        assertEquals("M1F", order.get("Upc"));
        assertEquals("王小明", order.get("BuyerName"));
        // City id 14 is what the picked city maps to in the region data.
        assertEquals(14, order.get("BuyerAddrCityID"));
        // The pay screen shows the same order id the backend stored for the new order.
        assertEquals("订单号：" + order.get("OrderID"), text(pay.getWindow().getDecorView(), R.id.tv_order_number));
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.tv_price).equals("¥ 149.0"));

        // 支付宝 answers "cancelled", WeChat's pay screen answers the same to the app's result broadcast
        clickForToast(pay, R.id.btn_alipay, "支付出现异常 ：6001");
        pay.findViewById(R.id.btn_wxpay).performClick();
        // WeChat payment goes through the entry activity, which gets the pay answer as an errCode
        // extra; -2 is the cancelled answer.
        WXPayEntryActivity wx = started(WXPayEntryActivity.class);
        assertEquals(-2, wx.getIntent().getIntExtra("errCode", 0));
        // Neither cancelled payment changes the stored order: State stays 0.
        assertEquals(0, order.get("State"));
        assertEquals(View.GONE, pay.findViewById(R.id.successLayout).getVisibility());
        View stage = purchaseButton();
        // Back on the sensor tab, the button now shows the unpaid stage for the new order.
        waitFor(() -> ((TextView) stage).getText().toString().equals("待付款"));
    }

    @Test
    public void theUnpaidOrdersScreenCallsServiceAndPaysAgainAndAPaidWechatMovesTheStageOn() {
        // Map.of is immutable, so it is copied into a HashMap that the backend can change when
        // payment sets State and PayType. CreateTime is in seconds.
        server.account.orders.add(new HashMap<>(Map.of("ID", 1, "OrderID", "MT201500001", "State", 0, "Amount", 199.0,
                "ProductAlias", "芒果贴", "CreateTime", System.currentTimeMillis() / 1000)));
        SensorFragment tab = showTab();
        View stage = tab.getView().findViewById(R.id.btn_orderinfo);
        // The seeded unpaid order makes the tab's button show the unpaid stage, and clicking it
        // opens the order screen.
        waitFor(() -> ((TextView) stage).getText().toString().equals("待付款"));
        stage.performClick();
        ShoppingMongotabAfterOrderActivity orderScreen = started(ShoppingMongotabAfterOrderActivity.class);
        View shown = orderScreen.getWindow().getDecorView();
        assertEquals("等待付款", text(shown, R.id.tv_order_statu));
        assertEquals("订单号：MT201500001", text(shown, R.id.tv_order_number));
        assertEquals("合计：199.0", text(shown, R.id.tv_totlecount));
        orderScreen.findViewById(R.id.btn_connect_to_us).performClick();
        Intent dial = shadowOf(orderScreen).getNextStartedActivity();
        // The contact button opens the dialer with the number filled in (ACTION_DIAL) rather than
        // placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        orderScreen.findViewById(R.id.btn_sure).performClick();
        // Confirming on the order screen closes it and starts the pay screen for the same order.
        assertTrue(orderScreen.isFinishing());
        ShoppingMongotabPayActivity pay = started(ShoppingMongotabPayActivity.class);
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.tv_price).equals("¥ 199.0"));
        // Set before the click, so this payment is answered as paid.
        WXAPIFactory.answerPaid(true);
        pay.findViewById(R.id.btn_wxpay).performClick();
        started(WXPayEntryActivity.class);
        // Paying moves the stored order from State 0 to 1 and records WXPAY as its pay type.
        waitFor(() -> Integer.valueOf(1).equals(server.account.orders.get(0).get("State")));
        assertEquals("WXPAY", server.account.orders.get(0).get("PayType"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.successLayout).getVisibility());

        pay.findViewById(R.id.btn_sure).performClick(); // SUBMIT_ORDER_SUCCESS: the tab asks for its order again
        waitFor(() -> ((TextView) stage).getText().toString().equals("正在出库"));
    }

    /** The receive-info screen, opened from the buy screen, hands back this receiver. */
    static void giveReceiver(ShoppingMongotabNewActivity buy, OrderInfo receiver) {
        // Clicking the receiver row starts the receive-info screen for a result.
        buy.findViewById(R.id.tv_receiver).performClick();
        // Instead of running that screen, a result with its receiver and region extras is fed
        // straight back to the buy screen.
        shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("receiver", receiver).putExtra("region", "北京市"));
    }

    @Test
    public void buyingLoggedOutCreatesTheAccountAndLogsItIn() {
        AccountManager accounts = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        // Logging out first makes the submit register a new account from the receiver's mobile.
        accounts.logout();
        ShoppingMongotabNewActivity buy = buyScreen();
        OrderInfo receiver = new OrderInfo();
        receiver.setCustomerName("李华");
        receiver.setMobile("13711112222");
        receiver.setProvinceId(2);
        receiver.setAddress("长安街2号");
        giveReceiver(buy, receiver);
        buy.findViewById(R.id.btn_submit).performClick();
        ShoppingMongotabPayActivity pay = started(ShoppingMongotabPayActivity.class);

        // The backend now holds an account for the receiver's mobile, and the app is logged in
        // with its token.
        Account created = server.backend.account("13711112222");
        assertEquals(created.token, accounts.getToken());
        assertEquals("13711112222", accounts.getUserId());
        List<Map<String, Object>> orders = created.orders;
        assertEquals("M1", orders.get(0).get("Upc"));
        // The pay screen receives the new order's id through the RECEIVER_ORDERID extra.
        assertEquals(orders.get(0).get("OrderID"), pay.getIntent().getStringExtra("RECEIVER_ORDERID"));
        // the same mobile again is refused: it has an account now
        accounts.logout();
        ShoppingMongotabNewActivity again = buyScreen();
        giveReceiver(again, receiver);
        clickForToast(again, R.id.btn_submit, "该手机号已注册，请登录后购买");
    }

    /** VerifyOrderActivity (nothing in the app starts it: the buy screen submits itself) started with an order. */
    @Test
    public void theVerifyScreenSubmitsItsOrderLoggedInAndRegistersLoggedOut() {
        OrderInfo order = new OrderInfo();
        order.setSku("M1");
        order.setCustomerName("王芳");
        order.setMobile("13500000000");
        order.setProvinceId(2);
        order.setCityId(3);
        order.setAreaId(4);
        order.setAddress("东城区幸福路1号");
        // The same intent is used for both screens below, so both submit this one order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyOrderActivity.class).putExtra("order", order);

        VerifyOrderActivity verify = Robolectric.buildActivity(VerifyOrderActivity.class, intent).setup().get();
        verify.findViewById(R.id.subOrderButton).performClick();
        // Logged in, the click sends the order under the rule's account without a dialog.
        waitFor(() -> !server.account.orders.isEmpty());
        assertEquals("王芳", server.account.orders.get(0).get("BuyerName"));

        AccountManager.getInstance(verify).logout();
        VerifyOrderActivity loggedOut = Robolectric.buildActivity(VerifyOrderActivity.class, intent).setup().get();
        loggedOut.findViewById(R.id.subOrderButton).performClick();
        // Logged out, a dialog asks to confirm first; its OK button goes on to register.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> AccountManager.getInstance(verify).isLoggedIn());
        // The new login token is the backend account made for the order's mobile.
        assertEquals(server.backend.account("13500000000").token, AccountManager.getInstance(verify).getToken());
    }
}
