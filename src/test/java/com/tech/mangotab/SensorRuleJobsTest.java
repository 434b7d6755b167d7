/*
 * Drives the sensor rule screens through Robolectric against the backend rule. Each test checks
 * which input a form refuses, which toast it shows, and what ends up in the fields of the hub's
 * sensor objects. Shared helpers open a rule screen for a sensor id, tap a row to start a picker,
 * build that picker from the started intent, and pass its result back. picker must run before
 * back, because back answers the request stored by the latest picker call. Most tests cover the
 * newer rule screen with its pill-box and key-chain forms; two cover the legacy screen.
 */
package com.tech.mangotab;

import static com.tech.mangotab.SensorTabJobsTest.later;
import static com.tech.mangotab.SensorTabJobsTest.text;
import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.tech.mangotab.elder.ElderManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Hub;

/** A sensor's rule (SensorRuleNewActivity and its pickers; the legacy SensorRuleActivity). */
@RunWith(RobolectricTestRunner.class)
public class SensorRuleJobsTest {
    /**
     * JUnit creates a new instance of the test class for each test, so each test gets its own
     * server rule and account.
     */
    @Rule
    public final StandInBackend server = new StandInBackend();

    /**
     * Builds the account's hub only when a test asks for a sensor first. The tests then change the
     * returned sensor and read it back later, for example through sensor("A").plan, so a repeated
     * id must give the same object.
     */
    private Hub.Sensor sensor(String id) {
        if (server.account.hub == null) server.account.hub = new Hub("MT0001");
        return server.account.hub.sensor(id);
    }

