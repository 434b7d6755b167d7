/*
 * Exercises the sensor tab of MainActivity and the screens its dashboard starts, against a backend
 * rule. Before the UI loads, each test fills the server account with a hub, orders, alerts, elders
 * or an address. showTab builds MainActivity and fetches the first tab's fragment by tag "0".
 * openFromDashboard waits until the dashboard shows its temperature, then clicks a view and builds
 * the activity that click started. The app posts work with delays, so tests run the paused main
 * looper on with later and poll with waitFor. Times are Unix seconds taken from now or from at, so
 * records land on chosen days and hours.
 */
package com.tech.mangotab;

import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tech.mangotab.model2.MotionEntry;
import com.tech.mangotab.model2.SkuItem;
import com.tech.mangotab.ui.SensorDaysView;
import com.tech.mangotab.ui.ToggleView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import java.util.List;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import com.tech.mangotab.util.BitmapCache;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.region.RegionManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.mangotab.model2.TabIconManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import backend.Hub;

/** The sensor tab (SensorFragment), MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class SensorTabJobsTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    /**
     * Taken once per test instance and in seconds, so offsets such as now - 60 mean seconds before
     * the test started.
     */
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * Runs before each test, so the cache can load images when screens open; the battery check
     * later compares with a bitmap taken from this cache.
     */
    @Before
    public void bitmaps() {
        BitmapCache.getInstance().setContext(RuntimeEnvironment.getApplication()); // as MangoTabApplication does
    }

    /** Starts MainActivity (logged in) and gives its first tab. */
    static SensorFragment showTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab's fragment is registered under tag "0"; the cast fails if a different
        // fragment holds that tag.
        return (SensorFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    /** Lets the main looper's clock run on (the app posts with delays). */
    static boolean later(long millis) {
        // idleFor moves the main looper's clock forward and runs every task due by then. It
        // returns true so it can sit inside a polling condition, as in waitFor(() -> later(100) &&
        // ...), and push the clock forward on each poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    static String text(View root, int id) {
        // The id must name a TextView or a subclass; any other view throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardShowsTheHubAndATilesBadgeOpensItsAlertsThatMarkReadClears() {
        Hub hub = new Hub("MT0001");
        hub.simNumber = "13912345678";
        // sensors[0] is the first tile, shown as "(1号)" below.
        hub.sensors[0].scene = "药盒";
        hub.sensors[0].uses.add(now - 60);
        // State 0 makes the fourth tile show as stopped.
        hub.sensors[3].state = 0;
        // The reading 90 seconds old shows as one minute, so seconds are rounded down to whole
        // minutes: 90 / 60 = 1.
        hub.temperatures.put(now - 90, 25);
        server.account.hub = hub;
        // Keeps the returned alert map so the test can read its IsRead flag after mark-read.
        Map<String, Object> alert = server.account.addNotify("C", "冰箱门一直开着", now - 30);

        View root = showTab().getView();
        // The temperature text is the sign that the dashboard has loaded; the assertions below
        // read views filled by that same load.
        waitFor(() -> text(root, R.id.temper).equals("25℃"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bindLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.unbindLayout).getVisibility());
        View tileA = root.findViewById(R.id.sensorView1);
        assertEquals("药盒", text(tileA, R.id.positionName));
        assertEquals("已启用", text(tileA, R.id.tv_state));
        assertEquals("(1号)", text(tileA, R.id.sensorNum));
        assertEquals("已停用", text(root.findViewById(R.id.sensorView4), R.id.tv_state));
        assertTrue(text(root, R.id.temperTime).startsWith("最后一次同步距现在  1分钟"));
        waitFor(() -> text(root, R.id.tv_chargenumber).equals("充值号码    13912345678"));
        // the alerts tab shows its red badge half a second later
        ImageView alertsTabBadge = (ImageView) TabIconManager.getInstance().getView(2).findViewById(R.id.iv_notify);
        // The badge is set after a delay, so each poll runs the clock on 100 ms before checking.
        waitFor(() -> later(100) && alertsTabBadge.getBackground() != null);
        assertEquals(R.drawable.notify_red_round, shadowOf(alertsTabBadge.getBackground()).getCreatedFromResId());

        View tileC = root.findViewById(R.id.sensorView3);
        // Only sensor C has an alert, so only its tile shows the flag.
        assertEquals(View.VISIBLE, tileC.findViewById(R.id.iv_sensornotify).getVisibility());
        assertEquals(View.GONE, tileA.findViewById(R.id.iv_sensornotify).getVisibility());
        tileC.findViewById(R.id.rl_sensornotify).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView alerts = dialog.findViewById(R.id.lv_listview);
        // The dialog's list fills asynchronously; the count is checked once the adapter exists.
        waitFor(() -> alerts.getAdapter() != null);
        assertEquals(1, alerts.getAdapter().getCount());
        assertEquals("冰箱门一直开着", text(alerts.getAdapter().getView(0, null, alerts), R.id.tv_content));

        ((Button) dialog.findViewById(R.id.btn_markread)).performClick();
        // Mark-read closes the dialog and sets the alert's IsRead to the string "1", not a number.
        waitFor(() -> !dialog.isShowing());
        assertEquals("1", alert.get("IsRead"));
        // UPDATE_SENSOR_DATA reloads the dashboard, whose flag for C is now clear
        waitFor(() -> tileC.findViewById(R.id.iv_sensornotify).getVisibility() == View.GONE);
    }

    @Test
    public void withoutAHubThePurchaseViewShowsTheOrdersStageAndARefusedLoginIsToasted() {
        // An order in state 0 is shown on the button as awaiting payment.
        server.account.orders.add(Map.of("ID", 1, "OrderID", "MT20240001", "State", 0, "Amount", 199.0,
                "ProductAlias", "芒果贴", "CreateTime", now));

        View root = showTab().getView();
        waitFor(() -> text(root, R.id.btn_orderinfo).equals("待付款"));
        // Without a hub the tab shows the purchase view instead of the bound dashboard.
        assertEquals(View.GONE, root.findViewById(R.id.bindLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.unbindLayout).getVisibility());

        // With the token changed, the next MainActivity's login is refused and only a toast
        // reports it.
        server.account.token = "expired";
        showTab();
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
    /** Unix seconds of the hour on the day daysAgo days before today. */
    static long at(int daysAgo, int hour) {
        // Converts local midnight plus the hour in the default zone to epoch seconds; for example,
        // at(0, 8) is 08:00 today on this machine.
        return LocalDate.now().minusDays(daysAgo).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A bound hub whose sensor A (药盒) was used three times today at 8 and once five days ago. */
    private Hub boundHub() {
        Hub hub = new Hub("MT0001");
        hub.simNumber = "13912345678";
        hub.sensors[0].scene = "药盒";
        long today8 = at(0, 8);
        // Three uses at 08:00, 08:01 and 08:02 today (i * 60 seconds apart) group into one hour-8
        // entry with value 3.
        for (int i = 0; i < 3; i++) hub.sensors[0].uses.add(today8 + i * 60);
        hub.sensors[0].uses.add(at(5, 14));
        hub.temperatures.put(at(0, 8), 25);
        // The reading six days ago falls outside the first six days (today through five days ago),
        // so it appears at index 6 only after the first pull-up.
        hub.temperatures.put(at(6, 14), 18);
        server.account.hub = hub;
        return hub;
    }

    /** The dashboard loaded in a host; the screen a click on one of its views starts, created. */
    private <T extends android.app.Activity> T openFromDashboard(Class<T> screen, int viewId) {
        SensorFragment tab = showTab();
        waitFor(() -> text(tab.getView(), R.id.temper).equals("25℃"));
        tab.getView().findViewById(viewId).performClick();
        // The dashboard click must start exactly the expected screen; its intent is then used to
        // build that screen.
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The uses one day's column of SensorDaysView draws. */
    static List<?> motions(LinearLayout columns, int day) {
        // Reads the private motionList of the day-th column by reflection; it is null until that
        // column is filled.
        return ReflectionHelpers.getField(columns.getChildAt(day), "motionList");
    }

    @Test
    public void aTilesRecordsShowSixDaysThenOlderOnesUpToThirtyAndStepToTheNextSensor() {
        boundHub();
        SensorRecordsActivity records = openFromDashboard(SensorRecordsActivity.class, R.id.sensorView1);
        SensorDaysView days = records.findViewById(R.id.sensorDayView);
        LinearLayout columns = records.findViewById(R.id.bodyContainer);
        // The first column's list is null until the records have loaded.
        waitFor(() -> motions(columns, 0) != null);
        assertEquals("1号芒果贴（药盒）", text(records.getWindow().getDecorView(), R.id.sensorInfo));
        // Today's first entry is hour 8 with 3 uses, matching the three uses boundHub put in today
        // at 8.
        MotionEntry eight = (MotionEntry) motions(columns, 0).get(0);
        assertEquals(8, eight.code);
        assertEquals(3, eight.value);
        // Column 5 is five days ago, holding the single use at 14:00.
        assertEquals(1, motions(columns, 5).size());

        // scrolled against the right edge: six days more each time, until thirty
        View body = records.findViewById(R.id.bodyScrollView);
        for (int loaded = 12; loaded <= 30; loaded += 6) {
            // Calls onOverScrolled with scrollX 300 and clampedX true, as a scroll pinned at the
            // right edge would; each call loads six more days.
            ReflectionHelpers.callInstanceMethod(body, "onOverScrolled", ClassParameter.from(int.class, 300),
                    ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
            // A copy is needed because the lambda can only read effectively final locals.
            int count = loaded;
            // Waits for both the new column count and isLoading to clear, so the next over-scroll
            // is not sent while a load is still running.
            waitFor(() -> days.getSensorViewCount() == count && !records.isLoading);
        }
        // At thirty days one more over-scroll loads nothing and shows a toast instead.
        ReflectionHelpers.callInstanceMethod(body, "onOverScrolled", ClassParameter.from(int.class, 300),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        assertEquals("已经是最后一天了", ShadowToast.getTextOfLatestToast());

        records.findViewById(R.id.btn_up).performClick();
        // The up button starts the records screen with position 5 and closes this one.
        assertEquals(5, shadowOf(records).getNextStartedActivity().getIntExtra("position", -1));
        assertTrue(records.isFinishing());
        ((TextView) ((ViewGroup) records.findViewById(R.id.titleBar)).getChildAt(2)).performClick();
        // The title bar's third child starts the rule screen for sensor A.
        Intent rule = shadowOf(records).getNextStartedActivity();
        assertEquals("A", rule.getStringExtra("sensorId"));
    }

    @Test
    public void theTemperatureChartsShowSixDaysAndPullingUpAddsOlderOnesUpToTheLimit() throws Exception {
        boundHub();
        TemperaterRecordsActivity temperatures = openFromDashboard(TemperaterRecordsActivity.class, R.id.sensorTemper);
        assertEquals("25℃", text(temperatures.getWindow().getDecorView(), R.id.temper));
        // Each poll runs the clock on 50 ms until the first six daily records are in.
        waitFor(() -> later(50) && temperatures.records.size() == 6);
        ListView list = temperatures.pullListView.getRefreshableView();
        assertTrue(text(list.getAdapter().getView(0, null, list), R.id.timeText).endsWith("-今天"));
        // Index 8 of today's hour values holds the 25 degrees that boundHub stored at at(0, 8).
        assertEquals(25.0, ((SkuItem) temperatures.records.get(0)).getHourValues()[8], 0);

        // a pull-up that fails asks for the same six days the next time
        server.unreachable(true);
        // startPullUp is called by reflection, as a finished pull-up gesture would trigger it.
        ReflectionHelpers.callInstanceMethod(temperatures.pullListView, "startPullUp");
        waitFor(() -> StandInBackend.networkError().equals(ShadowToast.getTextOfLatestToast()));
        server.unreachable(false);
        // The first pull-up that succeeds gives 12 records, so the failed one did not move the
        // window on.
        for (int loaded = 12; loaded <= 30; loaded += 6) {
            ReflectionHelpers.callInstanceMethod(temperatures.pullListView, "startPullUp");
            int count = loaded;
            waitFor(() -> temperatures.records.size() == count);
        }
        // Record 6 is six days ago, and its hour 14 holds the 18 degrees from at(6, 14).
        assertEquals(18.0, ((SkuItem) temperatures.records.get(6)).getHourValues()[14], 0);
        ReflectionHelpers.callInstanceMethod(temperatures.pullListView, "startPullUp");
        // Past thirty days the toast comes at once, with no request to wait for.
        assertEquals("已经到最后一天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHubsStateShowsAndVoiceHoursAndSpeakerAreSetThenTheHubIsUnbound() {
        Hub hub = boundHub();
        // A battery level of 1 on the second sensor makes its row show the low-battery image.
        hub.sensors[1].battery = 1;
        // applyMillis of 0 leaves the hub with no pending change at the start.
        hub.applyMillis = 0;
        SensorStateActivity state = openFromDashboard(SensorStateActivity.class, R.id.sensorStateLayout);
        View screen = state.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.snText).equals("MT0001"));
        assertEquals("13912345678", text(screen, R.id.phoneText));
        ImageView battery = state.findViewById(R.id.sensor2).findViewById(R.id.batteryLevel);
        // assertSame compares bitmap identity, so the screen must take this image from the same
        // BitmapCache set up in bitmaps().
        assertSame(BitmapCache.getInstance().getBitmap(R.drawable.sensor_battery_less), ((BitmapDrawable) battery.getDrawable()).getBitmap());

        state.startTimeButton.setTime(22, 0);
        state.endTimeButton.setTime(8, 0);
        state.findViewById(R.id.btn_savetimeduration).performClick();
        // 22:00 to 08:00 is refused: the start must be earlier than the end on the same day.
        assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        state.startTimeButton.setTime(9, 0);
        state.endTimeButton.setTime(21, 0);
        // the start time's picker opened and closed with the back key keeps 09:00
        state.startTimeButton.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Dismissing the popup stands in for the back key; the start time must still read 09:00
        // after it.
        shadowOf(state.getApplication()).getLatestPopupWindow().dismiss();
        state.findViewById(R.id.btn_voice).performClick();
        state.findViewById(R.id.btn_savetimeduration).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The span is saved as two-digit start and end hours, 09 and 21, giving "0921"; the voice
        // button set the volume to "1".
        assertEquals("0921", hub.voiceTimeSpan);
        assertEquals("1", hub.speakerVolume);
        // The pending-change view stays visible until the hub picks up the new settings.
        assertEquals(View.VISIBLE, state.findViewById(R.id.vi_time).getVisibility());
        // the hub has the new params at the next poll, which opens the controls again
        waitFor(() -> state.findViewById(R.id.vi_time).getVisibility() == View.GONE);

        ToggleView unbind = state.findViewById(R.id.tg_unbinding);
        // Sliding the unbind switch asks for confirmation first; cancel closes the dialog and
        // keeps the hub bound.
        slide(unbind);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancelButton).performClick();
        assertFalse(ask.isShowing());
        assertNotNull(server.account.hub);
        slide(unbind);
        // Confirming removes the hub from the account, shows a toast and closes the screen after a
        // delay.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> "已成功解除与此设备的绑定！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.account.hub);
        waitFor(() -> later(100) && state.isFinishing());
    }

    @Test
    public void theInstallAddressLoadsCopiesAnEldersAddressAndSavesANewOne() {
        // The region database must exist before the form loads, so the account's region IDs can be
        // shown as names.
        RegionManager.getInstance(RuntimeEnvironment.getApplication()).initDatabase();
        // The elder list is reset so that the copy list shows the one elder added to the account
        // below.
        ElderManager.getInstance(RuntimeEnvironment.getApplication()).setElders(null);
        server.account.location = Map.of("AddrProvID", 2, "AddrCityID", 3, "AddrAreaID", 4, "AddrStreet", "长安街1号",
                "AddrPostcode", "100010", "Name", "王小明", "Tel", "", "Mobile", "13900000000");
        server.account.elders.add(Map.of("ID", 1, "ElderRole", "爸爸", "Name", "王建国", "Mobile", "13700000000",
                "AddrProvID", 13, "AddrCityID", 14, "AddrAreaID", 15, "AddrStreet", "中山路2号", "AddrPostcode", "050000"));
        InstallAddressActivity install = Robolectric.setupActivity(InstallAddressActivity.class);
        View form = install.getWindow().getDecorView();
        waitFor(() -> text(form, R.id.addressView).equals("北京市-北京市-东城区"));
        assertEquals("王小明", text(form, R.id.textContactPerson));

        // Touches the toggle one pixel from its right edge, which opens the elder address list.
        ElderJobsTest.touch(install.findViewById(R.id.tg_addresslist), install.toggleView.getWidth() - 1);
        waitFor(() -> install.addressList.getAdapter() != null);
        // performItemClick with a null view picks row 0, copying that elder's region, street,
        // postcode and name into the form.
        install.addressList.performItemClick(null, 0, 0);
        assertEquals("信息复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("河北省-石家庄市-长安区", text(form, R.id.addressView));
        assertEquals("王建国", text(form, R.id.textContactPerson));

        // An empty postcode is refused before anything is sent.
        ElderJobsTest.type(form, R.id.textPostCode, "");
        install.findViewById(R.id.saveButton).performClick();
        assertEquals("邮政编码不能为空！", ShadowToast.getTextOfLatestToast());
        ElderJobsTest.type(form, R.id.textPostCode, "050051");
        ElderJobsTest.pickAddress(form, "河北省", "石家庄市", "桥西区");
        waitFor(() -> text(form, R.id.addressView).equals("河北省-石家庄市-桥西区"));
        install.findViewById(R.id.saveButton).performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Area 16 is the district just picked; the contact name copied from the elder is saved
        // with it.
        assertEquals(16, server.account.location.get("AddrAreaID"));
        assertEquals("050051", server.account.location.get("AddrPostcode"));
        assertEquals("王建国", server.account.location.get("Name"));
        // The screen closes on a delay after the save, so each poll runs the clock on 100 ms.
        waitFor(() -> later(100) && install.isFinishing());
    }

    /** Drags the switch's knob from its left end to its right end. */
    static void slide(ToggleView toggle) {
        // DOWN at x 1 and UP at width - 1, 10 ms later with no MOVE events, is read as a slide to
        // the right end.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toggle.getWidth() - 1, 1, 0));
    }
}
