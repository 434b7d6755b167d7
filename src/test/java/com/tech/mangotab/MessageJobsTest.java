/*
 * Tests the alerts tab (MessageFragment), the voice reminders' list (MangoMsgActivity, with one
 * MangoMsgFragment per playType), writing reminders in MessageActivityNew through its picker
 * screens, the yearly date picker and the legacy MessageActivity form. Each test seeds notify and
 * remind maps on server.account, builds the screens with Robolectric and reads the saved maps
 * back. pullUp triggers a load-more, tab finds a fragment by its playType, and clickForToast waits
 * for a newly shown toast. The paging checks assume pages of ten: twelve seeded items give ten
 * rows first and two more on load-more.
 */
package com.tech.mangotab;

import static com.tech.mangotab.SensorRuleJobsTest.back;
import static com.tech.mangotab.SensorRuleJobsTest.picker;
import static com.tech.mangotab.SensorRuleJobsTest.tapListRow;
import static com.tech.mangotab.SensorTabJobsTest.later;
import static com.tech.mangotab.SensorTabJobsTest.text;
import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.model2.MessageInfo;
import com.tech.mangotab.model2.TabIconManager;
import com.tech.mangotab.ui.slidelistview.RefreshHandle;
import com.tech.mangotab.ui.timepicker.CustomTimePicker;
import com.tech.mangotab.ui.timepicker.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Hub;

