/*
 * Lists the orders of one album, identified by the albumId and coverUrl extras in the intent.
 * onCreate builds the adapter and the region lookup, then runs readIntent and initViews. initViews
 * attaches the adapter and starts fetchOrderList, whose reply goes to OrderListCallback. bindView
 * fills one row holder from an Order, turning the region ids into a comma-joined address and the
 * order state into a status badge.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.entity.Order;
import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumOrdersActivity extends BaseActivity {

    private TitleBar titleBar;
    private ListView orderList;

    TextView emptyView;

    LayoutInflater inflater;
    List orders;
    AlbumOrderListAdapter adapter;

    /**
     * Turns the order's province, city and area ids into names for the address line.
     */
    private RegionManager regionManager;

    private int albumId;

    private String coverUrl;

    private com.c.a.a_2 imageLoader;

    /**
     * Joins the non-empty names and the street with full-width commas, then drops one trailing
     * comma. For example, province "A", empty city, area "C" and empty street give "A，C，", then
     * "A，C". A null order yields "".
     */
    private String getAddressText(Order order) {
        if (order == null) {
            return "";
        }

        String provinceName = regionManager.getRegion(order.addrProvId).name;
        String cityName = regionManager.getRegion(order.addrCityId).name;
        String areaName = regionManager.getRegion(order.addrAreaId).name;

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(provinceName)) {
            builder.append(provinceName).append("，");
        }

        if (!TextUtils.isEmpty(cityName)) {
            builder.append(cityName).append("，");
        }

        if (!TextUtils.isEmpty(areaName)) {
            builder.append(areaName).append("，");
        }

        String addr = builder.append(order.addrStreet).toString();
        if (addr.endsWith("，")) {
            addr = addr.substring(0, addr.length() - 1);
        }

        return addr;
    }

    final void bindView(AlbumOrderViewHolder holder, Order order) {
        holder.orderNoText.setText("订单号：" + order.orderId);
        holder.createTimeText.setText("订单创建于：" + CommonUtils.formatDateSlash(order.createTime));
        holder.addressText.setText("收件地址：" + getAddressText(order));

        holder.receiverNameText.setText(order.recipientName);
        // Tel and mobile are joined with a space even when one is empty, so the text can start or
        // end with a space.
        String phoneno = order.recipientTel + " " + order.recipientMobile;
        holder.receiverPhoneText.setText(phoneno);

        holder.senderNameText.setText("寄送人：" + order.senderName);
        String senderPhone = order.senderTel + " " + order.senderMobile;
        holder.senderPhoneText.setText(senderPhone);

        // States 0, 1, 2 and -1 each pick a badge. Any other value leaves the background
        // unchanged.
        if (order.state == 0) {
            holder.statusView.setBackgroundResource(R.drawable.album_wait_deal);
        } else if (order.state == 1) {
            holder.statusView.setBackgroundResource(R.drawable.album_wait_send);
        } else if (order.state == 2) {
            holder.statusView.setBackgroundResource(R.drawable.album_sended);
        } else if (order.state == -1) {
            holder.statusView.setBackgroundResource(R.drawable.album_close);
        }

        // An empty reason clears the close-reason text.
        if (!TextUtils.isEmpty(order.closeReason)) {
            String reason = "关闭原因：" + order.closeReason;
            holder.closeReasonText.setText(reason);
        } else {
            holder.closeReasonText.setText("");
        }

        imageLoader.a(holder.coverImage, coverUrl);
    }

    private void readIntent() {
        Intent intent = getIntent();
        albumId = intent.getIntExtra("albumId", -1);
        coverUrl = intent.getStringExtra("coverUrl");
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        orderList = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.emptyView);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.album_orders);

        // The empty view shows a loading text for as long as the list has no rows.
        emptyView.setText("正在加载中...");
        emptyView.setTypeface(defaultTypeface);

        orderList.setEmptyView(emptyView);

        orderList.setAdapter(adapter);

        imageLoader = new com.c.a.a_2(this);

        titleBar.setLeftOnClickListener(new AlbumOrdersCloseListener(this));

        // When the albumId extra is missing it stays -1, so no request is made and the loading
        // text remains.
        if (albumId > -1) {
            loadOrders();
        }
    }

    private void loadOrders() {
        if (albumId >= 0) {
            AlbumRepository repository = AlbumRepository.getInstance(this);
            repository.fetchOrderList(albumId, new OrderListCallback(this));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭界面的切换动画
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("AlbumOrdersActivity", "AlbumOrdersActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_orders);

        inflater = LayoutInflater.from(this);

        orders = new ArrayList();

        // The adapter and region manager are created before initViews, which attaches the adapter
        // and may start the fetch at once. readIntent runs first so that albumId is already set.
        adapter = new AlbumOrderListAdapter(this);

        regionManager = RegionManager.getInstance(this);

        readIntent();

        initViews();
    }
}
