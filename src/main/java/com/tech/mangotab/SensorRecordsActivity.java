/*
 * Shows the sensor records for one of six slots in SensorStore.sensors, picked by the "position"
 * intent extra. readPosition resolves the slot's record into recordId, the title text and the
 * icon. It then asks HubSensorManager for records starting today, with SensorDataCallback
 * receiving the result. initViews binds the views and attaches listener objects for previous/next
 * slot, loading more, scroll hiding, closing and rule settings. start and startWithoutAnim open
 * the screen with and without a slide animation.
 */
package com.tech.mangotab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.SensorDaysView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class SensorRecordsActivity extends BaseActivity {

    private TitleBar titleBar;
    private ImageView iconView;
    private ImageView upButton;
    private ImageView downButton;

    /**
     * Replaced by the record's index in loadCurrentRecord; the default applies only when no record
     * is found.
     */
    private int iconRes = R.drawable.fun_7_s;

    String recordId;
    private String recordText;
    boolean isLoading = false;
    int pageIndex = 0;

    SensorDaysView dayView;

    private TextView infoText;

    View loadMoreLayout;

    private long lastToastTime;

    int position = 0;

    Handler handler = new Handler();

    /**
     * Returns an 8dp rounded rectangle with one fixed color for each index 0 to 5; any other index
     * keeps the gray default.
     */
    private Drawable createBackground(int i) {
        GradientDrawable drawable = new GradientDrawable();

        int color = 0xFF9E9E9E;
        switch (i) {
            case 0:
                color = 0xFF7DD5C9;
                break;
            case 1:
                color = 0xFFF8C255;
                break;
            case 2:
                color = 0xFFBFE79E;
                break;
            case 3:
                color = 0xFFFF9B6D;
                break;
            case 4:
                color = 0xFFC9A1F7;
                break;
            case 5:
                color = 0xFF9597FB;
                break;
        }

        drawable.setColor(color);
        drawable.setCornerRadius(CommonUtils.dpToPx(this, 8f));
        return drawable;
    }

    /**
     * Casts context to Activity for the transition, so callers must pass an Activity or the cast
     * throws.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, SensorRecordsActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Shows progress, then requests up to 6 entries for recordId starting at dateFrom; maybeEmpty
     * is passed through to the callback.
     */
    void loadRecords(String dateFrom, boolean maybeEmpty) {
        showProgress("");
        HubSensorManager.getInstance(this).fetchSensorRecords(dateFrom,
                recordId, 6, new SensorDataCallback(this, maybeEmpty));
    }

    public static void startWithoutAnim(Context context, int position) {
        Intent intent = new Intent(context, SensorRecordsActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    private void readPosition() {
        position = getIntent().getIntExtra("position", 0);
        loadCurrentRecord();
    }

    /**
     * Bounds-checks position against the six slots before indexing. An out-of-range position or an
     * empty slot returns early, leaving recordId and recordText null and loading nothing.
     */
    private void loadCurrentRecord() {
        int maxSize = 6;
        if (position < 0 || position >= maxSize) {
            return;
        }

        // getInstance runs before the static sensors array is read; its return value is not used.
        SensorStore.getInstance();
        DeviceRecord record = SensorStore.sensors[position];
        if (record == null) {
            return;
        }

        recordId = record.value;
        int index = record.index;
        // record.index is used directly as the drawable resource id later given to the day view.
        iconRes = index;

        if (recordId != null) {
            // The int addition happens before concatenation, so position 0 with name "X" gives
            // "1号芒果贴（X）".
            recordText = position + 1 + "号芒果贴（" + record.name + "）";
            if (iconRes == R.drawable.fun_12_s) {
                iconRes = R.drawable.fun_13;
            }
        }
        // The first load starts from today's date and runs before initViews, so progress is shown
        // before the views are bound.
        loadRecords(CommonUtils.formatDate(System.currentTimeMillis()), false);
    }


    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        dayView = (SensorDaysView) findViewById(R.id.sensorDayView);
        infoText = (TextView) findViewById(R.id.sensorInfo);
        iconView = (ImageView) findViewById(R.id.iv_sensor);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.latest_sensor_record);
        titleBar.setRightText("规则设置");
        titleBar.setRightBackgroud(R.color.title_button_bg_selector);
        titleBar.setTitleTextSize(CommonUtils.dpToSp(this, 14f));

        infoText.setTypeface(defaultTypeface);
        infoText.setText(recordText);
        dayView.setSenceImageResId(iconRes);

        dayView.setCurrentPosition(position);

        upButton = (ImageView) findViewById(R.id.btn_up);
        downButton = (ImageView) findViewById(R.id.btn_down);
        loadMoreLayout = findViewById(R.id.rl_loadmoretext);

        // The colored background is applied only when a record was resolved.
        if (recordId != null) {
            iconView.setBackgroundDrawable(createBackground(position));
        }

        upButton.setOnClickListener(new PrevSensorClickListener(this));

        downButton.setOnClickListener(new NextSensorClickListener(this));

        dayView.setOnScrollToRightListener(new SensorLoadMoreListener(this));

        dayView.setOnStartHorizantalPullListener(new SensorScrollHideListener(this));

        titleBar.setLeftOnClickListener(new CloseSensorClickListener(this));

        titleBar.setRightOnClickListener(new AddSensorRuleClickListener(this));

        dayView.setOnScrollToTBListener(new SensorPagerListener(this));
    }

    /**
     * Throttles the toast to one per 5000 ms. For example, it shows at t, skips a call at t+3000
     * and shows again at t+5000. lastToastTime starts at 0, so the first call always shows.
     */
    final void showLastDayToast() {
        long tnow = System.currentTimeMillis();
        if(tnow - lastToastTime >= 5000) {
            Toast.makeText(this, "已经是最后一天了", Toast.LENGTH_SHORT).show();
            lastToastTime = tnow;
        }
    }

    /**
     * Calls super.finish directly, bypassing this class's finish override and its slide animation.
     */
    public void closeWithoutAnim() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Only result code 101 closes this screen; other results are ignored and super is not
        // called.
        if (arg1 == 101) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("SendsorRecordsActivity", "SendsorRecordsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_records);

        // readPosition must run before initViews, because initViews reads recordText, iconRes,
        // recordId and position.
        readPosition();

        initViews();
    }


}
