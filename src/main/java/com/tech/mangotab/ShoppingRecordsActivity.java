/*
 * Lists the user's purchase orders in a pull-to-refresh list. onCreate creates an empty records
 * list and an OrderListAdapter. initViews then wires the title bar, list styling and a
 * RecordsRefreshListener, and starts a refresh at once. Orders come page by page from
 * AlbumRepository.fetchBuyLogs: loadFirstPage requests page 1 with 20 entries and reports to
 * RecordsRefreshCallback, while loadRecords takes any page and size and reports to
 * RecordsLoadCallback. bindRecord fills one row's OrderViewHolder from an ItemInfo.
 */
package com.tech.mangotab;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.entity.ItemInfo;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.slidelistview.PullToRefreshListView;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingRecordsActivity extends BaseActivity {

    LayoutInflater inflater;

    OrderListAdapter adapter;
    List records;
    PullToRefreshListView pullListView;
    private ListView listView;
    TextView emptyView;

    private TitleBar titleBar;

    /**
     * page starts at 1, the same page that loadFirstPage requests.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("ShoppingRecordsActivity", "ShoppingRecordsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_records);
        inflater = LayoutInflater.from(this);
        records = new ArrayList();
        // The adapter is created before initViews because initViews hands it to the list view.
        adapter = new OrderListAdapter(this);
        initViews();
    }

    /**
     * The page and size are passed straight to the repository without checks.
     */
    void loadRecords(int page, int pageSize){
        AlbumRepository.getInstance(this).fetchBuyLogs(page, pageSize, new RecordsLoadCallback(this));
    }

    /**
     * Each bind replaces the pay button's listener with one for this record, so a reused holder
     * never keeps an earlier record.
     */
    void bindRecord(OrderViewHolder viewHolder, ItemInfo record) {
        viewHolder.orderIdText.setText("订单号：" + record.orderId);
        viewHolder.orderTypeText.setText(CommonUtils.getServiceTypeName(record.upc));
        viewHolder.orderPriceText.setText("订单金额：" + record.amount + "元");
        viewHolder.orderTimeText.setText(CommonUtils.formatDateTimeSeconds(record.createTime));
        // State 0 shows the pay button and the not-paid icon; any other state hides the button and
        // shows the paid icon.
        if (record.state == 0){
            viewHolder.payButton.setVisibility(View.VISIBLE);
            viewHolder.stateIcon.setBackgroundResource(R.drawable.album_not_pay);
        } else {
            viewHolder.payButton.setVisibility(View.GONE);
            viewHolder.stateIcon.setBackgroundResource(R.drawable.album_payed);
        }
        viewHolder.payButton.setOnClickListener(new OrderPayClick(this, record));
    }

    /**
     * setScrollBarSize needs API level 16; the NewApi lint warning it can raise is suppressed for
     * this method.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        emptyView = (TextView)findViewById(R.id.emptyView);
        listView = pullListView.getRefreshableView();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.shopping_records);

        emptyView.setTypeface(defaultTypeface);
        pullListView.setPullLoadEnabled(true);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.setting_divider_color)));
        listView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
        // A scroll bar size of 0 hides the scroll bar.
        listView.setScrollBarSize(0);
        // An empty BitmapDrawable as selector removes the default highlight on pressed rows.
        listView.setSelector(new BitmapDrawable());
        listView.setAdapter(adapter);

        titleBar.setLeftOnClickListener(new RecordsBackClick(this));
        pullListView.setOnRefreshListener(new RecordsRefreshListener(this));
        // The refresh listener is set on the line before so that the refresh started here has a
        // listener to report to.
        pullListView.doPullRefreshing(true, 200);
    }

    final void loadFirstPage() {
        // Always page 1 with 20 entries, whatever the page field holds.
        AlbumRepository.getInstance(this).fetchBuyLogs(1, 20, new RecordsRefreshCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Android applies the exit animation only when overridePendingTransition follows finish
        // directly, which is why it comes after super.finish().
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