/** The alerts tab, the voice reminders' list, writing one through its pickers, and the legacy form. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    /**
     * Current time in epoch seconds; seeded alert and reminder times are offsets from it.
     */
    private final long now = System.currentTimeMillis() / 1000;

    static void pullUp(RefreshHandle<?> view) {
        // startPullUp is called by name through ReflectionHelpers, which triggers the load-more a
        // pull-up gesture would.
        ReflectionHelpers.callInstanceMethod(view, "startPullUp");
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static void titleButton(Activity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.titleBar)).getChildAt(index).performClick();
    }

    @Test
    public void theAlertsTabPagesMarksReadCallsTheElderDeletesAndRefreshesOnTheBroadcast() throws Exception {
        // MainActivity's tab views; the third is the alerts tab, whose badge shows while alerts are unread
        TabIconManager.getInstance().clear();
        ImageView badge = null;
        for (int i = 0; i < 3; i++) {
            FrameLayout tab = new FrameLayout(RuntimeEnvironment.getApplication());
            badge = new ImageView(tab.getContext());
            badge.setId(R.id.iv_notify);
            badge.setBackgroundResource(R.drawable.notify_red_round);
            tab.addView(badge);
            TabIconManager.getInstance().addView(tab);
        }
        // Eleven read alerts ten minutes back plus one unread alert a minute ago make twelve, so
        // the first page holds ten and load-more adds two.
        for (int i = 0; i < 11; i++) server.account.addNotify("C", "冰箱门开着 " + i, now - 600 + i).put("IsRead", "1");
        Map<String, Object> newest = server.account.addNotify("A", "药盒今天还没有打开", now - 60);
        // Only the newest alert has an elder phone, so it alone shows a call button; row 1 has it
        // hidden.
        newest.put("ElderTel", "13912345678");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = tab.refreshView.getRefreshableView();
        // The first page holds ten of the twelve alerts; the wait also needs later(50).
        waitFor(() -> later(50) && tab.messages.size() == 10);
        View first = row(list, 0);
        assertEquals("药盒今天还没有打开", text(first, R.id.contentText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_notify).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.callButton).getVisibility());
        // a load-more that fails asks for the same page the next time
        server.unreachable(true);
        pullUp(tab.refreshView);
        waitFor(() -> StandInBackend.networkError().equals(ShadowToast.getTextOfLatestToast()));
        server.unreachable(false);
        pullUp(tab.refreshView);
        waitFor(() -> tab.messages.size() == 12);
        pullUp(tab.refreshView);
        assertEquals("已无更多消息", ShadowToast.getTextOfLatestToast());

        // a tap on the unread row (as the list shows it) marks it read, its dot and the tab's badge clear, and shows its actions
        shadowOf(Looper.getMainLooper()).idle();
        first = list.getChildAt(0);
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.actionLayout).getVisibility());
        waitFor(() -> "1".equals(newest.get("IsRead")));
        ImageView tabBadge = badge;
        // Once no unread alerts remain, the tab badge's background becomes a ColorDrawable of
        // color 0.
        waitFor(() -> tabBadge.getBackground() instanceof ColorDrawable);
        assertEquals(0, ((ColorDrawable) tabBadge.getBackground()).getColor());
        assertEquals(View.GONE, first.findViewById(R.id.iv_notify).getVisibility());
        first.findViewById(R.id.callButton).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog names the elder's phone; confirming starts ACTION_CALL with a tel: URI
        // for that number.
        assertEquals("确定拨打电话：13912345678吗?", text(call.findViewById(android.R.id.content), R.id.contentText));
        call.findViewById(R.id.okButton).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        row(list, 1).findViewById(R.id.deleteMsg).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("删除提醒", text(delete.findViewById(android.R.id.content), R.id.title));
        // Deleting the second row leaves 11 alerts both on the backend and in the tab's list.
        clickForToast(delete.findViewById(R.id.okButton), "删除成功");
        assertEquals(11, server.account.notifies.size());
        assertEquals(11, tab.messages.size());

        server.account.addNotify("B", "钥匙链离家太久", now);
        // The broadcast with UPDATEINFO set to UPDATE makes the tab reload, so the alert just
        // added for now comes first.
        host.sendBroadcast(new Intent("com.tech.mangotab.MessageFragment.UPDATERECEIVER").putExtra("UPDATEINFO", "UPDATE"));
        waitFor(() -> later(50) && text(row(list, 0), R.id.contentText).equals("钥匙链离家太久"));

        // a removed tab no longer hears the broadcast
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(shadowOf(host.getApplication()).hasReceiverForIntent(new Intent("com.tech.mangotab.MessageFragment.UPDATERECEIVER")));
    }

    @Test
    public void theRemindersListShowsBothTabsPagedAndReloadsWhenOneChanges() throws Exception {
        // Eleven once-reminders an hour ahead plus one due 30 seconds ago make twelve; the list
        // shows the one already played first and then 第10条, the latest of the future ones.
        for (int i = 0; i < 11; i++) server.account.addRemind(0, now + 3600 + i, "第" + i + "条", now - 60);
        server.account.addRemind(0, now - 30, "已经播过的", now - 60);
        // 8:30 today in the system zone, so the repeating row reads 每天 08:30 wherever the test
        // runs.
        long eightThirty = LocalDateTime.now().withHour(8).withMinute(30).atZone(ZoneId.systemDefault()).toEpochSecond();
        Map<String, Object> daily = server.account.addRemind(1, eightThirty, "记得吃降压药", now - 86400 * 2);

        MangoMsgActivity screen = Robolectric.setupActivity(MangoMsgActivity.class);
        MangoMsgFragment onceTab = tab(screen, 0), repeatTab = tab(screen, 1);
        waitFor(() -> later(50) && onceTab.msgList.size() == 10 && repeatTab.msgList.size() == 1);
        ListView onceList = onceTab.pullListView.getRefreshableView();
        View played = row(onceList, 0);
        assertEquals("已经播过的", text(played, R.id.playContentText));
        assertTrue(text(played, R.id.lastTimeText).startsWith("最近播放时间："));
        assertEquals("第10条", text(row(onceList, 1), R.id.playContentText));
        assertEquals("", text(row(onceList, 1), R.id.lastTimeText));
        server.unreachable(true);
        pullUp(onceTab.pullListView);
        waitFor(() -> StandInBackend.networkError().equals(ShadowToast.getTextOfLatestToast()));
        server.unreachable(false);
        pullUp(onceTab.pullListView);
        waitFor(() -> onceTab.msgList.size() == 12);
        pullUp(onceTab.pullListView);
        assertEquals("已无更多消息", ShadowToast.getTextOfLatestToast());
        ListView repeatList = repeatTab.pullListView.getRefreshableView();
        assertEquals("每天 08:30", text(row(repeatList, 0), R.id.playTimeText));
        assertEquals(daily.get("PlayedDateTime"), ((MessageInfo) repeatTab.msgList.get(0)).playedDateTime);

        server.account.addRemind(0, now + 60, "新写的", now);
        // The change broadcast reloads the once tab from its first page: it holds ten rows again,
        // with the reminder just written first.
        screen.sendBroadcast(new Intent("com.tech.mangotab.ONCE_PLAY_MSG_CHANGE"));
        waitFor(() -> onceTab.msgList.size() == 10 && ((MessageInfo) onceTab.msgList.get(0)).playContent.equals("新写的"));

        // Tapping a repeating row opens the editor with type 112, repeat 1 and the row's content;
        // the title bar's third button opens a new one with type 111.
        repeatList.performItemClick(row(repeatList, 0), 0, 0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(112, edit.getIntExtra("type", 0));
        assertEquals(1, edit.getIntExtra("repeat", -1));
        assertEquals("记得吃降压药", edit.getStringExtra("playContent"));
        titleButton(screen, 2);
        assertEquals(111, shadowOf(screen).getNextStartedActivity().getIntExtra("type", 0));
    }

    /** The elder 妈妈 in the elder manager's cache, as the elders screen leaves it. */
    private void elderMum() {
        Elder mum = new Elder();
        mum.setElderRole("妈妈");
        ElderManager.getInstance(RuntimeEnvironment.getApplication()).setElders(new ArrayList<>(Arrays.asList(mum)));
    }

    @Test
    public void aReminderIsWrittenThroughThePickersThenEditedAndDeleted() {
        // Saving needs a bound hub; savingIsRefusedWithoutAHubAndEmptyContentIsAskedFor checks the
        // refusal without one.
        server.account.hub = new Hub("MT0001");
        elderMum();
        MessageActivityNew write = Robolectric.buildActivity(MessageActivityNew.class, new Intent().putExtra("type", 111)).setup().get();
        MsgTypeActivity type = picker(write, R.id.rl_msg_type, MsgTypeActivity.class);
        type.findViewById(R.id.rl_type_birthday).performClick();
        back(write, type);
        MsgElderActivity elder = picker(write, R.id.rl_msg_elder, MsgElderActivity.class);
        tapListRow(elder, R.id.lv_elders, 0);
        back(write, elder);
        // The birthday type combined with the picked elder fills the content from that elder's
        // role.
        assertEquals("妈妈生日快乐", ((EditText) write.findViewById(R.id.et_content)).getText().toString());
        MsgRepeatActivity repeat = picker(write, R.id.rl_msg_repeat, MsgRepeatActivity.class);
        repeat.findViewById(R.id.rl_repeat_day).performClick();
        back(write, repeat);
        // A daily repeat hides the broadcast-date row; switching to weekly shows it again.
        assertEquals(View.GONE, write.findViewById(R.id.rl_msg_broaddate).getVisibility());
        repeat = picker(write, R.id.rl_msg_repeat, MsgRepeatActivity.class);
        repeat.findViewById(R.id.rl_repeat_week).performClick();
        back(write, repeat);
        assertEquals(View.VISIBLE, write.findViewById(R.id.rl_msg_broaddate).getVisibility());
        MsgDateActivity date = picker(write, R.id.rl_msg_broaddate, MsgDateActivity.class);
        date.findViewById(R.id.rl_week_wen).performClick();
        titleButton(date, 0);
        back(write, date);
        // The summary lists Monday together with the Wednesday tapped here.
        assertEquals("每周 一 三  播放", text(write.findViewById(android.R.id.content), R.id.tv_msg_broaddate));
        MsgClockActivity clock = picker(write, R.id.rl_msg_broadclock, MsgClockActivity.class);
        ((CustomTimePicker) clock.findViewById(R.id.ct_clock)).setTime(8, 30, false);
        titleButton(clock, 0);
        back(write, clock);
        MsgTimeActivity times = picker(write, R.id.rl_msg_broadtime, MsgTimeActivity.class);
        times.findViewById(R.id.rl_time3).performClick();
        back(write, times);
        MsgGapActivity gap = picker(write, R.id.rl_msg_broadgap, MsgGapActivity.class);
        gap.findViewById(R.id.rl_gap5).performClick();
        back(write, gap);
        write.findViewById(R.id.notifyMeCheckBox).performClick();
        clickForToast(write.findViewById(R.id.btn_submit), "贴心话保存成功");

        Map<String, Object> saved = server.account.reminds.get(0);
        // The third times row and the fifth gap row are saved as PlayTimes 3 and PlayInterval 5,
        // and the checked box as NotifyToUser 1.
        assertEquals(Arrays.asList(2, 5, 3, 5, "妈妈生日快乐", 1), Arrays.asList(saved.get("RepeatCycle"),
                saved.get("PlayWeeks"), saved.get("PlayTimes"), saved.get("PlayInterval"), saved.get("PlayContent"), saved.get("NotifyToUser")));
        // PlayDateTime is in epoch seconds, so it is turned into local time with the current zone
        // offset before the 08:30 picked on the clock is checked.
        LocalDateTime at = LocalDateTime.ofEpochSecond((long) saved.get("PlayDateTime"), 0,
                ZoneId.systemDefault().getRules().getOffset(LocalDateTime.now()));
        assertEquals(Arrays.asList(8, 30), Arrays.asList(at.getHour(), at.getMinute()));

        // edit from the list of repeating reminders
        MangoMsgActivity list = Robolectric.setupActivity(MangoMsgActivity.class);
        MangoMsgFragment repeating = tab(list, 1);
        waitFor(() -> later(50) && repeating.msgList.size() == 1);
        ListView rows = repeating.pullListView.getRefreshableView();
        rows.performItemClick(row(rows, 0), 0, 0);
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        MessageActivityNew edit = Robolectric.buildActivity(MessageActivityNew.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("妈妈，记得吃药");
        clickForToast(edit.findViewById(R.id.btn_submit), "贴心话修改成功!");
        // The latest dialog must not still be showing once the edit has saved.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("妈妈，记得吃药", saved.get("PlayContent"));
        // The edit changes only the content; the other saved fields, such as PlayTimes, keep their
        // values.
        assertEquals(3, saved.get("PlayTimes"));

        // A fresh editor is built from the same intent so the delete works on the reminder just
        // edited.
        MessageActivityNew delete = Robolectric.buildActivity(MessageActivityNew.class, editIntent).setup().get();
        delete.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除贴心话", text(confirm.findViewById(android.R.id.content), R.id.title));
        clickForToast(confirm.findViewById(R.id.okButton), "贴心话删除成功");
        assertTrue(server.account.reminds.isEmpty());
    }

    @Test
    public void aYearlyDayPastTheNewMonthsEndFallsToItsLastDay() {
        // 31 January 2015 in epoch milliseconds, with repeat 4 opening the yearly day-and-month
        // picker.
        long jan31 = LocalDateTime.of(2015, 1, 31, 8, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
        MsgDateActivity date = Robolectric.buildActivity(MsgDateActivity.class,
                new Intent().putExtra("repeat", 4).putExtra("date", jan31)).setup().get();
        assertEquals("每年 1月31日", date.broadcastDateText.getText().toString());
        ((WheelView) date.findViewById(R.id.monthWheel)).setSelection(1);
        assertEquals("每年 2月28日", date.broadcastDateText.getText().toString());
        titleButton(date, 0);
        Intent picked = shadowOf(date).getResultIntent();
        // The picked day and month return as two separate int extras.
        assertEquals(Arrays.asList(28, 2), Arrays.asList(picked.getIntExtra("daymonth_day_info", 0), picked.getIntExtra("daymonth_month_info", 0)));
    }

    @Test
    public void savingIsRefusedWithoutAHubAndEmptyContentIsAskedFor() {
        elderMum();
        MessageActivityNew write = Robolectric.buildActivity(MessageActivityNew.class, new Intent().putExtra("type", 111)).setup().get();
        // Empty content is reported before the hub check. With content but no hub, saving is
        // refused, the screen stays open and nothing is stored.
        clickForToast(write.findViewById(R.id.btn_submit), "请输入贴心话内容");
        ((EditText) write.findViewById(R.id.et_content)).setText("早点休息");
        clickForToast(write.findViewById(R.id.btn_submit), "还没有绑定设备");
        assertFalse(write.isFinishing());
        assertTrue(server.account.reminds.isEmpty());
    }

    @Test
    public void theLegacyFormSavesAReminderForThePickedElder() {
        server.account.hub = new Hub("MT0001");
        // The legacy form reads elders from the backend, so one is added directly with an id from
        // nextId.
        Map<String, Object> mum = new LinkedHashMap<>();
        mum.put("ID", server.account.nextId());
        mum.put("ElderRole", "妈妈");
        mum.put("JuniorRole", "儿子");
        server.account.elders.add(mum);
        MessageActivity form = Robolectric.setupActivity(MessageActivity.class);
        GridView grid = form.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ((RadioButton) ((ViewGroup) form.findViewById(R.id.typeRadioGroup)).getChildAt(0)).setChecked(true);
        assertEquals("我是您的儿子\n\t\t\t\t今天是您的生日，祝您生日快乐！",
                ((EditText) form.findViewById(R.id.contentEdit)).getText().toString());
        clickForToast(form.findViewById(R.id.saveButton), "贴心话保存成功");
        Map<String, Object> saved = server.account.reminds.get(0);
        // The legacy form saves its reminder with RepeatCycle 0.
        assertEquals(0, saved.get("RepeatCycle"));
        assertEquals("我是您的儿子\n\t\t\t\t今天是您的生日，祝您生日快乐！", saved.get("PlayContent"));
    }

    /** Clicks and waits for the next toast, which must say text. */
    static void clickForToast(View button, String text) {
        // Counting toasts before the click makes the wait end only on a newly shown toast, even if
        // its text matches an earlier one.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static MangoMsgFragment tab(MangoMsgActivity screen, int playType) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Every hosted fragment is cast to MangoMsgFragment, so the screen must hold only
            // those; if no tab has that playType, an AssertionError is thrown.
            if (((MangoMsgFragment) f).playType == playType) return (MangoMsgFragment) f;
        }
        throw new AssertionError("no tab " + playType);
    }
}