    /**
     * The sensor id travels as the "sensorId" extra; setup() runs create, start and resume before
     * the screen is returned.
     */
    static <T extends Activity> T open(Class<T> screen, String sensorId) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("sensorId", sensorId)).setup().get();
    }

    /**
     * Searches the whole decor view, so the id may be anywhere in the window; text() casts to
     * TextView, so the view must be one.
     */
    static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Static, so it outlives the call that set it. It holds the intent from the latest picker()
     * call so that back() can answer that same request.
     */
    private static Intent request;

    /** Taps a row of the rule screen, builds the picker it starts and returns it. */
    static <T extends Activity> T picker(Activity rule, int row, Class<T> type) {
        // The click must start exactly the picker under test; getNextStartedActivity also removes
        // that intent from the queue, so a later call sees only newer starts.
        rule.findViewById(row).performClick();
        Intent started = shadowOf(rule).getNextStartedActivity();
        // If the click started nothing, started is null and this line throws before any assertion
        // message.
        assertEquals(type.getName(), started.getComponent().getClassName());
        request = started;
        // The picker is built from the started intent itself, so any extras the rule screen put
        // there reach the picker.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the picker's result back to the rule screen, as the system does when it closes. */
    static void back(Activity rule, Activity picker) {
        // later() always returns true, so when the picker has not yet finished, the looper is run
        // on 800 ms and finishing is checked again. A picker that is already finishing skips the
        // clock advance.
        assertTrue(picker.isFinishing() || later(800) && picker.isFinishing());
        // Robolectric matches request against the intent that startActivityForResult sent and
        // delivers the picker's result code and data to the rule screen's onActivityResult.
        shadowOf(rule).receiveResult(request,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void tapListRow(Activity picker, int listId, int row) {
        ListView list = picker.findViewById(listId);
        // The list fills asynchronously, so this waits until the adapter exists and holds more
        // than row items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // getView with a null convertView inflates a fresh row, and clicking it fires that row's
        // own click listener rather than the ListView's item listener.
        list.getAdapter().getView(row, null, list).performClick();
    }

    static void save(Activity rule, String toast) {
        rule.findViewById(R.id.btn_submit).performClick();
        // Comparing toast.equals(latest) keeps a missing toast, where latest is null, from
        // throwing while polling.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void remindersSwitchOffAfterTheConfirmAndOnAgainAndTheSceneCountAndDaysAreSaved() {
        Hub.Sensor b = sensor("B");
        SensorRuleNewActivity rule = open(SensorRuleNewActivity.class, "B");
        // The default rule text appears only after the sensor is loaded; acting earlier would race
        // that load.
        waitFor(() -> shown(rule, R.id.tv_sensor_rule).equals("一天至少使用一次"));
        // The sensor has no scene yet, so the first save is refused.
        save(rule, "请选择场景");

        CheckBox onOff = rule.findViewById(R.id.cb_sensor_onoff);
        // Switching off asks for confirmation first; cancelling must leave the box checked.
        onOff.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(onOff.isChecked());
        onOff.performClick();
        // Confirming switches the sensor off on the server (state 0) and hides the detailed rule
        // area.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "传感器已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, b.state);
        assertEquals(View.GONE, rule.findViewById(R.id.sv_detailrule).getVisibility());
        // Switching back on shows no confirm dialog here; it goes straight to state 1.
        onOff.performClick();
        waitFor(() -> "传感器已开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, b.state);

        SensorRuleSceneActivity scenes = picker(rule, R.id.rl_sensor_scene, SensorRuleSceneActivity.class);
        // List row 3 is the scene the next assertion expects.
        tapListRow(scenes, R.id.lv_sensor_scene, 3);
        back(rule, scenes);
        assertEquals("冰箱", shown(rule, R.id.tv_sensor_scene));
        SensorRuleRuleActivity count = picker(rule, R.id.rl_sensor_rule, SensorRuleRuleActivity.class);
        count.findViewById(R.id.rl_sensor_rule_twice).performClick();
        back(rule, count);
        assertEquals("一天至少使用两次", shown(rule, R.id.tv_sensor_rule));
        for (int[] days : new int[][] {{0, 2}, {2}}) { // Monday and Wednesday; then Wednesday ticked off
            SensorRuleDateActivity dates = picker(rule, R.id.rl_sensor_date, SensorRuleDateActivity.class);
            ListView list = dates.findViewById(R.id.lv_sensor_scene);
            // performItemClick passes the day as both position and id, as a tap on that row would;
            // the second pass taps Wednesday again and clears it.
            for (int day : days) list.performItemClick(list.getAdapter().getView(day, null, list), day, day);
            ((ViewGroup) dates.findViewById(R.id.titleBar)).getChildAt(0).performClick();
            back(rule, dates);
        }
        // After the two passes only Monday remains, which matches the weekly label shown.
        assertEquals("每周 一", shown(rule, R.id.tv_sensor_date));
        // Toggling notify-me is what makes remind end up 0 below.
        rule.findViewById(R.id.cb_sensor_notifyme).performClick();

        save(rule, "规则保存成功");
        assertEquals("冰箱", b.scene);
        // The twice-a-day count is stored as "C#2". The expected cycle values fit a weekday bit
        // mask with Monday as 1: Monday alone gives 1 here, and Tuesday plus Friday gives 18 = 2 +
        // 16 in the legacy test.
        assertEquals("C#2", b.plan);
        assertEquals(1, b.cycle);
        assertEquals(1, b.required);
        assertEquals(0, b.remind);
        // The screen finishes on a delay, so each poll runs the clock on 100 ms; it then closes
        // with result code 101.
        waitFor(() -> later(100) && rule.isFinishing());
        assertEquals(101, shadowOf(rule).getResultCode());
    }

    @Test
    public void thePillBoxNeedsAPillTimeAndAUserBeforeItSaves() {
        // The scene is set before the screen opens, so it loads straight into the pill-box form.
        sensor("A").scene = "药盒";
        // ElderManager comes from getInstance, so its elder list is set to null before the
        // account's one elder is added; the user picker later shows that elder as row 0.
        ElderManager.getInstance(RuntimeEnvironment.getApplication()).setElders(null);
        server.account.elders.add(Map.of("ID", 1, "ElderRole", "爸爸"));
        SensorRuleNewActivity rule = open(SensorRuleNewActivity.class, "A");
        waitFor(() -> shown(rule, R.id.tv_sensor_scene).equals("药盒"));
        assertEquals(View.VISIBLE, rule.findViewById(R.id.ll_add_have_drug_main).getVisibility());
        // With no pill time added, the save is refused first for the missing time.
        save(rule, "请添加吃药提醒");

        View addPill = rule.findViewById(R.id.btn_add_have_drug);
        // A bare ACTION_UP at (1, 1) is what this button reacts to; it opens a popup, and the
        // popup's ok button confirms the time.
        addPill.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        // The expected row text is built from the button's own time string, so the test does not
        // depend on which default time the picker offers.
        String pill = rule.addDrugButton.getTimeString();
        assertEquals("第1次吃药时间：" + pill, text(((ViewGroup) rule.findViewById(R.id.ll_add_have_drug)).getChildAt(0), R.id.tv_time));
        // With a time present, the next refusal is for the missing user.
        save(rule, "请选择使用人");

        SensorRuleElderActivity users = picker(rule, R.id.rl_sensor_elder, SensorRuleElderActivity.class);
        tapListRow(users, R.id.lv_sensor_elder, 0);
        back(rule, users);
        assertEquals("爸爸", shown(rule, R.id.tv_sensor_elder));
        save(rule, "规则保存成功");
        // The pill-box plan is "T#" followed by the chosen time.
        assertEquals("T#" + pill, sensor("A").plan);
        assertEquals("爸爸", sensor("A").user);
    }

    @Test
    public void theKeyChainsTimesLoadAndSaveWithItsUser() {
        // Sensor E loads the key-chain form with out 120, back 60 and end time 22:00.
        sensor("E").user = "妈妈";
        SensorRuleNewActivity rule = open(SensorRuleNewActivity.class, "E");
        EditText out = rule.findViewById(R.id.et_out_duration);
        waitFor(() -> out.getText().toString().equals("120"));
        assertEquals("60", ((EditText) rule.findViewById(R.id.et_back_duration)).getText().toString());
        assertEquals("22:00", shown(rule, R.id.tb_endtime));
        out.setText("90");
        rule.findViewById(R.id.cb_sensor_notify_out).performClick();
        save(rule, "规则保存成功");
        // The fields are saved in the order out|back|end. The last field is 1 when left alone (see
        // the next test's "K#120|60|22:00|1|1"), so the notify-out click turns it to 0.
        assertEquals("K#90|60|22:00|1|0", sensor("E").plan);
    }

    @Test
    public void anIncompleteKeyChainOrOtherSceneIsNotSaved() {
        Hub.Sensor e = sensor("E");
        e.user = "妈妈";
        SensorRuleNewActivity keyChain = open(SensorRuleNewActivity.class, "E");
        EditText out = keyChain.findViewById(R.id.et_out_duration);
        waitFor(() -> out.getText().toString().equals("120"));
        // With the out duration empty, the toast is checked at once, with no wait, so the refusal
        // must happen during the click itself.
        out.setText("");
        keyChain.findViewById(R.id.btn_submit).performClick();
        assertEquals("填写完整使用规则", ShadowToast.getTextOfLatestToast());

        Hub.Sensor b = sensor("B");
        SensorRuleNewActivity other = open(SensorRuleNewActivity.class, "B");
        waitFor(() -> shown(other, R.id.tv_sensor_rule).equals("一天至少使用一次"));
        SensorRuleSceneActivity scenes = picker(other, R.id.rl_sensor_scene, SensorRuleSceneActivity.class);
        // Row 9 is the free-text scene; leaving its text empty makes the save ask for a scene.
        tapListRow(scenes, R.id.lv_sensor_scene, 9);
        back(other, scenes);
        other.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写使用场景", ShadowToast.getTextOfLatestToast());
        // Waits 1.5 s of wall-clock time; the same toast still being latest shows no later request
        // produced another toast.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("请填写使用场景", ShadowToast.getTextOfLatestToast());
        // E keeps the plan it loaded with and B's scene stays empty, so neither refused save
        // reached the server.
        assertEquals("K#120|60|22:00|1|1", e.plan);
        assertEquals("", b.scene);
    }

    @Test
    public void leavingThePillBoxDropsItsTimesAndComingBackCountsFromOne() {
        Hub.Sensor a = sensor("A");
        a.scene = "药盒";
        // Two stored pill times give two rows once the screen has loaded.
        a.plan = "T#08:00|20:00";
        SensorRuleNewActivity rule = open(SensorRuleNewActivity.class, "A");
        ViewGroup rows = rule.findViewById(R.id.ll_add_have_drug);
        waitFor(() -> rows.getChildCount() == 2);
        SensorRuleSceneActivity scenes = picker(rule, R.id.rl_sensor_scene, SensorRuleSceneActivity.class);
        tapListRow(scenes, R.id.lv_sensor_scene, 9);
        back(rule, scenes);
        // Picking row 9 shows the free-text scene field.
        assertEquals(View.VISIBLE, rule.findViewById(R.id.rl_sensor_scene_other).getVisibility());
        scenes = picker(rule, R.id.rl_sensor_scene, SensorRuleSceneActivity.class);
        tapListRow(scenes, R.id.lv_sensor_scene, 2);
        back(rule, scenes);
        // Picking row 2 hides the free-text field again; by now the earlier pill rows are gone.
        assertEquals(View.GONE, rule.findViewById(R.id.rl_sensor_scene_other).getVisibility());
        assertEquals(0, rows.getChildCount());
        // A new pill time after the rows were dropped is numbered 1 again, not 3.
        rule.findViewById(R.id.btn_add_have_drug).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        assertEquals("第1次吃药时间：" + rule.addDrugButton.getTimeString(), text(rows.getChildAt(0), R.id.tv_time));
    }

    @Test
    public void aDragThatStartsOnALegacySceneDoesNotPickIt() {
        sensor("C");
        SensorRuleActivity rule = open(SensorRuleActivity.class, "C");
        // The legacy screen loads its rule asynchronously; the loaded sensor id shows the form is
        // ready.
        waitFor(() -> rule.sensorRule.sensorId.equals("C"));
        View scene = rule.findViewById(R.id.scene4);
        // DOWN at (1, 1) then CANCEL at (1, 60) is a drag that leaves the scene, so no scene may
        // be picked and the save reports an empty scene.
        scene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 60, 0));
        rule.findViewById(R.id.saveButton).performClick();
        assertEquals("场景设置不能为空。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLegacyRuleScreenChecksItsFormSavesAndSwitchesTheSensor() {
        Hub.Sensor c = sensor("C");
        SensorRuleActivity rule = open(SensorRuleActivity.class, "C");
        waitFor(() -> rule.sensorRule.sensorId.equals("C"));
        // Sensor C is the third sensor and is shown by number.
        assertEquals("3号芒果贴", shown(rule, R.id.sensorName));
        rule.findViewById(R.id.saveButton).performClick();
        assertEquals("场景设置不能为空。", ShadowToast.getTextOfLatestToast());

        ElderJobsTest.touch(rule.findViewById(R.id.radioOther), 1);
        ((EditText) rule.findViewById(R.id.editOther)).setText("冰箱");
        rule.findViewById(R.id.saveButton).performClick();
        assertEquals("其它场景不能与已有场景相同。", ShadowToast.getTextOfLatestToast());
        // Picking a listed scene and clearing the free text leaves one valid scene for the later
        // saves.
        ElderJobsTest.touch(rule.findViewById(R.id.scene4), 1);
        ((EditText) rule.findViewById(R.id.editOther)).setText("");
        rule.findViewById(R.id.mustCheckBox).performClick();
        // Clicking everyday leaves no day selected, so the save asks for a usage time.
        rule.findViewById(R.id.everyday).performClick();
        rule.findViewById(R.id.saveButton).performClick();
        assertEquals("请选择使用时间", ShadowToast.getTextOfLatestToast());
        rule.findViewById(R.id.tuesday).performClick();
        rule.findViewById(R.id.friday).performClick();
        // Tuesday and Friday give cycle 18 and "once" gives plan "C#1" below.
        rule.findViewById(R.id.once).performClick();
        rule.findViewById(R.id.saveButton).performClick();
        waitFor(() -> "规则保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("冰箱", c.scene);
        assertEquals(18, c.cycle);
        assertEquals("C#1", c.plan);
        assertEquals(1, c.required);

        // The user button switches the sensor off; the test waits for both the server state and
        // the button label.
        rule.findViewById(R.id.userButtonLayout).performClick();
        waitFor(() -> c.state == 0 && shown(rule, R.id.buttonText).equals("启用"));
    }
}
