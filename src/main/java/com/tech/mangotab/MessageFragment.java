/*
 * Shows reminder messages in a pull-to-refresh ListView and drives loading, reading, calling and
 * deleting. onCreate builds the list, the adapter and an update receiver, and onCreateView
 * inflates the layout once. Paging runs through MessageRefreshListener and loadMessages, whose
 * callback fills messages and sets hasMore. bindItem wires each row to small listener classes that
 * call back into the dialog, mark-read and delete methods here, all sharing state through
 * package-private fields.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.Message2;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.slidelistview.PullToRefreshListView;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {
	
	private View rootView;
	
	PullToRefreshListView refreshView;
	TextView emptyView;
	private TitleBar titleBar;
	private ListView listView;
	
	LayoutInflater inflater;
	MessageAdapter adapter;
	/**
	 * Message2 items in display order. The adapter reads this list directly, and the load and
	 * delete callbacks change it before calling notifyDataSetChanged.
	 */
	List messages;
	boolean hasNotify;
	
	/**
	 * Last page requested. Refresh resets it to 1 and load-more increments it, or steps it back
	 * when the load fails; pages hold ten items.
	 */
	int page = 1;
	/**
	 * Cleared by the list callback once the loaded count reaches the server total; load-more then
	 * only shows a no-more toast.
	 */
	boolean hasMore = true;
	
	/**
	 * Position and holder of the row whose action layout is open; -1 means none, and a delete
	 * resets only the position.
	 */
	int selectedPosition = -1;
	MessageViewHolder selectedHolder = null;	
	/**
	 * Set in onCreate and consumed once by initViews, so only the first view creation starts an
	 * automatic pull refresh.
	 */
	private boolean needRefresh = false;
	
	/**
	 * Millisecond timestamps that UpdateBroadcastReceiver uses to skip broadcasts arriving within
	 * refreshInterval of the previous one.
	 */
	long lastRefreshTime = 0;
	long currentTime = 0;
	static long refreshInterval = 60 * 1000;
	private UpdateBroadcastReceiver updateReceiver = null;
	

	private void initViews() {
		refreshView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
		emptyView = (TextView) rootView.findViewById(R.id.emptyView);
		titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
		titleBar.setTitle("提醒");
		listView = refreshView.getRefreshableView();
		
		emptyView.setTypeface(typeface);
		
		refreshView.setPullLoadEnabled(true);
		listView.setDivider(new ColorDrawable(0X00000000));
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener2(this));
		refreshView.setOnRefreshListener(new MessageRefreshListener(this));	
		
		if (needRefresh) {
			// Requests a pull refresh on the list view, so the first page loads without user
			// action.
			refreshView.doPullRefreshing(true, 200);
			needRefresh = false;
		}
	}
	
	final void checkNotifyStatus() {
		HubSensorManager mgr = HubSensorManager.getInstance(getActivity().getApplicationContext());
		// Requests page 0 with size 1; the callback uses only the haveUnread flag, to set
		// hasNotify and the tab badge.
		mgr.fetchNotifyItems(0, 1, new NotifyStatusCallback(this));
	}
	
	void loadMessages(int page, int pageSize, boolean refresh) {
		HubSensorManager mgr = HubSensorManager.getInstance(getActivity().getApplicationContext());
		// In the callback, refresh decides whether rows replace or extend messages and which pull
		// indicator completes.
		mgr.fetchNotifyItems(page, pageSize, new MessageListCallback3(this, refresh));
	}
	
	void bindItem(MessageViewHolder viewHolder, int position, final View view) {
		Message2 msg = (Message2)messages.get(position);
		viewHolder.timeText.setText(CommonUtils.formatDateSlash(msg.createTime));
		viewHolder.contentText.setText(msg.body);
		// The call button shows only for a number that is neither empty nor the literal text
		// "null".
		if (!TextUtils.isEmpty(msg.elderTel) && !"null".equals(msg.elderTel)) {
			viewHolder.callButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.callButton.setVisibility(View.GONE);
		}
		final String id = msg.id + ""; 
		final ImageView icon = viewHolder.notifyIcon;
		
		// Listeners are created anew on every bind, so a recycled row never keeps the previous
		// message's handlers.
		view.setOnClickListener(new NotifyIconClickListener(this, msg, id, icon));
		// unread messages show a red dot that marks them read when touched
		if (!TextUtils.isEmpty(msg.isRead) && msg.isRead.equals("0")) {
			viewHolder.notifyIcon.setVisibility(View.VISIBLE);
			viewHolder.notifyIcon.setImageResource(R.drawable.notify_red_round_bigger);
			final String phone = msg.id + "";
			final ImageView ivIcon = viewHolder.notifyIcon;
			viewHolder.notifyIcon.setTag(position);
			NotifyTouchListener notifyTouchListener = new NotifyTouchListener(this, getActivity(), viewHolder.notifyIcon, 
					phone, ivIcon, msg);
			viewHolder.notifyIcon.setOnTouchListener(notifyTouchListener);
		} else {
			// Read rows hide the dot; this also covers recycled views that showed one before.
			viewHolder.notifyIcon.setVisibility(View.GONE);
		}
		viewHolder.callButton.setOnClickListener(new CallButtonListener(this, msg));
		viewHolder.actionLayout.setOnClickListener(new DeleteButtonListener(this, msg));
		// The message id goes to showDeleteDialog as its type argument, and deleteMessage sends it
		// to the server.
		viewHolder.deleteButton.setOnClickListener(new DeleteItemListener(this, position, msg));
	}
	
	void showCallDialog(String phone) {
		Dialog dialog = new Dialog(getActivity(), R.style.ProgressDialogStyle);
		View contentView = View.inflate(getActivity(), R.layout.exit_dialog_layout, null);
		dialog.setContentView(contentView);
		// Not cancelable, so only the OK and cancel buttons close this dialog.
		dialog.setCancelable(false);
		dialog.show();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		// The dialog spans the display width and sits 50 dp above its default position.
		attrs.width = display.getWidth();
		attrs.y = - CommonUtils.dpToPx(getActivity(), 50);
		dialog.getWindow().setAttributes(attrs);
		TextView contentText = (TextView)contentView.findViewById(R.id.contentText);
		Button okButton = (Button)contentView.findViewById(R.id.okButton);
		Button cancelButton = (Button)contentView.findViewById(R.id.cancelButton);
		contentText.setTypeface(typeface);
		okButton.setTypeface(typeface);
		cancelButton.setTypeface(typeface);
		contentText.setText("确定拨打电话：" + phone + "吗?");
		okButton.setOnClickListener(new DeleteConfirmListener(this, dialog, phone));
		cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
	}
	
	/**
	 * On success the callback hides the icon, sets isRead to "1" and re-fetches the tab badge.
	 */
	void markAsRead(String id, ImageView icon, Message2 msg) {
		HubSensorManager mgr = HubSensorManager.getInstance(getActivity());
		mgr.markItemRead(id, new MarkReadCallback2(this, icon, msg));
	}
	
	void deleteMessage(int position, int type) {
		HubSensorManager mgr = HubSensorManager.getInstance(getActivity());
		mgr.removeNotifyItem(type, new DeleteMessageCallback(this, position));
	}
	
	void makeCall(String phone) {
		// ACTION_CALL dials at once without the dialer screen; Android allows it only when the app
		// holds the call-phone permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		startActivity(intent);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// The root view is kept when the view is recreated. A reused one must first leave its old
		// parent, because adding a view that already has a parent throws.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_messages_new, container, false);
			initViews();
		} else {
			ViewGroup parentView = (ViewGroup) rootView.getParent();
			if (parentView != null) {
				parentView.removeView(rootView);
			}
		}
		
        return rootView;
	}
	
	public void showDeleteDialog(final int position, final int type) {
		final Dialog dialog = new Dialog(getActivity(), R.style.ProgressDialogStyle);
		View contentView = View.inflate(getActivity(), R.layout.update_dialog, null);
		CommonUtils.applyTypeface(getActivity(), (ViewGroup) contentView);
		dialog.setContentView(contentView);
		// Touching outside does not close it, but back still can, since setCancelable keeps its
		// default.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.width = display.getWidth();
		attrs.y = - CommonUtils.dpToPx(getActivity(), 50);
		dialog.getWindow().setAttributes(attrs);
		TextView titleText = (TextView) contentView.findViewById(R.id.title);
		TextView contentText = (TextView) contentView.findViewById(R.id.content);
		Button okButton = (Button) contentView.findViewById(R.id.okButton);
		Button cancelButton = (Button) contentView.findViewById(R.id.cancelButton);
		titleText.setText("删除提醒");
		contentText.setText("确定要删除这条提醒吗?");
		// OK sends the delete and cancels the dialog at once; the list changes only when
		// DeleteMessageCallback succeeds.
		okButton.setOnClickListener(new DeleteReminderListener(this, position, type, dialog));
		cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("MessageFragment", "MessageFragment");
		super.onCreate(savedInstanceState);
		// Created before onCreateView, because initViews binds this adapter to the list view.
		inflater = LayoutInflater.from(getActivity());
		messages = new ArrayList();
		adapter = new MessageAdapter(this);		
		needRefresh = true;
		updateReceiver = new UpdateBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		// UpdateBroadcastReceiver acts on this action only when the UPDATEINFO extra is "UPDATE".
		filter.addAction("com.tech.mangotab.MessageFragment.UPDATERECEIVER");
		getActivity().registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate().
		getActivity().unregisterReceiver(updateReceiver);
	}
	
}
