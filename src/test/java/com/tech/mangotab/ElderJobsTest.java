/*
 * Exercises the elder screens against the backend rule: the list with its add and edit popup, the
 * detail screen, and the two elder pickers. Each test starts with the shared ElderManager cache
 * emptied and the region database set up again. Seeds go through the manager's addElder, so the
 * server and the cache hold the same elders. Views are then driven by clicks, typed text and
 * synthetic touches. Results are read back from server.account's elder maps under the backend's
 * field names, such as ElderRole and AddrAreaID.
 */
package com.tech.mangotab;

import static com.tech.mangotab.AccountJobsTest.waitForToast;
import static com.tech.mangotab.StandInBackend.call;
import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.region.Region;
import com.tech.mangotab.region.RegionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The elders screens (EldersActivity with its popup, ElderDetailActivity) and the elder pickers. */
@RunWith(RobolectricTestRunner.class)
public class ElderJobsTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    private final Context app = RuntimeEnvironment.getApplication();
    private final ElderManager manager = ElderManager.getInstance(app);

    @Before
    public void emptyCacheAndRegions() {
        // Clearing the singleton's elders keeps one test's cached list from showing up in the next
        // test's screens.
        manager.setElders(null);
        // The address picker and the region ids used in the seeds and assertions resolve through
        // this database, so it is set up before each test.
        RegionManager.getInstance(app).initDatabase();
    }

    /** An elder of the account, living at 北京市-北京市-东城区, added through the app's manager. */
    private Elder seed(String role, String name) {
        // Region ids 2, 3 and 4 are the ones the edit and copy tests see shown as the 北京市-北京市-东城区
        // address.
        Elder elder = new Elder();
        elder.setElderRole(role);
        elder.setJuniorRole("儿子");
        elder.setName(name);
        elder.setMobile("13900000001");
        elder.setAddrProvinceId(2);
        elder.setAddrCityId(3);
        elder.setAddrAreaId(4);
        elder.setStreet("长安街1号");
        elder.setPostcode("100010");
        // call runs addElder with its callback and returns the callback's outcome; a null error
        // means the backend accepted the elder and gave it an id.
        assertNull(call(callback -> manager.addElder(elder, callback)).error);
        return elder;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A tap at x (the radio buttons of CustomChoiceView and the ToggleView act on touches). */
    static void touch(View view, float x) {
        // The down and up events share the same x, a y of 1 and time 0; the radio buttons take
        // x=1, and the toggle test passes 1000.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the AddressView's picker and taps each name once its level has loaded. */
    static void pickAddress(View form, String... names) {
        // One popup list is reused for every level: each tap on a name replaces the rows with the
        // next level's entries.
        form.findViewById(R.id.addressView).performClick();
        ListView list = latestPopup().findViewById(R.id.listView);
        for (String name : names) {
            // The index sits in a one-element array because the lambda can only capture an
            // effectively final local; -1 means the name is not listed yet, and the wait repeats
            // the scan until the level has loaded. If a name appears twice, the last match wins.
            int[] at = {-1};
            waitFor(() -> {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (name.equals(((Region) list.getAdapter().getItem(i)).name)) at[0] = i;
                }
                return at[0] >= 0;
            });
            list.performItemClick(null, at[0], at[0]);
        }
        // The address view stays empty until the last level is picked, so the wait ends only once
        // the whole choice has been applied.
        waitFor(() -> !text(form, R.id.addressView).isEmpty());
    }

    static View row(ListView list, int position) {
        // A fresh row is built through the adapter with no view to reuse, so it shows the
        // adapter's current data without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private EldersActivity openElders(int count) {
        EldersActivity activity = Robolectric.setupActivity(EldersActivity.class);
        // Elders load asynchronously, so the screen is only handed back once the adapter holds the
        // expected count.
        waitFor(() -> activity.listView.getAdapter().getCount() == count);
        return activity;
    }

    private ElderDetailActivity openDetail(Elder elder) {
        Intent intent = new Intent(app, ElderDetailActivity.class);
        // With an elder the screen opens in edit mode for that elder; with null it opens an empty
        // add form.
        if (elder != null) intent.putExtra("elder", elder).putExtra("action", "edit");
        return Robolectric.buildActivity(ElderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theListShowsTheElderRowsAndReloadsOnTheBroadcast() {
        seed("爸爸", "张建国");
        EldersActivity activity = openElders(1);
        View row = row(activity.listView, 0);
        assertEquals("爸爸", text(row, R.id.textRole));
        assertEquals("张建国", text(row, R.id.textName));
        assertEquals("13900000001", text(row, R.id.textMobile));

        seed("妈妈", "李秀英");
        // The second seed only reaches the list after this reload broadcast makes the screen fetch
        // again, taking the count from 1 to 2.
        activity.sendBroadcast(new Intent("com.tech.mangotab.EldersActivity.reload"));
        waitFor(() -> activity.listView.getAdapter().getCount() == 2);
    }

    @Test
    public void anElderIsAddedInThePopupWithRolesNamesPhoneAndAPickedAddress() {
        EldersActivity activity = openElders(0);
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2).performClick();
        View form = latestPopup();
        touch(form.findViewById(R.id.radioFather), 1);
        touch(form.findViewById(R.id.radioSon), 1);
        type(form, R.id.textStreet, "中山路8号");
        type(form, R.id.textPostCode, "050000");
        type(form, R.id.textContactPerson, "王德福");
        type(form, R.id.textMobile, "13911112222");
        form.findViewById(R.id.saveButton).performClick();
        // With no address picked, the save is refused before any request, so the toast is checked
        // at once without waiting.
        assertEquals("地址信息不能为空", ShadowToast.getTextOfLatestToast());

        pickAddress(form, "河北省", "石家庄市", "长安区");
        assertEquals("河北省-石家庄市-长安区", text(form, R.id.addressView));
        form.findViewById(R.id.saveButton).performClick();
        waitForToast("长辈信息添加成功");
        // The picked 河北省, 石家庄市 and 长安区 reach the backend as region ids 13, 14 and 15 from the
        // database set up in @Before.
        Map<String, Object> added = server.account.elders.get(0);
        assertEquals("爸爸", added.get("ElderRole"));
        assertEquals("儿子", added.get("JuniorRole"));
        assertEquals("王德福", added.get("Name"));
        assertEquals(13, added.get("AddrProvID"));
        assertEquals(14, added.get("AddrCityID"));
        assertEquals(15, added.get("AddrAreaID"));
        waitFor(() -> activity.listView.getAdapter().getCount() == 1);
    }

    @Test
    public void tappingARowEditsThatElder() {
        seed("爸爸", "张建国");
        EldersActivity activity = openElders(1);
        row(activity.listView, 0).findViewById(R.id.ll_personmain).performClick();
        View form = latestPopup();
        assertEquals("北京市-北京市-东城区", text(form, R.id.addressView));
        assertEquals("张建国", text(form, R.id.textContactPerson));
        type(form, R.id.textMobile, "13700000000");
        form.findViewById(R.id.saveButton).performClick();
        waitForToast("长辈信息修改成功");
        assertEquals("13700000000", server.account.elders.get(0).get("Mobile"));
        assertEquals("爸爸", server.account.elders.get(0).get("ElderRole"));
    }

    @Test
    public void deletingARowRemovesItAndAServerRefusalKeepsIt() {
        seed("爸爸", "张建国");
        seed("妈妈", "李秀英");
        EldersActivity activity = openElders(2);
        // Only the backend loses the second elder; the list still shows it, so deleting that row
        // meets the server's not-found refusal and both rows stay.
        server.account.elders.remove(1);
        row(activity.listView, 1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitForToast("该老人不存在");
        assertEquals(2, activity.listView.getAdapter().getCount());

        // Deleting the first row succeeds; the backend is then empty, because the second elder was
        // already gone there, while the adapter keeps only that second elder.
        row(activity.listView, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitForToast("删除亲人成功");
        assertTrue(server.account.elders.isEmpty());
        assertEquals("李秀英", ((Elder) activity.listView.getAdapter().getItem(0)).getName());
    }

    @Test
    public void thePopupCopiesTheAddressOfAnotherElder() {
        seed("爸爸", "张建国");
        EldersActivity activity = openElders(1);
        ((ViewGroup) activity.findViewById(R.id.titlebar)).getChildAt(2).performClick();
        View form = latestPopup();
        // A touch at x=1000 switches the toggle on, which opens the list of other elders'
        // addresses with a height above zero.
        touch(form.findViewById(R.id.tg_addresslist), 1000);
        ListView addresses = form.findViewById(R.id.lv_addresslist);
        assertTrue(addresses.getLayoutParams().height > 0);
        // Each address row joins province, city and area with spaces and appends the street.
        assertEquals("北京市 北京市 东城区长安街1号", text(row(addresses, 0), R.id.tv_addressinfo));
        // Picking a row copies its address, street and contact person into the form and confirms
        // with a toast.
        addresses.performItemClick(null, 0, 0);
        assertEquals("信息复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市-北京市-东城区", text(form, R.id.addressView));
        assertEquals("长安街1号", text(form, R.id.textStreet));
        assertEquals("张建国", text(form, R.id.textContactPerson));
    }

    @Test
    public void theDetailScreenAddsAnElderWithAPickedAddress() {
        ElderDetailActivity activity = openDetail(null);
        View form = activity.getWindow().getDecorView();
        touch(form.findViewById(R.id.radioMother), 1);
        touch(form.findViewById(R.id.radioDaughter), 1);
        pickAddress(form, "河北省", "唐山市", "路北区");
        type(form, R.id.textStreet, "建设路3号");
        type(form, R.id.textPostCode, "063000");
        type(form, R.id.textTel, "0315-1234567");
        form.findViewById(R.id.saveButton).performClick();
        // The street, post code and phone are filled but the contact name is not, so the save is
        // refused for that field alone.
        assertEquals("联系人名字不能为空", ShadowToast.getTextOfLatestToast());

        type(form, R.id.textContactPerson, "赵桂兰");
        form.findViewById(R.id.saveButton).performClick();
        // The detail screen finishes after a successful add; the last assertion then checks that
        // the manager's cache holds the id the backend assigned.
        waitFor(activity::isFinishing);
        Map<String, Object> added = server.account.elders.get(0);
        assertEquals("妈妈", added.get("ElderRole"));
        assertEquals("女儿", added.get("JuniorRole"));
        assertEquals(19, added.get("AddrAreaID"));
        assertEquals("0315-1234567", added.get("Tel"));
        assertEquals(added.get("ID"), manager.getElders().get(0).getId());
    }

    @Test
    public void theDetailScreenCopiesAnotherEldersAddressIntoTheEditedOne() {
        Elder father = seed("爸爸", "张建国");
        Elder mother = seed("妈妈", "李秀英");
        // The mother's address is changed on the backend through updateElder, so the copy brings
        // over area id 16 and the new street.
        mother.setAddrProvinceId(13);
        mother.setAddrCityId(14);
        mother.setAddrAreaId(16);
        mother.setStreet("中山路8号");
        assertNull(call(callback -> manager.updateElder(mother, callback)).error);
        ElderDetailActivity activity = openDetail(father);
        // The detail screen loads the elders for its copy list; the wait makes sure both are
        // cached before the popup is opened.
        waitFor(() -> manager.getElders().size() == 2);
        activity.findViewById(R.id.buttonCopy).performClick();
        ((ListView) latestPopup().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        assertEquals("河北省-石家庄市-桥西区", text(activity.getWindow().getDecorView(), R.id.addressView));

        activity.findViewById(R.id.saveButton).performClick();
        waitFor(activity::isFinishing);
        // A saved edit finishes with result code 2, while a delete finishes with
        // RESULT_FIRST_USER.
        assertEquals(2, shadowOf(activity).getResultCode());
        Map<String, Object> edited = server.account.elders.get(0);
        assertEquals("爸爸", edited.get("ElderRole"));
        assertEquals("李秀英", edited.get("Name"));
        assertEquals(16, edited.get("AddrAreaID"));
        assertEquals("中山路8号", edited.get("AddrStreet"));
    }

    @Test
    public void theDetailScreenDeletesItsElder() {
        Elder father = seed("爸爸", "张建国");
        ElderDetailActivity activity = openDetail(father);
        activity.findViewById(R.id.deleteButton).performClick();
        waitForToast("删除亲人成功");
        assertTrue(server.account.elders.isEmpty());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    }

    @Test
    public void thePickersListTheElders() {
        seed("爸爸", "张建国");
        seed("妈妈", "李秀英");
        MsgElderActivity msg = Robolectric.buildActivity(MsgElderActivity.class,
                new Intent().putExtra("elder", "爸爸")).setup().get();
        ListView list = msg.findViewById(R.id.lv_elders);
        waitFor(() -> list.getAdapter() != null);
        // MsgElderActivity lists both elders plus a trailing 其他 row, giving three rows, while the
        // sensor-rule picker below lists only the two elders.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("其他", text(row(list, 2), R.id.tv_elder_role));
        row(list, 1).performClick();
        // Tapping a row returns result code 1111 with that elder's role in the elder extra.
        assertEquals(1111, shadowOf(msg).getResultCode());
        assertEquals("妈妈", shadowOf(msg).getResultIntent().getStringExtra("elder"));

        SensorRuleElderActivity rule = Robolectric.setupActivity(SensorRuleElderActivity.class);
        ListView ruleList = rule.findViewById(R.id.lv_sensor_elder);
        assertEquals(2, ruleList.getAdapter().getCount());
        row(ruleList, 0).performClick();
        assertEquals("爸爸", shadowOf(rule).getResultIntent().getStringExtra("elder"));
    }

    @Test
    public void aPickerRowReusedForAnotherElderIsNotMarked() {
        // Two elders with only a role set go straight into the manager's cache, without the
        // backend.
        Elder mum = new Elder();
        mum.setElderRole("妈妈");
        Elder dad = new Elder();
        dad.setElderRole("爸爸");
        ElderManager.getInstance(RuntimeEnvironment.getApplication()).setElders(new java.util.ArrayList<>(java.util.Arrays.asList(mum, dad)));
        Activity rule = Robolectric.buildActivity(SensorRuleElderActivity.class, new Intent().putExtra("elder", "妈妈")).setup().get();
        Activity message = Robolectric.buildActivity(MsgElderActivity.class, new Intent().putExtra("elder", "妈妈")).setup().get();
        for (ListView list : new ListView[] {rule.findViewById(R.id.lv_sensor_elder), message.findViewById(R.id.lv_elders)}) {
            // Row 0 matches the elder extra, so its select mark has a background; passing that row
            // back as the reused view for row 1 must clear the mark.
            View row = list.getAdapter().getView(0, null, list);
            assertTrue(row.findViewById(R.id.iv_select).getBackground() != null);
            assertNull(list.getAdapter().getView(1, row, list).findViewById(R.id.iv_select).getBackground());
        }
    }
}
