/*
 * Shows recent temperature records for a hub. At the top is the current reading, passed in the
 * intent as "temperature". Below it is a pull-to-refresh list backed by TemperatureListAdapter,
 * whose rows get a chart scaled by bindChart. onCreate creates an empty records list and the
 * adapter, then initViews wires the list and title bar and starts a refresh at once.
 * loadTemperatures asks HubSensorManager for a serial code's temperatures, and
 * TemperaterLoadCallback is told whether existing data should be cleared.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.SkuItem;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.chart.ChartMode;
import com.tech.mangotab.ui.chart.ChartView;
import com.tech.mangotab.ui.slidelistview.PullToRefreshListView;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TemperaterRecordsActivity extends BaseActivity {

    LayoutInflater inflater;

    TemperatureListAdapter adapter;
    List records;
    PullToRefreshListView pullListView;
    private ListView listView;

    private TitleBar titleBar;

    long lastTime = 0;
    int pageIndex = 0;
    private String temperature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("TemperaterRecordsActivity", "TemperaterRecordsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperaters);
        inflater = LayoutInflater.from(this);
        records = new ArrayList();
        // The adapter must exist before initViews attaches it to the list.
        adapter = new TemperatureListAdapter(this);
        initViews();
    }

    /**
     * Returns the lowest non-missing reading truncated toward zero: {21.6, 18.9} gives 18. A null
     * or empty array gives -5, and all-missing input gives Integer.MAX_VALUE.
     */
    private int minTemperature(double[] values){
        int minValue = Integer.MAX_VALUE;
        if (values == null || values.length == 0){
            return -5;
        }

        for (int i = 0; i < values.length; i++){
            double value = values[i];
            // Integer.MIN_VALUE marks a missing reading
            if (Math.abs(value - -2.147483648E09) < 0.01){
                continue;
            }

            // Comparison uses the full double, but the stored value is truncated, so -3.7 is kept
            // as -3.
            if (minValue > values[i]){
                minValue = (int)values[i];
            }
        }
        return minValue;
    }

    /**
     * Returns the highest non-missing reading truncated toward zero: {21.6, 18.9} gives 21. A null
     * or empty array gives 0, and all-missing input gives Integer.MIN_VALUE.
     */
    private int maxTemperature(double[] values){
        int maxValue = Integer.MIN_VALUE;
        if (values == null || values.length == 0){
            return 0;
        }

        for (int i = 0; i < values.length; i++){
            double value = values[i];
            // Integer.MIN_VALUE marks a missing reading
            if (Math.abs(value - -2.147483648E09) < 0.01){
                continue;
            }
            if (maxValue < values[i]){
                maxValue = (int)values[i];
            }
        }
        return maxValue;
    }

    /**
     * Sets the chart's y range and hourly values. An empty array gives bounds -5..0, a span of 5,
     * which stays in brief mode.
     */
    void bindChart(ChartView chartView, SkuItem temperature){
        int minValue = minTemperature(temperature.getHourValues());
        int maxValue = maxTemperature(temperature.getHourValues());

        // When all readings are missing, min stays at Integer.MAX_VALUE and max at
        // Integer.MIN_VALUE; both fall back to 30, and the equal-bounds step below widens them to
        // 25..35.
        if (minValue > maxValue){
            minValue = 30;
            maxValue = 30;
        }

        List umbList = new ArrayList();
        double[] values = temperature.getHourValues();
        // Every hourly value, including missing-reading markers, is passed to the chart as a
        // float; only the bounds skip markers.
        for (int j = 0; j < values.length; j++){
            umbList.add((float)values[j]);
        }

        // Spans over 15 degrees use detail mode with both bounds moved outward to multiples of 5:
        // min 8 and max 26 become 5..30.
        if (maxValue - minValue > 15){
            chartView.setModel(ChartMode.detail);
            if (maxValue > 0){
                // A positive max always moves up a step, even from a multiple of 5: 23 becomes 25
                // and 25 becomes 30.
                maxValue += (5 - (maxValue % 5));
            } else if (maxValue < 0){
                // Java's % keeps the dividend's sign, so -7 % 5 is -2 and -7 becomes -5; a max of
                // exactly 0 is left unchanged.
                maxValue -= (maxValue % 5);
            }

            if (minValue > 0){
                // A positive min drops to the multiple of 5 at or below it: 12 becomes 10 and 15
                // stays 15.
                minValue -= (minValue % 5);
            } else {
                // A zero or negative min always drops a step: 0 becomes -5, -3 becomes -5 and -5
                // becomes -10.
                minValue -= (5 + (minValue % 5));
            }
        } else {
            chartView.setModel(ChartMode.brief);
        }

        // Equal bounds are spread 5 each way so the axis range is not empty: 22..22 becomes
        // 17..27.
        if (maxValue == minValue){
            maxValue += 5;
            minValue -= 5;
        }
        chartView.setYMaxValue(maxValue);
        chartView.setYMinValue(minValue);
        chartView.setYValues(umbList);
    }

    void loadTemperatures(String snCode, boolean clearData){
        // The application context is passed to the manager rather than this activity.
        HubSensorManager.getInstance(getApplicationContext()).fetchTemperatures(snCode, 6, new TemperaterLoadCallback(this, clearData));
    }

	private void initViews(){
		titleBar=(TitleBar)findViewById(R.id.titleBar);
		pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        // Loading by pulling is enabled while loading by scrolling to the end is disabled.
        pullListView.setPullLoadEnabled(true);
		pullListView.setScrollLoadEnabled(false);
        listView = pullListView.getRefreshableView();
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.latest_temper_record);
        // The title size is converted from 14 dp to sp by CommonUtils.dpToSp.
        titleBar.setTitleTextSize(CommonUtils.dpToSp(this, 14));

        // If the extra is missing, string concatenation renders it as "null℃".
        temperature = getIntent().getStringExtra("temperature");
        ((TextView)findViewById(R.id.temper)).setText(temperature + "℃");
        
        listView.setDivider(null);
        listView.setAdapter(adapter);

		titleBar.setLeftOnClickListener(new TemperaterBackClick(this));
		pullListView.setOnRefreshListener(new TemperaterRefreshListener(this));
        // The refresh listener is set just before so that this refresh has a listener to report
        // to.
        pullListView.doPullRefreshing(true, 200);
	}

    @Override
    public void finish() {
        super.finish();
        // Android applies the exit animation only when overridePendingTransition follows finish
        // directly, which is why it comes after super.finish().
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }
}
