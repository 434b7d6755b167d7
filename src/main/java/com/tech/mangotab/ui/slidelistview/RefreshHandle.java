/*
 * Stacks a hidden header tip, the list made by the subclass and a hidden footer tip vertically,
 * then starts a refresh or a load-more from touch gestures or scroll state. Starting either one
 * sets a busy flag, shows its tip and passes this handle to the listener. The caller must later
 * call onPullDownRefreshComplete or onPullUpRefreshComplete to clear the flag and hide the tip;
 * until then, further requests of that kind are ignored. Gestures are judged only from the down
 * and up positions, and every event is still passed on, so the list keeps scrolling normally.
 */
package com.tech.mangotab.ui.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表容器：顶部提示、列表、底部提示。
 * A pull down past the threshold at the top of the list refreshes; a pull up at the bottom, or
 * (with scroll loading) a scroll to the last item, loads more.
 */
public abstract class RefreshHandle<T extends AbsListView> extends LinearLayout
		implements AbsListView.OnScrollListener {
	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int threshold;
	private OnRefreshListener refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private float downY;

	public RefreshHandle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels: at density 2.0 this is 120 px. It is both the minimum pull distance and
		// the basis of the tip padding.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		// createTip reads threshold for its padding, so threshold must be assigned before either
		// tip is created.
		headerView = createTip(context, "正在刷新...");
		// This abstract method runs inside the base constructor, before any subclass field
		// initialisers; the shown implementations use only the context.
		refreshableView = createRefreshableView(context);
		refreshableView.setOnScrollListener(this);
		footerView = createTip(context, "正在加载...");
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A height of 0 with weight 1 gives the list all the height the visible tips leave over.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	private TextView createTip(Context context, String text) {
		TextView tip = new TextView(context);
		tip.setText(text);
		tip.setGravity(Gravity.CENTER);
		// Vertical padding is a quarter of threshold: 30 px at density 2.0.
		tip.setPadding(0, threshold / 4, 0, threshold / 4);
		tip.setVisibility(View.GONE);
		return tip;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		this.pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		this.pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		this.scrollLoadEnabled = enabled;
	}

	/**
	 * 延时开始一次下拉刷新，如同用户下拉。
	 */
	public void doPullRefreshing(boolean smooth, long delayMillis) {
		// The delayed call goes through the same guard as a gesture, so it does nothing if a
		// refresh is already running or pull refresh is disabled.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startPullDown();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}

	private void startPullDown() {
		// Prevents a second onRefresh while one is outstanding; the flag clears only in
		// onPullDownRefreshComplete.
		if (refreshing || !pullRefreshEnabled) {
			return;
		}
		refreshing = true;
		headerView.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	private void startPullUp() {
		// A load-more is refused while either a load or a refresh is running. Callers check
		// pullLoadEnabled or scrollLoadEnabled before calling this.
		if (loading || refreshing) {
			return;
		}
		loading = true;
		footerView.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onLoadMore(this);
		}
	}

	private boolean isAtTop() {
		View first = refreshableView.getChildAt(0);
		// An empty list counts as being at the top. Otherwise the first adapter item must be on
		// screen and its top must not be scrolled above the list.
		return first == null || (refreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= 0);
	}

	private boolean isAtBottom() {
		int count = refreshableView.getChildCount();
		// With no children, count - 1 is -1, and ViewGroup.getChildAt returns null for that index,
		// so an empty list counts as being at the bottom.
		View last = refreshableView.getChildAt(count - 1);
		return last == null || (refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& last.getBottom() <= refreshableView.getHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A positive distance means the finger moved down. With threshold 120 and a down at
			// 300, an up at 450 gives 150, which refreshes if the list is at the top. An up at 150
			// gives -150, which loads more if pull loading is on and the list is at the bottom.
			float distance = event.getY() - downY;
			if (distance > threshold && isAtTop()) {
				startPullDown();
			} else if (-distance > threshold && pullLoadEnabled && isAtBottom()) {
				startPullUp();
			}
		}
		// Events are always forwarded whether or not a gesture triggered, so the child list still
		// scrolls and handles clicks.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts once scrolling settles with the last item fully inside the list.
		if (scrollLoadEnabled && scrollState == SCROLL_STATE_IDLE && isAtBottom()) {
			startPullUp();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
