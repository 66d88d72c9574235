/*
 * A vertical container around a scrolling view that adds pull-down refresh and loading more at
 * the bottom. Dragging down while the inner view is at its top and letting go past a threshold
 * shows the header ("正在刷新...") and calls onPullDownToRefresh; dragging up at the bottom (when
 * pull loading is enabled) or, in the subclass, scrolling to the end (when scroll loading is
 * enabled) shows the footer and calls onPullUpToRefresh. The caller ends either state with
 * onPullDownRefreshComplete / onPullUpRefreshComplete, and setHasMoreData(false) stops loading more.
 */
package com.selnorex.gzsj_internalversion.common.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	private final float pullThreshold;
	private OnRefreshListener<T> listener;
	private boolean pullLoadEnabled;
	boolean scrollLoadEnabled;
	boolean hasMoreData = true;
	private boolean refreshing;
	private boolean loading;
	private CharSequence lastUpdated = "";
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = 60 * getResources().getDisplayMetrics().density;
		header = newLabel(context);
		footer = newLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 16, 0, 16);
		label.setVisibility(GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the inner view shows its first row at the top. */
	protected abstract boolean isReadyForPullDown();

	/** True when the inner view shows its last row at the bottom. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdated = label == null ? "" : label;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		if (!loading) {
			showFooter(hasMoreData ? null : "没有更多数据了");
		}
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		showFooter(hasMoreData ? null : "没有更多数据了");
	}

	private void showFooter(String text) {
		footer.setText(text);
		footer.setVisibility(text == null ? GONE : VISIBLE);
	}

	private void startRefreshing() {
		refreshing = true;
		header.setText(lastUpdated.length() == 0 ? "正在刷新..." : "正在刷新...  最后更新：" + lastUpdated);
		header.setVisibility(VISIBLE);
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
	}

	/** Loads the next page unless a load runs already or there is nothing more. */
	protected void startLoading() {
		if (loading || refreshing || !hasMoreData) {
			return;
		}
		loading = true;
		showFooter("正在加载...");
		if (listener != null) {
			listener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
			float dy = ev.getY() - downY;
			return (dy > touchSlop && isReadyForPullDown()) || (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		if (ev.getAction() == MotionEvent.ACTION_MOVE && dy > 0 && !refreshing) {
			header.setText(dy > pullThreshold ? "松开刷新" : "下拉刷新");
			header.setVisibility(VISIBLE);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (dy > pullThreshold && ev.getAction() == MotionEvent.ACTION_UP) {
				startRefreshing();
			} else {
				if (!refreshing) {
					header.setVisibility(GONE);
				}
				if (dy < -pullThreshold && pullLoadEnabled && ev.getAction() == MotionEvent.ACTION_UP) {
					startLoading();
				}
			}
		}
		return true;
	}
}
