/*
 * Shows either the bound hub dashboard (six sensor tiles, temperature, recharge number) or the
 * unbound purchase flow. The stored isBinding flag picks the view at startup, and every dashboard
 * reply corrects it. Each network call goes through HubSensorManager, and its reply arrives in a
 * small callback class that writes back into this fragment's package-visible fields such as
 * hubInfo, messageId, chargeNumber and unbindView. Order progress is kept in the bindingStep
 * preference so the purchase stage survives restarts. A receiver registered from onCreate to
 * onDestroy lets other screens trigger a dashboard or order refresh.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tech.mangotab.model2.BannerInfo;
import com.tech.mangotab.model2.DeviceSummary;
import com.tech.mangotab.model2.HubSensor;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.BindTabNewView;
import com.tech.mangotab.ui.PurchaseStage;
import com.tech.mangotab.ui.SensorView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceHelper;
import com.tech.mangotab.util.PreferenceUtils;
import com.tech.mangotab.util.ScreenUtil;

import java.util.List;

public class SensorFragment extends BaseFragment implements View.OnClickListener {

    // Shared title bar
    private TitleBar titleBar;
    /**
     * Kept across onCreateView calls; once non-null, the views are already found and wired and are
     * reused as they are.
     */
    private View rootView;
    private ScrollView sensorScrollView;

    // Main sections
    private View bindLayout;        // Bound device view
    /**
     * Written by OrderQueryCallback and read by submitOrder, so it must exist before any order or
     * payment reply arrives.
     */
    BindTabNewView unbindView;      // Unbound / ordering view

    private View sensorStateLayout;
    private View sensorTemperLayout;
    private View mangoMsgLayout;

    private SensorView sensorView1;
    private SensorView sensorView2;
    private SensorView sensorView3;
    private SensorView sensorView4;
    private SensorView sensorView5;
    private SensorView sensorView6;

    private TextView temperLabel;
    private TextView temperText;
    private TextView temperTimeText;
    private TextView msgLabel;
    /**
     * Filled by RechargeNumberCallback.
     */
    TextView chargeNumberText;
    /**
     * Empty means the number has not been fetched yet; queryChargeNumber keys off this.
     */
    String chargeNumber = "";
    /**
     * Holds the cached copy at startup, then the latest dashboard reply.
     */
    BannerInfo hubInfo;
    boolean notifyFlag = false;
    /**
     * Created with the constructing thread's Looper; NotifyStateCallback uses it to delay the red
     * notify dot.
     */
    Handler handler = new Handler();

    // Cached device state
    private String temperature;

    // Notification in popup
    int messageId;
    /**
     * Replaced each time showMessageDialog runs, so MessageListCallback fills the most recently
     * opened dialog.
     */
    ListView messageListView;
    /**
     * Holds the last non-null list fetched for the message dialog.
     */
    List messageList;

    // INIT

    // Initialize the binding-state area
    private void initBindingState() {
        // Both sections must be found before the visibility switch below, because showBindingView
        // and showUnbindState touch bindLayout and unbindView.
        initSensorViews();
        initUnbindView();
        // The stored flag gives an immediate answer; loadHubInfo in onResume replaces it with the
        // server's.
        if (PreferenceUtils.getBoolean(getActivity(), "isBinding", false)) {
            // The device is already bound
            // Show the hub sensor information
            showBindingView();
        } else {
            showUnbindState(false);
            // The step indexes PurchaseStage.values() directly, so 0 selects the first constant;
            // OrderQueryCallback and PaymentCallback write values from 0 to 3.
            int bindingStep = PreferenceUtils.getInt(getActivity(), "bindingStep", 0);
            unbindView.setBindingState(PurchaseStage.values()[bindingStep]);
        }
    }

    private void initTitleBar() {
        titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.app_name);
    }

    private void initUnbindView() {
        unbindView = (BindTabNewView) rootView.findViewById(R.id.unbindLayout);
        // After a successful payment, PaymentCallback calls submitOrder and stores step 2.
        unbindView.setPayStateCallBack(new PaymentCallback(this));
        unbindView.onBuyClick();
    }

    private void initSensorViews() {
        bindLayout = rootView.findViewById(R.id.bindLayout);
        sensorScrollView = (ScrollView) rootView.findViewById(R.id.sv_sensorlayout);
        // On taller screens the scroll view gets a listener that swallows touches, which stops it
        // scrolling.
        if (ScreenUtil.getScreenSize(getActivity()).height > 1200) {
            sensorScrollView.setOnTouchListener(new ScrollTouchListener(this));
        }
        sensorView1 = (SensorView) rootView.findViewById(R.id.sensorView1);
        sensorView2 = (SensorView) rootView.findViewById(R.id.sensorView2);
        sensorView3 = (SensorView) rootView.findViewById(R.id.sensorView3);
        sensorView4 = (SensorView) rootView.findViewById(R.id.sensorView4);
        sensorView5 = (SensorView) rootView.findViewById(R.id.sensorView5);
        sensorView6 = (SensorView) rootView.findViewById(R.id.sensorView6);

        sensorView1.setBackgroundResource(R.drawable.sensor1_bg);
        sensorView2.setBackgroundResource(R.drawable.sensor2_bg);
        sensorView3.setBackgroundResource(R.drawable.sensor3_bg);
        sensorView4.setBackgroundResource(R.drawable.sensor4_bg);
        sensorView5.setBackgroundResource(R.drawable.sensor5_bg);
        sensorView6.setBackgroundResource(R.drawable.sensor6_bg);

        sensorStateLayout = rootView.findViewById(R.id.sensorStateLayout);
        sensorTemperLayout = rootView.findViewById(R.id.sensorTemper);
        mangoMsgLayout = rootView.findViewById(R.id.mangoMsg);

        temperLabel = (TextView) rootView.findViewById(R.id.temperLable);
        temperText = (TextView) rootView.findViewById(R.id.temper);
        temperTimeText = (TextView) rootView.findViewById(R.id.temperTime);
        msgLabel = (TextView) rootView.findViewById(R.id.msgLabel);
        chargeNumberText = (TextView) rootView.findViewById(R.id.tv_chargenumber);

        temperLabel.setTypeface(typeface);
        temperText.setTypeface(typeface);
        temperTimeText.setTypeface(typeface);
        chargeNumberText.setTypeface(typeface);
        msgLabel.setTypeface(typeface);

        sensorStateLayout.setOnClickListener(this);
        sensorTemperLayout.setOnClickListener(this);
        mangoMsgLayout.setOnClickListener(this);

        sensorView1.setTypeFace(typeface);
        sensorView2.setTypeFace(typeface);
        sensorView3.setTypeFace(typeface);
        sensorView4.setTypeFace(typeface);
        sensorView5.setTypeFace(typeface);
        sensorView6.setTypeFace(typeface);

        // Tiles 1 to 6 line up with sensor codes A to F in the notify listeners and with the
        // msgTagA to msgTagF flags in updateSensorNotify.
        sensorView1.setSensorNum(1);
        sensorView2.setSensorNum(2);
        sensorView3.setSensorNum(3);
        sensorView4.setSensorNum(4);
        sensorView5.setSensorNum(5);
        sensorView6.setSensorNum(6);

        // A single listener instance serves all six tiles.
        SensorClickListener sensorClickListener = new SensorClickListener(this);
        sensorView1.setOnClickListener(sensorClickListener);
        sensorView2.setOnClickListener(sensorClickListener);
        sensorView3.setOnClickListener(sensorClickListener);
        sensorView4.setOnClickListener(sensorClickListener);
        sensorView5.setOnClickListener(sensorClickListener);
        sensorView6.setOnClickListener(sensorClickListener);

        // Each tile needs its own notify listener because each opens the dialog with a fixed
        // sensor code.
        sensorView1.setOnImageNotifyClickListener(new SensorNotifyClickListener1(this));
        sensorView2.setOnImageNotifyClickListener(new SensorNotifyClickListener2(this));
        sensorView3.setOnImageNotifyClickListener(new SensorNotifyClickListener3(this));
        sensorView4.setOnImageNotifyClickListener(new SensorNotifyClickListener4(this));
        sensorView5.setOnImageNotifyClickListener(new SensorNotifyClickListener5(this));
        sensorView6.setOnImageNotifyClickListener(new SensorNotifyClickListener6(this));

        // A cached BannerInfo, if any, fills the tiles before the dashboard request from onResume
        // returns.
        hubInfo = PreferenceHelper.loadDeviceInfo(getActivity());
        if (hubInfo != null) {
            showHubInfo(hubInfo);
        }
    }

    /**
     * Shows the bound dashboard, hides the purchase view and persists isBinding as true, so
     * callers need not write the flag themselves.
     */
    final void showBindingView() {
        bindLayout.setVisibility(View.VISIBLE);
        unbindView.setVisibility(View.GONE);
        PreferenceUtils.putBoolean(getActivity(), "isBinding", true);
    }

    /**
     * Confirms a finished payment with the server using the order id and the pay type enum's name
     * read from unbindView. It therefore relies on the pay flow having set both, and
     * OrderSubmitCallback then refreshes the stage.
     */
    final void submitOrder() {
        String orderId = unbindView.getOrderId();
        String payType = unbindView.getPaytype().name();
        HubSensorManager mm = HubSensorManager.getInstance(getActivity());
        mm.confirmPaySuccess(orderId, payType, "", new OrderSubmitCallback(this));
    }

    /**
     * The host activity is cast to MainActivity, so this fragment only works inside that activity.
     */
    private void showMainLoading() {
        MainActivity ma = (MainActivity) getActivity();
        ma.showLoading();
    }

    /**
     * Callbacks call this only when their request was started with showLoading true.
     */
    final void dismissMainLoading() {
        MainActivity ma = (MainActivity) getActivity();
        ma.hideLoading();
    }

    /**
     * Registered in onCreate() and unregistered in onDestroy(), and the two must stay paired. Unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    private void registerOrderReceiver() {
        // SensorReceiver maps the first action to a dashboard reload and the second to an order
        // refresh.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tech.mangotab.UPDATE_SENSOR_DATA");
        filter.addAction("com.tech.mangotab.SUBMIT_ORDER_SUCCESS");
        getActivity().registerReceiver(receiver, filter);
    }

    private void unregisterOrderReceiver() {
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Built at field initialization, before onCreate registers it, so the same instance is later
     * unregistered.
     */
    private BroadcastReceiver receiver = new SensorReceiver(this);

    /**
     * Fetches the running state only while no recharge number is known, so repeated dashboard
     * refreshes do not repeat the call.
     */
    private void queryChargeNumber() {
        if (TextUtils.isEmpty(chargeNumber)) {
            HubSensorManager mm = HubSensorManager.getInstance(getActivity());
            mm.fetchRunningState(new RechargeNumberCallback(this));
        }
    }

    /**
     * NotifyStateCallback reads only the reply's haveUnread flag; called after each successful
     * bind.
     */
    final void loadNotifyState() {
        HubSensorManager mm = HubSensorManager.getInstance(getActivity().getApplicationContext());
        mm.fetchNotifyItems(0, 1, new NotifyStateCallback(this));
    }

    /**
     * Turns a past epoch-millisecond time into a truncated age in one unit: 秒, 分钟, 小时, 天, or 月 (a
     * 30-day month). For example, 7,500 s gives 7500 / 3600 = 2 小时. As a side effect it greys the
     * sync-time text once two hours have passed and whitens it otherwise.
     */
    private String formatElapsedTime(long timestampMillis) {
        long elapsedMs = System.currentTimeMillis() - timestampMillis;
        int timeSize;
        long second = elapsedMs / 1000;
        int tmpSize;
        int hour = (int) second / 3600;
        // Two hours means 7,200 s or more.
        if (hour >= 2) {
            temperTimeText.setTextColor(0xFF9E9E9E);
        } else {
            temperTimeText.setTextColor(Color.WHITE);
        }
        if (second < 60) {
            timeSize = (int) second;
            return timeSize + "秒";
        } else if (second >= 60 && second < 3600) {
            timeSize = (int) second / 60;
            return timeSize + "分钟";
        } else if (second >= 3600 && second < 86400) {
            timeSize = (int) second / 3600;
            return timeSize + "小时";
        } else if (second >= 86400 && second < 2592000) {
            // A day is 86,400 s; for example, 200,000 s gives 200000 / 86400 = 2 天.
            tmpSize = 24 * 3600;
            timeSize = (int) second / tmpSize;
            return timeSize + "天";
        } else if (second > 2592000) {
            // A month is counted as 30 days, 2,592,000 s; for example, 6,000,000 s gives 2 月.
            tmpSize = 24 * 3600 * 30;
            timeSize = (int) second / tmpSize;
            return timeSize + "月";
        }
        return "";
    }

    /**
     * Registers each tile with SensorStore under slots 0 to 5, the same order showHubInfo uses for
     * the sensors array.
     */
    private void bindHubSensors(BannerInfo hubInfo) {
        SensorStore.getInstance().setSensor(sensorView1, 0);
        SensorStore.getInstance().setSensor(sensorView2, 1);
        SensorStore.getInstance().setSensor(sensorView3, 2);
        SensorStore.getInstance().setSensor(sensorView4, 3);
        SensorStore.getInstance().setSensor(sensorView5, 4);
        SensorStore.getInstance().setSensor(sensorView6, 5);
    }

    /**
     * Updates unread message indicators.
     *
     * @param dinfo sensor information
     */
    private void updateSensorNotify(DeviceSummary dinfo) {
        // A msgTag equal to "1" shows that tile's unread badge, and any other value hides it; a
        // null summary leaves every badge as it was.
        if (dinfo != null) {
            sensorView1.setSensorNotifyImageVisibility(dinfo.msgTagA.equals("1") ? View.VISIBLE : View.GONE);
            sensorView2.setSensorNotifyImageVisibility(dinfo.msgTagB.equals("1") ? View.VISIBLE : View.GONE);
            sensorView3.setSensorNotifyImageVisibility(dinfo.msgTagC.equals("1") ? View.VISIBLE : View.GONE);
            sensorView4.setSensorNotifyImageVisibility(dinfo.msgTagD.equals("1") ? View.VISIBLE : View.GONE);
            sensorView5.setSensorNotifyImageVisibility(dinfo.msgTagE.equals("1") ? View.VISIBLE : View.GONE);
            sensorView6.setSensorNotifyImageVisibility(dinfo.msgTagF.equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a borderless dialog for one sensor code (A to F), starts fetching its newest
     * messages, and wires the close and mark-read buttons. The fetch is asynchronous, so the
     * dialog opens empty and MessageListCallback sets the adapter when the reply arrives.
     */
    void showMessageDialog(final String sensorType) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        View popView = View.inflate(getActivity(), R.layout.pop_sensor_msg, null);
        ImageView closeImg = (ImageView) popView.findViewById(R.id.iv_close);
        messageListView = (ListView) popView.findViewById(R.id.lv_listview);
        Button markReadButton = (Button) popView.findViewById(R.id.btn_markread);
        // Zero padding lets the popup layout fill the dialog edge to edge.
        alertDialog.setView(popView, 0, 0, 0, 0);
        HubSensorManager mm = HubSensorManager.getInstance(getActivity());
        mm.fetchNewestItems(sensorType, "0", "0", "10", new MessageListCallback(this));
        closeImg.setOnClickListener(new DismissClickListener2(this, alertDialog));
        markReadButton.setOnClickListener(new MarkReadClickListener(this, sensorType, alertDialog));
        alertDialog.show();
    }

    // METHODS

    void showHubInfo(BannerInfo info) {
        // Runs with the cached info at startup and with each bound dashboard reply.
        if (info != null) {
            HubSensor[] sensors = info.sensors;
            // Tiles update only when exactly six sensors arrive; with any other count the tiles
            // keep their previous data while temperature, badges and the rest still refresh.
            if (sensors != null && sensors.length == 6) {
                sensorView1.setHubSensor(sensors[0]);
                sensorView2.setHubSensor(sensors[1]);
                sensorView3.setHubSensor(sensors[2]);
                sensorView4.setHubSensor(sensors[3]);
                sensorView5.setHubSensor(sensors[4]);
                sensorView6.setHubSensor(sensors[5]);
            }

            temperText.setText(info.temperatureFirst + "℃");
            // temperatureSecond is parsed into the epoch milliseconds formatElapsedTime expects;
            // when it is empty, the previous sync-time text stays.
            if (!TextUtils.isEmpty(info.temperatureSecond)) {
                long mills = CommonUtils.parseDateTimeSeconds(info.temperatureSecond);
                temperTimeText.setText("最后一次同步距现在  " + formatElapsedTime(mills));
            }
            // Saved so a click on the temperature section can pass it to the records screen.
            temperature = info.temperatureFirst;

            updateSensorNotify(info.summary);
            queryChargeNumber();
            bindHubSensors(info);
        }
    }

    /**
     * isFromNetwork is true only for a dashboard reply, which then queries orders. The startup
     * path passes false and relies on the stored bindingStep instead.
     */
    void showUnbindState(boolean isFromNetwork) {
        bindLayout.setVisibility(View.GONE);
        unbindView.setVisibility(View.VISIBLE);
        PreferenceUtils.putBoolean(getActivity(), "isBinding", false);
        if (isFromNetwork) refreshOrderStatus(false);
    }

    /**
     * Loads the owner's orders, and OrderQueryCallback maps them to a purchase stage. Receivers
     * and submit callbacks pass false so background refreshes stay silent.
     */
    void refreshOrderStatus(boolean showLoading) {
        if (showLoading) showMainLoading();
        HubSensorManager bm = HubSensorManager.getInstance(getActivity());
        bm.fetchOwnerOrders(new OrderQueryCallback(this, showLoading));
    }

    /**
     * Fetches the dashboard through the application context, and BindCallback decides between
     * bound and unbound. onResume passes true to show loading; SensorReceiver passes false.
     */
    void loadHubInfo(boolean showLoading) {
        if (showLoading) showMainLoading();
        HubSensorManager bm = HubSensorManager.getInstance(getActivity().getApplicationContext());
        bm.fetchDashboard(new BindCallback(this, showLoading));
    }

    // LIFECYCLE

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflation and all init steps run once per fragment instance; later calls reuse the same
        // views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sensor, container, false);
            initTitleBar();
            initBindingState();
            setupRootView((ViewGroup) rootView);
        } else {
            // A reused root view can still be attached to its old parent, and Android throws
            // IllegalStateException when a view that has a parent is added to another container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        unbindView.onWaitClick();
        return rootView;
    }

    /**
     * Registering here rather than in onResume keeps broadcasts arriving while the fragment is
     * paused or stopped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("MangoSensorFragment", "MangoSensorFragment");
        super.onCreate(savedInstanceState);
        // The receiver stays registered from here until onDestroy().
        registerOrderReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Every resume reloads the dashboard with the loading indicator, so the bound or unbound
     * choice is checked again each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHubInfo(true);
        unbindView.onPayClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindView.onBindClick();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate().
        unregisterOrderReceiver();
        unbindView.onDetailClick();
    }

    // EVENTS

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only the three section layouts registered in initSensorViews open screens; any other id
        // leaves intent null and nothing happens.
        switch (v.getId()) {
            case R.id.sensorStateLayout: {
                intent = new Intent(getActivity(), SensorStateActivity.class);
                break;
            }
            case R.id.mangoMsg: {
                intent = new Intent(getActivity(), MangoMsgActivity.class);
                break;
            }
            case R.id.sensorTemper: {
                intent = new Intent(getActivity(), TemperaterRecordsActivity.class);
                // Passes the last temperatureFirst value, which is null until showHubInfo has run.
                intent.putExtra("temperature", temperature);
                break;
            }
        }
        if (null != intent) {
            startActivity(intent);
            // Android applies this transition only when it is called right after startActivity.
            getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        }
    }
}
